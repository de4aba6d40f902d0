/*
 * Gives the shared object converter the FlightCheckInSettings class, which the settings entity
 * needs to store and read its flight_check_in column.
 */
package com.valraren.tda.data.storage.provider.tables.settings.converters

import com.valraren.network.models.response.settings.FlightCheckInSettings
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class FlightCheckInSettingsConverter : BaseObjectConverter<FlightCheckInSettings>() {

    override fun clazz(): Class<FlightCheckInSettings> = FlightCheckInSettings::class.java
}
