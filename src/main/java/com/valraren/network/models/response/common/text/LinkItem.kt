/*
 * Jackson-mapped link that holds a single URL.
 */
package com.valraren.network.models.response.common.text

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike the other models here, url has no default value.
 */
data class LinkItem(
    @JsonProperty(value = "url") val url: String
)
