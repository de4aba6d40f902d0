/*
 * Holds one holiday package from a search result as Jackson reads it from JSON, with
 * accommodation, price, itinerary, transfer and deal banner kept as nested objects.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor, and any key
 * missing from the JSON leaves its property null. The JSON key "deal" fills the property dealText.
 */
data class Holiday(
    @JsonProperty("packageId") var packageId: String? = null,
    @JsonProperty("productName") var productName: String? = null,
    @JsonProperty("bookingUrl") var bookingUrl: String? = null,
    @JsonProperty("productCode") var productCode: String? = null,

    @JsonProperty("urgencyMessage") var urgencyMessage: String? = null,
    @JsonProperty("urgencyMessageToolTip") var urgencyMessageToolTip: String? = null,
    @JsonProperty("durationInDays") var durationInDays: Int? = null,
    @JsonProperty("durationInNights") var durationInNights: Int? = null,
    @JsonProperty("deal") var dealText: String? = null,
    @JsonProperty("priority") var priority: Int? = null,
    @JsonProperty("accommodation") var accommodation: Accommodation? = null,
    @JsonProperty("price") var price: Price? = null,

    @JsonProperty("itinerary") var itinerary: Itinerary? = null,
    @JsonProperty("transfer") var transfer: Transfer? = null,
    @JsonProperty("dealBanner") var dealBanner: DealBanner? = null
)
