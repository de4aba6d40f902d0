/*
 * Describes one product with its purchase limits, its retail price as a number and as formatted
 * text, and its ticket count.
 */
package com.valraren.tda.components.meltemex.models

data class ProductUIModel(
    val holderCode: String,
    val productId: String,
    val name: String,
    val minBuy: Int,
    val maxBuy: Int,
    val retailPriceValue: Double,
    val retailFormattedValue: String,
    val numberOfTickets: Int
)
