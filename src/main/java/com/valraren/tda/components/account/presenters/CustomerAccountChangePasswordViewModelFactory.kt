/*
 * Builds CustomerAccountChangePasswordViewModel for the lifecycle ViewModelProvider, passing along
 * the six dependencies it was constructed with. Any other requested class is rejected with an
 * exception.
 */
package com.valraren.tda.components.account.presenters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.snackbar.SnackbarPublisher
import com.valraren.tda.components.account.analytics.CustomerAccountChangePasswordAnalytics
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.validation.Validator

class CustomerAccountChangePasswordViewModelFactory(
    private val authProvider: AuthProvider,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val passwordValidator: Validator,
    private val analytics: CustomerAccountChangePasswordAnalytics,
    private val snackbarPublisher: SnackbarPublisher
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The check passes when the requested class is this view model or a supertype of it; any other
     * class reaches the throw.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CustomerAccountChangePasswordViewModel::class.java)) {
            // T is erased at runtime, so this cast is unchecked; the isAssignableFrom test above
            // is what ties T to the created class.
            @Suppress("UNCHECKED_CAST")
            return CustomerAccountChangePasswordViewModel(
                authProvider = authProvider,
                schedulerProvider = schedulerProvider,
                routeFactory = routeFactory,
                passwordValidator = passwordValidator,
                analytics = analytics,
                snackbarPublisher = snackbarPublisher
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
