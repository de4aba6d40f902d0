/*
 * Describes the text of one screen, identified by key, with optional sections whose type comes
 * from the checkout package.
 */
package com.valraren.network.models.response.excursions.meltemex

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexScreenSection

/**
 * key and title are non-null; description, buttonText and sections may be null, and none has a
 * default.
 */
data class MeltemexScreenUiElements(
    @JsonProperty("key")
    val key: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("buttonText")
    val buttonText: String?,
    @JsonProperty("sections")
    val sections: List<MeltemexScreenSection>?,
)
