/*
 * Totals a product's price as tickets times unit price, or 0.0 for null.
 */
package com.valraren.tda.components.meltemex.helpers

import com.valraren.tda.components.meltemex.models.ProductUIModel

fun ProductUIModel?.totalPrice(): Double =
    if (this == null) 0.0 else numberOfTickets * retailPriceValue
