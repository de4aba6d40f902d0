/*
 * Drives a customer-account login screen: it fills the view with mapped auth fields, subscribes to
 * snackbar messages, and runs email, Facebook or Google login through one shared pipeline. Every
 * login source is turned into a Single, wrapped by the operation wrapper's associateBookings, and
 * subscribed on the provider's schedulers. Success publishes a UserLoggedIn event and dismisses
 * the modal. Failure is split into cancellation, booking migration, pending verification and other
 * errors. Subscriptions go into the base class's disposable container, and link, button and error
 * events are sent to analytics.
 */
package com.valraren.tda.components.auth.presenters

import androidx.annotation.StringRes

import com.valraren.authentication.model.SocialLoginProvider
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import com.valraren.authentication.model.params.ResendVerificationEmailParams
import com.valraren.authentication.model.success.AuthResult
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BookingAnalyticsDimensions
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEvent
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsPublisher
import com.valraren.tda.compkit.events.login.LoginMarketOperation
import com.valraren.tda.compkit.events.snackbar.SnackbarPublisher
import com.valraren.tda.compkit.extensions.getAuthError
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.interactors.BookingMigrationRequiredError
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthInteractor
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthOperationWrapper
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel
import com.valraren.tda.components.auth.viewmodels.AuthLinkCtaViewModel
import com.valraren.tda.components.auth.viewmodels.mappers.CustomerAccountAuthMapper
import com.valraren.tda.components.auth.viewmodels.validate
import com.valraren.tda.components.utils.EmailHelper
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingIdentifier

import app.auth.AuthProvider

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Only some collaborators are kept as fields; routeFactory, the interactor and the rest are passed
 * straight to BaseAuthenticationPresenter, which exposes view, interactor, routeFactory and
 * compositeDisposable here.
 */
