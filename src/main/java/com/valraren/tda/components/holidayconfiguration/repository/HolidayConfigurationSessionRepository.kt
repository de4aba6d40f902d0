/*
 * Declares how a holiday configuration session id is saved, read back wrapped in an Optional, and
 * cleared.
 */
package com.valraren.tda.components.holidayconfiguration.repository

import com.valraren.tda.components.utils.Optional
import io.reactivex.Single

interface HolidayConfigurationSessionRepository {
    fun saveSessionId(sessionId: String?)
    fun getSessionId(): Single<Optional<String>>
    fun clearSessionId()
}
