/*
 * Sends a screen view or a manage-payment event; both CTA methods replace contextData with a
 * one-entry map under managePayCta before calling trackEvent, and differ only in the value sent.
 */
package com.valraren.tda.components.managepaymentsbooking.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class ManageAnalytics : BaseAnalytics() {

    fun trackScreen(screenName: String) {
        trackScreenView(screenName)
    }

    fun trackMakePaymentCta() {
        contextData = hashMapOf<String, Any?>(MANAGE_PAY_CTA to "make_a_payment")
        trackEvent(AnalyticNames.EVENT_MANAGE_PAYMENT)
    }

    fun trackPriceBreakdownCta() {
        contextData = hashMapOf<String, Any?>(MANAGE_PAY_CTA to "price_breakdown")
        trackEvent(AnalyticNames.EVENT_MANAGE_PAYMENT)
    }

    companion object {
        private const val MANAGE_PAY_CTA = "managePayCta"
    }
}