class CustomerAccountAuthPresenter(
    private val authProvider: AuthProvider,
    private val authOperationWrapper: CustomerAccountAuthOperationWrapper,
    private val customerAccountAuthMapper: CustomerAccountAuthMapper,
    private val customerAccountEventsPublisher: GroupCustomerAccountEventsPublisher,
    private val paramsBuilder: CustomerAccountParamsBuilder,
    private val errorConverter: CustomerAccountErrorConverter,
    private val schedulerProvider: SchedulerProvider,
    routeFactory: RouteFactory,
    private val analytics: AuthenticationAnalytics,
    private val loginMarketOperation: LoginMarketOperation,
    private val analyticsDimensions: BookingAnalyticsDimensions,
    private val snackbarPublisher: SnackbarPublisher,
    emailHelper: EmailHelper,
    stringProvider: StringProvider,
    customerAccountLoginInteractor: CustomerAccountAuthInteractor,
    authenticationErrorHandler: AuthenticationErrorHandler,
    iabBuilder : IabBuilder,
    authenticationAnalytics: AuthenticationAnalytics
) : BaseAuthenticationPresenter<CustomerAccountAuthPresenter.CustomerAccountView, CustomerAccountAuthInteractor>(
    customerAccountLoginInteractor, authenticationErrorHandler,
    stringProvider, routeFactory, iabBuilder,authenticationAnalytics, emailHelper
) {

    /**
     * Adds the two view callbacks this screen needs beyond the base view: a string-resource
     * message and the pending-verification state, which carries the data needed for
     * resendVerificationEmail.
     */
    interface CustomerAccountView : BaseAuthenticationPresenter.View {
        fun showMessage(@StringRes resId: Int)
        fun showPendingVerification(authError: AuthError.PendingVerification)
    }

    private fun loginWithFields(fields: List<AuthEditTextViewModel>) {
        val loginParams = paramsBuilder.createLoginParams(fields)
        performLogin(authProvider.login(loginParams))
    }

    /**
     * Every call adds another subscription, so calling showContent more than once makes each
     * message show more than once.
     */
    fun subscribeToSnackbarMessages() {
        addDisposable(
            snackbarPublisher.observeMessages()
                .scheduleFlowableOn(schedulerProvider)
                .subscribe { resId -> view.showMessage(resId) }
        )
    }

    fun loginWithFacebook() {
        trackLoginClick("facebook")
        loginWithSocialProvider(SocialLoginProvider.FACEBOOK)
    }

    fun loginWithGoogle() {
        trackLoginClick("google")
        loginWithSocialProvider(SocialLoginProvider.GOOGLE)
    }

    /**
     * Dispatches on the view id of the clicked link. Any id other than these two throws
     * IllegalStateException from error().
     */
    fun onLinkClicked(model: AuthLinkCtaViewModel) {
        when (model.id) {
            R.id.group_customer_account_forgot_password_btn -> {
                trackLoginClick("forgotten")
                routeFactory.launchBasket()
            }
            R.id.group_customer_account_recover_account -> {
                trackLoginClick("existing_account")
                routeFactory.launchCruise()
            }
            else -> error("Cannot handle link in Group CustomerAccountLogin screen $model")
        }
    }

    /**
     * Progress is hidden before the cancel check, so a cancelled social login still clears the
     * spinner but neither tracks nor shows an error.
     */
    private fun onLoginError(throwable: Throwable) {
        view.hideProgress()
        if (isCancelled(throwable)) {
            return
        }
        trackLoginError(throwable)
        // A BookingMigrationRequiredError routes away instead of showing a message. An
        // AuthException carrying PendingVerification shows the verification state. Everything
        // else, including other AuthException errors, goes through errorConverter.
        when (throwable) {
            is BookingMigrationRequiredError -> routeFactory.launchCalendar()
            is AuthException -> when (val error = throwable.authError) {
                is AuthError.PendingVerification -> showPendingVerification(error)
                else -> showError(throwable)
            }
            else -> showError(throwable)
        }
    }

    /**
     * Runs only after associateBookings succeeds, so the event is published after the doOnSuccess
     * steps in performLogin.
     */
    private fun onLoginSuccessful() {
        customerAccountEventsPublisher.publish(GroupCustomerAccountEvent.UserLoggedIn)
        view.dismissModalScreen()
    }

    /**
     * The view must already be attached, because the fields are shown and the snackbar
     * subscription is started here.
     */
    fun showContent() {
        view.showViewModels(customerAccountAuthMapper.mapFields(interactor.getAuthFields()))
        subscribeToSnackbarMessages()
    }

    /**
     * Shared by field login and social login. The side effects sit on the inner Single, so they
     * run before the outer subscriber's handlers.
     */
    private fun performLogin(loginOperation: Single<AuthResult>) {
        val observable: Single<BookingIdentifier> = authOperationWrapper.associateBookings(loginOperation)
            .doOnSuccess {
                loginMarketOperation.execute()
                with(analyticsDimensions) {
                    trackBookingScreen(null, "login")
                }
            }
            .doOnError { error: Throwable ->
                if (error is BookingMigrationRequiredError) {
                    // The market operation also runs for a migration error, so after both success
                    // and migration it has run once before onLoginError routes to the calendar.
                    loginMarketOperation.execute()
                }
            }
        // doOnSubscribe shows progress and hides the keyboard when the subscription starts.
        // onLoginError hides the progress again on failure. On success the modal is dismissed
        // instead.
        compositeDisposable.add(
            observable
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .subscribe(
                    { onLoginSuccessful() },
                    ::onLoginError
                )
        )
    }

    /**
     * Reuses the email and regToken from the PendingVerification error that onLoginError passed to
     * the view.
     */
    fun resendVerificationEmail(authError: AuthError.PendingVerification, hasConnection: Boolean) {
        if (hasConnection) {
            val resendVerificationRequest: Completable = authProvider.resendVerificationEmail(
                ResendVerificationEmailParams(email = authError.email, regToken = authError.regToken)
            )
            // doOnTerminate hides progress after both completion and error, before the matching
            // subscribe handler runs.
            compositeDisposable.add(
                resendVerificationRequest
                    .scheduleCompletableOn(schedulerProvider)
                    .doOnSubscribe { view.showProgress() }
                    .doOnTerminate { view.hideProgress() }
                    .subscribe(
                        { view.showMessage(R.string.customer_account_resend_email_success) },
                        { throwable -> showError(throwable) }
                    )
            )
        } else {
            // With no connection no request is made, and only the no-internet message is shown.
            view.showMessage(R.string.core_error_no_internet_connection)
        }
    }

    /**
     * errorConverter turns any Throwable into the text passed to showUserFriendlyError.
     */
    private fun showError(throwable: Throwable) {
        view.showUserFriendlyError(errorConverter.describeError(throwable))
    }

    private fun showPendingVerification(error: AuthError.PendingVerification) {
        view.showPendingVerification(error)
    }

    /**
     * The click is tracked before any check, so a form that fails validation is still counted as a
     * login attempt.
     */
    fun submitForm(fields: List<AuthEditTextViewModel>) {
        trackLoginClick("log_in")
        // Logs in only when every field reports isEnabled. An empty list passes all() and goes
        // straight to login.
        if (fields.all { it.isEnabled }) {
            loginWithFields(fields)
        } else {
            // Passing false makes empty text count as invalid, so blank fields are flagged on
            // submit though not while typing.
            fields.forEach { field -> validateField(field, false) }
        }
    }

    fun onNewAccountClicked() {
        trackLoginClick("new")
        routeFactory.launchInsurance()
    }

    private fun loginWithSocialProvider(socialLoginProvider: SocialLoginProvider) {
        val loginSource = authProvider.socialLogin(socialLoginProvider)
        performLogin(loginSource)
    }

    private fun showLoading() {
        view.showProgress()
        view.hideKeyboard()
    }

    /**
     * All clicks share one event name and are told apart by the accountLoginOption value, such as
     * "facebook", "forgotten" or "log_in".
     */
    private fun trackLoginClick(buttonIdentifier: String) {
        analytics.trackWithParams(
            AnalyticNames.Events.accountLogin,
            mapOf("accountLoginOption" to buttonIdentifier)
        )
    }

    /**
     * Only the LoginIdentifierExists error is tracked, with a fixed error value. Other errors send
     * no error event.
     */
    private fun trackLoginError(throwable: Throwable) {
        if (throwable.getAuthError() is AuthError.LoginIdentifierExists) {
            analytics.trackWithParams(
                eventName = AnalyticNames.Events.accountLoginError,
                params = mapOf("gigyaError" to "403043_error")
            )
        }
    }

    /**
     * True only when the auth error taken from the throwable is Cancelled. A throwable with no
     * auth error gives null and so false.
     */
    private fun isCancelled(throwable: Throwable): Boolean =
        throwable.getAuthError() as? AuthError.Cancelled != null

    /**
     * Defaults to allowing empty text, which fits per-field checks while typing. The model is
     * validated in place and then re-rendered.
     */
    fun validateField(viewModel: AuthEditTextViewModel, allowEmptyText: Boolean = true) {
        val fieldView = view
        viewModel.validate(allowEmptyText)
        fieldView.showViewModel(viewModel)
    }

    /**
     * The screen view is tracked when the screen stops, not when it starts.
     */
    override fun onStop() {
        analytics.trackScreen("group_customer_account_login")
    }
}
