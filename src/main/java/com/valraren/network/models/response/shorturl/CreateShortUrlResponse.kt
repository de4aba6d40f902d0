/*
 * Maps the JSON key shortlink onto shortUrl, which defaults to null.
 */
package com.valraren.network.models.response.shorturl

import com.fasterxml.jackson.annotation.JsonProperty

data class CreateShortUrlResponse(
    @JsonProperty("shortlink")
    val shortUrl: String? = null
)
