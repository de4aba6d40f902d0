/*
 * Drives the change-password screen: submitPasswordChange checks the two inputs locally and, only
 * if both pass, changePassword calls the auth provider and reports the outcome through the state
 * LiveData. Success also shows a snackbar and launches logout, while any failure becomes a single
 * error state. Each subscription is registered with the DisposableViewModel, so work still pending
 * is disposed together with the view model.
 */
package com.valraren.tda.components.account.presenters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.AuthProvider
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import com.valraren.authentication.model.params.ChangePasswordParams
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.events.snackbar.SnackbarPublisher
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.components.account.analytics.CustomerAccountChangePasswordAnalytics
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.validation.Validator
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class CustomerAccountChangePasswordViewModel constructor(
    private val authProvider: AuthProvider,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val passwordValidator: Validator,
    private val analytics: CustomerAccountChangePasswordAnalytics,
    private val snackbarPublisher: SnackbarPublisher
) : DisposableViewModel() {
    /**
     * Only this class writes the state; observers get the read-only view below, and every write
     * uses value, so it must happen on the main thread.
     */
    private val mutableState = MutableLiveData<State>()

    val state: LiveData<State>
        get() = mutableState

    fun changePassword(currentPassword: String, newPassword: String) {
        val params = ChangePasswordParams(currentPassword, newPassword)
        // Callers normally reach this through submitPasswordChange, which has already validated
        // both passwords.
        authProvider.changePassword(params)
            .scheduleCompletableOn(schedulerProvider)
            .doOnEvent(Consumer {
                analytics.trackPasswordChange()
            })
            .subscribe(Action {
                mutableState.value = State.PasswordChangeSucceed
                snackbarPublisher.showSnackbar(R.string.customer_account_password_change_message)
                // The success state and snackbar are set before logout is launched.
                routeFactory.launchLogout()
            }, Consumer<Throwable> { error ->
                handleChangeError(error)
            })
            .let { addDisposable(it) }
    }

    private fun handleChangeError(error: Throwable?) {
        // A throwable that is not an AuthException makes the safe cast yield null, which falls to
        // the else branch, so every failure ends as PasswordChangeError.
        when ((error as? AuthException)?.authError) {
            is AuthError.MissingParameterRequired, is AuthError.InvalidLoginCredentials, is AuthError.OldPasswordEqualNewPassword -> mutableState.value =
                State.PasswordChangeError
            else -> {
                mutableState.value = State.PasswordChangeError
            }
        }
    }

    /**
     * The current password only has to be non-blank, while the new one goes through the injected
     * validator; for example, current "  " with a valid new password gives InValidFormat(false,
     * true) and makes no network call.
     */
    fun submitPasswordChange(current: String, new: String) {
        val isCurrentPasswordValid = current.isNotBlank()
        val isNewPasswordValid = passwordValidator.validate(new)
        if (isCurrentPasswordValid && isNewPasswordValid) {
            changePassword(current, new)
        } else {
            mutableState.value = State.InValidFormat(isCurrentPasswordValid, isNewPasswordValid)
        }
    }

    fun trackScreenView(screenName: String) {
        analytics.trackScreenView(screenName)
    }

    /**
     * InValidFormat carries one flag per field so the view can mark each input separately.
     */
    sealed class State {
        object PasswordChangeError : State()
        object PasswordChangeSucceed : State()
        data class InValidFormat(
            val isCurrentPasswordValid: Boolean,
            val isNewPasswordValid: Boolean
        ) : State()
    }
}
