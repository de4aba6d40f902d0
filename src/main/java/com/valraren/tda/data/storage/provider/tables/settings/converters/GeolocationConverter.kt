/*
 * Supplies the Geolocation class to the shared object converter, so the settings geolocation
 * column can be stored and read.
 */
package com.valraren.tda.data.storage.provider.tables.settings.converters

import com.valraren.network.models.response.settings.Geolocation
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class GeolocationConverter : BaseObjectConverter<Geolocation>() {

    override fun clazz(): Class<Geolocation> = Geolocation::class.java
}
