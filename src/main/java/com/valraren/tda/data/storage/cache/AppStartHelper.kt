/*
 * Records first-run state on each app start, treating a missing stored expiry date as a fresh
 * install.
 */
package com.valraren.tda.data.storage.cache

import com.valraren.tda.components.bookholiday.helpers.SystemLocaleHelper
import com.valraren.tda.components.oneapp.analytics.OneAppAnalytics
import java.util.Date

class AppStartHelper(
    private val sessionRepository: SessionRepository,
    private val onBoardingPreferences: OnBoardingPreferences,
    private val oneAppAnalytics: OneAppAnalytics,
    private val systemLocaleHelper: SystemLocaleHelper
) {
    fun onAppStart() {
        // A null expiryDate means nothing is stored yet. Setting it to now sends later starts to
        // the else branch while it stays stored. The analytics event with device language and
        // country is sent only on this first pass.
        if (sessionRepository.expiryDate == null) {
            onBoardingPreferences.setAppFirstTimeRun(true)
            sessionRepository.expiryDate = Date()
            onBoardingPreferences.setFreshInstallOnBoardingCompleted(false)
            oneAppAnalytics.trackAppInitialization(
                systemLocaleHelper.getLanguage(),
                systemLocaleHelper.getCountry()
            )
        } else {
            onBoardingPreferences.setAppFirstTimeRun(false)
        }
    }
}
