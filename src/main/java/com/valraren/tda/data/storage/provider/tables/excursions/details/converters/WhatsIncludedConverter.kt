/*
 * Gives the base converter the WhatsIncluded class, the only piece it needs to convert that type.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.details.converters

import com.valraren.network.models.response.excursions.details.WhatsIncluded
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class WhatsIncludedConverter :
    BaseObjectConverter<WhatsIncluded>() {

    override fun clazz(): Class<WhatsIncluded> = WhatsIncluded::class.java
}
