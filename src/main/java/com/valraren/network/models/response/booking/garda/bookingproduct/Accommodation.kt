/*
 * Holds one accommodation entry of a booking response, as Jackson reads it from JSON. Each
 * property is nullable and defaults to null, so a key missing from the payload becomes null rather
 * than failing the parse. Callers must therefore null-check every field, including the lists and
 * the map, before using them. Nested parts such as rooms, ratings, info sections and brand data
 * are separate model types that this class only aggregates.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.booking.destination.DestinationInfoResponse
import com.valraren.network.models.response.common.cta.CallToActionInterface
import com.valraren.network.models.response.common.image.ImageResponse
import com.valraren.network.models.response.search.result.HotelBrand
import com.valraren.network.models.response.search.result.HotelBrandBanner
import java.util.Date

/**
 * The JSON key wins over the Kotlin name wherever they differ: productName fills productNameKey,
 * contactDetails fills hotelContactDetails, ctas fills hotelItems, cmdId fills hotelId, and
 * hotelCheckinEntity (lowercase i) fills hotelCheckInEntity. Renaming a Kotlin property is safe,
 * but editing an annotation value changes which payload key is read. The explicit required = false
 * on the last three properties matches Jackson's default, so they behave like the unmarked
 * properties.
 */
data class Accommodation(
    @JsonProperty("productType")
    val productType: String? = null,

    @JsonProperty("productSubType")
    val productSubType: String? = null,

    @JsonProperty("productName")
    val productNameKey: String? = null,

    @JsonProperty("serviceId")
    val serviceId: String? = null,

    @JsonProperty("name")
    val name: String? = null,

    @JsonProperty("hotelBookingReference")
    val hotelBookingReference: String? = null,

    @JsonProperty("contactDetails")
    val hotelContactDetails: HotelContactDetails? = null,

    @JsonProperty("resort")
    val resort: List<DestinationInfoResponse>? = null,

    @JsonProperty("countryName")
    val countryName: String? = null,

    @JsonProperty("startDate")
    val startDate: Date? = null,

    @JsonProperty("endDate")
    val endDate: Date? = null,

    @JsonProperty("rooms")
    val rooms: List<Room>? = null,

    @JsonProperty("geoCoords")
    val geoCoords: Coordinate? = null,

    @JsonProperty("ratings")
    val ratings: List<Rating>? = null,

    @JsonProperty("carousel")
    val carousel: CarouselResponse? = null,

    @JsonProperty("images")
    val images: List<ImageResponse>? = null,

    @JsonProperty("infoSections")
    val infoSections: List<InfoSection>? = null,

    @JsonProperty("selectYourRoom")
    val selectYourRoom: CallToActionInterface? = null,

    @JsonProperty("ctas")
    val hotelItems: Map<String, CallToActionInterface>? = null,

    @JsonProperty("cmdId")
    val hotelId: String? = null,

    @JsonProperty("segmentSequence")
    val segmentSequence: Int?= null,

    @JsonProperty("transferTypeName")
    val transferTypeName: String? = null,

    @JsonProperty("concept")
    val concept: Concept? = null,

    @JsonProperty("keyFeatures")
    val keyFeatures: List<String>? = null,

    @JsonProperty("infoList")
    val infoList: List<InfoListItem>? = null,

    @JsonProperty(value = "isRepAvailable")
    val isRepAvailable: Boolean? = null,

    @JsonProperty(value = "brand", required = false)
    val brand: HotelBrand? = null,

    @JsonProperty(value = "hotelBrandBanner", required = false)
    val hotelBrandBanner: HotelBrandBanner? = null,

    @JsonProperty(value = "hotelCheckinEntity", required = false)
    val hotelCheckInEntity: HotelCheckInEntity? = null

)
