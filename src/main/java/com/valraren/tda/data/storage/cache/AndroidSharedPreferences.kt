/*
 * Stores session and settings values in one private SharedPreferences file, implementing
 * Preferences and HomeCardsPrefs. Each accessor reopens the file through the application context
 * and writes with apply(). Several methods use keys whose constant names differ from the method
 * names. For example, getDeviceId and setLocale share one key, and isLoggedIn and setDarkMode
 * share another, so the key constants decide which values are linked. clear() snapshots a few
 * values, wipes the file and the secure session, then writes those values back.
 */
package com.valraren.tda.data.storage.cache

import android.content.Context
import com.valraren.tda.R
import java.util.Date

internal class AndroidSharedPreferences constructor(
    private val context: Context,
) : Preferences, HomeCardsPrefs {

    /**
     * Obtained once per instance from the module. clear() clears its session along with this file.
     */
    private val securePreferences: SecurePreferences =
        SharedPreferencesModule.provideSecurePreferences()

    /**
     * Going through applicationContext opens the same named file whichever Context was passed in.
     */
    private fun getPreferences(context: Context) =
        context.applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    override fun setSessionToken(value: String?) {
        getPreferences(context).edit().putString(SESSION_TOKEN, value).apply()
    }

    override fun getSessionToken(): String? {
        return getPreferences(context).getString(SESSION_TOKEN, null)
    }

    override fun setRefreshToken(token: String?) {
        // The token is stored under the FCM_TOKEN key.
        getPreferences(context).edit().putString(FCM_TOKEN, token).apply()
    }

    override fun clear() {
        val preferences = getPreferences(context)

        securePreferences.clearSession()

        // Values are read before the wipe. Each key is paired with the getter that reads that same
        // key: getDeviceId reads the custom-locale key and isLoggedIn reads the picker-shown key.
        val preservedData = mapOf<String?, Any?>(
            DB_KEY to getDbKey(context),
            FIRST_LAUNCH_DATE to getExpiryDate(),
            LANGUAGE_PICKER_CUSTOM_LOCALE to getDeviceId(),
            LANGUAGE_PICKER_SHOWN to isLoggedIn()
        )

        // apply() updates the in-memory map at once, so the separate edits below write into the
        // already cleared file.
        preferences.edit().clear().apply()

        // An empty database key is not written back. getDbKey still returns "" in that case,
        // because the key is absent.
        val dbKey: String = preservedData[DB_KEY] as String
        if (dbKey.isNotEmpty()) putString(DB_KEY, dbKey)
        // The date is written back as its millisecond value. For example, time 5000 becomes
        // "5000". A null date writes null, which removes the key.
        val expiryDate = (preservedData[FIRST_LAUNCH_DATE] as? Date)
        putString(
            FIRST_LAUNCH_DATE, expiryDate?.time?.toString()
        )
        // The picker flag is restored only together with a non-blank locale. With a blank locale,
        // both stay absent after clear().
        restoreLanguagePickerBackup(
            customLocale = preservedData[LANGUAGE_PICKER_CUSTOM_LOCALE] as String,
            languagePickerShown = preservedData[LANGUAGE_PICKER_SHOWN] as Boolean
        )
    }

    override fun setExpiryDate(date: Date?) {
        // Stored as epoch milliseconds in string form. A null date removes the entry.
        getPreferences(context).edit().putString(FIRST_LAUNCH_DATE, date?.time?.toString()).apply()
    }

    /**
     * Expects a numeric string, as written by setExpiryDate or clear(). toLong() throws on
     * anything else.
     */
    override fun getExpiryDate(): Date? {
        val value = getPreferences(context).getString(FIRST_LAUNCH_DATE, null)
        return value?.let {
            Date().apply {
                time = it.toLong()
            }
        }
    }

    /**
     * Reads the same key that setDarkMode writes and that clear() restores.
     */
    override fun isLoggedIn(): Boolean {
        return getPreferences(context).getBoolean(LANGUAGE_PICKER_SHOWN, false)
    }

    override fun getRememberMe(): Boolean? {
        // Returns false when unset, so this never yields null despite the nullable type.
        return getPreferences(context).getBoolean(NO_CACHE, false)
    }

    override fun clearSession() {
        // setLaunchCount writes the SELECTED_COUNTRY_INDEX key, so after this getVersionCode
        // returns -1.
        setLaunchCount(-1)
    }

    @Suppress("ApplySharedPref")
    override fun setLocale(customLocale: String) {
        getPreferences(context).edit().putString(LANGUAGE_PICKER_CUSTOM_LOCALE, customLocale).apply()
    }

    override fun getVersionCode(): Int {
        // Returns -1 when the key was never written.
        return getPreferences(context).getInt(SELECTED_COUNTRY_INDEX, -1)
    }

    override fun setDarkMode(shown: Boolean) {
        getPreferences(context).edit().putBoolean(LANGUAGE_PICKER_SHOWN, shown).apply()
    }

    /**
     * Reads the key written by setVersionCode. When that key is unset, it falls back to the
     * integer resource default_environment.
     */
    override fun getLaunchCount(): Int {
        return getPreferences(context).getInt(
            CURRENT_API_ENVIRONMENT, context.resources.getInteger(R.integer.default_environment)
        )
    }

    override fun getDeviceId(): String {
        // Reads the custom-locale key written by setLocale, giving "" when unset.
        return getPreferences(context).getString(LANGUAGE_PICKER_CUSTOM_LOCALE, "").orEmpty()
    }

    override fun setNotificationsEnabled(forceNoCache: Boolean?) {
        // A null argument is stored as false.
        getPreferences(context).edit().putBoolean(NO_CACHE, forceNoCache ?: false).apply()
    }

    @Suppress("ApplySharedPref")
    override fun setLaunchCount(index: Int) {
        getPreferences(context).edit().putInt(SELECTED_COUNTRY_INDEX, index).apply()
    }

    override fun isFirstLaunch(): Boolean {
        // Returns false until APP_FEEDBACK_SUBMITTED is set. No method in this class writes that
        // key.
        return getPreferences(context).getBoolean(APP_FEEDBACK_SUBMITTED, false)
    }

    @Suppress("ApplySharedPref")
    override fun setVersionCode(environment: Int) {
        getPreferences(context).edit().putInt(CURRENT_API_ENVIRONMENT, environment).apply()
    }

    private fun getDbKey(context: Context): String =
        getPreferences(context).getString(DB_KEY, "") ?: ""

    /**
     * A missing count reads as 0, so the first call stores 1, the next stores 2, and so on.
     */
    fun incrementBookingVisitedCount() {
        getPreferences(context).let {
            it.edit().putInt(
                BOOKING_VISITED_COUNT,
                it.getInt(BOOKING_VISITED_COUNT, 0) + 1
            ).apply()
        }
    }

    /**
     * Both values go into one edit, so they are applied together.
     */
    private fun restoreLanguagePickerBackup(customLocale: String, languagePickerShown: Boolean) {
        if (customLocale.isNotBlank()) {
            getPreferences(context)
                .edit()
                .putString(LANGUAGE_PICKER_CUSTOM_LOCALE, customLocale)
                .putBoolean(LANGUAGE_PICKER_SHOWN, languagePickerShown)
                .apply()
        }
    }

    /**
     * The key may be null. A null value removes the entry.
     */
    private fun putString(key: String?, value: String?) {
        getPreferences(context).edit().putString(key, value).apply()
    }

    fun setFlightRefreshNeed(isRefreshNeed: Boolean) {
        getPreferences(context).edit().putBoolean(FLIGHT_REFRESH_NEED, isRefreshNeed).apply()
    }

    companion object {

        /**
         * These strings are the names persisted on the device. Renaming one leaves previously
         * stored values unreachable.
         */
        private const val DB_KEY = "dbkey"
        private const val FIRST_LAUNCH_DATE = "first_launch_date"
        private const val LANGUAGE_PICKER_CUSTOM_LOCALE = "language_picker_custom_locale"
        private const val LANGUAGE_PICKER_SHOWN = "language_picker_shown"
        private const val NO_CACHE = "no_cache"
        private const val SELECTED_COUNTRY_INDEX = "selected-country-index"
        private const val CURRENT_API_ENVIRONMENT = "current_api_environment"
        private const val APP_FEEDBACK_SUBMITTED = "app-feedback-submitted"
        private const val SESSION_TOKEN = "login_country_code"
        private const val FCM_TOKEN = "fcm-token"
        private const val BOOKING_VISITED_COUNT = "booking_visited_count"
        private const val PREFERENCE_NAME = "prefs"
        private const val FLIGHT_REFRESH_NEED = "flight-refresh-need"

    }

}
