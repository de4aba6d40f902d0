/*
 * Builds ExcursionSearchDatesViewModel for a ViewModelProvider from the dependencies given to its
 * constructor, and supplies DateUtilsHolder.default as the date helper instead of taking one in.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.search.common.utils.datepicker.modes.SearchCalendarMode
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfigBuilder
import com.valraren.tda.components.search.excursion.analytics.ExcursionDateSelectionAnalytics
import com.valraren.tda.components.search.excursion.interactors.ExcursionSearchFormInteractor
import com.valraren.tda.core.resources.StringProvider

class ExcursionSearchDatesViewModelFactory(
    private val interactor: ExcursionSearchFormInteractor,
    private val configBuilder: CalendarViewConfigBuilder,
    private val calendarMode: SearchCalendarMode,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val dateSelectionAnalytics: ExcursionDateSelectionAnalytics
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for any supertype of the view model, such as
        // ViewModel itself, and returns the same dates view model.
        if (modelClass.isAssignableFrom(ExcursionSearchDatesViewModel::class.java)) {
            return ExcursionSearchDatesViewModel(
                interactor,
                configBuilder,
                calendarMode,
                schedulerProvider,
                stringProvider,
                dateSelectionAnalytics,
                DateUtilsHolder.default
            ) as T
        }
        // Any other requested class fails at once with its name in the message.
        throw IllegalArgumentException("Unknown ViewModel: $modelClass")
    }
}
