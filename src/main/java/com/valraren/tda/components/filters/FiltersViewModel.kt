/*
 * Drives the filters screen. Each action starts an interactor call, schedules it through
 * SchedulerProvider and keeps the subscription in DisposableViewModel, so it is disposed along
 * with the view model. Results reach the UI only through the screen state LiveData, which carries
 * Reset and Filters while filters are shown and Close once they are saved. Failures go to empty
 * handlers, so a failed call leaves the screen state unchanged.
 */
package com.valraren.tda.components.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.results.list.analytics.HolidaySearchResultsAnalytics
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class FiltersViewModel(
    private val interactor: FiltersInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val uiFilterModelMapper: UiFiltersModelMapper,
    private val analytics: HolidaySearchResultsAnalytics
) : DisposableViewModel() {

    fun deleteFilters(@ExcursionType excursionsType: Int) {
        interactor.clearExcursionsFilters(excursionsType)
            .scheduleCompletableOn(schedulerProvider)
            .subscribe()
            .addToDisposables()
    }

    /**
     * action runs only when resetFilters completes; on error it is skipped, and a null action does
     * nothing.
     */
    fun saveFiltersThen(@ExcursionType type: Int, action: (() -> Unit)?) {
        interactor.resetFilters(type)
            .scheduleCompletableOn(schedulerProvider)
            .subscribe(CallbackAction(action), ActionErrorHandler)
            .addToDisposables()
    }

    private class CallbackAction(
        private val action: (() -> Unit)?
    ) : Action {
        override fun run() {
            action?.invoke()
        }
    }

    private object ActionErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }

    fun observeFilters(@ExcursionType type: Int): LiveData<FiltersEntity> {
        return interactor.observeFilters(type)
    }

    /**
     * Backing field for getScreenState; setValue works only on the main thread, so the schedulers
     * must deliver results there.
     */
    private val mutableScreenState = MutableLiveData<ScreenState>()

    fun loadFilterModels(@ExcursionType type: Int, inMemorySelectedFilters: List<String>?) {
        interactor.getSelectedFilters(type, inMemorySelectedFilters)
            .scheduleSingleOn(schedulerProvider).subscribe({
            // Reset is set before Filters so that the last value held is the filter list: an
            // active observer sees both values in order, while an observer that attaches later
            // receives only Filters.
            mutableScreenState.value = ScreenState.Reset(it.first)
            mutableScreenState.value = ScreenState.Filters(it.second)
        }, FilterModelsErrorHandler).addToDisposables()
    }

    private object FilterModelsErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }

    fun showFilters(@ExcursionType type: Int) {
        interactor.getFilters(type)
            .scheduleSingleOn(schedulerProvider).subscribe({
            // Unlike loadFilterModels, this always sets Reset with isVisible false.
            mutableScreenState.value = ScreenState.Reset(false)
            mutableScreenState.value = ScreenState.Filters(it)
        }, ResetErrorHandler)
            .addToDisposables()
    }

    private object ResetErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }

    fun applyFilters(
        @ExcursionType type: Int,
        filterList: List<BaseFilterModel>,
        areSelectedFiltersNeeded: Boolean
    ) {
        // The selected filter parameters are derived from the UI models before saving, and
        // areSelectedFiltersNeeded is passed through to that conversion.
        val selectedFiltersParams = uiFilterModelMapper.toSelectedFilterParams(
            filterList, areSelectedFiltersNeeded
        )

        interactor.saveFilters(type, filterList, selectedFiltersParams)
            .scheduleCompletableOn(schedulerProvider).subscribe(
            Action {
                // Close is emitted only after the save completes, so the screen closes once the
                // stored filters have been updated.
                mutableScreenState.value = ScreenState.Close
            }, NoOpErrorHandler
        )
            .addToDisposables()
    }

    fun trackFilters(@ExcursionType type: Int) {
        when (type) {
            // Type 0 is tracked under the holiday filters screen name.
            0 -> analytics.trackScreen("holiday_filters")
            else -> analytics.trackScreen("")
        }
    }

    private object NoOpErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // do nothing
        }
    }

    fun getScreenState(): LiveData<ScreenState> {
        return mutableScreenState
    }

    /**
     * Reset carries whether the reset control is visible, Filters carries the models to show, and
     * Close marks a finished save.
     */
    sealed class ScreenState {
        data class Reset(val isVisible: Boolean) : ScreenState()
        data class Filters(val value: List<BaseFilterModel>) : ScreenState()
        object Close : ScreenState()
    }
}
