/*
 * Builds a new HighlightsLocationImpl on each call, wiring in the location client, permission
 * handler and context provider from their own module factories; this object caches no instance
 * itself.
 */
package com.valraren.tda.components.highlights.interactors

import com.valraren.tda.compkit.location.TuiLocationModule
import com.valraren.tda.compkit.permissions.PermissionModule
import com.valraren.tda.core.di.context.ContextProviderModule

object HighlightsLocationModule {

    fun provideHighlightsLocation(): HighlightsLocationImpl {
        return HighlightsLocationImpl(
            locationClient = TuiLocationModule.getTuiLocationClient(),
            permissionHandler = PermissionModule.createPermissionHandler(),
            contextProvider = ContextProviderModule.provideContext()
        )
    }
}
