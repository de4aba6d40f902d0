/*
 * Wraps the parsed settings payload and exposes each section through getters that return null when
 * the payload itself is absent.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

class SettingsResponse(
    @field:JsonProperty("payload")
    val payload: SettingsResponsePayload? = null
) {
    fun getWeblinks() = payload?.weblinks
    fun getAnalytics() = payload?.analytics
    fun getShortListing() = payload?.shortListing
    fun getAbTests() = payload?.abTests
    fun getCarriers() = payload?.carriers
    /**
     * Reads the nativeReview section, so this getter's name differs from the payload property.
     */
    fun getReview() = payload?.nativeReview
    fun getFlightCheckInSettings() = payload?.flightCheckInSettings
    fun getInFlightEntertainment() = payload?.inFlightEntertainment
    fun getGeolocation() = payload?.geolocation

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsResponse) return false
        return payload == other.payload
    }

    /**
     * Agrees with equals: responses compare by payload alone, and two null payloads are equal and
     * both hash to zero.
     */
    override fun hashCode(): Int = payload?.hashCode() ?: 0
}
