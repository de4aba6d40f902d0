/*
 * Jackson-mapped group of segments labelled by a group code and description.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty

data class SegmentGroup(
    @JsonProperty("groupCode")
    val groupCode: String,
    @JsonProperty("groupDescription")
    val groupDescription: String,
    @JsonProperty("segments")
    var segments: List<Segment> = emptyList()
)
