/*
 * Specializes BaseObjectConverter for GenericContentWithTextArray; returning that class from
 * clazz() is the only thing this subclass supplies.
 */
package com.valraren.tda.data.storage.provider.common.converters

import com.valraren.network.models.response.common.GenericContentWithTextArray
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class GenericContentWithTextArrayConverter : BaseObjectConverter<GenericContentWithTextArray>() {

    override fun clazz(): Class<GenericContentWithTextArray> = GenericContentWithTextArray::class.java
}
