/*
 * Reports a user identifier to crash reporting behind an interface.
 */
package com.valraren.tda.data.auth

interface CrashlyticsUserHandler {
    fun reportUserIdentifier(userIdentifier: String)
}
