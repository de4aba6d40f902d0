/*
 * Holds app settings as feature switches and optional configuration sections.
 */
package com.valraren.tda.data.models.settings

/**
 * Each property has a default, so Settings() yields all switches false and every section null.
 */
data class Settings(

    var isFlightCheckInCountdownActive: Boolean = false,

    val weblinks: Weblinks? = null,

    var analyticsWhiteList: List<String>? = null,

    val nativeReview: Review? = null,

    val abTests: AbTests? = null,

    val flightCarriers: List<FlightCarrier>? = null,

    val isShortlistActive: Boolean = false,

    val isShortlistNative: Boolean = false,

    val inFlightEntertainment: InFlightEntertainment? = null,

    val isGeolocationActive: Boolean = false
)
