/*
 * Builds the list and detail view model factories for excursion pickups. Each factory calls
 * provideRepository and so gets its own repository. Both repositories sit on the same pickups DAO
 * of the shared Room database, so the two screens meet only through that table.
 */
package com.valraren.tda.components.excursions

import app.core.system.providers.LocaleProviderModule
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.excursions.analytics.ExcursionPickupAnalytics
import com.valraren.tda.components.excursions.mappers.pickups.ExcursionPickupMapperImpl
import com.valraren.tda.components.excursions.repository.pickup.ExcursionPickupDtoMapper
import com.valraren.tda.components.excursions.repository.pickup.ExcursionPickupRepository
import com.valraren.tda.components.excursions.repository.pickup.ExcursionPickupRepositoryImpl
import com.valraren.tda.components.excursions.viewmodels.pickup.ExcursionPickupDetailViewModelFactory
import com.valraren.tda.components.excursions.viewmodels.pickup.ExcursionPickupViewModelFactory
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import io.reactivex.schedulers.Schedulers

/**
 * The pickup points of an excursion (hotel and meeting-point tabs); fetched pickups are kept in
 * the pickups table, where each tab reads its group back by type.
 */
object ExcursionPickupModule {

    /**
     * Only the list factory gets the RxJava computation scheduler, alongside the scheduler
     * provider, and a locale provider.
     */
    fun provideViewModelFactory() = ExcursionPickupViewModelFactory(
        provideRepository(),
        SchedulerModule.provideSchedulerProvider(),
        ExcursionPickupMapperImpl,
        Schedulers.computation(),
        LocaleProviderModule.provideLocaleProvider(),
        RouteModule.provideRouteFactory(),
        ExcursionPickupAnalytics()
    )

    /**
     * Gets its own ExcursionPickupAnalytics instance, separate from the list factory's.
     */
    fun provideDetailViewModelFactory() = ExcursionPickupDetailViewModelFactory(
        provideRepository(),
        SchedulerModule.provideSchedulerProvider(),
        ExcursionPickupMapperImpl,
        RouteModule.provideRouteFactory(),
        ExcursionPickupAnalytics()
    )

    /**
     * The DTO mapper is an object passed by name, so every repository uses the same one.
     */
    fun provideRepository(): ExcursionPickupRepository = ExcursionPickupRepositoryImpl(
        NetworkApi.getApi(),
        TdaRoomDatabaseManager.getInstance().getDatabase().excursionPickupsDao(),
        ExcursionPickupDtoMapper
    )
}
