/*
 * Read-only contract for what an excursion summary screen displays, with each value supplied by
 * the implementer.
 */
package com.valraren.tda.components.excursions.models

import android.text.Spanned

interface ExcursionSummaryUIModel {

    /**
     * Each cost is a pair of strings, and description is a Spanned so it can carry styled text;
     * only totalDiscount and totalDescription may be null.
     */
    val costs: List<Pair<String, String>>
    val totalPriceText: String
    val totalPriceValue: String
    val title: String
    val totalTitle: String
    val imageUrl: String
    val date: String
    val description: Spanned
    val ctaText: String
    val toolbarTitle: String
    val totalDiscount: DiscountUIModel?
    val totalDescription: String?
}
