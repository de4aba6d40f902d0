/*
 * Holds two nullable flags for the short listing section.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class ShortListing(
    @JsonProperty("isNative")
    var isNative: Boolean?,
    @JsonProperty("isActive")
    var isActive: Boolean?
)
