/*
 * Turns holiday prices into display text. getDisplayPrice picks which price to show along with its
 * matching text key, and formatPriceWithCurrency renders a price in whole units through
 * formatPrice, with the symbol placed before or after. formatPrice changes a setting on the shared
 * NumberFormat each time it runs.
 */
package com.valraren.tda.components.search.results.list.mappers

import com.valraren.network.models.response.search.result.Holiday
import com.valraren.utils.SymbolPosition
import java.text.NumberFormat

class HolidaySearchResultsPriceAndCurrencyMapper(
    private val numberFormat: NumberFormat,
) {
    fun formatPrice(price: Float): String {
        // This is set on the injected instance itself, so fractions are dropped here and also for
        // any other user of the same NumberFormat.
        numberFormat.maximumFractionDigits = 0
        return numberFormat.format(price) ?: ""
    }

    fun formatPriceWithCurrency(
        price: Float?,
        currencyPosition: String,
        currencySymbol: String,
    ): String {
        // A null price yields an empty string, never a bare currency symbol.
        if (price == null) return ""
        val formattedPrice = formatPrice(price)

        // The match against the enum name ignores case, so "before" and "BEFORE" both put the
        // symbol first: 499 with "£" gives "£499". Any other position puts it after, followed by a
        // space, giving "499£ ".
        return if (currencyPosition.equals(SymbolPosition.BEFORE.name, ignoreCase = true)) {
            "$currencySymbol$formattedPrice"
        } else {
            "${formattedPrice}${currencySymbol} "
        }
    }

    fun getDisplayPrice(
        isPricePerPerson: Boolean,
        sydalioKeyPerPerson: String,
        sydalioKeyTotal: String,
        holiday: Holiday,
    ): Pair<Float?, String> {
        val priceUi = holiday.price
        val pricePerPerson = priceUi?.perPerson?.price
        val priceTotal = priceUi?.total?.price

        // The total wins when per-person was asked for but is missing, or when the total was asked
        // for and exists. Otherwise per-person is used, so a missing total falls back to
        // per-person, and the chosen price may still be null.
        val priceAndKey =
            if (
                (isPricePerPerson && pricePerPerson == null) ||
                (!isPricePerPerson && priceTotal != null)
            ) {
                priceTotal to sydalioKeyTotal
            } else {
                pricePerPerson to sydalioKeyPerPerson
            }
        return priceAndKey
    }
}
