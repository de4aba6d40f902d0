/*
 * Builds a new EmptyStateMapperImpl on each call, wiring in the string provider, route factory and
 * in-app-browser builder from their modules.
 */
package com.valraren.tda.compkit.ui.views.emptystateview

import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule

object EmptyStateModule {
    fun provideEmptyStateMapper(): EmptyStateMapper {
        return EmptyStateMapperImpl(ResourcesModule.provideStringProvider(),
            RouteModule.provideRouteFactory(),
            IabModule.provideIabBuilder())
    }
}
