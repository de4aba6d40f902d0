/*
 * Gathers what a contact-us response can hold: title and text, travel agent, complaints, opening
 * hours, carousel, reps, images, CTA sections, banner and hotel contact details, each bound by
 * Jackson to its annotated JSON key.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.booking.InfoBanner
import com.valraren.network.models.response.booking.InterimHotelContactDetails
import com.valraren.network.models.response.common.cta.simplecta.CallToActionSections
import com.valraren.network.models.response.common.image.ImageResponse

/**
 * Every property defaults to null, so a no-argument call yields an all-null instance; key customer
 * fills myReps and banner fills infoBanner, and only the var properties can be reassigned later.
 */
data class ContactUs(
    @JsonProperty("title")
    val title: String? = null,
    @JsonProperty("text")
    var text: String? = null,
    @JsonProperty("travelAgent")
    var travelAgent: TravelAgent? = null,
    @JsonProperty("complaints")
    var complaints: Complaints? = null,
    @JsonProperty("openingHours")
    var openingHours: OpeningHours? = null,
    @JsonProperty("carousel")
    var carousel: CarouselResponse? = null,
    @JsonProperty("customer")
    var myReps: List<MyRep>? = null,
    @JsonProperty("callCenterImages")
    val callCenterImages: List<ImageResponse>? = null,
    @JsonProperty("myRepImages")
    val myRepImages: List<ImageResponse>? = null,
    @JsonProperty("ctaSections")
    val ctaSections: List<CallToActionSections>? = null,
    @JsonProperty("banner")
    val infoBanner: InfoBanner? = null,
    @JsonProperty("hotelContactDetails")
    var hotelContactDetails: InterimHotelContactDetails? = null,
)
