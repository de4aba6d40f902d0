/*
 * Bundles package info, its sections and a currency into one summary, with an optional call to
 * action that defaults to null.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.RichCallToAction

data class SummaryAndBooking(
    val packageInfo: PackageInfo,
    val sections: List<com.valraren.tda.components.holidayconfiguration.models.Section>,
    val currency: Currency,
    val cta: RichCallToAction? = null,
)
