/*
 * Sends discount-code events from one shared object: applying a code, and tapping the promo
 * call-to-action, whose kind comes from PromoCtaType.
 */
package com.valraren.tda.components.excursions.analytics.discount

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

object ExcursionConfigDiscountAnalytics : BaseAnalytics() {
    fun trackDiscountApply(discountCode: String) {
        setContextData(
            hashMapOf("meltemexApplyTap" to discountCode)
        )
        trackEvent(AnalyticNames.EVENT_MELTEMEX_CODE)
    }
    /**
     * The context value is the enum's string, so CHANGE_PROMO sends change_code and ADD_PROMO
     * sends discount_code_cta.
     */
    fun trackPromoCta(type: PromoCtaType) {
            setContextData(
                hashMapOf("meltemexCodeCta" to type.value)
            )
        trackEvent(AnalyticNames.EVENT_MELTEMEX_APPLY_CODE)
        }
    }
