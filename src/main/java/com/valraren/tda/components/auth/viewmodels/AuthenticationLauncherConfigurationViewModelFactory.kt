/*
 * Supplies ViewModelProvider with an AuthenticationLauncherConfigurationViewModel built from the
 * five dependencies it holds. create accepts any requested class that the launcher view model can
 * be assigned to, and throws IllegalArgumentException for any other class.
 */
package com.valraren.tda.components.auth.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsObserver
import com.valraren.tda.components.auth.GenericBookingsResolver
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.core.utils.MarketResolver

class AuthenticationLauncherConfigurationViewModelFactory(
    private val genericBookingsResolver: GenericBookingsResolver,
    private val marketResolver: MarketResolver,
    private val analytics: AuthenticationAnalytics,
    private val accountEventsObserver: GroupCustomerAccountEventsObserver,
    private val schedulerProvider: SchedulerProvider
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, so asking for a
        // parent type still yields the launcher view model, and the unchecked cast relies on this
        // check.
        if (modelClass.isAssignableFrom(AuthenticationLauncherConfigurationViewModel::class.java)) {
            return AuthenticationLauncherConfigurationViewModel(
                genericBookingsResolver,
                marketResolver,
                analytics,
                accountEventsObserver,
                schedulerProvider
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
