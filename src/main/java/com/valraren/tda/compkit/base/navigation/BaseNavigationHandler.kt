/*
 * Maps navigation actions to route launches: a CallToAction is converted to an Iab and passed to
 * the route factory, and subclasses may override either step.
 */
package com.valraren.tda.compkit.base.navigation

import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.Iab
import com.valraren.tda.core.routes.iab.IabBuilder

abstract class BaseNavigationHandler(
    private val routeFactory: RouteFactory,
    val iabBuilder: IabBuilder
) {
    /**
     * False marks any action type other than CallToAction as unhandled.
     */
    open fun handleAction(action: BaseNavigationAction) = when (action) {
        is BaseNavigationAction.CallToAction -> handleCallToAction(action.callToAction)
        else -> false
    }

    open fun handleCallToAction(callToAction: RichCallToAction): Boolean {
        routeFactory.launchIabPage(callToAction.toIab())
        return true
    }

    /**
     * Null target and title become empty strings; method and body stay null when there is no
     * action.
     */
    private fun RichCallToAction.toIab(): Iab =
        iabBuilder.buildIab(
            url = target.orEmpty(),
            title = title.orEmpty(),
            action = action?.method,
            headers = iabHeaders,
            body = action?.body
        )
}
