/*
 * Models an accommodation within a search result as Jackson reads it, gathering rating, start
 * date, media, reviews, rooms, board and brand banners, and a coordinate.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate

/**
 * Every property is nullable with a null default, so any key absent from the JSON stays null;
 * callers must null-check each field, and a list may be null rather than empty.
 */
data class Accommodation(
    @JsonProperty("rating")
    val rating: Int? = null,

    @JsonProperty("startDate")
    val startDate: String? = null,

    @JsonProperty("multimedia")
    val multimedia: Multimedia? = null,

    @JsonProperty("locationText")
    val locationText: String? = null,

    @JsonProperty("reviews")
    val reviews: List<Review>? = null,

    @JsonProperty("rooms")
    val rooms: List<Room>? = null,

    @JsonProperty("features")
    val features: List<String>? = null,

    @JsonProperty("hotelBrand")
    val hotelBrand: HotelBrand? = null,

    @JsonProperty("board")
    val board: String? = null,

    @JsonProperty("boardBanner")
    val boardBanner: BoardBanner? = null,

    @JsonProperty("ratingImage")
    val ratingImage: String? = null,

    @JsonProperty("hotelBrandBanner")
    val hotelBrandBanner: HotelBrandBanner? = null,

    @JsonProperty("geo")
    val geo: Coordinate? = null
)
