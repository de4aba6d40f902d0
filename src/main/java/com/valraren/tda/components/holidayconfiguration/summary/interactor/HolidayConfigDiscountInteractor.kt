/*
 * Applies a promo code through the repository and then checks and routes the response according to
 * which screen asked for it. In applyPromoCode, DiscountResponseChecker runs first, so a response
 * missing the part that screen needs ends in an error. Only a response that passes reaches
 * routeDiscountResponse. That step saves the package for the price breakdown, or publishes the
 * summary to the BaseSummaryRelay that HolidayConfigSummaryInteractorImpl observes.
 */
package com.valraren.tda.components.holidayconfiguration.summary.interactor

import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import com.valraren.tda.components.holidayconfiguration.summary.BaseSummaryRelay
import com.valraren.tda.components.holidayconfiguration.summary.models.ApplyDiscount
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigurationDiscountCaller
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigurationDiscountCaller.PRICE_BREAKDOWN
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigurationDiscountCaller.SUMMARY
import com.valraren.tda.data.models.error.NetworkErrorModel

import io.reactivex.functions.Consumer

class HolidayConfigDiscountInteractor(
    private val configurationRepository: HolidayConfigurationRepository,
    private val summaryRelay: BaseSummaryRelay
) {

    /**
     * An exception thrown in doOnSuccess is turned into an error, so the checker can cancel
     * routing. doAfterSuccess runs only after the subscriber has received the value.
     */
    fun applyPromoCode(
        promoCode: String,
        caller: HolidayConfigurationDiscountCaller
    ) = configurationRepository.applyDiscount(promoCode, caller)
        .doOnSuccess(DiscountResponseChecker(caller))
        .doAfterSuccess { routeDiscountResponse(it, caller) }

    private fun routeDiscountResponse(
        it: ApplyDiscount,
        caller: HolidayConfigurationDiscountCaller
    ): ApplyDiscount {
        when (caller) {
            PRICE_BREAKDOWN -> {
                // The non-null assertion holds because the checker has already failed any
                // PRICE_BREAKDOWN response whose configPackage is null. Save errors are dropped,
                // so they never reach the promo code caller.
                configurationRepository.saveConfigurationAsync(it.configPackage!!).onErrorComplete()
                    .subscribe()
            }
            SUMMARY -> {
                summaryRelay.publish(it.summaryAndBooking)
            }
        }
        return it
    }

    // Fails with an unknown error when the part of the response the caller needs is missing.
    class DiscountResponseChecker(
        private val caller: HolidayConfigurationDiscountCaller
    ) : Consumer<ApplyDiscount> {
        override fun accept(discount: ApplyDiscount?) {
            // A null discount counts as a failure for both callers.
            val requestFailed = when (caller) {
                SUMMARY -> discount?.summaryAndBooking == null
                PRICE_BREAKDOWN -> {
                    discount?.configPackage == null
                }
            }

            if (requestFailed) {
                throw NetworkErrorModel.errorUnknown()
            }
        }
    }
}
