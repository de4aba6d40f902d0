/*
 * Builds PreferenceViewModel for ViewModelProvider, holding the same dependencies the view model
 * needs and passing them through in constructor order.
 */
package com.valraren.tda.components.preferences.presenters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsObserver
import com.valraren.tda.compkit.events.booking.BookingEventsSubscriber
import com.valraren.tda.compkit.events.logout.LogoutEventsPublisher
import com.valraren.tda.compkit.events.snackbar.SnackbarPublisher
import com.valraren.tda.components.preferences.analytics.PreferenceAnalytics
import com.valraren.tda.components.preferences.interactors.PreferencesInteractor
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.AuthManager

class PreferencesViewModelFactory(
    private val preferencesInteractor: PreferencesInteractor,
    private val appSchedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val accountEventsObserver: GroupCustomerAccountEventsObserver,
    private val stringProvider: StringProvider,
    private val logoutEventsPublisher: LogoutEventsPublisher,
    private val analytics: PreferenceAnalytics,
    private val bookingEventsSubscriber: BookingEventsSubscriber,
    private val snackbarPublisher: SnackbarPublisher,
    private val authManager: AuthManager,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts the view model class itself or any supertype of it. A request
        // for PreferenceViewModel and a request for plain ViewModel both return a new
        // PreferenceViewModel, and any unrelated class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(PreferenceViewModel::class.java)) {
            // Arguments are positional and must follow the view model constructor's parameter
            // order. The unchecked cast to T holds because of the check above. Each call creates a
            // new instance, and reuse across configuration changes comes from the
            // ViewModelProvider store.
            return PreferenceViewModel(
                preferencesInteractor,
                appSchedulerProvider,
                routeFactory,
                iabBuilder,
                accountEventsObserver,
                stringProvider,
                logoutEventsPublisher,
                analytics,
                bookingEventsSubscriber,
                snackbarPublisher,
                authManager,
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
