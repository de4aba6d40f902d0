/*
 * Builds the view model factory for excursion date selection by wiring every dependency by hand on
 * each call. The form interactor gets the location repository, the search form and location DAOs
 * from the Room database manager, and the default date utilities. The same date utilities also
 * feed the calendar view config builder. Nothing is cached here, so each call produces new
 * interactor, calendar builder and calendar instances, while schedulers, strings and the analytics
 * object come from their own modules and holders.
 */
package com.valraren.tda.components.search.excursion.module

import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.search.common.utils.datepicker.modes.MultiModeCalendar
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfigBuilder
import com.valraren.tda.components.search.excursion.analytics.ExcursionDateSelectionAnalytics
import com.valraren.tda.components.search.excursion.interactors.ExcursionSearchFormInteractorImpl
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchDatesViewModelFactory
import com.valraren.tda.core.di.resources.ResourcesModule
import app.util.date.DateUtilsHolder

object ExcursionSearchDatesModule {

    fun provideViewModelFactory(): ExcursionSearchDatesViewModelFactory {
        return ExcursionSearchDatesViewModelFactory(
            ExcursionSearchFormInteractorImpl(
                ExcursionSearchLocationModule.provideRepository(),
                TdaRoomDatabaseManager.getInstance().getDatabase().excursionSearchFormDao(),
                TdaRoomDatabaseManager.getInstance().getDatabase().locationDao(),
                DateUtilsHolder.getDefault()
            ),
            CalendarViewConfigBuilder(DateUtilsHolder.getDefault()),
            MultiModeCalendar(),
            SchedulerModule.provideSchedulerProvider(),
            ResourcesModule.provideStringProvider(),
            ExcursionDateSelectionAnalytics
        )
    }
}
