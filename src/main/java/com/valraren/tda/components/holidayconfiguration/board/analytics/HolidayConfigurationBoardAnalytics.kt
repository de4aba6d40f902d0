package com.valraren.tda.components.holidayconfiguration.board.analytics

import com.valraren.tda.analytics.BaseAnalytics

/**
 * Analytics for the board configuration screen.
 */
class HolidayConfigurationBoardAnalytics : BaseAnalytics() {

    /**
     * Tracks a view of the board configuration screen.
     */
    fun trackBoardConfiguration() = trackScreenView("configurate_board")
}
