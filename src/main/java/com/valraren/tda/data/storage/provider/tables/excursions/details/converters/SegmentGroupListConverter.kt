/*
 * Adapts the base list converter to lists of SegmentGroup.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.details.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.excursions.details.SegmentGroup
import com.valraren.tda.data.storage.provider.room.converters.BaseListConverter

class SegmentGroupListConverter : BaseListConverter<SegmentGroup>() {

    /**
     * The anonymous subclass keeps the full List<SegmentGroup> type for Jackson, which erasure
     * would reduce to a plain List.
     */
    override fun getTypeReference(): TypeReference<List<SegmentGroup>> =
        object : TypeReference<List<SegmentGroup>>() {}
}
