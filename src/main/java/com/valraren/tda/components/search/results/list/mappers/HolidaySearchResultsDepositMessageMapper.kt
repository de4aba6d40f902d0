package com.valraren.tda.components.search.results.list.mappers

import androidx.core.util.Pair
import com.valraren.network.models.response.search.result.Holiday
import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider
import java.text.NumberFormat

class HolidaySearchResultsDepositMessageMapper(
    private val stringProvider: StringProvider,
    private val numberFormat: NumberFormat
) {
    /**
     * Creates the deposit message string, or an empty string when there is no deposit amount.
     */
    fun buildDepositMessage(
        depositMessagePricePerPerson: Boolean,
        item: Holiday,
        currencySymbol: String
    ): String {
        // The deposit follows the same per-person or total mode as the shown price. A missing
        // price or mode block gives null.
        val possibleDeposit = if (depositMessagePricePerPerson) {
            item.price?.perPerson?.depositAmount
        } else {
            item.price?.total?.depositAmount
        }

        val depositMessage = when (possibleDeposit) {
            // Missing data. We cant handle this.
            null -> ""
            // 0 Deposit = No deposit message
            0f -> ""
            // Any other amount = Deposit message
            else -> stringProvider.getStringWithPairs(
                R.string.deposit_text,
                Pair("\\[currency\\]", currencySymbol),
                Pair("\\[deposit_amount\\]", formatPrice(possibleDeposit))
            )
        }
        // This guards against a null coming back from the string provider.
        return depositMessage.orEmpty()
    }

    /**
     * The amount is rounded to a whole number, e.g. 99.6f gives "100".
     */
    fun formatPrice(price: Float): String {
        // apply changes the injected NumberFormat itself, so it keeps zero fraction digits for any
        // other user of that instance.
        val roundedPrice = numberFormat.apply {
            maximumFractionDigits = 0
        }.format(price)
        return roundedPrice
    }
}
