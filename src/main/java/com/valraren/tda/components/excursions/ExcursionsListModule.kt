/*
 * Wires the excursions results list by hand. Every provide function builds fresh objects on each
 * call and takes the shared pieces from other modules' factories: the network API, the Room
 * database, schedulers, routes, promotions and the shortlist. providePresenter is the entry point:
 * it builds an interactor over provideRepository(), which itself calls provideMapper(). The
 * presenter also gets its own provideMapper() result, so the repository and the presenter hold
 * separate mapper instances. No call order is needed between the functions.
 */
package com.valraren.tda.components.excursions

import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.excursions.analytics.ExcursionsAnalytics
import com.valraren.tda.components.excursions.interactors.ExcursionsListInteractor
import com.valraren.tda.components.excursions.mappers.ExcursionPriceMapper
import com.valraren.tda.components.excursions.mappers.ExcursionsListMapper
import com.valraren.tda.components.excursions.presenters.ExcursionsListPresenter
import com.valraren.tda.components.excursions.presenters.ExcursionsListSearchCriteriaBuilder
import com.valraren.tda.components.excursions.presenters.RequestCodeProvider
import com.valraren.tda.components.excursions.repository.ExcursionSearchSortingRepositoryImpl
import com.valraren.tda.components.excursions.repository.ExcursionSortingOptionsDtoMapper
import com.valraren.tda.components.excursions.repository.ExcursionsListRepository
import com.valraren.tda.components.filters.FiltersModule
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsModule
import com.valraren.tda.components.shortlist.ShortlistModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.promotions.PromotionsModule
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.PriceDetailsDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

/**
 * The excursions results list: search, sorting options, paging, shortlist and booked excursions.
 */
object ExcursionsListModule {

    /**
     * The arguments are positional, so their order must follow the presenter's constructor. The
     * sorting repository is built here from the network API and the sorting options mapper object,
     * not through a provide function.
     */
    fun providePresenter() = ExcursionsListPresenter(
        ExcursionsListInteractor(provideRepository()),
        RecentlyViewedExcursionsModule.createInteractor(),
        ExcursionSearchSortingRepositoryImpl(NetworkApi.getApi(), ExcursionSortingOptionsDtoMapper),
        SchedulerModule.provideSchedulerProvider(),
        provideMapper(),
        RequestCodeProvider(),
        RouteModule.provideRouteFactory(),
        BookedExcursionsModule.provideRepository(),
        provideAnalytics(),
        PromotionsModule.providePromotionRepository(),
        ShortlistModule.createExcursionRepository()
    )

    /**
     * Results are kept in the excursions list table and their filters in the filters table.
     */
    fun provideRepository(): ExcursionsListRepository {
        // The database is fetched once, so both DAOs passed below come from the same database
        // object.
        val database = TdaRoomDatabaseManager.getInstance().getDatabase()
        return ExcursionsListRepository(
            NetworkApi.getApi(),
            database.excursionsListDao(),
            provideMapper(),
            FiltersModule.provideFiltersMapper(),
            database.filtersDao()
        )
    }

    /**
     * The object mappers ExcursionPriceMapper and ImageDtoMapper are passed as they are. The price
     * details mapper is built anew around CurrencyDtoMapper, and the search criteria builder anew
     * with the default date utilities.
     */
    fun provideMapper() = ExcursionsListMapper(
        ResourcesModule.provideStringProvider(),
        UtilsModule.provideMarketResolver(),
        ExcursionsListSearchCriteriaBuilder(DateUtilsHolder.getDefault()),
        ExcursionPriceMapper,
        PriceDetailsDtoMapper(CurrencyDtoMapper),
        ImageDtoMapper,
        FiltersModule.provideFiltersMapper()
    )

    fun provideAnalytics() = ExcursionsAnalytics()
}
