/*
 * Lazily builds one shared GoogleAdvertisingProviderImpl from the locator's logger, the context
 * provider and the scheduler provider, and hands it out on request.
 */
package com.valraren.tda.compkit.google.advertising

import app.system.DependencyLocator
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.core.di.context.ContextProviderModule

object GoogleAdvertisingModule {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
     * instance.
     */
    private val providerLazy: Lazy<GoogleAdvertisingProviderImpl> = lazy {
        GoogleAdvertisingProviderImpl(
            DependencyLocator.getLogger(),
            ContextProviderModule.provideContext(),
            SchedulerModule.provideSchedulerProvider()
        )
    }

    fun getAdvertisingProvider(): GoogleAdvertisingProviderImpl = providerLazy.value
}
