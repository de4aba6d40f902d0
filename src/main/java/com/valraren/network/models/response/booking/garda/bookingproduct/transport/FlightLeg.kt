package com.valraren.network.models.response.booking.garda.bookingproduct.transport

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One flight of a transport (a "sectors" entry of FlightDetails). cyrovia holds the leg's check-in
 * and seat ancillaries; a missing boardingPassSupported flag means mobile boarding passes are not
 * supported.
 */
data class FlightLeg(
    @JsonProperty("carrierCode") val carrierCode: String = "",
    @JsonProperty("flightNumber") val flightNumber: String? = null,
    @JsonProperty("departureAirportDetails") val departureAirportDetails: AirportDetails? = null,
    @JsonProperty("arrivalAirportDetails") val arrivalAirportDetails: AirportDetails? = null,
    @JsonProperty("cyrovia") val cyrovia: List<FlightCyrovia>? = null,
    @JsonProperty("flightInfoSections") val flightInfoSections: List<FlightInfoSection>? = null,
    @JsonProperty("boardingPassSupported") private val boardingPassSupported: Boolean? = null
) {
    fun isBoardingPassSupported(): Boolean = boardingPassSupported == true
}
