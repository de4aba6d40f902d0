/*
 * Wraps one optional text string, used for section titles and subtitles.
 */
package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty

data class InterimText(
    @JsonProperty("text")
    val text: String? = null
)
