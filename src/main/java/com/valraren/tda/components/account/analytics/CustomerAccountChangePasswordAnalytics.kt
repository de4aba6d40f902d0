/*
 * A singleton that tracks the change-password event and the change-password screen view. The event
 * carries one context entry whose key and value are both set_new_password, and no event dimensions
 * are set before trackEvent.
 */
package com.valraren.tda.components.account.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

object CustomerAccountChangePasswordAnalytics : BaseAnalytics() {

    fun trackPasswordChange() {
        setContextData(hashMapOf("set_new_password" to "set_new_password"))
        trackEvent(AnalyticNames.EVENT_ACCOUNT_CHANGE_PASSWORD)
    }

    fun trackChangePasswordScreen(screenName: String) {
        trackScreenView(screenName)
    }

}
