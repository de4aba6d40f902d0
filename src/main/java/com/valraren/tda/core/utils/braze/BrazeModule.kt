/*
 * Wires the Braze classes together from app-wide modules. One lazily created BrazePushUtils backs
 * both createBrazeProvider and createBrazePushUtils, so callers of either share one instance. Each
 * createContentCardObserver call builds a fresh observer, which subscribes to card updates as soon
 * as it is constructed.
 */
package com.valraren.tda.core.utils.braze

import com.appboy.Appboy
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.data.storage.cache.SharedPreferencesModule

object BrazeModule {

    fun createAppboy() = Appboy.getInstance(ContextProviderModule.provideContext().context)

    fun createContentCardObserver(): AppboyContentCardObserver {
        val appboy = createAppboy()
        return AppboyContentCardObserver(
            appboy,
            ContentCardsMapper
        )
    }

    private fun createCustomAttributesResolver() = BrazeCustomAttributesResolver(
        localeConfig = TuiConfig.localeConfig,
        marketResolver = UtilsModule.createMarketResolver(),
        preferences = SharedPreferencesModule.providePreferences(),
        countryProvider = CountryModule.countryProvider
    )

    fun createBrazeProvider(): BrazeProvider = pushUtils

    fun createBrazePushUtils(): BrazePushUtils = pushUtils

    /**
     * Built on first access through either factory method; the resolver and the AppboyProvider it
     * holds are created at that moment.
     */
    private val pushUtils: BrazePushUtils by lazy {
        BrazePushUtils(
            createCustomAttributesResolver(),
            AppboyModule.createProvider()
        )
    }
}
