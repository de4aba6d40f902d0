/*
 * Formats a price as text by joining the currency symbol and the amount in the order the
 * currency's position sets; any other position gives an empty string.
 */
package com.valraren.tda.components.excursions.mappers

import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.Price
import com.valraren.utils.SymbolPosition

object ExcursionPriceMapper {

    fun formatPrice(currency: Currency, prices: Price): String = when (currency.position) {
        SymbolPosition.BEFORE -> "${currency.symbol}${prices.price}"
        SymbolPosition.AFTER -> "${prices.price}${currency.symbol}"
        else -> ""
    }

}
