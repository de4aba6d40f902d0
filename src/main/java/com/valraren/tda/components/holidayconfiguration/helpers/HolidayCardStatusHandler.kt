/*
 * Builds the bottom label of holiday configuration cards and recomputes running totals when the
 * selected card changes. refreshCardStatuses sets each card's selected flag against the chosen
 * item. It then calls updateStatusText, which shows a "selected" string or a signed price
 * difference from the chosen card. applyCardStatus does the same for one card but shows the card's
 * own price. formatSignedPrice and formatPrice turn amounts into text through
 * CurrencyNumberFormatter and StringProvider templates, and recalculateTotal swaps the old card's
 * price for the new one in a running total.
 */
package com.valraren.tda.components.holidayconfiguration.helpers

import app.system.CurrencyNumberFormatter
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidayconfiguration.board.uimodels.HolidayConfigurationBoardUiModel
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.generic.Currency
import com.valraren.utils.SymbolPosition
import kotlin.math.abs

class HolidayCardStatusHandler(
    private val currencyUtils: CurrencyNumberFormatter,
    private val stringProvider: StringProvider
) {
    fun refreshCardStatuses(
        list: List<BaseHolidayConfigurationSectionCardUiModel>,
        selectedItem: BaseHolidayConfigurationSectionCardUiModel?,
        currency: Currency = Currency(symbol = "£", position = SymbolPosition.BEFORE),
        validPaxNumber: Int = 0
    ): List<BaseHolidayConfigurationSectionCardUiModel> {
        // Board cards are compared with isSameItem, and the cast needs selectedItem to be a board
        // model too. Other cards use isSameElement. With no selectedItem, every card is unselected
        // and shows its full price as the difference from zero.
        return list.map { model ->
            model.selected = selectedItem?.let { selectedItem ->
                when (model) {
                    is HolidayConfigurationBoardUiModel -> model.isSameItem(selectedItem as HolidayConfigurationBoardUiModel)
                    else -> model.isSameElement(selectedItem)
                }
            } ?: false
            // The model is passed as both newModel and elementToCheck, so the card's own
            // showBothPrices decides whether the per-person breakdown appears.
            updateStatusText(model, selectedItem, validPaxNumber, model, currency)
            model
        }
    }

    fun applyCardStatus(elementToCheck: BaseViewModel, currency: Currency): BaseViewModel {
        (elementToCheck as? BaseHolidayConfigurationSectionCardUiModel)?.apply {
            // Unlike updateStatusText, an unselected card shows its own absolute price, not a
            // difference. The price gets a + or - prefix and exactly two fraction digits.
            this.bottomText = if (selected) {
                stringProvider.getString(R.string.holidays_flights_selected)
            } else {
                formatSignedPrice(price, 2, currency, priceType, true, 2)
            }
        }
        return elementToCheck
    }

    fun updateStatusText(
        newModel: BaseHolidayConfigurationSectionCardUiModel,
        selectedItem: BaseHolidayConfigurationSectionCardUiModel?,
        validPaxNumber: Int,
        elementToCheck: BaseHolidayConfigurationSectionCardUiModel,
        currency: Currency
    ) {
        newModel.bottomText = if (newModel.selected) {
            stringProvider.getString(R.string.holidays_flights_selected)
        } else {
            // Example: a card at 120 with the selected card at 100 gives 20.0, shown with a +
            // prefix. A card at 80 gives -20.0, shown with a - prefix.
            val difference = newModel.price - (selectedItem?.price ?: 0.0f)
            // With exactly one valid passenger, a per-person breakdown would only repeat the
            // total, so it is suppressed.
            val withOriginal = if (validPaxNumber == 1) {
                false
            } else {
                elementToCheck.showBothPrices
            }

            formatSignedPrice(
                difference, 2, currency, newModel.priceType,
                minFractionDigits = 2, displayPerPersonTotalPrice = withOriginal, validPaxNumber = validPaxNumber
            )
        }
    }

    fun formatSignedPrice(
        difference: Float,
        maximumDigitNumber: Int = 2,
        currency: Currency,
        priceType: PriceType,
        usePositivePrefix: Boolean = true, minFractionDigits: Int = 0,
        displayPerPersonTotalPrice: Boolean = false,
        validPaxNumber: Int = 0
    ): String {
        // Zero counts as non-negative, so it gets + when usePositivePrefix is true. The amount is
        // formatted from abs(difference), so the sign never appears twice.
        val sign = when {
            difference < 0 -> SIGN_NEGATIVE
            difference >= 0 && usePositivePrefix -> SIGN_POSITIVE
            else -> ""
        }
        return "$sign${formatPrice(abs(difference), priceType, currency, maximumDigitNumber, minFractionDigits, displayPerPersonTotalPrice, validPaxNumber)}"
    }

    fun formatPrice(
        price: Float,
        priceType: PriceType,
        currency: Currency,
        maximumDigitNumber: Int = 2, minFractionDigits: Int = 0,
        displayPerPersonTotalPrice: Boolean = false,
        validPaxNumber: Int = 0
    ): String {

        val formattedPrice = currencyUtils.format(
            price,
            currency.symbol,
            currency.position,
            maxFractionDigits = maximumDigitNumber, minFractionDigits = minFractionDigits
        )

        // The per-person figure is the amount divided by validPaxNumber; for example, 300 over 3
        // passengers gives 100. Only the TOTAL branch below shows it.
        val originalPrice = if (displayPerPersonTotalPrice)
            currencyUtils.format(
                price = price /validPaxNumber,
                currency = currency.symbol,
                position = currency.position,
                maxFractionDigits = maximumDigitNumber, minFractionDigits = minFractionDigits
            )
        else EMPTY_STRING

        // PER_PERSON and TOTAL put the amount into localized templates by replacing their [price]
        // token, whose key is passed with escaped brackets. Any other price type returns the bare
        // formatted amount.
        return when (priceType) {
            PriceType.PER_PERSON -> {
                stringProvider.getStringByKey(
                    stringProvider.getString(R.string.holidays_configurator_price_per_person),
                    androidx.core.util.Pair("\\[price\\]", formattedPrice)
                )
            }
            PriceType.TOTAL -> {
                if (displayPerPersonTotalPrice) {
                    val totalPrice = stringProvider.getStringByKey(
                        stringProvider.getString(R.string.holidays_configurator_total_price),
                        androidx.core.util.Pair("\\[price\\]", formattedPrice)
                    )
                    // Appends the per-person template in parentheses after the total template. For
                    // example, with 300 and 3 passengers it gives the total text for 300 followed
                    // by " (" + the per-person text for 100 + ")".
                    val perPerson = " ("+stringProvider.getStringByKey(
                        stringProvider.getString(R.string.holidays_configurator_price_per_person),
                        androidx.core.util.Pair("\\[price\\]", originalPrice)
                    )+")"

                    "$totalPrice$perPerson"
                } else {
                    stringProvider.getStringByKey(
                    stringProvider.getString(R.string.holidays_configurator_total_price),
                    androidx.core.util.Pair("\\[price\\]", formattedPrice)
                )}
            }
            else -> formattedPrice
        }
    }

    fun deltaForPerPersonPrice(
        currentTotalPrice: Float,
        currentCardPrice: Pair<Float, PriceType>,
        passengersNumber: Int,
        selectedCard: BaseHolidayConfigurationSectionCardUiModel
    ): Float {
        // Removes the old card's share as its price divided by passengers and adds the new card's
        // price divided the same way. For example, total 1000, old card 300, 3 passengers and new
        // card 150 give 1000 - 100 + 50 = 950.
        val expensesWithoutServiceType = currentTotalPrice -
            (currentCardPrice.first / passengersNumber)
        val newPrice = selectedCard.price /
            passengersNumber
        return expensesWithoutServiceType + newPrice
    }

    fun deltaForTotalPrice(
        currentTotalPrice: Float,
        currentCardPrice: Pair<Float, PriceType>,
        passengersNumber: Int,
        selectedCard: BaseHolidayConfigurationSectionCardUiModel
    ): Float {
        // The same swap scaled up by passengers. For example, total 1000, old card 30, 3
        // passengers and new card 50 give 1000 - 90 + 150 = 1060.
        val expensesWithoutServiceType = currentTotalPrice -
            (currentCardPrice.first * passengersNumber)
        val newPrice = selectedCard.price *
            passengersNumber
        return expensesWithoutServiceType + newPrice
    }


    fun recalculateTotal(
        selectedCard: BaseHolidayConfigurationSectionCardUiModel,
        currentCardPrice: Pair<Float, PriceType>,
        priceType: PriceType,
        currentTotalPrice: Float,
        passengersNumber: Int
    ): Float {
        // The branch depends only on priceType and the old card's type in currentCardPrice.second.
        // The selected card's own priceType is never checked, so old and new prices are always
        // scaled alike. Matching types, or any other combination, swap the prices one for one.
        return when {
            priceType == PriceType.TOTAL &&
                currentCardPrice.second == PriceType.PER_PERSON ->
                deltaForTotalPrice(
                    currentTotalPrice,
                    currentCardPrice,
                    passengersNumber,
                    selectedCard
                )
            priceType == PriceType.PER_PERSON &&
                currentCardPrice.second == PriceType.TOTAL ->
                deltaForPerPersonPrice(
                    currentTotalPrice,
                    currentCardPrice,
                    passengersNumber,
                    selectedCard
                )
            else -> currentTotalPrice -
                currentCardPrice.first +
                selectedCard.price
        }
    }

    companion object {
        private const val SIGN_NEGATIVE = "-"
        private const val SIGN_POSITIVE = "+"
        private const val EMPTY_STRING = ""
    }
}
