/*
 * Hands out the Firebase Analytics instance, built from the context that the shared context
 * provider currently reports as latest.
 */
package com.valraren.tda.core.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.valraren.tda.core.di.context.ContextProviderModule

/**
 * Provide Firebase object instance.
 *
 */
object FirebaseModule {

    @JvmStatic
    fun provideFirebaseAnalytics(): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(ContextProviderModule.provideContext().latestContext)
}
