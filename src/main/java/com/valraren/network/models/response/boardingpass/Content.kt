/*
 * One boarding-pass content entry; type, content type and data may all be absent.
 */
package com.valraren.network.models.response.boardingpass

import com.fasterxml.jackson.annotation.JsonProperty

data class Content(
    @JsonProperty("type") val type: String? = null,
    @JsonProperty("contentType") val contentType: String? = null,
    @JsonProperty("data") val data: String? = null
)
