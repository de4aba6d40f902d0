/*
 * Lists the feature flags the app queries; each method answers whether one feature is on.
 */
package com.valraren.tda.core.featureswitch

interface FeatureSwitches {
    fun isManageBookingEnabled(): Boolean
    fun isReportAppIssueEnabled(): Boolean
    fun isFlightSeasonSwitcherEnabled(): Boolean
    fun isHolidayResultsOnMapEnabled(): Boolean
}
