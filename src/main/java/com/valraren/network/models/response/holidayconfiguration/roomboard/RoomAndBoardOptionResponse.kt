/*
 * Groups the room and board choices, assigned passengers and currency that one holiday
 * configuration session returns, with each property read through Jackson from its annotated JSON
 * key.
 */
package com.valraren.network.models.response.holidayconfiguration.roomboard

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.AssignedPax
import com.valraren.network.models.response.common.currency.Currency

/**
 * Currency is the only parameter without a default; the three lists fall back to empty and the
 * session id to null.
 */
data class RoomAndBoardOptionResponse(

    @JsonProperty(value = "holidayConfigSessionId")
    val holidayConfigSessionId: String? = null,

    @JsonProperty(value = "rooms")
    val rooms: List<RoomOption> = emptyList(),

    @JsonProperty(value = "boards")
    val boards: List<BoardOption> = emptyList(),

    @JsonProperty(value = "currency", required = true)
    val currency: Currency,

    @JsonProperty(value = "pax")
    val pax: List<AssignedPax> = emptyList()
)
