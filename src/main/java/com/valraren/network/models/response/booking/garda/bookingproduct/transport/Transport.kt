package com.valraren.network.models.response.booking.garda.bookingproduct.transport

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.garda.bookingproduct.InfoListItem
import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger
import com.valraren.network.models.response.booking.garda.bookingproduct.TravelDocument
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.network.serialization.datetime.TimeZoneData
import java.util.Date

/**
 * One transport product of a booking (the "transport" list of BookingProduct): a flight, with its
 * legs and luggage in flightDetails, or another journey such as a ferry or train. As in
 * Accommodation, the JSON key "productName" holds a translation key read into productNameKey, and
 * the plural key "travelDocuments" holds a single TravelDocument. The airport codes are never null.
 */
data class Transport(
    @JsonProperty("productType") val productType: String? = null,
    @JsonProperty("productSubType") val productSubType: String? = null,
    @JsonProperty("productName") val productNameKey: String? = null,
    @JsonProperty("serviceId") val serviceId: String? = null,
    @JsonProperty("segmentSequence") val segmentSequence: Int? = null,
    @JsonProperty("isOutbound") val isOutbound: Boolean = false,
    @JsonProperty("departureAirportCode") val departureAirportCode: String = "",
    @JsonProperty("departureAirportName") val departureAirportName: String? = null,
    @JsonProperty("arrivalAirportCode") val arrivalAirportCode: String = "",
    @JsonProperty("arrivalAirportName") val arrivalAirportName: String? = null,
    @JsonProperty("departureDateTime") val departureDateTime: Date? = null,
    @JsonProperty("arrivalDateTime") val arrivalDateTime: Date? = null,
    @JsonProperty("departureDateTimeTimezoneData") val departureDateTimeTimezoneData: TimeZoneData? = null,
    @JsonProperty("arrivalDateTimeTimezoneData") val arrivalDateTimeTimezoneData: TimeZoneData? = null,
    @JsonProperty("departureLocationName") val departureLocationName: String? = null,
    @JsonProperty("arrivalLocationName") val arrivalLocationName: String? = null,
    @JsonProperty("destination") val destination: String? = null,
    @JsonProperty("country") val country: String? = null,
    @JsonProperty("agency") val agency: String? = null,
    @JsonProperty("transportBookingID") val transportBookingID: String? = null,
    @JsonProperty("bookingDate") val bookingDate: String? = null,
    @JsonProperty("passengers") val passengers: List<Passenger>? = null,
    @JsonProperty("infoList") val infoList: List<InfoListItem>? = null,
    @JsonProperty("travelDocuments") val travelDocuments: TravelDocument? = null,
    @JsonProperty("images") val images: List<ImageResponse>? = null,
    @JsonProperty("flightDetails") val flightDetails: FlightDetails? = null,
    @JsonProperty("flightPnr") val flightPnr: String? = null
)
