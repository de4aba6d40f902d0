package app.system

import com.valraren.utils.SymbolPosition
import java.text.NumberFormat

/**
 * Formats an amount with the given fraction digits and puts the currency symbol where its
 * position says: "£100", "£ 100", "100€", "100 €". A null amount gives an empty string, a null
 * symbol the bare number, and an unknown position the symbol in front.
 */
open class CurrencyNumberFormatter(private val numberFormatter: NumberFormat) {

    fun format(
        price: Number?,
        currency: String?,
        position: SymbolPosition?,
        maxFractionDigits: Int = DEFAULT_MAX_FRACTION_DIGITS,
        minFractionDigits: Int = 0
    ): String {
        price ?: return ""
        val amount = synchronized(numberFormatter) {
            numberFormatter.maximumFractionDigits = maxFractionDigits
            numberFormatter.minimumFractionDigits = minFractionDigits
            numberFormatter.format(price)
        }
        val symbol = currency ?: return amount
        return when (position) {
            SymbolPosition.BEFORE_WITH_SPACE -> "$symbol $amount"
            SymbolPosition.AFTER -> "$amount$symbol"
            SymbolPosition.AFTER_WITH_SPACE -> "$amount $symbol"
            else -> "$symbol$amount"
        }
    }

    fun formatAmount(amount: Number?, currencySymbol: String?, symbolPosition: SymbolPosition?): String =
        format(amount, currencySymbol, symbolPosition)

    fun formatPrice(
        price: Number?,
        currency: String?,
        position: SymbolPosition?,
        maxFractionDigits: Int = DEFAULT_MAX_FRACTION_DIGITS,
        minFractionDigits: Int = 0
    ): String = format(price, currency, position, maxFractionDigits, minFractionDigits)

    companion object {
        const val DEFAULT_MAX_FRACTION_DIGITS = 2
    }
}
