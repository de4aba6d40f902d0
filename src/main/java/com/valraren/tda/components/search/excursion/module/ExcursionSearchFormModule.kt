/*
 * Assembles the excursion search form view model factory, creating every collaborator anew on each
 * call. The form interactor is built with the same four arguments as in the dates module: location
 * repository, search form DAO, location DAO and default date utilities. The private
 * provideDateRangeToTextMapper builds a DateRangeToTextMapper from the string provider and those
 * same date utilities. The date utilities are also handed to the factory directly, next to the
 * route factory and a new analytics instance.
 */
package com.valraren.tda.components.search.excursion.module

import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.search.common.utils.DateRangeToTextMapper
import com.valraren.tda.components.search.excursion.analytics.ExcursionSearchAnalytics
import com.valraren.tda.components.search.excursion.interactors.ExcursionSearchFormInteractorImpl
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchFormViewModelFactory
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import app.util.date.DateUtilsHolder

object ExcursionSearchFormModule {

    private fun provideDateRangeToTextMapper() = DateRangeToTextMapper(
        ResourcesModule.provideStringProvider(),
        DateUtilsHolder.getDefault()
    )

    fun provideViewModelFactory(): ExcursionSearchFormViewModelFactory {
        return ExcursionSearchFormViewModelFactory(
            ExcursionSearchFormInteractorImpl(
                ExcursionSearchLocationModule.provideRepository(),
                TdaRoomDatabaseManager.getInstance().getDatabase().excursionSearchFormDao(),
                TdaRoomDatabaseManager.getInstance().getDatabase().locationDao(),
                DateUtilsHolder.getDefault()
            ),
            SchedulerModule.provideSchedulerProvider(),
            ResourcesModule.provideStringProvider(),
            RouteModule.provideRouteFactory(),
            ExcursionSearchAnalytics(),
            provideDateRangeToTextMapper(),
            DateUtilsHolder.getDefault()
        )
    }
}
