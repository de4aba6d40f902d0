/*
 * Builds the configurator's price footer from a configured package. Both public functions share
 * one lookup that reads the prices of the first breakdown in the section keyed "priceBreakdown"
 * and picks a value and its type. createPriceFooter then formats that price through
 * HolidayCardStatusHandler and adds localized labels from StringProvider.
 */
package com.valraren.tda.components.holidayconfiguration.mappers

import com.valraren.tda.R
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.uimodels.PriceModel
import com.valraren.tda.components.holidaydetails.uimodels.PriceFooterUIModel
import com.valraren.tda.core.resources.StringProvider

class FooterMapper(
    private val stringProvider: StringProvider,
    private val holidayCardStatusHandler: HolidayCardStatusHandler
) {

    /**
     * Formats with at most two digits in the package currency, and the fourth PriceFooterUIModel
     * argument is always null here. Throws in the same cases as findPriceModel.
     */
    fun createPriceFooter(configurationPackage: ConfigurationPackage): PriceFooterUIModel {
        val priceModel = findPriceModel(configurationPackage)
        return PriceFooterUIModel(
            price = holidayCardStatusHandler
                .formatPrice(
                    price = priceModel.priceValue,
                    priceType = priceModel.priceType,
                    currency = configurationPackage.currency,
                    maximumDigitNumber = 2,
                ),
            priceBreakdownLabel = stringProvider.getString(R.string.holidays_price_breakdown_footer),
            personaliseHolidayLabel = stringProvider.getString(R.string.holidays_configurator_confirm_cta),
            null
        )
    }

    /**
     * Returns the same lookup result without formatting, so it fails in the same cases.
     */
    fun toPriceModel(configurationPackage: ConfigurationPackage): PriceModel {
        return findPriceModel(configurationPackage)
    }

    // Prefers the per-person price and falls back to the total price.
    private fun findPriceModel(response: ConfigurationPackage): PriceModel {
        // first throws NoSuchElementException when no section has the key "priceBreakdown". The
        // later steps use safe calls, and the plain let still runs when prices is null, which then
        // ends in the exception below.
        return response.sections.first { it.key == "priceBreakdown" }
            .subsections?.firstOrNull()?.priceBreakDown?.firstOrNull()?.prices.let { prices ->
                val perPersonPrice = prices?.firstOrNull { it.type == PriceType.PER_PERSON }?.price
                val totalPrice = prices?.firstOrNull { it.type == PriceType.TOTAL }?.price
                // Example: prices [TOTAL 1200, PER_PERSON 600] give PER_PERSON 600.0 whatever the
                // list order, and only TOTAL 1200 gives TOTAL 1200.0. Null prices, or prices with
                // neither type, throw IllegalArgumentException.
                when {
                    perPersonPrice != null -> PriceModel(
                        priceValue = perPersonPrice.toFloat(),
                        priceType = PriceType.PER_PERSON,
                        currency = response.currency
                    )
                    totalPrice != null -> PriceModel(
                        priceValue = totalPrice.toFloat(),
                        priceType = PriceType.TOTAL,
                        currency = response.currency
                    )
                    else -> throw IllegalArgumentException("Not total/per person price found")
                }
            }
    }

    companion object
}
