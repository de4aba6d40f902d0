/*
 * Adds only analytics to the shared reset-password view model. The constructor passes every
 * dependency unchanged to BaseCustomerAccountResetPasswordViewModel, and the overridden hooks
 * report a screen name, a notification event and two tap events. Both tap events go through one
 * private helper, so they differ only in their accountRecoverTap label.
 */
package com.valraren.tda.components.auth.viewmodels.reset.password

import app.auth.AuthProvider
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.snackbar.SnackbarPublisher
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.presenters.CustomerAccountErrorConverter
import com.valraren.tda.core.validation.EmailValidator

class CustomerAccountRecoverAccountViewModel(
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
     * Sends the same accountSocialTap event as trackRecoverClicked, but with the label back_button
     * instead of next.
     */
    override fun onInitialize() {
        trackAccountSocialTapEvent("back_button")
    }

    override fun trackScreen() {
        // The screen name is a fixed string here, while the notification event below uses an
        // AnalyticNames constant.
        analytics.trackScreen(screenName = "group_customer_account_social_login")
    }

    override fun trackNotificationDisplayed() {
        analytics.trackEvent(AnalyticNames.Events.GROUP_CUSTOMER_ACCOUNT_FORGOT_PASSWORD_NOTIFICATION_DISPLAYED)
    }

    override fun trackRecoverClicked() {
        trackAccountSocialTapEvent("next")
    }

    /**
     * Wraps the label in a one-entry map, so trackRecoverClicked sends the params
     * {accountRecoverTap=next}.
     */
    private fun trackAccountSocialTapEvent(label: String) {
        analytics.trackWithParams(
            eventName = AnalyticNames.Events.accountSocialTap,
            params = mapOf("accountRecoverTap" to label)
        )
    }
}
