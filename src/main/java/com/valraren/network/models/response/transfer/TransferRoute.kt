/*
 * Models one stop of a transfer route as Jackson reads it from JSON; pickup time and coordinates
 * are nullable and default to null.
 */
package com.valraren.network.models.response.transfer

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The getter annotation keeps isPickupStop serialized under that exact name, since bean naming
 * would otherwise drop the "is" prefix.
 */
data class TransferRoute(
    @JsonProperty("pickupOrder", required = true) val pickupOrder: Int,
    @JsonProperty("pickupDescription", required = true) val pickupDescription: String,
    @JsonProperty("pickupDate", required = true) val pickupDate: Date,
    @JsonProperty("pickupTime") val pickupTime: String? = null,
    @JsonProperty("pickupLongitude") val pickupLongitude: Double? = null,
    @JsonProperty("pickupLatitude") val pickupLatitude: Double? = null,
    @JsonProperty("isPickupStop", required = true) @get:JsonProperty("isPickupStop") val isPickupStop: Boolean
)
