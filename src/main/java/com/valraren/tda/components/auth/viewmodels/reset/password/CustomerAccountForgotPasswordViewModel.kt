/*
 * Forgot-password variant of the base reset view model: it forwards every dependency unchanged and
 * fills in the analytics hooks with the forgot-password event names and screen name.
 */
package com.valraren.tda.components.auth.viewmodels.reset.password

import app.auth.AuthProvider
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.snackbar.SnackbarPublisher
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.presenters.CustomerAccountErrorConverter
import com.valraren.tda.core.validation.EmailValidator

class CustomerAccountForgotPasswordViewModel(
    analytics: AuthenticationAnalytics,
    authProvider: AuthProvider,
    emailValidator: EmailValidator,
    schedulerProvider: SchedulerProvider,
    resetPasswordParamsBuilder: CustomerAccountResetPasswordParamsBuilder,
    customerAccountErrorConverter: CustomerAccountErrorConverter,
    snackbarPublisher: SnackbarPublisher
) : BaseCustomerAccountResetPasswordViewModel(
    analytics = analytics,
    authProvider = authProvider,
    emailValidator = emailValidator,
    schedulerProvider = schedulerProvider,
    resetPasswordParamsBuilder = resetPasswordParamsBuilder,
    customerAccountErrorConverter = customerAccountErrorConverter,
    snackbarPublisher = snackbarPublisher
) {
    /**
     * Called by the base class when a reset email is reported as sent, including after a
     * non-connection error.
     */
    override fun trackNotificationDisplayed() =
        analytics.trackEvent(AnalyticNames.Events.GROUP_CUSTOMER_ACCOUNT_FORGOT_PASSWORD_NOTIFICATION_DISPLAYED)

    /**
     * Called at the start of every submitReset, before the email is validated.
     */
    override fun trackRecoverClicked() =
        analytics.trackEvent(AnalyticNames.Events.GROUP_CUSTOMER_ACCOUNT_RECOVER_PASSWORD_CLICKED)

    override fun trackScreen() = analytics.trackScreen("group_customer_account_forgotten_password")

    /**
     * Left empty, so calling it has no effect.
     */
    override fun onInitialize() {}
}
