/*
 * Builds the total-price block for a Meltemex ticket selection: a localized title plus the summed
 * product totals, formatted with the currency's symbol and position. priceFor is the entry point
 * the ticket-selection interactor calls. It formats a price only when at least one product has
 * tickets, and otherwise returns the shared empty config.
 */
package com.valraren.tda.components.meltemex.interactor

import app.system.CurrencyNumberFormatter
import com.valraren.tda.R
import com.valraren.tda.components.excursions.models.TotalPriceConfig
import com.valraren.tda.components.meltemex.helpers.totalPrice
import com.valraren.tda.components.meltemex.models.ProductUIModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.generic.Currency

class MeltemexPriceSelector(
    private val stringProvider: StringProvider,
    private val currencyUtils: CurrencyNumberFormatter
) {

    companion object {
        /**
         * Shared instance with both title and amount null, returned by priceFor whenever no
         * product has a ticket count above zero.
         */
        val emptyPriceConfig = TotalPriceConfig(null, null)
    }

    fun calculateTotalPrice(currency: Currency, products: List<ProductUIModel>): TotalPriceConfig {
        return TotalPriceConfig(
            title = stringProvider.getString(R.string.excursions_avail_total_price),
            amountAsText = currencyUtils.format(products.sumOf { it.totalPrice() }.toFloat(),
                currency.symbol, currency.position)
        )
    }

    // Without any selected ticket there is no total price to show.
    fun priceFor(currency: Currency, products: List<ProductUIModel>): TotalPriceConfig =
        products.takeIf { it.any { prod -> prod.numberOfTickets > 0 } }
            ?.let { calculateTotalPrice(currency, products) }
            ?: emptyPriceConfig
}
