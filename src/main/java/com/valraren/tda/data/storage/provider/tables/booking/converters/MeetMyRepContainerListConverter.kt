/*
 * Gives BaseNullableListConverter a TypeReference for List<MeetMyRepContainer>. The empty
 * anonymous subclass exists so that the full generic type is recorded in its superclass signature.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.booking.garda.meetmyrep.MeetMyRepContainer
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class MeetMyRepContainerListConverter : BaseNullableListConverter<MeetMyRepContainer>() {
    override fun getTypeReference(): TypeReference<List<MeetMyRepContainer>> =
        object : TypeReference<List<MeetMyRepContainer>>() {}

}
