package com.valraren.tda.components.account.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

/**
 * Tracks profile logout, saving profile changes and profile screen views. Each event sets one
 * context entry whose key and value are the same constant, and sets no event dimensions before it
 * calls trackEvent.
 */
class ProfileAnalytics : BaseAnalytics() {

    fun trackLogout() {
        setContextData(hashMapOf(LOG_OUT to LOG_OUT))
        trackEvent(AnalyticNames.EVENT_ACCOUNT_PROFILE_LOGOUT)
    }

    fun trackProfileScreen(screenName: String) {
        trackScreenView(screenName)
    }

    fun trackSaveChanges() {
        setContextData(hashMapOf(SAVE_CHANGES to SAVE_CHANGES))
        trackEvent(AnalyticNames.EVENT_ACCOUNT_EDIT_PROFILE)
    }

    companion object {
        private const val LOG_OUT = "log_out"
        private const val SAVE_CHANGES = "save_changes"
    }
}
