/*
 * Service-locator object that builds the checklist feature's repositories, analytics, notification
 * builder, scheduler and CheckListManager from other modules' providers. The Room database is
 * fetched lazily through DatabaseProvider on the first read of database. createRepository and
 * createRepositoryWithBooking take their DAOs from that property. Apart from the single
 * notificationManager created when the object initializes, each create function returns a new
 * instance on every call.
 */
package com.valraren.tda.components.checklist.modules

import app.util.date.DateUtilsHolder
import app.core.util.time.TimeProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.checklist.analytics.ChecklistAnalytics
import com.valraren.tda.components.checklist.analytics.ChecklistItemsAnalytics
import com.valraren.tda.components.checklist.notification.ChecklistNotificationBuilder
import com.valraren.tda.components.checklist.notification.ChecklistNotificationManager
import com.valraren.tda.components.checklist.notification.ChecklistNotificationScheduler
import com.valraren.tda.components.checklist.notification.strategy.ChecklistNotificationHandlerFactory
import com.valraren.tda.components.checklist.notification.strategy.ChecklistStrategyProvider
import com.valraren.tda.components.checklist.repository.ChecklistItemRepository
import com.valraren.tda.components.checklist.repository.ChecklistRepository
import com.valraren.tda.components.checklist.repository.ChecklistRepositoryWithBooking
import com.valraren.tda.components.checklist.repository.mapper.ChecklistDtoMapper
import com.valraren.tda.components.checklist.service.CheckListManager
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase

object ChecklistModule {

    /**
     * A function object that returns TdaApplication.database(). Its shared INSTANCE is passed to
     * lazy as the initializer.
     */
    class DatabaseProvider : () -> TdaRoomDatabase {
        override fun invoke(): TdaRoomDatabase {
            return TdaApplication.database()
        }

        companion object {
            val INSTANCE = DatabaseProvider()
        }
    }

    /**
     * Kotlin's default lazy is synchronized, so the initializer runs at most once even if several
     * threads read database at the same time. If the initializer throws, it runs again on the next
     * read.
     */
    private val databaseLazy = lazy(DatabaseProvider.INSTANCE)

    val database: TdaRoomDatabase
        get() = databaseLazy.value

    /**
     * Built once with the object and handed out by getNotificationManager, so every caller shares
     * this manager along with its strategy provider and handler factory.
     */
    private val notificationManager = ChecklistNotificationManager(
        ChecklistStrategyProvider(),
        ChecklistNotificationHandlerFactory()
    )
    fun getNotificationManager(): ChecklistNotificationManager = notificationManager

    fun createCheckListManager(): CheckListManager {
        // Each call builds a fresh ChecklistRepository through createRepository, so separate
        // managers never share a repository instance.
        return CheckListManager(
            checklistRepository = createRepository(),
            bookingProvider = BookingProviderModule.provideBookingProvider()
        )
    }

    internal fun createRepository(): ChecklistRepository {
        // Reading database here triggers its lazy initialization on the first call. A new
        // ChecklistDtoMapper is created each time.
        return ChecklistRepository(
            tdaApi = NetworkApi.instance.api,
            dateHelper = DateUtilsHolder.getDefault(),
            checklistDao = database.checklistDao(),
            callToActionDao = database.callToActionDao(),
            checklistItemsDao = database.checklistItemsDao(),
            checklistDtoMapper = ChecklistDtoMapper()
        )
    }

    internal fun createRepositoryWithBooking(): ChecklistRepositoryWithBooking {
        return ChecklistRepositoryWithBooking(database.checklistDao())
    }

    fun createAnalytics(): ChecklistAnalytics {
        return ChecklistAnalytics()
    }

    internal fun createItemRepository(): ChecklistItemRepository {
        // Takes the DAO from TdaApplication.database() directly instead of going through the lazy
        // database property.
        return ChecklistItemRepository(
            checklistItemsDao = TdaApplication.database().checklistItemsDao(),
            checklistDtoMapper = ChecklistDtoMapper()
        )
    }

    fun createItemsAnalytics(): ChecklistItemsAnalytics {
        return ChecklistItemsAnalytics()
    }

    fun createNotificationBuilder(): ChecklistNotificationBuilder {
        return ChecklistNotificationBuilder(
            stringProvider = ResourcesModule.provideStringProvider(),
            routeFactory = RouteModule.provideRouteFactory()
        )
    }

    fun createNotificationScheduler(): ChecklistNotificationScheduler {
        // Creates a new TimeProvider for each scheduler, while the date helper comes from
        // DateUtilsHolder.getDefault().
        return ChecklistNotificationScheduler(
            contextProvider = ContextProviderModule.provideContext(),
            alarmManagerProvider = ResourcesModule.provideAlarmManager(),
            timeProvider = TimeProvider(),
            dateHelper = DateUtilsHolder.getDefault()
        )
    }
}
