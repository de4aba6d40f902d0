/*
 * Pairs a device token with a protocol, each pinned to its JSON key.
 */
package com.valraren.network.models.request

import com.fasterxml.jackson.annotation.JsonProperty

data class RegisterDeviceRequest(
    @JsonProperty("deviceToken") val deviceToken: String,
    @JsonProperty("protocol") val protocol: String,
)
