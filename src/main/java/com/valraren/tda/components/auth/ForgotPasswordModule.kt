/*
 * Builds the view-model factory for the forgot-password screen. It feeds the factory an auth
 * provider, an email validator, schedulers, a reset-password params builder, and the analytics and
 * error converter that AuthModule also provides for login.
 */
package com.valraren.tda.components.auth

import app.auth.AuthProviderFactory
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.snackbar.SnackbarPublisherImpl
import com.valraren.tda.components.auth.viewmodels.reset.password.CustomerAccountForgotPasswordViewModelFactory
import com.valraren.tda.components.auth.viewmodels.reset.password.CustomerAccountResetPasswordParamsBuilder
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.validation.EmailValidator

internal object ForgotPasswordModule {

    /**
     * Private, so this params builder is reachable only through the factory. It receives the
     * locale config current when the factory is built.
     */
    private fun provideCustomerAccountResetPasswordParamsBuilder(): CustomerAccountResetPasswordParamsBuilder {
        return CustomerAccountResetPasswordParamsBuilder(
            appLocaleConfig = TuiConfig.instance.getLocaleConfig()
        )
    }

    /**
     * Each call builds a new factory with a new email validator and a new analytics instance.
     * SnackbarPublisherImpl is passed by name, so it is the same object that login uses.
     */
    internal fun provideCustomerAccountForgotPasswordViewModelFactory(): CustomerAccountForgotPasswordViewModelFactory {
        return CustomerAccountForgotPasswordViewModelFactory(
            authProvider = AuthProviderFactory.create(TdaBaseApplication.application),
            emailValidator = EmailValidator(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            analytics = AuthModule.provideAuthenticationAnalytics(),
            resetPasswordParamsBuilder = provideCustomerAccountResetPasswordParamsBuilder(),
            customerAccountErrorConverter = AuthModule.provideCustomerAccountErrorConverter(),
            snackbarPublisher = SnackbarPublisherImpl
        )
    }
}
