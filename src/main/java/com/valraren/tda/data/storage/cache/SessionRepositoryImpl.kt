/*
 * Splits storage across two stores: the session goes to SecurePreferences, while the token and
 * expiry date go to plain Preferences. The class also serves as a TokenSource.
 */
package com.valraren.tda.data.storage.cache

import app.auth.gigya2.TokenSource
import com.valraren.tda.data.auth.Session
import com.valraren.tda.data.auth.hasNonBlankAccountId

import java.util.Date

class SessionRepositoryImpl(
    private val securePreferences: SecurePreferences,
    private val preferences: Preferences
) : SessionRepository, TokenSource {

    /**
     * Never returns null. When nothing is stored it falls back to Session.createDefault(), and
     * that default is not saved.
     */
    override var session: Session
        get() = securePreferences.session ?: Session.createDefault()
        set(value) {
            securePreferences.setSession(value)
        }

    override fun setToken(token: String?) {
        preferences.sessionToken = token
    }

    override var expiryDate: Date?
        get() = preferences.expiryDate
        set(value) {
            preferences.expiryDate = value
        }

    /**
     * Derived from the session rather than from the value given to setToken. It returns the group
     * account id only when that id is non-blank, otherwise null.
     */
    override val token: String?
        get() {
            session.groupCustomerAccountAuthInfo.let { authInfo ->
                return if (authInfo.hasNonBlankAccountId) authInfo?.accountId else null
            }
        }
}
