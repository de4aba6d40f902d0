/*
 * Boarding pass subtype adding a list of content entries, empty when absent.
 */
package com.valraren.network.models.response.boardingpass

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightBoardingPass(
    @JsonProperty("id") override val id: String? = null,
    @JsonProperty("content") val content: List<Content> = emptyList()
) : BoardingPass()
