/*
 * Builds resource helpers from the shared context provider. The resource and alarm providers are
 * created anew on each call. The string provider is built once, lazily, and then reused.
 */
package com.valraren.tda.core.di.resources

import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.resources.AlarmManagerProvider
import com.valraren.tda.core.resources.ResourceProvider
import com.valraren.tda.core.resources.StringProvider

/**
 * Class to provide ResourceProvider instance.
 *
 */
object ResourcesModule {

    fun provideResourceProvider(): ResourceProvider =
        ResourceProvider(ContextProviderModule.provideContext())

    @JvmStatic
    fun provideAlarmManager(): AlarmManagerProvider =
        AlarmManagerProvider(ContextProviderModule.provideContext())

    /**
     * Built on first use, so the context provider and TuiConfig.localeConfig must be ready by
     * then; the locale config is read only at that moment.
     */
    private val stringProviderLazy = lazy {
        StringProvider(
            ContextProviderModule.provideContext(),
            TuiConfig.localeConfig
        )
    }

    private val stringProvider: StringProvider
        get() = stringProviderLazy.value

    /**
     * Returns the same instance on every call.
     */
    @JvmStatic
    fun provideStringProvider(): StringProvider = stringProvider
}
