package com.valraren.tda.core.di.context

import android.app.Application
import app.core.system.providers.ContextHolder
import app.core.system.providers.ContextProvider
import com.valraren.tda.core.TdaBaseApplication

/**
 * Class to provide ContextProvider Object instance.
 *
 */
object ContextProviderModule {

    /**
     * Built on first access, so the application must have been created by then.
     */
    private val contextLazy = lazy {
        ContextHolder(TdaBaseApplication.application.applicationContext)
    }

    val contextHolder: ContextHolder
        get() = contextLazy.value

    @JvmStatic
    fun provideContext(): ContextProvider = contextHolder

    /**
     * Same ContextHolder instance as provideContext(), so one object serves both roles.
     */
    @JvmStatic
    fun provideActivityLifecycleCallbacks(): Application.ActivityLifecycleCallbacks = contextHolder
}
