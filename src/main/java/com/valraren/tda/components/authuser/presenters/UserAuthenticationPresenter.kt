/*
 * Drives the login screen. showAuthFields turns the interactor's auth fields into view models and
 * shows them under the login header. submitLogin reads those view models back, collects the form
 * fields and calls the interactor's login. On success it runs the market operation and then
 * onLoginAccepted; on failure it runs onLoginError. Link clicks for forgot password, privacy and
 * terms open country-specific pages in the in-app browser, using the country last passed to
 * setCountry at the moment of the click.
 */
package com.valraren.tda.components.authuser.presenters

import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.booking.BookingEventsPublisher
import com.valraren.tda.compkit.events.booking.BookingReason
import com.valraren.tda.compkit.events.login.LoginMarketOperation
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.presenters.AuthenticationErrorHandler
import com.valraren.tda.components.auth.presenters.BaseAuthenticationPresenter
import com.valraren.tda.components.auth.viewmodels.AuthBaseViewModel
import com.valraren.tda.components.authuser.helpers.CountryHelper
import com.valraren.tda.components.authuser.interactors.UserAuthenticationInteractor
import com.valraren.tda.components.authuser.viewmodels.mappers.UserAuthMapper
import com.valraren.tda.components.utils.EmailHelper
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import io.reactivex.Completable
import io.reactivex.Single

class UserAuthenticationPresenter(
    interactor: UserAuthenticationInteractor,
    routeFactory: RouteFactory,
    authenticationErrorHandler: AuthenticationErrorHandler,
    stringProvider: StringProvider,
    private val userAuthMapper: UserAuthMapper,
    private val schedulerProvider: SchedulerProvider,
    private val bookingEventsPublisher: BookingEventsPublisher,
    private val iabBuilder: IabBuilder,
    private val countryHelper: CountryHelper,
    private val analytics: AuthenticationAnalytics,
    private val settingsRepository: SettingsRepository,
    private val loginMarketOperation: LoginMarketOperation,
    emailHelper: EmailHelper
) : BaseAuthenticationPresenter<BaseAuthenticationPresenter.View, UserAuthenticationInteractor>(
    interactor,
    authenticationErrorHandler,
    stringProvider,
    routeFactory,
    iabBuilder,
    analytics,
    emailHelper
) {

    /**
     * Stays null until setCountry is called. It is read again on each handleLinkClick, so a later
     * setCountry changes which country's links open.
     */
    private var country: String? = null
    fun setCountry(country: String?) {
        this.country = country
    }

    /**
     * Success path of submitLogin. The accepted event and the UserLoggedIn booking event are sent
     * before the modal is dismissed and the FAQ route is launched.
     */
    fun onLoginAccepted() {
        interactor.trackEvent(AnalyticNames.EVENT_LOGIN_YES, "accepted")
        bookingEventsPublisher.publish(
            BookingReason.UserLoggedIn
        )
        view.dismissModalScreen()
        routeFactory.launchFaq()
    }

    fun showAuthFields() {
        with(view) {
            setTitle(stringProvider.getString(R.string.authentication_login_header))
            showViewModels(userAuthMapper.createViewModels(interactor.authFields))
        }
    }

    fun submitLogin() {
        // getViewModels runs eagerly, once per submit, when submitLogin is called. The collected
        // fields then go to login.
        var login: Completable =
            Single.just(view.getViewModels(AuthBaseViewModel::class.java))
                .map(interactor::collectFormFields)
                .flatMapCompletable(interactor::login)
        // Added after the login chain, so the market operation runs only when login completes
        // without error. It runs before the subscriber's onLoginAccepted.
        login = login.doOnComplete { loginMarketOperation.execute() }
        disposables.add(
            login.scheduleCompletableOn(schedulerProvider)
                .doOnSubscribe {
                    with(view) {
                        showProgress()
                        hideKeyboard()
                    }
                }.subscribe(
                    { onLoginAccepted() },
                    { throwable -> onLoginError(throwable)
                    })
        )
    }

    /**
     * Screen tracking for "login" is sent when the presenter stops.
     */
    override fun onStop() {
        interactor.trackScreen("login")
    }

    // Known link routes open the country-specific page in the in-app browser.
    public override fun handleLinkClick(linkUrl: String) {
        // Weblinks are null when the local settings carry no data. They are passed as they are to
        // each CountryHelper link lookup.
        val weblinks = settingsRepository.getLocalSettingsOptional().data?.weblinks
        val loginCountryCode: String? = countryHelper.getCountryCode(country)
        // Branches are tested in order with contains on the whole URL, so a URL holding more than
        // one route string takes the first match. A URL matching none goes to the base class
        // handler.
        when {
            linkUrl.contains(stringProvider.getString(R.string.module_config_route_forgot_password)) -> {
                analytics.trackLogin(AnalyticNames.EVENT_FORGOT_PASSWORD, "forgot_password")
                routeFactory.launchIab(
                    iabBuilder.buildIab(
                        countryHelper.getForgotPasswordLink(weblinks, loginCountryCode),
                        stringProvider.getString(R.string.authentication_forgot_password_CTA),
                        "GET"
                    )
                )
            }
            linkUrl.contains(stringProvider.getString(R.string.module_config_route_privacy)) -> {
                analytics.trackLogin(AnalyticNames.EVENT_PRIVACY_POLICY, "privacy_policy")
                routeFactory.launchIab(
                    iabBuilder.buildIab(
                        countryHelper.getPrivacyPolicyLink(weblinks, loginCountryCode),
                        stringProvider.getString(R.string.authentication_login_button_privacy_title),
                        "GET"
                    )
                )
            }
            linkUrl.contains(stringProvider.getString(R.string.module_config_route_terms_and_conditions)) -> {
                analytics.trackLogin(AnalyticNames.EVENT_TERMS_OF_USE, "terms_of_use")
                routeFactory.launchIab(
                    iabBuilder.buildIab(
                        countryHelper.getTermsLink(weblinks, loginCountryCode),
                        stringProvider.getString(R.string.authentication_login_button_terms_of_use),
                        "GET"
                    )
                )
            }
            else -> super.handleLinkClick(linkUrl)
        }
    }

    /**
     * Failure path of submitLogin. Progress is hidden first, then the not_accepted event is
     * tracked. The throwable is then reduced with networkErrorOrDefault before the error handler
     * gets it, so errors that are not network errors still reach the handler.
     */
    fun onLoginError(throwable: Throwable) {
        with(view) {
            hideProgress()
            interactor.trackEvent(AnalyticNames.EVENT_LOGIN_NO, "not_accepted")
            authenticationErrorHandler.handleNetworkError(throwable.networkErrorOrDefault())
        }
    }
}
