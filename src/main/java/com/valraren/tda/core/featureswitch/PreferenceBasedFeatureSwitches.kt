/*
 * Answers feature flags from two sources. Manage booking is read from local preferences, with true
 * passed as the default. The other three flags ask the remote config reader by key. Each call
 * reads its source afresh and caches nothing.
 */
package com.valraren.tda.core.featureswitch

import app.remoteconfig.RemoteConfigReader
import com.valraren.tda.data.storage.cache.PreferenceHelper

class PreferenceBasedFeatureSwitches(
    private val preferenceHelper: PreferenceHelper,
    private val firebaseRemoteConfigUtils: RemoteConfigReader,
) : FeatureSwitches {

    override fun isManageBookingEnabled(): Boolean {
        val key = "feature_switch_manage_booking_enabled"
        // Passes true as the default, so the feature counts as enabled unless a stored value says
        // otherwise.
        return getPreferenceBoolean(key, true)
    }

    override fun isReportAppIssueEnabled(): Boolean {
        val key = "report_app_issue_enabled"
        return isRemoteEnabled(key)
    }

    override fun isFlightSeasonSwitcherEnabled(): Boolean {
        val key = "flight_search_form_season_switcher_enabled"
        return isRemoteEnabled(key)
    }

    override fun isHolidayResultsOnMapEnabled(): Boolean {
        val key = "holiday_search_results_on_map_enabled"
        return isRemoteEnabled(key)
    }

    /**
     * The outcome for a key the remote config does not hold is left to the reader.
     */
    private fun isRemoteEnabled(
        key: String
    ): Boolean {
        return firebaseRemoteConfigUtils.isFeatureEnabled(key)
    }

    private fun getPreferenceBoolean(
        key: String,
        default: Boolean
    ): Boolean {
        return preferenceHelper.getBoolean(key, default)
    }
}
