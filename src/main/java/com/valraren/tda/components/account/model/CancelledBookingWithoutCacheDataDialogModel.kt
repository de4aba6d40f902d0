/*
 * Holds a required message and two optional strings, ctaTitle and ctaTarget, both defaulting to
 * null.
 */
package com.valraren.tda.components.account.model

data class CancelledBookingWithoutCacheDataDialogModel(
    val message: String,
    val ctaTitle: String? = null,
    val ctaTarget: String? = null,
)
