/*
 * Screen section descriptor from JSON, identified by its key, with a title and an optional action
 * button label.
 */
package com.valraren.network.models.response.excursions.meltemex.checkout

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexScreenSection(
    @JsonProperty("key")
    val key: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("actionButtonText")
    val actionButtonText: String?,
)
