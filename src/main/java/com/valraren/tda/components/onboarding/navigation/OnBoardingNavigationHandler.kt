/*
 * Turns onboarding action-button taps into navigation through the RouteFactory. handleAction sends
 * END_ACTION to a per-onboarding-type handler and every other action to navigateBack, which
 * launches home and reports true. As a result, every path currently ends on the home route.
 */
package com.valraren.tda.components.onboarding.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationHandler
import com.valraren.tda.components.onboarding.OnBoardingFactory
import com.valraren.tda.components.onboarding.adapters.viewmodels.ActionButtonUIModel
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

class OnBoardingNavigationHandler(
    private val routeFactory: RouteFactory,
    iabBuilder: IabBuilder
) : BaseNavigationHandler(routeFactory, iabBuilder) {

    fun navigateBack() = with(routeFactory) {
        launchHome()
        true
    }

    fun handleAction(
        onBoardingType: OnBoardingFactory.TypeOfOnBoarding,
        action: ActionButtonUIModel.ActionType
    ): Boolean = when (action) {
        ActionButtonUIModel.ActionType.END_ACTION -> {
            handleEndAction(onBoardingType)
        }

        else -> navigateBack()
    }

    /**
     * The when has no else branch, so a new TypeOfOnBoarding value will not compile until it gets
     * a case here.
     */
    private fun handleEndAction(onBoardingType: OnBoardingFactory.TypeOfOnBoarding): Boolean = when (onBoardingType) {
        OnBoardingFactory.TypeOfOnBoarding.FRESH_INSTALL_ON_BOARDING -> {
            navigateBack()
        }
    }
}
