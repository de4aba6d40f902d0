/*
 * Flight info section holding one optional body string read from JSON "body".
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.transport

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightInfoSection(@JsonProperty("body") val body: String?)
