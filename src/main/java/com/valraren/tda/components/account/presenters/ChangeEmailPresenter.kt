/*
 * Drives the change-email screen: it enables submit from live email validity, sends the new
 * address through the interactor, and opens a forgot-password page in an in-app browser from
 * loaded settings. Requests run on the IO scheduler and report back on the main scheduler, and
 * every subscription goes into the inherited disposables. The view supplies the input, the URLs
 * and the expected-error text, and the presenter decides which view state to show. Outcomes, the
 * save tap, the forgot-password launch and each stop are sent to AccountAnalytics.
 */
package com.valraren.tda.components.account.presenters

import app.email.validation.EmailFieldState
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.components.account.analytics.AccountAnalytics
import com.valraren.tda.components.account.interactor.ChangeEmailInteractor
import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.models.settings.Weblinks
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

class ChangeEmailPresenter(
    private val changeEmailInteractor: ChangeEmailInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val accountAnalytics: AccountAnalytics
) : BasePresenterImpl<ChangeEmailPresenter.View>() {

    /**
     * Interface for view binding
     */
    interface View : BaseToolbarView {
        fun isEmailValid(email: TextViewAfterTextChangeEvent): Boolean

        fun showEmailValidity(emailValid: Boolean)

        fun setSubmitEnabled(enabled: Boolean)

        fun getEmailAddress(): String

        fun showConnectivityError()

        fun showErrorState(show: Boolean, errorDetails: NetworkError?)

        fun getExpectedErrorMessage(): String

        fun showSuccess()

        fun hideErrorMessage()

        fun getReturnUrl(): String

        fun buildForgotPasswordUrl(weblinks: Weblinks): String
    }

    /** Bind email validation */
    fun bindEmailValidation(emailObservable: Flowable<TextViewAfterTextChangeEvent>) {
        // The submit button always follows validity, even when the field is empty. The validity
        // indicator only updates once the field has text, so an empty field shows no error.
        // editable must not be null here, or !! throws.
        disposables.add(
            emailObservable.map { email: TextViewAfterTextChangeEvent ->
                EmailFieldState(
                    view.isEmailValid(email),
                    email.editable!!.toString().isEmpty()
                )
            }.subscribe { validityCheck ->
                view.setSubmitEnabled(validityCheck.isValid)
                if (!validityCheck.isEmpty) {
                    view.showEmailValidity(validityCheck.isValid)
                }
            }
        )
    }

    /**
     * Sends the email entered in the view. When the view reports itself inactive, it shows a
     * connectivity error and makes no request or analytics call.
     */
    fun submitEmailChange() {
        if (!view.isViewActive()) {
            view.showConnectivityError()
        } else {
            disposables.add(
                changeEmailInteractor.updateUserProfile(buildUserProfile())
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainScheduler)
                    .doOnSubscribe {
                        // These run on each subscription, so a resubmit clears the error banner
                        // and message left by the last failed attempt.
                        view.showProgress()
                        view.showErrorState(false, null)
                        view.hideErrorMessage()
                    }.subscribe(
                        Consumer { onEmailSaved() },
                        Consumer { handleEmailError(it) }
                    )
            )
            // Recorded as soon as the request is subscribed, before any result arrives. Failed
            // saves are counted here too.
            trackSaveCtaClick()
        }
    }

    /**
     * Fetches settings to build the forgot-password link. Progress is hidden in both the success
     * and the error handler, because the chain has no shared terminate hook.
     */
    fun loadSettings() {
        disposables.add(
            changeEmailInteractor.getSettings()
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .doOnSubscribe { view.showProgress() }
                .subscribe(
                    this::handleSettingsResponse,
                    this::handleSettingsError
                )
        )
    }

    private fun handleSettingsResponse(settings: Settings) {
        view.hideProgress()
        // When weblinks is null, nothing opens and no forgot-password click is recorded, although
        // progress is still hidden.
        settings.weblinks?.let {
            openWeblink(it)
        }
    }

    /**
     * Records the click first, then launches a GET in the in-app browser. The URL comes from the
     * view's builder and the title from getReturnUrl.
     */
    private fun openWeblink(weblinks: Weblinks) {
        trackForgotPasswordClick()
        routeFactory.launchIab(
            iabBuilder.buildIab(
                url = view.buildForgotPasswordUrl(
                    weblinks = weblinks
                ),
                title = view.getReturnUrl(),
                action = "GET"
            )
        )
    }

    private fun handleSettingsError(throwable: Throwable) {
        view.hideProgress()
        view.showNetworkError(throwable.networkErrorOrDefault())
    }

    private fun onEmailSaved() {
        view.showSuccess()
        trackEmailSaved(true)
    }

    /**
     * The branch order matters. An inactive view wins over any error code, and only the final
     * branch hides progress and shows the error state.
     */
    private fun handleEmailError(throwable: Throwable) {
        val error = throwable.networkErrorOrDefault()
        when {
            !view.isViewActive() -> {
                view.showConnectivityError()
            }
            // A 400 whose message equals the view's expected text counts as a saved email. The
            // user sees success and analytics records "successful".
            error.code == 400 &&
                error.message == view.getExpectedErrorMessage() -> {
                view.showSuccess()
                trackEmailSaved(true)
            }
            else -> {
                view.hideProgress()
                view.showErrorState(true, error)
                trackEmailSaved(false)
            }
        }
    }

    /**
     * Both outcomes use the same event name and action. Only the label tells "successful" from
     * "unsuccessful".
     */
    private fun trackEmailSaved(successful: Boolean) {
        accountAnalytics.trackEmailChange(
            eventName = AnalyticNames.EVENT_CHANGE_EMAIL_SUCCESS,
            eventAction = "email_saved",
            eventLabel = if (successful) {
                "successful"
            } else {
                "unsuccessful"
            }
        )
    }

    private fun trackForgotPasswordClick() {
        accountAnalytics.trackEmailChange(
            eventName = AnalyticNames.EVENT_CHANGE_EMAIL_FORGOT_PASSWORD,
            eventAction = "forgot_password",
            eventLabel = null
        )
    }

    private fun trackSaveCtaClick() {
        accountAnalytics.trackEmailChange(
            eventName = AnalyticNames.EVENT_CHANGE_EMAIL_CTA,
            eventAction = "save_new_email_address",
            eventLabel = null
        )
    }

    /**
     * Logs a screen view each time the presenter stops, not when the screen is first shown.
     */
    override fun onStop() {
        accountAnalytics.trackScreenView(
            screenName = "change_email_address"
        )
    }

    /**
     * Reads the field when submit runs, so the current text is sent. Only email is set on the
     * profile.
     */
    private fun buildUserProfile(): UserProfile {
        return UserProfile(
            email = view.getEmailAddress()
        )
    }
}
