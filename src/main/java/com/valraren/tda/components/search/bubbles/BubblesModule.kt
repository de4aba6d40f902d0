/*
 * Wires the bubbles screen by hand: createViewModelFactory gathers each dependency from other
 * modules' provider calls and builds a BubblesMapper from the string provider and the default date
 * helper.
 */
package com.valraren.tda.components.search.bubbles

import app.util.date.DateUtilsHolder
import com.valraren.tda.components.filters.FiltersModule
import com.valraren.tda.components.search.bubbles.mappers.BubblesMapper
import com.valraren.tda.components.search.bubbles.viewmodels.BubblesViewModelFactory
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.utils.UtilsModule
import unnamed.HolidaySearchResultsFactory

internal object BubblesModule {

    /**
     * Kept private, so a mapper is only ever made as part of the view model factory.
     */
    private fun createBubblesMapper() =
        BubblesMapper(stringProvider = ResourcesModule.provideStringProvider(), dateUtils = DateUtilsHolder.getDefault())

    /**
     * Each call builds a new factory and a new mapper instance.
     */
    fun createViewModelFactory() =
        BubblesViewModelFactory(
            routeFactory = RouteModule.provideRouteFactory(),
            interactor = HolidaySearchResultsFactory.createInteractor(),
            bubblesMapper = createBubblesMapper(),
            analytics = FiltersModule.provideHolidaySearchResultsAnalytics(),
            marketResolver = UtilsModule.createMarketResolver()
        )
}
