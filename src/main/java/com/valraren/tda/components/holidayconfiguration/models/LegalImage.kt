/*
 * Optional legal image data; the JSON key imageURL is bound to imageUrl.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

data class LegalImage(
    @param:JsonProperty("imageURL")
    val imageUrl: String? = null,
    @param:JsonProperty("link")
    val link: String? = null
)
