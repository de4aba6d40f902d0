/*
 * Reports a view of the transfer info screen under a fixed screen name.
 */
package com.valraren.tda.components.transfer.analytics

import com.valraren.tda.analytics.BaseAnalytics

class TransferInfoAnalytics : BaseAnalytics() {
    fun trackScreen() {
        trackScreenView("transfer_info")
    }
}
