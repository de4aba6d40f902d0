/*
 * A Jackson-mapped language entry with a code, a name, an optional icon URL and the slot time
 * codes listed for it.
 */
package com.valraren.tda.data.models.api.app.meltemex

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexGroupLanguage (
    @JsonProperty("slotTimeCodes")
    val slotTimeCodes: List<String>,
    @JsonProperty("code")
    val code: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("iconURL")
    val iconURL: String?
)
