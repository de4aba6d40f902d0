/*
 * Builds the holiday configuration feature's object graph by hand. It wires the network API, Room
 * database, session storage, mappers and resource providers into a repository, then an interactor,
 * then a view-model factory. Each create function constructs fresh instances on every call, so the
 * interactor and the factory each get their own HolidayConfigurationMapper. The shared piece is
 * HolidayConfigSelectionResetManager: the repository receives it as its events publisher and the
 * factory receives it as its events subscriber. Calling createViewModelFactory builds the rest of
 * the graph through createInteractor.
 */
package com.valraren.tda.components.holidayconfiguration

import app.system.CurrencyNumberFormatter
import app.system.SystemUtilsProvider
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.holidayconfiguration.analytics.HolidayConfigurationAnalytics
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigEventHandler
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigEventsPublisher
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigSelectionResetEventsSubscriber
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigSelectionResetManager
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardSelectionHelper
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayConfigSubsectionComparatorImpl
import com.valraren.tda.components.holidayconfiguration.interactors.HolidayConfigurationInteractor
import com.valraren.tda.components.holidayconfiguration.mappers.ConfigurationPackageDtoMapper
import com.valraren.tda.components.holidayconfiguration.mappers.FooterMapper
import com.valraren.tda.components.holidayconfiguration.mappers.HolidayConfigurationMapper
import com.valraren.tda.components.holidayconfiguration.mappers.OverviewMapper
import com.valraren.tda.components.holidayconfiguration.mappers.SectionMapper
import com.valraren.tda.components.holidayconfiguration.mappers.SummaryAndBookingDtoMapper
import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationSessionRepositoryImpl
import com.valraren.tda.components.holidayconfiguration.summary.mapper.ApplyDiscountDtoMapper
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationViewModelFactory
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.utils.braze.BrazeModule
import com.valraren.tda.data.network.base.NetworkApi
import java.text.NumberFormat

object HolidayConfigurationModule {

    /**
     * NumberFormat.getInstance() uses the default locale in effect when this runs. A separate
     * handler is also built for each FooterMapper created below.
     */
    fun createCardStatusHandler(): HolidayCardStatusHandler =
        HolidayCardStatusHandler(
            CurrencyNumberFormatter(NumberFormat.getInstance()),
            ResourcesModule.provideStringProvider())

    /**
     * Returns a new handler on each call; nothing in this module keeps a reference to it.
     */
    fun createEventHandler() = HolidayConfigEventHandler()

    /**
     * Both createInteractor and createViewModelFactory call this, so building one factory produces
     * two independent mapper graphs, each with its own FooterMapper and status handler.
     */
    private fun createConfigurationMapper(): HolidayConfigurationMapper =
        HolidayConfigurationMapper(
            SectionMapper(),
            OverviewMapper(),
            FooterMapper(ResourcesModule.provideStringProvider(), createCardStatusHandler()),
            ResourcesModule.provideStringProvider(),
            ResourcesModule.provideResourceProvider()
        )

    /**
     * Reads the context from TdaBaseApplication.application, so the application object must exist
     * before any repository is created.
     */
    private fun createSessionRepository(): HolidayConfigurationSessionRepositoryImpl =
        HolidayConfigurationSessionRepositoryImpl(
            TdaBaseApplication.application.applicationContext
        )

    /**
     * Provides the events publisher, backed by [HolidayConfigSelectionResetManager].
     */
    private fun getEventsPublisher(): HolidayConfigEventsPublisher {
        // Hands back the single object rather than a new instance, so every repository built here
        // publishes to the same manager.
        return HolidayConfigSelectionResetManager
    }

    /**
     * Provides the events subscriber, backed by the same [HolidayConfigSelectionResetManager] instance
     * that serves as the publisher.
     */
    fun getEventsSubscriber(): HolidayConfigSelectionResetEventsSubscriber {
        return HolidayConfigSelectionResetManager
    }

    fun createCardSelectionHelper(): HolidayCardSelectionHelper =
        HolidayCardSelectionHelper()

    /**
     * Each call creates a new repository and a new mapper, so two interactors built here never
     * share a repository object.
     */
    fun createInteractor(): HolidayConfigurationInteractor =
        HolidayConfigurationInteractor(
            repository = createRepository(),
            mapper = createConfigurationMapper()
        )

    /**
     * The database manager is looked up twice. The DAO comes from the returned database, and the
     * database object itself also serves as the transaction runner.
     */
    fun createRepository(): HolidayConfigurationRepository =
        HolidayConfigurationRepository(
            tdaApi = NetworkApi.instance,
            dao = TdaRoomDatabaseManager.getInstance().getDatabase().holidayConfigurationCurrentSelectionDao(),
            transactionRunner = TdaRoomDatabaseManager.getInstance().getDatabase(),
            publisher = getEventsPublisher(),
            holidayConfigurationSessionRepository = createSessionRepository(),
            subSectionComparatorHolidayConfig = HolidayConfigSubsectionComparatorImpl(),
            systemUtils = SystemUtilsProvider.getSystemUtils(),
            configurationPackageDtoMapper = ConfigurationPackageDtoMapper,
            summaryAndBookingDtoMapper = SummaryAndBookingDtoMapper,
            applyDiscountDtoMapper = ApplyDiscountDtoMapper
        )

    /**
     * Each call builds a whole new interactor, repository and two mappers, while the events
     * subscriber stays the shared manager object.
     */
    fun createViewModelFactory(): HolidayConfigurationViewModelFactory =
        HolidayConfigurationViewModelFactory(
            interactor = createInteractor(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            analytics = HolidayConfigurationAnalytics(),
            appBoyContentCardObserver = BrazeModule.createContentCardObserver(),
            holidayConfigurationMapper = createConfigurationMapper(),
            eventsSubscriber = getEventsSubscriber(),
            routeFactory = RouteModule.provideRouteFactory())
}
