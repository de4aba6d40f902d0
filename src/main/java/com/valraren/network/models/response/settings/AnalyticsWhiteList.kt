/*
 * Holds the domain list read from the JSON key whitelistedDomains.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The property is nullable, so a missing key leaves domains null rather than empty.
 */
data class AnalyticsWhiteList(
    @JsonProperty("whitelistedDomains")
    var domains: List<String>?
)
