/*
 * Builds the display text for a holiday price. It uses the per person price when that price is
 * present and the total otherwise, formats the amount with the configured currency, and looks up
 * the matching text by key.
 */
package com.valraren.tda.components.search.common.mappers

import androidx.core.util.Pair
import app.system.CurrencyNumberFormatter
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchResultsConfiguration
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper

class PriceMapper(
    private val stringProvider: StringProvider,
    private val currencyUtils: CurrencyNumberFormatter,
    private val currencyMapper: CurrencyDtoMapper
) {

    fun formatPrice(
        pricePerPerson: Float?,
        priceTotal: Float?,
        configuration: HolidaySearchResultsConfiguration?
    ): String {
        // The per person price wins whenever it is non-null. For example, 499f per person and 998f
        // total gives 499f, the per person placeholder and texts.price.perPerson. With no per
        // person price, the total, its placeholder and texts.price.total are used.
        val (priceValue, placeholder, priceType) = if (pricePerPerson != null) {
            Triple(
                pricePerPerson,
                FROM_PRICE_PLACEHOLDER,
                configuration
                    ?.texts
                    ?.price
                    ?.perPerson
            )
        } else {
            Triple(
                priceTotal,
                TOTAL_PRICE_PLACEHOLDER,
                configuration
                    ?.texts
                    ?.price
                    ?.total
            )
        }
        // Without a configuration or currency, the symbol and position reach formatAmount as null.
        val currency = configuration?.currency
            ?.let {
                currencyMapper.mapCurrency(it)
            }
        val formattedPrice = currencyUtils.formatAmount(
            amount = priceValue,
            currencySymbol = currency?.symbol,
            symbolPosition = currency?.position
        )
        return stringProvider.getStringByKey(priceType.orEmpty(), Pair(placeholder, formattedPrice))
    }

    companion object {
        /**
         * The brackets are backslash-escaped, and each placeholder ends with a space.
         */
        const val TOTAL_PRICE_PLACEHOLDER = "\\[price_total\\] "
        const val FROM_PRICE_PLACEHOLDER = "\\[price_per_person\\] "
    }
}
