/*
 * The PhotoCapture and FilePicker are built lazily on first request and then reused. Each
 * MarketResolver or Navigator request builds a new object. Building the PhotoCapture also builds
 * the FilePicker.
 */
package com.valraren.tda.core.utils

import app.system.Navigator
import app.system.SystemUtilsImpl
import k.k.d.camera.PhotoCapture
import app.picker.FilePicker
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule

object UtilsModule {

    fun getNetworkClient(): PhotoCapture = networkClientLazy.value
    fun getAppConfig(): FilePicker = appConfigLazy.value

    @JvmStatic
    fun createMarketResolver(): MarketResolver {
        return MarketResolver(ResourcesModule.provideStringProvider())
    }

    @JvmStatic
    fun provideMarketResolver(): MarketResolver = createMarketResolver()

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build one object.
     */
    private val networkClientLazy = lazy(NetworkClientProvider.instance)
    private val appConfigLazy = lazy(AppConfigProvider.instance)

    fun createTrackingManager(): Navigator {
        return Navigator(SystemUtilsImpl, ContextProviderModule.provideContext())
    }
}
