/*
 * Builds a new OnBoardingNavigationHandler from the route factory and IAB builder supplied by
 * RouteModule and IabModule, so it can serve as a lazy initializer.
 */
package com.valraren.tda.components.onboarding

import com.valraren.tda.components.onboarding.navigation.OnBoardingNavigationHandler
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule

internal object NavigationHandlerProvider : () -> OnBoardingNavigationHandler {
    override fun invoke(): OnBoardingNavigationHandler = OnBoardingNavigationHandler(
        routeFactory = RouteModule.provideRouteFactory(),
        iabBuilder = IabModule.provideIabBuilder()
    )
}
