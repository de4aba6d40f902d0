/*
 * Titled extras text block whose JSON "info" array becomes ExtraInfoText entries; both fields
 * nullable.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.extras

import com.fasterxml.jackson.annotation.JsonProperty

data class ExtraText(@JsonProperty("title") val title: String?, @JsonProperty("info") val infoTexts: List<ExtraInfoText>?)
