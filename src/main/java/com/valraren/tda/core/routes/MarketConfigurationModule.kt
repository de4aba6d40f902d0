/*
 * Supplies the market configuration and its field source as static functions.
 * provideMarketConfiguration returns one MarketConfigurationImpl, created on first use and reused
 * afterwards. provideMarketConfigFields builds a new MarketConfigFields on every call.
 */
package com.valraren.tda.core.routes

import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.routes.MarketConfigFields
import com.valraren.tda.routes.MarketConfigurationImpl
import kotlin.jvm.JvmStatic

object MarketConfigurationModule {

    @JvmStatic
    fun provideMarketConfiguration(): MarketConfiguration = getConfiguration()

    @JvmStatic
    fun provideMarketConfigFields() = MarketConfigFields(
        ContextProviderModule.provideContext(),
        ResourcesModule.provideStringProvider(),
        UtilsModule.createMarketResolver()
    )

    /**
     * Kotlin's lazy uses synchronized mode by default, so concurrent first calls still create only
     * one instance.
     */
    private val configurationLazy by lazy {
        MarketConfigurationImpl(provideMarketConfigFields())
    }

    private fun getConfiguration(): MarketConfiguration =
        configurationLazy
}
