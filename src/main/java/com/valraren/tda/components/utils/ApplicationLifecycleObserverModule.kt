/*
 * Holds a single lifecycle observer, created lazily with the session repository on the first
 * provideObserver call.
 */
package com.valraren.tda.components.utils

import com.valraren.tda.data.storage.modules.SessionModule

object ApplicationLifecycleObserverModule {
    /** Callers reach the module as ApplicationLifecycleObserverModule.instance. */
    val instance: ApplicationLifecycleObserverModule get() = this

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create only one
     * observer.
     */
    private val observerLazy: Lazy<ApplicationLifecycleObserver> = lazy {
        ApplicationLifecycleObserver(SessionModule.provideSessionRepository())
    }

    private val observer: ApplicationLifecycleObserver
        get() = observerLazy.value

    fun provideObserver(): ApplicationLifecycleObserver = observer
}
