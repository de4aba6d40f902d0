/*
 * Holds the display values for an excursion summary screen, meeting the shared excursion summary
 * contract and adding a payment deep link.
 */
package com.valraren.tda.components.meltemex.models

import android.text.Spanned
import com.valraren.tda.components.excursions.models.DiscountUIModel
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel

/**
 * Only totalDescription and totalDiscount default to null, so callers must pass every other value,
 * including paymentDeepLink.
 */
data class MeltemexSummaryUIModel(
    override val toolbarTitle: String,
    override val ctaText: String,
    override val title: String,
    override val date: String,
    override val imageUrl: String,
    override val description: Spanned,
    override val costs: List<Pair<String, String>>,
    override val totalPriceText: String,
    override val totalPriceValue: String,
    override val totalTitle: String,
    override val totalDescription: String? = null,
    override val totalDiscount: DiscountUIModel? = null,
    val paymentDeepLink: String
) : ExcursionSummaryUIModel
