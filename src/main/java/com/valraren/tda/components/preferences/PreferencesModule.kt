/*
 * Wires the preferences feature by hand: it builds the repository, the interactor and the two view
 * model factories from providers in other modules. Each call creates new PreferencesRepository,
 * PreferencesInteractor, mapper and analytics objects, while the snackbar publisher and auth
 * manager are Kotlin objects and therefore single shared instances. The preferences factory gets
 * its data through createPreferencesRepository, so it never shares a repository with another
 * caller, and the landing page factory takes the settings repository instead of any preferences
 * data.
 */
package com.valraren.tda.components.preferences

import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsModule
import com.valraren.tda.compkit.events.booking.BookingEventsModule
import com.valraren.tda.compkit.events.logout.LogoutModule
import com.valraren.tda.compkit.events.snackbar.SnackbarPublisherImpl
import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.components.preferences.analytics.IfeLandingPageAnalytics
import com.valraren.tda.components.preferences.analytics.PreferenceAnalytics
import com.valraren.tda.components.preferences.interactors.PreferencesInteractor
import com.valraren.tda.components.preferences.mappers.PreferencesMapper
import com.valraren.tda.components.preferences.presenters.PreferencesViewModelFactory
import com.valraren.tda.components.preferences.repository.PreferencesRepository
import com.valraren.tda.components.preferences.viewModels.IfeLandingPageViewModelFactory
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.fileloader.FileLoaderModule

internal object PreferencesModule {
    /**
     * The repository combines the network API, the preferences DAO from the application's Room
     * database, a fresh PreferencesMapper and a file loader; each call builds a new instance.
     */
    fun createPreferencesRepository(): PreferencesRepository = PreferencesRepository(
        tdaApi = NetworkApi.api,
        preferencesDao = TdaApplication.getRoomDatabase().preferencesDao(),
        preferencesMapper = PreferencesMapper(),
        fileLoader = FileLoaderModule.provideFileLoader()
    )

    /**
     * Builds the whole chain on every call: a new repository inside a new interactor that also
     * takes a route validator, plus route, in-app browser, account, logout, booking, snackbar and
     * auth collaborators.
     */
    fun createPreferencesViewModelFactory(): PreferencesViewModelFactory = PreferencesViewModelFactory(
        preferencesInteractor = PreferencesInteractor(
            preferencesRepository = createPreferencesRepository(),
            routeValidator = RouteModule.provideRouteValidator()
        ),
        appSchedulerProvider = SchedulerModule.provideSchedulerProvider(),
        routeFactory = RouteModule.provideRouteFactory(),
        iabBuilder = IabModule.provideIabBuilder(),
        accountEventsObserver = GroupCustomerAccountEventsModule.provideObserver(),
        stringProvider = ResourcesModule.provideStringProvider(),
        logoutEventsPublisher = LogoutModule.provideLogoutEventsPublisher(),
        analytics = PreferenceAnalytics(),
        bookingEventsSubscriber = BookingEventsModule.bookingEventsSubscriber(),
        snackbarPublisher = SnackbarPublisherImpl,
        authManager = AuthManagerImpl
    )

    /**
     * The in-flight entertainment page reads the Wi-Fi SSID and portal URL from the global
     * settings (local copy, else the bundled default).
     */
    fun createIfeLandingPageViewModelFactory(): IfeLandingPageViewModelFactory = IfeLandingPageViewModelFactory(
        settingsRepository = SettingsModule.provideSettingsRepository(),
        schedulerProvider = SchedulerModule.provideSchedulerProvider(),
        routeFactory = RouteModule.provideRouteFactory(),
        iabBuilder = IabModule.provideIabBuilder(),
        ifeLandingPageAnalytics = IfeLandingPageAnalytics()
    )
}
