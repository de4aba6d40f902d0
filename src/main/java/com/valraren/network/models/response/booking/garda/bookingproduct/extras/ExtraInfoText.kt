/*
 * Models one ExtraText info entry; JSON "list" becomes nullable infoList of strings.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.extras

import com.fasterxml.jackson.annotation.JsonProperty

data class ExtraInfoText(@JsonProperty("list") val infoList: List<String>?)
