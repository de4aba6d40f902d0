package com.valraren.network.models.request.excursions.meltemex

/**
 * Data class representing a Meltemex configuration request.
 */
data class MeltemexConfigRequest(
    val hotelId: String?,
    val fromDate: String?,
    val toDate: String?,
    val date: String?,
    val bookingRef: String?,
    val excursionId: String,
    val pickupId: String?
)
