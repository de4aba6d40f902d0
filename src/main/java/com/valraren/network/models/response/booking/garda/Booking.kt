package com.valraren.network.models.response.booking.garda

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.destination.BookingDestinationResponse
import com.valraren.network.models.response.booking.documents.Document
import com.valraren.network.models.response.booking.garda.bookingproduct.BookingProduct
import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger
import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.network.models.response.booking.garda.information.ImportantInformation
import com.valraren.network.models.response.booking.garda.meetmyrep.MeetMyRepContainer
import com.valraren.network.models.response.booking.garda.messages.Message
import com.valraren.network.models.response.booking.messages.MessageOnlineList
import com.valraren.network.models.response.booking.garda.weather.Weather
import com.valraren.network.models.response.common.error.NetworkErrorModel
import java.util.Date

/**
 * One booking of a Garda response (its "booking" list), as BookingMapper stores it in a
 * BookingEntity and rebuilds it. Only reservationCode is required; a failed booking carries its
 * state in error.
 */
data class Booking(
    @JsonProperty("reservationCode") val reservationCode: String = "",
    @JsonProperty("bookingType") val bookingType: String? = null,
    @JsonProperty("startDate") val startDate: Date? = null,
    @JsonProperty("endDate") val endDate: Date? = null,
    @JsonProperty("destinations") val destinations: List<BookingDestinationResponse>? = null,
    @JsonProperty("passengers") val passengers: List<Passenger>? = null,
    @JsonProperty("totalPassengers") val totalPassengers: String? = null,
    @JsonProperty("adultCount") val adultCount: Int? = null,
    @JsonProperty("childCount") val childCount: Int? = null,
    @JsonProperty("infantCount") val infantCount: Int? = null,
    @JsonProperty("preferences") val preferences: BookingPreferences? = null,
    @JsonProperty("productDetails") val productDetails: BookingProduct? = null,
    @JsonProperty("contactUs") val contactUs: ContactUs? = null,
    @JsonProperty("importantInformation") val importantInformation: ImportantInformation? = null,
    @JsonProperty("documents") val documents: List<Document>? = null,
    @JsonProperty("weather") val weathers: List<Weather>? = null,
    @JsonProperty("message") val message: Message? = null,
    @JsonProperty("onlineMessages") val onlineMessages: MessageOnlineList? = null,
    @JsonProperty("cyrovia") val ancillary: List<Ancillary>? = null,
    @JsonProperty("meetMyRep") val meetMyRep: List<MeetMyRepContainer>? = null,
    @JsonProperty("imageType") val imageType: String? = null,
    @JsonProperty("excursions") val excursions: List<Excursion>? = null,
    @JsonProperty("canRequestTrainToFlightVouchers") val isCanRequestTrainToFlightVouchers: Boolean = false,
    @JsonProperty("guideOnline") val guideOnline: GuideOnline? = null,
    @JsonProperty("includeInHighlights") val isIncludeInHighlights: Boolean = true,
    @JsonProperty("bookingStatus") val bookingStatus: String? = null,
    @JsonProperty("error") val error: NetworkErrorModel? = null,
    @JsonProperty("packageType") val packageType: String? = null,
    @JsonProperty("brazeAttributes") val brazeAttributes: Map<String, String>? = null
)
