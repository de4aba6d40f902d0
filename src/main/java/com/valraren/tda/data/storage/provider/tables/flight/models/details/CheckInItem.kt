/*
 * One Jackson-bound check-in entry whose text, icon and Cta may each be null.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class CheckInItem(
    @JsonProperty("text") val text: String?,
    @JsonProperty("icon") val icon: String?,
    @JsonProperty("cta") val cta: Cta?,
)
