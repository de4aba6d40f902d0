package com.valraren.network.models.request.excursions.meltemex

/**
 * Data class representing a product in a Meltemex checkout request.
 */
data class MeltemexCheckoutProduct(
    val productType: String,
    val productId: String,
    val tourGuideLanguageCode: String?,
    val quantity: Int
)
