/*
 * Wires the More search tab's dependencies by hand from app-wide modules and singletons. Nothing
 * is cached here. Each call to provideViewModelFactory builds a new repository, UI mapper and
 * analytics object, while the scheduler, string, route and IAB dependencies come from their own
 * modules.
 */
package com.valraren.tda.components.search.more

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.search.more.analytics.SearchMoreTabAnalytics
import com.valraren.tda.components.search.more.mapper.MoreTabEntityMapper
import com.valraren.tda.components.search.more.mapper.SearchMoreTabContentUiMapper
import com.valraren.tda.components.search.more.repository.SearchMoreFormRepository
import com.valraren.tda.components.search.more.viewmodel.SearchMoreFormViewModelFactory
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

object SearchMoreModule {
    /**
     * Gets the searchTabsDao from the Room database manager singleton at call time and returns a
     * new repository on every call.
     */
    fun provideRepository(): SearchMoreFormRepository =
        SearchMoreFormRepository(
            dao = TdaRoomDatabaseManager.getInstance().getDatabase().searchTabsDao(),
            countryProvider = CountryModule.countryProvider,
            entityMapper = MoreTabEntityMapper
        )

    /**
     * The UI mapper receives the string provider so it can resolve text for the list items.
     */
    fun provideViewModelFactory(): SearchMoreFormViewModelFactory =
        SearchMoreFormViewModelFactory(
            repository = provideRepository(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            uiMapper = SearchMoreTabContentUiMapper(
                stringProvider = ResourcesModule.provideStringProvider()
            ),
            routeFactory = RouteModule.provideRouteFactory(),
            iabBuilder = IabModule.provideIabBuilder(),
            analytics = SearchMoreTabAnalytics()
        )
}
