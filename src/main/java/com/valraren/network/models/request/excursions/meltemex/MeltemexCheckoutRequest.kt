package com.valraren.network.models.request.excursions.meltemex

/**
 * Data class representing a Meltemex checkout request.
 */
data class MeltemexCheckoutRequest(
    val bookingId: String?,
    val hotelId: String?,
    val pickupId: String?,
    val products: List<MeltemexCheckoutProduct>,
    val promoCode: String?
)
