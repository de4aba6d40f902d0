/*
 * Room converter for the basicInfo list. The anonymous TypeReference subclass keeps the full
 * List<DestinationBasicInfo> type at runtime, which a plain Class cannot hold because of generic
 * erasure.
 */
package com.valraren.tda.data.storage.provider.tables.destinations.details.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.destinations.details.DestinationBasicInfo
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

internal class DestinationBasicInfoConverter : BaseNullableListConverter<DestinationBasicInfo>() {
    override fun getTypeReference(): TypeReference<List<DestinationBasicInfo>> =
        object : TypeReference<List<DestinationBasicInfo>>() {}
}
