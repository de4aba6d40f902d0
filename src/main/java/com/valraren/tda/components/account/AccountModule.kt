/*
 * Provides the account analytics factory that AccountDetailsModule uses for the booking list
 * presenter.
 */
package com.valraren.tda.components.account

import com.valraren.tda.components.account.analytics.AccountAnalytics
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.data.storage.cache.SharedPreferencesModule

/**
 * Factory methods for Account presentation layer components.
 */
object AccountModule {

    /**
     * Each call constructs a new AccountAnalytics from the context, the country helper and the
     * preferences.
     */
    @JvmStatic
    fun createAccountAnalytics(): AccountAnalytics {
        return AccountAnalytics(
            ContextProviderModule.provideContext().context,
            CountryModule.countryHelper,
            SharedPreferencesModule.providePreferences()
        )
    }
}
