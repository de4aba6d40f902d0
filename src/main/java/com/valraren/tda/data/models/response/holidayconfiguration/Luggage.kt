/*
 * Wraps an optional list of checked luggage entries read from the capitalised JSON key
 * "CheckInLuggage".
 */
package com.valraren.tda.data.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

data class Luggage(@JsonProperty("CheckInLuggage") val checkInLuggage: List<CheckInLuggage>? = null)
