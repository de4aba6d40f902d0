/*
 * Declares read-write access to the session, its expiry date and its token.
 */
package com.valraren.tda.data.storage.cache

import com.valraren.tda.data.auth.Session

import java.util.Date

interface SessionRepository {
    var session: Session
    var expiryDate: Date?

    fun setToken(token: String?)
}
