package com.valraren.tda.components.meltemex.helpers

import com.valraren.tda.components.meltemex.models.ProductUIModel

/**
 * For example, with minBuy 2 and maxBuy 5, increments go 0, 2, 3, 4, 5 and decrements go 5, 4, 3,
 * 2, 0.
 */
class MeltemexTicketSelector(product: ProductUIModel) {
    /**
     * The count starts from the product's current ticket count.
     */
    var count: Int = product.numberOfTickets
        private set
    private val minBuy: Int = product.minBuy
    private val maxBuy: Int = product.maxBuy

    // Below the minimum purchase the count jumps straight to it
    fun increment() {
        if (canIncrement()) {
            count = if (count >= minBuy) count + 1 else minBuy
        }
    }

    /**
     * maxBuy is an inclusive ceiling.
     */
    fun canIncrement() = count < maxBuy

    fun canDecrement() = count > 0

    // At the minimum purchase the count drops straight to zero
    fun decrement() {
        if (canDecrement()) {
            count = if (count == minBuy) 0 else count - 1
        }
    }
}
