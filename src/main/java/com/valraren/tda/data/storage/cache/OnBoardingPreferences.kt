/*
 * Writes two onboarding flags as booleans into a private preferences file: whether the
 * fresh-install onboarding was finished and whether this is the app's first run. Each setter saves
 * with apply(), so the write reaches disk asynchronously.
 */
package com.valraren.tda.data.storage.cache

import android.content.Context
import android.content.SharedPreferences

class OnBoardingPreferences(private val context: Context) {

    /**
     * This is a getter, not a stored field, so every access calls getSharedPreferences again.
     */
    private val prefs get() = getPrefs(context)

    private fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME,
            Context.MODE_PRIVATE)

    fun setFreshInstallOnBoardingCompleted(isFinished : Boolean){
        prefs.edit().putBoolean(APP_ON_BOARDING_KEY,isFinished).apply()
    }

    fun setAppFirstTimeRun(isFirstTime : Boolean){
        prefs.edit().putBoolean(APP_FIRST_TIME_RUN,isFirstTime).apply()
    }

    companion object {
        private const val PREFS_NAME = "on_boarding_prefs"
        private const val APP_ON_BOARDING_KEY = "has_completed_fresh_install_on_boarding"
        private const val APP_FIRST_TIME_RUN = "is_app_first_time_run"
    }
}
