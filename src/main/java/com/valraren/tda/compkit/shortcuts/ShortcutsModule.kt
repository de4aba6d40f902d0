/*
 * Gives callers a ShortcutsHelper wired with the core context, string and booking providers and
 * the RouteFactoryUtils object. The module is a Kotlin object, so instance returns that same
 * singleton.
 */
package com.valraren.tda.compkit.shortcuts

import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.data.auth.BookingProviderModule

object ShortcutsModule {
    /** Callers reach the module as ShortcutsModule.instance. */
    val instance: ShortcutsModule get() = this

    /**
     * Each call builds a new helper; publishing stays serialized because the helper locks on its
     * class, not on the instance.
     */
    fun provideShortcutsHelper(): ShortcutsHelper = ShortcutsHelper(
        contextProvider = ContextProviderModule.provideContext(),
        stringProvider = ResourcesModule.provideStringProvider(),
        bookingProvider = BookingProviderModule.provideBookingProvider(),
        routeFactoryUtils = RouteFactoryUtils
    )
}
