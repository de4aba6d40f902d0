package com.valraren.tda.components.preferences

import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsModule
import com.valraren.tda.compkit.events.booking.BookingEventsModule
import com.valraren.tda.compkit.events.logout.LogoutModule
import com.valraren.tda.compkit.events.snackbar.SnackbarPublisherImpl
import com.valraren.tda.components.preferences.analytics.PreferenceAnalytics
import com.valraren.tda.components.preferences.interactors.PreferencesInteractor
import com.valraren.tda.components.preferences.mappers.PreferencesMapper
import com.valraren.tda.components.preferences.presenters.PreferencesViewModelFactory
import com.valraren.tda.components.preferences.repository.PreferencesRepository
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.fileloader.FileLoaderModule

/**
 * Nothing here is cached: each call builds a new graph, while the dependencies it pulls from other
 * modules come from their own providers and instances.
 */
internal object PreferencesModule {
    /**
     * Each call returns a new repository with its own mapper.
     */
    fun createPreferencesRepository(): PreferencesRepository = PreferencesRepository(
        api = NetworkApi.instance.buildApi(),
        appConfig = TdaApplication.instance.initAppConfig(),
        mapper = PreferencesMapper(),
        fileLoader = FileLoaderModule.instance.provideFileLoader()
    )

    /**
     * Each factory gets a new interactor that wraps a new repository from
     * createPreferencesRepository, so two factories never share a repository or a
     * PreferenceAnalytics.
     */
    fun createPreferencesViewModelFactory(): PreferencesViewModelFactory = PreferencesViewModelFactory(
        interactor = PreferencesInteractor(
            repository = createPreferencesRepository(),
            routeValidator = RouteModule.provideRouteValidator()
        ),
        schedulersProvider = SchedulerModule.provideSchedulerProvider(),
        routeFactory = RouteModule.provideRouteFactory(),
        iabBuilder = IabModule.provideIabBuilder(),
        groupCustomerAccountEventsObserver = GroupCustomerAccountEventsModule.provideObserver(),
        resourceProvider = ResourcesModule.provideStringProvider(),
        logoutEventsPublisher = LogoutModule.provideLogoutEventsPublisher(),
        analytics = PreferenceAnalytics(),
        bookingEventsSubscriber = BookingEventsModule.instance.bookingEventsSubscriber(),
        snackbarPublisher = SnackbarPublisherImpl.instance,
        authManager = AuthManagerImpl.instance
    )
}
