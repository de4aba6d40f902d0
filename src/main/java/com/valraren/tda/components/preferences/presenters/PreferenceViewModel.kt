/*
 * Drives the preferences screen: it loads a Preferences value through the interactor, publishes it
 * through LiveData, and reports loading, data and error states through a one-shot UI state event.
 * Construction subscribes to account and booking events, and either kind can trigger a reload. The
 * first successful load while logged in also starts forwarding snackbar messages. Link taps are
 * tracked for analytics, then either publish a user logout or open the link through the in-app
 * browser builder and route factory. All subscriptions are added to the base class's disposables.
 */
package com.valraren.tda.components.preferences.presenters

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEvent
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsObserver
import com.valraren.tda.compkit.events.booking.BookingEventsSubscriber
import com.valraren.tda.compkit.events.booking.BookingReason
import com.valraren.tda.compkit.events.logout.LogoutEventsPublisher
import com.valraren.tda.compkit.events.logout.LogoutReason
import com.valraren.tda.compkit.events.snackbar.SnackbarPublisher
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.preferences.analytics.PreferenceAnalytics
import com.valraren.tda.components.preferences.interactors.PreferencesInteractor
import com.valraren.tda.components.preferences.mappers.objects.Preferences
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.AuthManager
import io.reactivex.Single

