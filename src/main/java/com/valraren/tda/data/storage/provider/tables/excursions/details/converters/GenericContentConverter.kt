/*
 * Hands the base converter the runtime class of GenericContent, so the base can convert values of
 * that type.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.details.converters

import com.valraren.network.models.response.common.GenericContent
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class GenericContentConverter :
    BaseObjectConverter<GenericContent>() {

    override fun clazz(): Class<GenericContent> = GenericContent::class.java
}
