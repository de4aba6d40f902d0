/*
 * Specializes BaseObjectConverter to MeltemexPriceDetails, the prices column of the configuration
 * group table.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex.converters

import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexPriceDetails
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class MeltemexConfigurationPriceDetailsConverter : BaseObjectConverter<MeltemexPriceDetails>() {

    /**
     * Because of type erasure, the base needs this Class to name its type.
     */
    override fun clazz(): Class<MeltemexPriceDetails> = MeltemexPriceDetails::class.java
}
