/*
 * Holds one transfer booking read from JSON as an immutable value, binding each constructor
 * parameter to its JSON key through Jackson annotations and grouping hotel, pickup and flight
 * details with an optional list of route entries.
 */
package com.valraren.network.models.response.transfer

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Each JSON key matches its property name exactly. Parameters flagged required have non-null types
 * and no default, so direct construction must supply them, while optional ones default to null and
 * an omitted key leaves them null. Pickup and flight dates are java.util.Date, but their times
 * stay separate raw strings and are never merged into the dates here.
 */
data class TransferInfoResponse(
    @JsonProperty(value = "hotelDescription", required = true)
    val hotelDescription: String,
    @JsonProperty(value = "supplierId")
    val supplierId: String? = null,
    @JsonProperty(value = "externalId")
    val externalId: String? = null,
    @JsonProperty(value = "receptiveId", required = true)
    val receptiveId: Int,
    @JsonProperty(value = "bookingId", required = true)
    val bookingId: String,
    @JsonProperty(value = "leadPaxLastName", required = true)
    val leadPaxLastName: String,
    @JsonProperty(value = "sourceMarketGroup")
    val sourceMarketGroup: String? = null,
    @JsonProperty(value = "totalPax", required = true)
    val totalPax: Int,
    @JsonProperty(value = "transferType", required = true)
    val transferType: TransferType,
    @JsonProperty(value = "vehicleType")
    val vehicleType: VehicleType? = null,
    @JsonProperty(value = "plateNumber")
    val plateNumber: String? = null,
    @JsonProperty(value = "pickupDate", required = true)
    val pickupDate: Date,
    @JsonProperty(value = "pickupTime")
    val pickupTime: String? = null,
    @JsonProperty(value = "pickupDescription")
    val pickupDescription: String? = null,
    @JsonProperty(value = "cmdHotelId")
    val cmdHotelId: String? = null,
    @JsonProperty(value = "busSign")
    val busSign: String? = null,
    @JsonProperty(value = "pickupPointMapUrl")
    val pickupPointMapUrl: String? = null,
    @JsonProperty(value = "flightNumber", required = true)
    val flightNumber: String,
    @JsonProperty(value = "flightDate", required = true)
    val flightDate: Date,
    @JsonProperty(value = "flightTime", required = true)
    val flightTime: String,
    @JsonProperty(value = "airportId", required = true)
    val airportId: String,
    @JsonProperty(value = "airportDescription", required = true)
    val airportDescription: String,
    @JsonProperty(value = "transferRoute")
    val transferRoute: List<TransferRoute>? = null,
)
