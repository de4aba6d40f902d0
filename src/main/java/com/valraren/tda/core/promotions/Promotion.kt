/*
 * Holds an optional promo code; a null, empty or whitespace-only code counts as absent.
 */
package com.valraren.tda.core.promotions

data class Promotion(val promoCode: String? = null) {
    fun hasPromoCode(): Boolean = promoCode.isNullOrBlank().not()
}
