/*
 * Keeps a single session id string in a private SharedPreferences file, writing it with
 * asynchronous apply() and returning it as an Optional inside a Single.
 */
package com.valraren.tda.components.holidayconfiguration.repository

import android.content.Context
import android.content.SharedPreferences
import com.valraren.tda.components.utils.Optional
import io.reactivex.Single

class HolidayConfigurationSessionRepositoryImpl(private val context: Context) :
    HolidayConfigurationSessionRepository {
    override fun saveSessionId(sessionId: String?) {
        getPreferences(context).edit().putString(
            KEY_SESSION_ID,
            sessionId
        ).apply()
    }

    override fun getSessionId(): Single<Optional<String>> {
        // The preference is read when this method is called, not when the Single is subscribed,
        // and a missing key yields an Optional holding null.
        return Single.just(Optional(getPreferences(context).getString(KEY_SESSION_ID, null)))
    }

    override fun clearSessionId() {
        // Putting null through the editor removes the key, so a later getSessionId wraps null.
        getPreferences(context).edit().putString(
            KEY_SESSION_ID,
            null
        ).apply()
    }

    private fun getPreferences(context: Context): SharedPreferences {
        // The same constant is both the preference file name and the key inside it.
        return context.applicationContext.getSharedPreferences(
            KEY_SESSION_ID,
            Context.MODE_PRIVATE
        )
    }

    private companion object {
        const val KEY_SESSION_ID = "holiday_session_id_preferences"
    }
}
