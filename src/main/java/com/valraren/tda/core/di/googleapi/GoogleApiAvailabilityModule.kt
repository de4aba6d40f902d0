package com.valraren.tda.core.di.googleapi

import com.valraren.tda.compkit.utils.GoogleApiAvailabilityWrapper
import com.valraren.tda.core.di.context.ContextProviderModule

/**
 * Class to provide GoogleApiAvailability Object instance for checking Google Play Service availability.
 *
 */
object GoogleApiAvailabilityModule {
    /**
     * Builds a new wrapper on every call around the shared context provider.
     */
    @JvmStatic
    fun provideGoogleApiAvailability() = GoogleApiAvailabilityWrapper(ContextProviderModule.provideContext())
}
