/*
 * Singleton that sets the identifier as the Firebase Crashlytics user ID for crash reports.
 */
package com.valraren.tda.data.auth

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsUserHandlerImpl : CrashlyticsUserHandler {
    override fun reportUserIdentifier(userIdentifier: String) =
        FirebaseCrashlytics.getInstance().setUserId(userIdentifier)
}
