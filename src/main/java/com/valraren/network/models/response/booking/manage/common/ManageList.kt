package com.valraren.network.models.response.booking.manage.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A list section of the manage-booking screen: its list type and text entries.
 */
data class ManageList(
    @JsonProperty("type") val type: String,
    @JsonProperty("entries") val entriesList: List<String>
) : ManageSections()
