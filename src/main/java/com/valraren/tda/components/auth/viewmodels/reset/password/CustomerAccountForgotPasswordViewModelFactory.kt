/*
 * Creates the two reset-password view models for ViewModelProvider and gives both the same
 * injected dependencies. create chooses the class by isAssignableFrom and throws for any class it
 * does not know.
 */
package com.valraren.tda.components.auth.viewmodels.reset.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.snackbar.SnackbarPublisher
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.presenters.CustomerAccountErrorConverter
import com.valraren.tda.core.validation.EmailValidator

/**
 * Extends NewInstanceFactory but overrides create without calling super, so no class is built here
 * through a no-argument constructor.
 */
class CustomerAccountForgotPasswordViewModelFactory(
    private val authProvider: AuthProvider,
    private val emailValidator: EmailValidator,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: AuthenticationAnalytics,
    private val resetPasswordParamsBuilder: CustomerAccountResetPasswordParamsBuilder,
    private val customerAccountErrorConverter: CustomerAccountErrorConverter,
    private val snackbarPublisher: SnackbarPublisher
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The casts to T are unchecked; each branch's isAssignableFrom test is what makes them hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        return when {
            // isAssignableFrom is true when modelClass is this class or a supertype of it. So
            // asking for BaseCustomerAccountResetPasswordViewModel or ViewModel also matches here
            // and returns the forgot-password model, which means branch order decides such
            // requests.
            modelClass.isAssignableFrom(CustomerAccountForgotPasswordViewModel::class.java) ->
                CustomerAccountForgotPasswordViewModel(
                    analytics = analytics,
                    authProvider = authProvider,
                    emailValidator = emailValidator,
                    schedulerProvider = schedulerProvider,
                    resetPasswordParamsBuilder = resetPasswordParamsBuilder,
                    customerAccountErrorConverter = customerAccountErrorConverter,
                    snackbarPublisher = snackbarPublisher
                ) as T
            // Reached only for classes not already matched above, such as
            // CustomerAccountRecoverAccountViewModel itself; it gets the same set of dependencies.
            modelClass.isAssignableFrom(CustomerAccountRecoverAccountViewModel::class.java) ->
                CustomerAccountRecoverAccountViewModel(
                    analytics = analytics,
                    authProvider = authProvider,
                    emailValidator = emailValidator,
                    schedulerProvider = schedulerProvider,
                    resetPasswordParamsBuilder = resetPasswordParamsBuilder,
                    customerAccountErrorConverter = customerAccountErrorConverter,
                    snackbarPublisher = snackbarPublisher
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
