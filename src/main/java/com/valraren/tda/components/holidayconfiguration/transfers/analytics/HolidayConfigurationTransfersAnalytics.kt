package com.valraren.tda.components.holidayconfiguration.transfers.analytics

import com.valraren.tda.analytics.BaseAnalytics

/**
 * The analytics implementation for the holiday configuration transfers feature.
 */
class HolidayConfigurationTransfersAnalytics: BaseAnalytics() {

    /**
     * Track the configuration analytics.
     */
    fun trackConfiguration() {
        // Recorded as a screen view under this fixed name on every call.
        trackScreenView("configurate_transfers")
    }
}
