/*
 * Builds the view model factory for the change-password screen. It combines an auth provider
 * created from the application context, the scheduler and route providers, a regex-based password
 * validator, and the analytics and snackbar publisher objects.
 */
package com.valraren.tda.components.account

import app.auth.AuthProviderFactory
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.snackbar.SnackbarPublisherImpl
import com.valraren.tda.components.account.analytics.CustomerAccountChangePasswordAnalytics
import com.valraren.tda.components.account.presenters.CustomerAccountChangePasswordViewModelFactory
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.validation.PasswordValidator

object CustomerAccountChangePasswordModule {

    fun createViewModelFactory(): CustomerAccountChangePasswordViewModelFactory {
        // Reads the application from TdaBaseApplication, so the application must be set before
        // this factory is called.
        val context = TdaBaseApplication.application
        // The validator pattern is read from a string resource each time this factory runs. The
        // analytics and snackbar arguments are objects, so they are passed without being
        // constructed.
        return CustomerAccountChangePasswordViewModelFactory(
            AuthProviderFactory.create(context),
            SchedulerModule.provideSchedulerProvider(),
            RouteModule.provideRouteFactory(),
            PasswordValidator(
                Sydalio.getText(context, R.string.customer_account_password_validator_regex)
            ),
            CustomerAccountChangePasswordAnalytics,
            SnackbarPublisherImpl
        )
    }
}
