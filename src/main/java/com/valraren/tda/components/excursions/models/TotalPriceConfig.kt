/*
 * Pairs a nullable title with a nullable amount held as text.
 */
package com.valraren.tda.components.excursions.models

data class TotalPriceConfig(
    val title: String?,
    val amountAsText: String?
)
