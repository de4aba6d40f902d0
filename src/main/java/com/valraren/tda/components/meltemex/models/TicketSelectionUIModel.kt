/*
 * Bundles the products, title, optional call-to-action text and total price shown for ticket
 * selection.
 */
package com.valraren.tda.components.meltemex.models

import com.valraren.tda.components.excursions.models.TotalPriceConfig

data class TicketSelectionUIModel(
    val products: List<ProductUIModel>,
    val title: String,
    val cta: String?,
    val totalPrice: TotalPriceConfig
)
