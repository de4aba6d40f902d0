/*
 * Wires route creation and validation. The factory combines the shared context, the cached string
 * provider, sharing utilities from AuthModule, the locale provider and an extras mapper over
 * RouteFactoryUtils. The validator is a PackageManagerRouteValidator given the latest context.
 */
package com.valraren.tda.core.di.route

import app.core.system.providers.LocaleProviderModule
import com.valraren.tda.components.auth.AuthModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.routes.PackageManagerRouteValidator
import com.valraren.tda.core.routes.RouteValidator
import com.valraren.tda.core.routes.factory.RouteExtrasMapper
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.factory.RouteFactoryImpl
import com.valraren.tda.core.routes.factory.RouteFactoryUtils

object RouteModule {

    /**
     * Builds a new factory on each call, but the string provider inside it is always the shared
     * lazy instance.
     */
    @JvmStatic
    fun provideRouteFactory(): RouteFactory = RouteFactoryImpl(
        contextProvider = ContextProviderModule.provideContext(),
        stringProvider = ResourcesModule.provideStringProvider(),
        sharingUtils = AuthModule.provideSharingUtils(),
        localeProvider = LocaleProviderModule.provideLocaleProvider(),
        routeExtrasMapper = RouteExtrasMapper(RouteFactoryUtils),
    )

    /**
     * Reads latestContext at call time, so each validator keeps whichever context was latest when
     * it was made.
     */
    fun provideRouteValidator(): RouteValidator =
        PackageManagerRouteValidator(ContextProviderModule.provideContext().latestContext)
}
