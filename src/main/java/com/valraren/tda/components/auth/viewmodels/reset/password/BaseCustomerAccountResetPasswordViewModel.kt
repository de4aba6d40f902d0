/*
 * Drives a reset-password screen: it validates the email, calls AuthProvider.resetPassword and
 * reports the outcome as a CustomerAccountForgetPasswordUIState through state. checkEmail only
 * validates, while submitReset also tracks the click and sends the request when the email is
 * valid. Success and every non-connection error end in onPasswordResetSent, which tracks, shows a
 * snackbar and posts PasswordResetEmailSent. Subclasses supply the analytics hooks and
 * onInitialize.
 */
package com.valraren.tda.components.auth.viewmodels.reset.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.AuthProvider
import com.valraren.authentication.model.error.AuthError
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.events.snackbar.SnackbarPublisher
import com.valraren.tda.compkit.extensions.getAuthError
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.presenters.CustomerAccountErrorConverter
import com.valraren.tda.core.validation.EmailValidator

abstract class BaseCustomerAccountResetPasswordViewModel(
    val analytics: AuthenticationAnalytics,
    private val authProvider: AuthProvider,
    private val emailValidator: EmailValidator,
    private val schedulerProvider: SchedulerProvider,
    private val resetPasswordParamsBuilder: CustomerAccountResetPasswordParamsBuilder,
    private val customerAccountErrorConverter: CustomerAccountErrorConverter,
    private val snackbarPublisher: SnackbarPublisher,
) : DisposableViewModel() {

    /**
     * Written only through postUiState and exposed read-only as state.
     */
    private val uiState = MutableLiveData<CustomerAccountForgetPasswordUIState>()

    val state: LiveData<CustomerAccountForgetPasswordUIState>
        get() = uiState

    abstract fun trackNotificationDisplayed()
    abstract fun trackRecoverClicked()
    abstract fun trackScreen()
    abstract fun onInitialize()

    fun checkEmail(email: String, acceptEmptyEmail: Boolean) {
        postUiState(validateEmail(email, acceptEmptyEmail))
    }

    /**
     * With acceptEmptyEmail false, a blank email goes to the validator. Only a ValidEmail result
     * triggers a request; any other result stops after it is posted.
     */
    fun submitReset(email: String) {
        trackRecoverClicked()
        val uiState = validateEmail(email, acceptEmptyEmail = false)
        postUiState(uiState)
        if (uiState == CustomerAccountForgetPasswordUIState.ValidEmail) {
            sendResetRequest(email)
        }
    }

    private fun sendResetRequest(userEmail: String) {
        // Loading is posted when the request is subscribed, and the resulting subscription is
        // handed to addDisposable.
        authProvider.resetPassword(resetPasswordParamsBuilder.build(userEmail))
            .doOnSubscribe { inProgress() }
            .scheduleCompletableOn(schedulerProvider)
            .subscribe(
                this::onPasswordResetSent,
                this::handleError
            ).also { addDisposable(it) }
    }

    private fun handleError(throwable: Throwable) {
        // Only connection errors are shown; any other error is reported as a sent email
        when {
            throwable.getAuthError() is AuthError.ConnectionError ->
                postUiState(CustomerAccountForgetPasswordUIState.PasswordResetError(customerAccountErrorConverter.describeError(throwable)))
            else -> onPasswordResetSent()
        }
    }

    private fun onPasswordResetSent() {
        trackNotificationDisplayed()
        snackbarPublisher.showSnackbar(R.string.customer_account_forgot_password_toast_message)
        postUiState(CustomerAccountForgetPasswordUIState.PasswordResetEmailSent)
    }

    /**
     * Example: "  " with acceptEmptyEmail true returns ValidEmail without calling the validator;
     * with false, the trimmed "" is validated instead. Any email that passes the validator also
     * returns ValidEmail.
     */
    private fun validateEmail(email: String, acceptEmptyEmail: Boolean): CustomerAccountForgetPasswordUIState {
        when {
            email.isBlank() && acceptEmptyEmail -> {
                // do nothing
            }

            !emailValidator.validate(email.trim()) -> {
                return CustomerAccountForgetPasswordUIState.InvalidEmail
            }

            else -> {
                // do nothing
            }
        }
        return CustomerAccountForgetPasswordUIState.ValidEmail
    }

    private fun inProgress() {
        postUiState(CustomerAccountForgetPasswordUIState.Loading)
    }
    /**
     * postValue can be called off the main thread. Values posted in quick succession, such as
     * ValidEmail then Loading, may reach observers as only the last one.
     */
    private fun postUiState(uiState: CustomerAccountForgetPasswordUIState) {
        this.uiState.postValue(uiState)
    }
}
