/*
 * Carries an optional image URL and link from JSON, each null when its key is missing.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

data class LegalImage(
    @JsonProperty(value = "imageURL")
    val imageUrl: String? = null,
    @JsonProperty(value = "link")
    val link: String? = null
)
