package com.valraren.network.models.response.holidayconfiguration.flight

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.AssignedPax
import com.valraren.network.models.response.common.currency.Currency

/**
 * The seat and luggage options of the configured package's flights (MBaaS flight extras call), per
 * leg of the outbound and inbound journeys, with the travellers and the luggage allowance texts.
 */
data class FlightExtraOptionsResponse(
    @JsonProperty(value = "holidayConfigSessionId") val holidayConfigSessionId: String? = null,
    @JsonProperty(value = "currency", required = true) val currency: Currency,
    @JsonProperty(value = "pax") val pax: List<AssignedPax> = emptyList(),
    @JsonProperty(value = "outbound") val outbound: Bound = Bound(),
    @JsonProperty(value = "inbound") val inbound: Bound = Bound(),
    @JsonProperty(value = "luggageInfo") val luggageInfo: List<LuggageInfo>? = null,
    @JsonProperty(value = "moreInfo") val moreInfo: String? = null
) {

    data class Bound(
        @JsonProperty(value = "legs") val legs: List<Leg> = emptyList()
    )

    data class Leg(
        @JsonProperty(value = "seats") val seats: List<Seat> = emptyList(),
        @JsonProperty(value = "luggage") val luggage: Luggage = Luggage()
    )

    /**
     * A seat option of a leg; its prices are typed (e.g. "TOTAL" or per person).
     */
    data class Seat(
        @JsonProperty(value = "code") val code: String = "",
        @JsonProperty(value = "seatClass") val seatClass: String = "",
        @JsonProperty(value = "title") val title: String = "",
        @JsonProperty(value = "description") val description: String = "",
        @JsonProperty(value = "selected") val selected: Boolean = false,
        @JsonProperty(value = "included") val included: Boolean = false,
        @JsonProperty(value = "prices") val prices: List<SeatPrice> = emptyList(),
        @JsonProperty(value = "paxAssignment") val paxAssignment: List<String>? = null
    )

    data class SeatPrice(
        @JsonProperty(value = "type") val type: String = "",
        @JsonProperty(value = "price") val price: Double = 0.0
    )

    data class Luggage(
        @JsonProperty(value = "checkInLuggage") val checkInLuggage: List<CheckInLuggage>? = null
    )

    /**
     * A hold-luggage option of a leg; allowance.type is the passenger type it is for.
     */
    data class CheckInLuggage(
        @JsonProperty(value = "code") val code: String = "",
        @JsonProperty(value = "seatClass") val seatClass: String = "",
        @JsonProperty(value = "selected") val selected: Boolean = false,
        @JsonProperty(value = "included") val included: Boolean = false,
        @JsonProperty(value = "description") val description: List<String>? = null,
        @JsonProperty(value = "allowance") val allowance: Allowance = Allowance(),
        @JsonProperty(value = "paxAssignment") val paxAssignment: List<String>? = null
    )

    /**
     * What an option allows (value, e.g. "20kg"), for which passenger type and at what price.
     */
    data class Allowance(
        @JsonProperty(value = "type") val type: String = "",
        @JsonProperty(value = "value") val value: String = "",
        @JsonProperty(value = "price") val price: Double = 0.0
    )

    /**
     * An allowance text block ("handLuggage" or "checkInLuggage").
     */
    data class LuggageInfo(
        @JsonProperty(value = "luggageType") val luggageType: String = "",
        @JsonProperty(value = "title") val title: String = "",
        @JsonProperty(value = "imageURL") val imageURL: String? = null,
        @JsonProperty(value = "additionalText") val additionalText: String? = null,
        @JsonProperty(value = "description") val description: List<String> = emptyList()
    )
}
