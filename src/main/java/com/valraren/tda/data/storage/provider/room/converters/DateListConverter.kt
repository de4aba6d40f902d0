/*
 * Stores a nullable list of dates as JSON, following the nullable list converter's rules.
 */
package com.valraren.tda.data.storage.provider.room.converters

import com.fasterxml.jackson.core.type.TypeReference
import java.util.Date

class DateListConverter : BaseNullableListConverter<Date>() {
    override fun getTypeReference(): TypeReference<List<Date>> = object : TypeReference<List<Date>>() {}
}