class PreferenceViewModel(
    private val preferencesInteractor: PreferencesInteractor,
    private val appSchedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val accountEventsObserver: GroupCustomerAccountEventsObserver,
    private val stringProvider: StringProvider,
    private val logoutEventsPublisher: LogoutEventsPublisher,
    private val analytics: PreferenceAnalytics,
    private val bookingEventsSubscriber: BookingEventsSubscriber,
    private val snackbarPublisher: SnackbarPublisher,
    private val authManager: AuthManager
) : DisposableViewModel() {

    private val uiStateEvent = SingleLiveEvent<TransientUIState>()
    private val preferencesLiveData = MutableLiveData<Preferences>()
    /**
     * Starts the first load only when getPreferences is first called, and later calls return the
     * same LiveData without reloading. A reload from an account or booking event before that first
     * call does not stop this initial load from running.
     */
    private val preferencesLazy: Lazy<MutableLiveData<Preferences>> = lazy {
        loadPreferences()
        preferencesLiveData
    }
    private val snackbarEvents = SingleLiveEvent<Int>()
    /**
     * Set before subscribing, so the snackbar stream is subscribed at most once per view model,
     * even though every successful load calls subscribeToSnackbarEvents.
     */
    private var snackbarSubscribed = false

    fun getPreferences(): LiveData<Preferences> = preferencesLazy.value

    fun getUiState() : LiveData<TransientUIState> = uiStateEvent
    fun getSnackbarEvents(): SingleLiveEvent<Int> = snackbarEvents

    init {
        subscribeToAccountEvents()
        subscribeToBookingEvents()
    }

    fun onLinkClicked(linkUrl: String) {
        trackLinkClick(linkUrl)

        // For logout, the loading state stays on until LogoutCanceled or a later load clears it.
        // Every other link goes to launchIab: a web page opens in the in-app browser, an app route
        // opens its own screen.
        if (linkUrl.matchesRoute(R.string.module_config_group_customer_account_logout)) {
            setUiState(TransientUIState.LoadingUIState(true))
            logoutEventsPublisher.publish(LogoutReason.USER)
        } else {
            val iab = iabBuilder.buildIab(linkUrl)
            routeFactory.launchIab(iab)
        }
    }

    fun trackLinkClick(linkUrl: String) {
        when {
            // Each branch compares the whole URL with a route string resource, ignoring case. A
            // URL that matches none of the three sends no analytics event.
            linkUrl.matchesRoute(R.string.module_config_group_customer_account_login) -> {
                trackLoginClick("log_in")
            }

            linkUrl.matchesRoute(R.string.module_config_route_customer_account_register) -> {
                trackLoginClick("register")
            }

            linkUrl.matchesRoute(R.string.module_config_group_customer_account_logout) -> {
                analytics.trackEvent(
                    AnalyticNames.Events.GROUP_CUSTOMER_ACCOUNT_PROFILE_LOG_OUT,
                    mapOf("log_out" to "log_out")
                )
            }
        }
    }

    fun trackLoginClick(buttonIdentifier: String) {
        analytics.trackEvent(
            AnalyticNames.Events.GROUP_CUSTOMER_ACCOUNT_PROFILE_LOG_IN,
            mapOf(ACCOUNT_PROFILE_LOGIN to buttonIdentifier)
        )
    }

    fun trackPreferenceTap(optionSelected: String) {
        analytics.trackEvent(
            AnalyticNames.Events.PREFERENCE_SETTINGS_TAP,
            mapOf("preferenceTap" to optionSelected)
        )
    }

    fun trackScreen() {
        analytics.trackScreen()
    }

    /**
     * Compares the whole string with the resolved resource. The same route in different letter
     * case still matches, but the route with extra query parameters appended does not.
     */
    fun String.matchesRoute(@StringRes routeRes: Int) =
        equals(stringProvider.getString(routeRes), ignoreCase = true)

    private fun setUiState(uiState: TransientUIState) {
        uiStateEvent.value = uiState
    }

    fun loadPreferences() {
        fetchPreferences()
            .scheduleSingleOn(appSchedulerProvider)
            .doOnSubscribe { setUiState(TransientUIState.LoadingUIState(true)) }
            .subscribe(::handleResponse, ::handleError)
            .addToDisposables()
    }

    fun fetchPreferences(): Single<Preferences> =
        preferencesInteractor.getPreferences()

    @VisibleForTesting
    fun subscribeToAccountEvents() {
        accountEventsObserver.events
            .scheduleObservableOn(appSchedulerProvider)
            .subscribe { handleAccountEvents(it) }
            .addToDisposables()
    }

    @VisibleForTesting
    fun subscribeToBookingEvents() {
        bookingEventsSubscriber.observe()
            .scheduleObservableOn(appSchedulerProvider)
            .subscribe { handleBookingEvents(it) }
            .addToDisposables()
    }

    fun subscribeToSnackbarEvents() {
        // When the user is not logged in, nothing is subscribed and the flag stays false, so a
        // later successful load after logging in can still subscribe.
        if (authManager.isLoggedIn() && !snackbarSubscribed) {
            snackbarSubscribed = true
            snackbarPublisher.observeMessages()
                .scheduleFlowableOn(appSchedulerProvider)
                .subscribe {
                    snackbarEvents.value = it
                }
                .addToDisposables()
        }
    }

    private fun handleAccountEvents(event: GroupCustomerAccountEvent) {
        when (event) {
            // A canceled logout only clears the loading state set by onLinkClicked. Every other
            // account event reloads the preferences, which shows loading again and ends in data or
            // an error.
            GroupCustomerAccountEvent.LogoutCanceled -> setUiState(TransientUIState.LoadingUIState(false))
            else -> loadPreferences()
        }
    }

    private fun handleBookingEvents(bookingReason: BookingReason) {
        when (bookingReason) {
            is BookingReason.BookingLocaleChanged,
            BookingReason.BookingCountryChanged -> { loadPreferences() }
            else -> {}
        }
    }

    private fun handleResponse(preferences: Preferences) {
        // Runs before the data is posted, so snackbar forwarding starts after the first successful
        // load for a logged-in user.
        subscribeToSnackbarEvents()
        preferencesLiveData.value = preferences
        setUiState(TransientUIState.DisplayDataUIState)
    }

    private fun handleError(throwable: Throwable) {
        // Any failure becomes a full-screen error with retry, carrying the value that
        // networkErrorOrDefault derives from the throwable.
        setUiState(
            TransientUIState.ErrorUIState(
                ErrorState.FullScreenNetworkErrorWithRetry(
                    throwable.networkErrorOrDefault()
                )
            )
        )
    }
}
