/*
 * Handles the screen shown while a new account's email waits for verification. It offers three
 * actions: log in, open the email app, or resend the verification email. Each action first records
 * one shared click event, and the button identifier is what tells them apart. Resending runs
 * through the scheduler extension. It shows progress on subscribe and hides it on error, then
 * shows a fixed confirmation or failure string.
 */
package com.valraren.tda.components.auth.presenters

import app.auth.AuthProvider
import com.valraren.authentication.model.params.ResendVerificationEmailParams
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory

class CustomerAccountEmailVerificationPresenter(
    private val authProvider: AuthProvider,
    private val routeFactory: RouteFactory,
    private val sharingUtils: SharingUtils,
    private val stringProvider: StringProvider,
    private val analytics: AuthenticationAnalytics,
    private val schedulerProvider: SchedulerProvider
) :
    BasePresenterImpl<CustomerAccountEmailVerificationPresenter.View>() {
    /**
     * The screen view is recorded each time the presenter stops.
     */
    override fun onStop() {
        analytics.trackScreen(verificationTag)
    }

    fun onLogInClicked() {
        trackButtonClick("log_in")
        routeFactory.launchFlights()
    }

    fun onGoToEmailClicked() {
        trackButtonClick("go_to_email")
        sharingUtils.openEmailApp()
    }

    /**
     * The click is tracked before the request starts, so it is counted even when the request
     * fails. The error itself is ignored, and the same failure message is shown whatever the
     * cause.
     */
    fun resendVerificationEmail(params: CustomerAccountFragmentExtras) {
        trackButtonClick("resend_email")
        disposables.add(
            authProvider.resendVerificationEmail(params.toResendParams())
                .scheduleCompletableOn(schedulerProvider)
                .doOnSubscribe { view.showProgress() }
                .doOnError { view.hideProgress() }
                .subscribe(
                    ::onResendSuccessful,
                    { showResendFailure() }
                )
        )
    }

    /**
     * A null email or registration token is sent as an empty string instead of stopping the
     * request.
     */
    private fun CustomerAccountFragmentExtras.toResendParams(): ResendVerificationEmailParams {
        return ResendVerificationEmailParams(email.orEmpty(), registrationToken.orEmpty())
    }

    private fun onResendSuccessful() {
        analytics.trackEvent(AnalyticNames.Events.GROUP_CUSTOMER_ACCOUNT_EMAIL_VERIFICATION_SENT)
        view.showConfirmation(stringProvider.getString(R.string.customer_account_resend_email_success))
    }

    private fun showResendFailure() {
        view.showError(stringProvider.getString(R.string.customer_account_resend_email_fail))
    }

    /**
     * All three buttons send the same event name. They are told apart only by the
     * accountVerificationOption value, which is one of "log_in", "go_to_email" or "resend_email".
     */
    private fun trackButtonClick(buttonIdentifier: String) {
        analytics.trackWithParams(
            AnalyticNames.Events.GROUP_CUSTOMER_ACCOUNT_CLICK_ON_EMAIL_VERIFICATION,
            mapOf(
                "accountVerificationOption" to buttonIdentifier
            )
        )
    }

    interface View : BaseFragmentView {

        fun showError(errorMessage: String)

        fun showConfirmation(confirmationMessage: String)
    }

    private companion object {

        const val verificationTag = "group_customer_account_verification"
    }
}
