/*
 * Reports whether Google Play services can be used, checked with the context from the injected
 * provider.
 */
package com.valraren.tda.compkit.utils

import app.core.system.providers.ContextProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class GoogleApiAvailabilityWrapper(private val contextProvider: ContextProvider) {

    /**
     * This is recomputed on every read, and any result code other than SUCCESS gives false.
     */
    val isPlayServicesAvailable: Boolean
        get() {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(contextProvider.getContext())
            return resultCode == ConnectionResult.SUCCESS
        }
}
