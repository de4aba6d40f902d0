/*
 * Holds display strings for a discount; the original-price title and value are optional.
 */
package com.valraren.tda.components.excursions.models

data class DiscountUIModel(
    val discountValue: String,
    val discountCodeTitle: String,
    val discountCodeValue: String,
    val originalPriceTitle: String? = null,
    val originalPriceValue: String? = null
)
