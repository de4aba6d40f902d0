/*
 * Drives the authentication launcher screen by loading whether the user has any bookings, together
 * with the market's account type, into launcherModel. It turns button clicks into analytics events
 * and navigation actions, and it posts TripsTabRoot whenever a group customer account event
 * arrives. Every Rx subscription goes through addDisposable so the base class can dispose it.
 * Callers observe launcherModel and getNavigationActions and call fetchLauncherModel, preferably
 * before onRetrieveClicked, which reads the latest model value.
 */
package com.valraren.tda.components.auth.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsObserver
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.auth.GenericBookingsResolver
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.models.AuthLauncherModel
import com.valraren.tda.components.auth.navigation.AddBooking
import com.valraren.tda.components.auth.navigation.BookingsList
import com.valraren.tda.components.auth.navigation.LoginForUserCentricMarket
import com.valraren.tda.components.auth.navigation.LoginWithGroupCustomerAccount
import com.valraren.tda.components.auth.navigation.RegisterForGroupCustomerAccount
import com.valraren.tda.components.auth.navigation.RegisterInUserCentricMarket
import com.valraren.tda.components.auth.navigation.TripsTabRoot
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.core.utils.MarketResolver

class AuthenticationLauncherConfigurationViewModel(
    private val genericBookingsResolver: GenericBookingsResolver,
    private val marketResolver: MarketResolver,
    private val analytics: AuthenticationAnalytics,
    private val accountEventsObserver: GroupCustomerAccountEventsObserver,
    private val schedulerProvider: SchedulerProvider
) : DisposableViewModel() {

    private val navigationActions = SingleLiveEvent<BaseNavigationAction>()
    private val _launcherModel = MutableLiveData<AuthLauncherModel>()

    /**
     * Subscribes at construction, so account events are observed even if fetchLauncherModel is
     * never called.
     */
    init {
        observeAccountEvents()
    }

    val launcherModel: LiveData<AuthLauncherModel>
        get() = _launcherModel

    /**
     * Each call adds a new subscription, and the boolean from hasAnyBookings becomes
     * hasExcursions, paired with the account type read at mapping time.
     */
    fun fetchLauncherModel() {
        addDisposable(
            genericBookingsResolver.hasAnyBookings()
                .scheduleSingleOn(schedulerProvider)
                .map { hasExcursions ->
                    AuthLauncherModel(
                        accountType = marketResolver.getAccountType(),
                        hasExcursions = hasExcursions
                    )
                }
                .subscribe {
                    _launcherModel.value = it
                }
        )
    }

    private fun observeAccountEvents() =
        addDisposable(
            accountEventsObserver.events
                .scheduleObservableOn(schedulerProvider)
                .subscribe {
                    postNavigation(TripsTabRoot)
                }
        )

    fun postNavigation(navigationAction: BaseNavigationAction) {
        navigationActions.value = navigationAction
    }

    fun getNavigationActions(): LiveData<BaseNavigationAction> {
        return navigationActions
    }

    fun openAddBooking() {
        trackLauncherOption("retrieve")
        postNavigation(AddBooking)
    }

    fun onRetrieveClicked() {
        // Before the model has loaded, value is null and the comparison is false, so the user goes
        // to add booking; only a loaded model with hasExcursions true opens the bookings list.
        if (launcherModel.value?.hasExcursions == true) {
            openBookingsList()
        } else {
            openAddBooking()
        }
    }

    fun onLogInClicked() {
        trackLauncherOption("log_in")
        // Only user-centric and GIGYA markets allow login; any other account type throws
        // IllegalStateException through error, after the analytics event has already been sent.
        when (marketResolver.getAccountType()) {
            AccountType.USER_CENTRIC -> postNavigation(LoginForUserCentricMarket)
            AccountType.GIGYA -> postNavigation(LoginWithGroupCustomerAccount)
            else -> error("Login is NOT allowed in Booking-centric markets!")
        }
    }

    fun onRegisterClicked() {
        trackLauncherOption("register")
        // Uses the same account-type split as login, so other types throw after tracking.
        when (marketResolver.getAccountType()) {
            AccountType.USER_CENTRIC -> postNavigation(RegisterInUserCentricMarket)
            AccountType.GIGYA -> postNavigation(RegisterForGroupCustomerAccount)
            else -> error("Registration is NOT allowed in Booking-centric markets!")
        }
    }

    fun openBookingsList() {
        trackLauncherOption("retrieve")
        postNavigation(BookingsList)
    }

    /**
     * Each option click re-sends the trips_launcher screen event before the accountLauncher event
     * tagged with the button identifier; "retrieve" covers both adding a booking and the bookings
     * list.
     */
    fun trackLauncherOption(buttonIdentifier: String) {
        trackScreen()
        analytics.trackWithParams(
            eventName = AnalyticNames.Events.accountLauncher,
            params = mapOf("accountLauncherOption" to buttonIdentifier)
        )
    }

    fun trackScreen() {
        analytics.trackScreen(screenName = "trips_launcher")
    }

}
