/*
 * Runs the change-password screen: it checks the new and confirm fields together, saves the
 * password through the interactor, and opens a forgot-password link built from loaded settings.
 * Requests run on the IO scheduler and are observed on the main scheduler, with subscriptions held
 * in the inherited disposables. A save stores the sent profile in userProfileSent, so the success
 * path can show the password that was actually submitted. Input is disabled while a save is in
 * flight and re-enabled on either outcome. Analytics calls mark the save tap, each outcome, the
 * forgot-password launch and each stop.
 */
package com.valraren.tda.components.account.presenters

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.components.account.analytics.AccountAnalytics
import com.valraren.tda.components.account.interactor.ChangePasswordInteractor
import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.models.settings.Weblinks
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

class ChangePasswordPresenter(
    private val changePasswordInteractor: ChangePasswordInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val accountAnalytics: AccountAnalytics
) : BasePresenterImpl<ChangePasswordPresenter.View>() {

    /**
     * Assigned by buildUserProfile just before each save. Reading it before any save throws
     * UninitializedPropertyAccessException, and only the save callbacks read it.
     */
    private lateinit var userProfileSent: UserProfile

    /**
     * Interface for view binding
     */
    interface View : BaseToolbarView {

        fun showErrorState(show: Boolean, errorDetails: NetworkError?)

        fun getNewPassword(): String

        fun setNewPasswordValidity(show: Boolean)

        fun getReturnUrl(): String

        fun getExpectedErrorMessage(): String

        fun setConfirmPasswordValidity(show: Boolean)

        fun setSubmitEnabled(enabled: Boolean)

        fun showConnectivityError()

        fun showSuccess()

        fun buildForgotPasswordUrl(weblinks: Weblinks?): String

        fun showSavedPassword(password: String?)

        fun setInputEnabled(enable: Boolean)
    }

    /**
     * doAfterTerminate hides progress after both success and error, so the handlers do not need to
     * hide it themselves.
     */
    fun loadSettings() {
        disposables.add(
            changePasswordInteractor.getSettings()
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .doOnSubscribe { view.showProgress() }
                .doAfterTerminate { view.hideProgress() }
                .subscribe(
                    this::handleSettingsResponse,
                    Consumer { view.showErrorState(true, it.networkErrorOrDefault()) }
                )
        )
    }

    /** Bind password validation */
    fun bindPasswordValidation(
        newPasswordObservable: Flowable<TextViewAfterTextChangeEvent>,
        newPasswordConfirmObservable: Flowable<TextViewAfterTextChangeEvent>
    ) {
        // combineLatest emits only after both fields have produced at least one event. After that,
        // each keystroke in either field re-runs the check against the latest text of the other.
        disposables.add(
            Flowable.combineLatest(
                newPasswordObservable,
                newPasswordConfirmObservable,
                BiFunction<TextViewAfterTextChangeEvent, TextViewAfterTextChangeEvent, Boolean> { newPasswordEvent, newPasswordConfirmationEvent ->
                    val newPassword = newPasswordEvent.editable!!.toString()
                    val newPasswordConfirm = newPasswordConfirmationEvent.editable!!
                        .toString()
                    val isPasswordLengthValid = isLengthValid(
                        newPassword, PASSWORD_MIN_LENGTH, PASSWORD_MAX_LENGTH
                    )
                    val isPasswordsMatch =
                        newPasswordConfirm == newPassword
                    // An error is flagged only for non-empty text of the wrong length. For
                    // example, "abc123" (6 chars) flags an error, while an empty field shows none
                    // but still keeps submit disabled.
                    view.setNewPasswordValidity(
                        !isPasswordLengthValid && newPassword.isNotEmpty()
                    )
                    // For example, new "abcdefgh" with confirm "abcdefg" flags a mismatch and
                    // disables submit. Once confirm becomes "abcdefgh", no mismatch is flagged and
                    // submit is enabled.
                    view.setConfirmPasswordValidity(
                        !isPasswordsMatch && newPasswordConfirm.isNotEmpty()
                    )
                    isPasswordLengthValid && isPasswordsMatch
                }
            ).subscribe(view::setSubmitEnabled)
        )
    }

    /**
     * The range is inclusive on both ends: 8 and 50 characters pass, while 7 and 51 fail.
     */
    private fun isLengthValid(password: String, min: Int, max: Int): Boolean {
        val passwordLength = password.length
        return passwordLength in min..max
    }

    /**
     * Triggered when save button has been clicked
     */
    fun onSubmitClicked() {
        // The old error is cleared before the activity check, so it disappears even when only a
        // connectivity error follows.
        view.showErrorState(false, null)
        if (!view.isViewActive()) {
            view.showConnectivityError()
        } else {
            saveNewPassword()
        }
    }

    /**
     * Unlike the email screen, weblinks is passed on even when null, and the view's builder must
     * cope with that.
     */
    private fun handleSettingsResponse(settings: Settings) {
        trackForgotPasswordClick()
        val url = view.buildForgotPasswordUrl(
            settings.weblinks
        )
        routeFactory.launchIab(
            iabBuilder.buildIab(
                url = url,
                title = view.getReturnUrl(),
                action = "GET"
            )
        )
    }

    /**
     * This must run before the request is built, because the update call and onPasswordChanged
     * both read userProfileSent.
     */
    private fun buildUserProfile() {
        userProfileSent = UserProfile(
            password = view.getNewPassword()
        )
    }

    private fun saveNewPassword() {
        buildUserProfile()
        disposables.add(
            changePasswordInteractor.updateUserProfile(userProfileSent)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .doOnSubscribe {
                    // Input stays disabled until onPasswordSaved or handleError re-enables it.
                    view.setInputEnabled(false)
                    view.showProgress()
                }.subscribe(
                    Consumer { onPasswordSaved() },
                    Consumer { handleError(it) }
                )
        )
        // Recorded right after subscribing, whatever the outcome.
        trackChangePasswordCta()
    }

    private fun onPasswordSaved() {
        view.setInputEnabled(true)
        view.hideProgress()
        onPasswordChanged()
    }

    /**
     * This is shared by real success and by the accepted 400 case. It shows the password that was
     * sent rather than re-reading the field.
     */
    private fun onPasswordChanged() {
        view.showSavedPassword(
            userProfileSent.password
        )
        view.showSuccess()
        trackPasswordSaved("successful")
    }

    /**
     * Input and progress are restored before the error is examined, so every branch leaves the
     * form usable.
     */
    private fun handleError(throwable: Throwable) {
        view.setInputEnabled(true)
        view.hideProgress()
        val error = throwable.networkErrorOrDefault()
        // A 400 with the view's expected message is treated as a completed change, and
        // onPasswordChanged records "successful".
        if (error.code == 400 &&
            error.message == view.getExpectedErrorMessage()
        ) {
            onPasswordChanged()
        } else {
            view.showErrorState(true, error)
            trackPasswordSaved("unsuccessful")
        }
    }

    /**
     * Public, so callers outside the presenter can record an outcome with a label of their choice.
     */
    fun trackPasswordSaved(eventLabel: String) {
        accountAnalytics.trackPasswordSaved(
            eventName = AnalyticNames.EVENT_CHANGE_PASSWORD,
            eventAction = "password_saved",
            eventLabel = eventLabel
        )
    }

    private fun trackChangePasswordCta() {
        accountAnalytics.trackPasswordSaved(
            eventName = AnalyticNames.EVENT_CHANGE_PASSWORD_CTA,
            eventAction = "change_password",
            eventLabel = "save_new_password"
        )
    }

    private fun trackForgotPasswordClick() {
        accountAnalytics.trackPasswordSaved(
            eventName = AnalyticNames.EVENT_CHANGE_PASSWORD_FORGOT_PASSWORD,
            eventAction = "forgot password",
            eventLabel = null
        )
    }

    /**
     * Sends a screen view each time the presenter stops.
     */
    override fun onStop() {
        accountAnalytics.trackScreenView(
            screenName = "change_password"
        )
    }

    companion object {
        /**
         * These are the inclusive bounds that isLengthValid uses for the new password.
         */
        private const val PASSWORD_MIN_LENGTH = 8
        private const val PASSWORD_MAX_LENGTH = 50
    }
}
