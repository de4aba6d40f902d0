/*
 * Turns authentication-related navigation actions into screen launches. handleAction first lets
 * the base handler try the action. If the base handler declines it, each known action object is
 * routed through RouteFactory. For user-centric registration, it builds an in-app browser page
 * from a URL in a string resource. Unknown actions throw, so every action that reaches this
 * handler must be handled by the base class or listed here.
 */
package com.valraren.tda.components.auth.navigation

import com.valraren.tda.R
import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.compkit.base.navigation.BaseNavigationHandler
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

/**
 * This handler holds authentication related action handling in one place.
 */
class AuthenticationLauncherNavigationHandler(
    private val routeFactory: RouteFactory,
    iabBuilder: IabBuilder,
    private val stringProvider: StringProvider
) : BaseNavigationHandler(routeFactory, iabBuilder) {

    override fun handleAction(action: BaseNavigationAction): Boolean {
        // A true result from the base handler means it consumed the action, so no local routing
        // happens.
        if(super.handleAction(action)) {
            return true
        }

        when (action) {
            is LoginForUserCentricMarket -> routeFactory.launchProfile()
            is RegisterInUserCentricMarket -> {
                val iab = iabBuilder.buildIab(stringProvider.getString(R.string.user_centric_registration_url))
                routeFactory.launchIabPage(iab)
            }
            is AddBooking -> routeFactory.launchNotificationsList()
            is BookingsList -> routeFactory.launchAccountBookings(slideBottom = false)
            is LoginWithGroupCustomerAccount -> routeFactory.launchFlights()
            is RegisterForGroupCustomerAccount -> routeFactory.launchInsurance()
            is TripsTabRoot -> routeFactory.launchFaq()
            is ForgotPassword -> routeFactory.launchBasket()

            else ->
                throw IllegalArgumentException(
                    "${javaClass.simpleName} couldn't handle action: $action",
                )
        }
        // Reached only after a matched branch, because the else branch throws.
        return true
    }
}
