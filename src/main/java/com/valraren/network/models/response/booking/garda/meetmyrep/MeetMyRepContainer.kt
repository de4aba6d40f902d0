/*
 * Pairs a non-null title and subtitle with two nullable lists: "reference" entries become
 * repReferences and "repInfo" entries become repInfos.
 */
package com.valraren.network.models.response.booking.garda.meetmyrep

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetMyRepContainer(
    @JsonProperty("reference")
    val repReferences: List<MeetMyRepReference>?,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("subtitle")
    val subtitle: String,
    @JsonProperty("repInfo")
    val repInfos: List<MeetMyRepInfo>?,
)
