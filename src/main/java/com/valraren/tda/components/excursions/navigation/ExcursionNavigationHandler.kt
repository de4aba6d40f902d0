/*
 * Routes excursion navigation actions to RouteFactory launches, but gives the base handler the
 * first chance to consume each action. Any action that neither the base nor this class recognises
 * throws instead of returning false. A payment action opens its link in the in-app browser when
 * the link normalises to something non-empty. Otherwise the handler pulls a cartId query parameter
 * from the link and launches native cart payment, and it throws when no cartId is found.
 */
package com.valraren.tda.components.excursions.navigation

import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.compkit.base.navigation.BaseNavigationHandler
import com.valraren.tda.compkit.extensions.orNullIfEmpty
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.UrlHelper

class ExcursionNavigationHandler(
    private val routeFactory: RouteFactory,
    private val routeFactoryUtils: IRouteFactoryUtils,
    private val urlHelper: UrlHelper,
    iabBuilder: IabBuilder,
) : BaseNavigationHandler(routeFactory, iabBuilder) {

    override fun handleAction(action: BaseNavigationAction): Boolean {
        // Actions shared with the base handler stop here, so the when below sees only actions the
        // base did not consume.
        if (super.handleAction(action)) return true
        when (action) {
            is ExcursionsListNavigationAction -> {
                routeFactory.launchExcursionsSearch(action.excursionsFragmentExtras)
            }

            is ExcursionPersonalDetailsPayment -> {
                routeFactory.launchIabPage(iabBuilder.buildIab(action.excursionsPaymentLink))
            }

            is MeltemexTicketSelectionNavigationAction -> {
                routeFactory.launchExcursionsOverview(action.excursionsFragmentExtras)
            }

            is MeltemexSummaryNavigationAction -> {
                routeFactory.launchExcursions(action.excursionsFragmentExtras)
            }

            is MeltemexPaymentNavigationAction -> {
                navigateToPayment(action)
            }

            is ExcursionPromoCodeNavigationAction -> {
                // The cartId may be null, and it is passed through unchecked.
                routeFactory.launchCart(action.cartId)
            }
            else -> {
                // Reaching this branch is a programming error, so it throws and never reports
                // false.
                throw IllegalArgumentException("Couldn't handle action: $action")
            }
        }
        return true
    }

    private fun navigateToPayment(action: MeltemexPaymentNavigationAction) {
        // The normalised value only chooses the branch; the in-app browser still receives the raw
        // link.
        val normalizedUrl = routeFactoryUtils.normalizeUrl(action.meltemexPaymentLink)
        if (normalizedUrl.isNotEmpty()) {
            routeFactory.launchIabPage(iabBuilder.buildIab(action.meltemexPaymentLink))
        } else {
            val cartId: String? =
                urlHelper.getQueryParamFromString(action.meltemexPaymentLink, "cartId")?.orNullIfEmpty()
            // A link that yields no usable cartId cannot be routed, so the handler throws.
            if (cartId == null) {
                throw IllegalArgumentException("Cart ID must provided")
            } else {
                routeFactory.launchCartPayment(cartId, action.totalPriceValue)
            }
        }
    }
}
