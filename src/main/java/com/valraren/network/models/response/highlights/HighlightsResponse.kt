/*
 * Maps a highlights JSON object onto HomeCard cards, a background image string and messages. Every
 * property defaults to empty, so the class can be built with no arguments.
 */
package com.valraren.network.models.response.highlights

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.homecards.HomeCard

data class HighlightsResponse(

    @JsonProperty("cards")
    val cards: List<HomeCard> = emptyList(),

    @JsonProperty("backgroundImage")
    val backgroundImage: String = "",

    @JsonProperty("messages")
    val messages: List<String> = emptyList(),

)
