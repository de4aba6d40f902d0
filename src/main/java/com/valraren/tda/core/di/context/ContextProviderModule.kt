package com.valraren.tda.core.di.context

import android.app.Application
import app.core.system.providers.ContextHolder
import app.core.system.providers.ContextProvider
import com.valraren.tda.TdaApplication

/**
 * Class to provide ContextProvider Object instance.
 *
 */
object ContextProviderModule {

    /**
     * Built on first access, so TdaApplication.getApp() must already be available by then.
     */
    private val contextLazy = lazy {
        ContextHolder(TdaApplication.getApp().applicationContext)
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
