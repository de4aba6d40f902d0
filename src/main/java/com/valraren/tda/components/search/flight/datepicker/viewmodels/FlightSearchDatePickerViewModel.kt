/*
 * Drives the flight date picker screen: it mirrors the stored search entity into LiveData, maps it
 * to toolbar texts, and turns date taps into saved dates followed by either a new calendar config
 * or a progress event. The loading flag follows the interactor's availability stream only after a
 * calendar config has arrived; reloadCalendar detaches that stream and pushCalendarConfig attaches
 * it again. observeSelectedEntity must run first, because onDateSelected and loadCalendarConfig do
 * nothing while entityLiveData has no value. Every subscription is handed to addDisposable.
 */
package com.valraren.tda.components.search.flight.datepicker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfig
import com.valraren.tda.components.search.flight.datepicker.analytics.FlightSearchDatePickerAnalytics
import com.valraren.tda.components.search.flight.datepicker.analytics.FlightSearchDatePickerAnalyticsMapper
import com.valraren.tda.components.search.flight.datepicker.interactors.FlightSearchDatePickerInteractor
import com.valraren.tda.components.search.flight.datepicker.mappers.FlightSearchDatePickerUiModelMapper
import com.valraren.tda.components.search.flight.datepicker.models.FlightSearchDatePickerUiModel
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity

import io.reactivex.Completable
import io.reactivex.functions.Action

import java.util.Date

class FlightSearchDatePickerViewModel(
    private val interactor: FlightSearchDatePickerInteractor,
    private val uiModelMapper: FlightSearchDatePickerUiModelMapper,
    private val analyticsMapper: FlightSearchDatePickerAnalyticsMapper,
    private val analytics: FlightSearchDatePickerAnalytics,
    private val schedulerProvider: SchedulerProvider,
) : DisposableViewModel() {

    private val uiStateLiveData = MutableLiveData<TransientUIState>()
    private val calendarConfigLiveData = MutableLiveData<CalendarViewConfig>()
    /**
     * Only ever holds non-null entities, because null emissions from the interactor are skipped.
     */
    private val entityLiveData = MediatorLiveData<FlightSearchEntity>()
    private val loadingLiveData = MediatorLiveData<Boolean>()
    // One source instance, so removeSource finds what addSource added.
    private val availabilityLiveData = interactor.observeFlightSearchAvailability()

    val loading: LiveData<Boolean>
        get() = loadingLiveData

    val calendarConfig: LiveData<CalendarViewConfig>
        get() = calendarConfigLiveData

    val uiState: LiveData<TransientUIState>
        get() = uiStateLiveData

    /**
     * Set to true after a one-way pick, after a return-date pick, or once a reset has completed.
     */
    val progressEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun observeSelectedEntity() {
        entityLiveData.addSource(interactor.observeFlightSearchEntity()) { selectedEntity ->
            selectedEntity?.let {
                entityLiveData.value = it
            }
        }
    }

    /**
     * Each call wraps entityLiveData in a new mapped LiveData, so the UI model is rebuilt on every
     * entity change.
     */
    fun getUiModel(): LiveData<FlightSearchDatePickerUiModel> =
        Transformations.map(entityLiveData, ::prepareFlightSearchDatePickerUiModel)

    fun reloadCalendar() {
        // Detaches the availability stream, so loading stops following it until the new config
        // arrives and pushCalendarConfig attaches it again.
        loadingLiveData.removeSource(availabilityLiveData)

        interactor
            .buildCalendarViewConfig()
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { pushLoading() }
            .subscribe(::pushCalendarConfig, ::pushError)
            .let(::addDisposable)
    }

    fun resetDates() {
        // Unlike date picks, the progress event here waits for the reset to complete; on an error,
        // pushError runs and the event is not set.
        interactor
            .updateFlightSearchConfiguration()
            .scheduleCompletableOn(schedulerProvider)
            .doOnComplete { progressEvent.value = true }
            .subscribe({}, ::pushError)
            .let(::addDisposable)
    }

    private fun prepareFlightSearchDatePickerUiModel(flightSearchEntity: FlightSearchEntity): FlightSearchDatePickerUiModel {
        return uiModelMapper.toUiModel(flightSearchEntity)
    }

    private fun pushLoading() {
        uiStateLiveData.value = TransientUIState.LoadingUIState(true)
    }

    /**
     * The order of checks matters: one-way comes first, then a missing or earlier departure
     * restarts the range, then a later date completes it.
     */
    fun onDateSelected(date: Date) {
        entityLiveData.value?.let { selectedEntity ->
            if (selectedEntity.isOneWay) {
                // A one-way pick saves the date as the departure with no return. The progress
                // event is raised right after subscribing, without waiting for the save to finish.
                trackAndUpdateDates(
                    flightSearchEntity = selectedEntity,
                    dateFrom = date,
                    dateTo = null
                )
                    .scheduleAndComplete(schedulerProvider)
                    .let(::addDisposable)

                progressEvent.value = true
            } else if (
                selectedEntity.dateFrom == null ||
                date.before(selectedEntity.dateFrom)
            ) {
                // A new departure date restarts the range and keeps the picker open
                trackAndUpdateDates(
                    flightSearchEntity = selectedEntity,
                    dateFrom = date,
                    dateTo = null
                )
                    .andThen(interactor.buildCalendarViewConfig())
                    .scheduleSingleOn(schedulerProvider)
                    .subscribe(::pushCalendarConfig, ::pushError)
                    .let(::addDisposable)
            } else if (selectedEntity.dateFrom != null && date.after(selectedEntity.dateFrom)) {
                // Example: with the departure on day 10, a tap on day 15 saves the range 10 to 15
                // and raises progress. A tap on day 5 instead took the earlier branch and
                // restarted the range with departure day 5. A tap on the departure day itself
                // matches no branch and changes nothing.
                trackAndUpdateDates(
                    flightSearchEntity = selectedEntity,
                    dateFrom = selectedEntity.dateFrom,
                    dateTo = date
                )
                    .scheduleAndComplete(schedulerProvider)
                    .let(::addDisposable)

                progressEvent.value = true
            }
        }
    }

    private fun pushError(throwable: Throwable) {
        uiStateLiveData.value = TransientUIState.ErrorUIState(ErrorState.GeneralError(throwable))
    }

    private fun pushCalendarConfig(calendarViewConfig: CalendarViewConfig) {
        calendarConfigLiveData.value = calendarViewConfig
        uiStateLiveData.value = TransientUIState.DisplayDataUIState

        // Removing before adding lets this run again and again. MediatorLiveData rejects re-adding
        // the same source with a different observer, and each call creates a new lambda.
        loadingLiveData.removeSource(availabilityLiveData)
        loadingLiveData.addSource(availabilityLiveData) { isLoading ->
            loadingLiveData.value = isLoading
        }
    }

    private fun trackAndUpdateDates(
        flightSearchEntity: FlightSearchEntity,
        dateFrom: Date?,
        dateTo: Date?,
    ): Completable = Completable.fromAction {
        // Analytics reads the range and the day count from the entity as passed in, before
        // applyDateRange stores the new dates. It runs only when the returned Completable is
        // subscribed.
        analytics.trackDatePick(
            analyticsMapper.formatDateRange(flightSearchEntity),
            analyticsMapper.daysBetween(flightSearchEntity)
        )
    }.andThen(interactor.applyDateRange(dateFrom, dateTo))

    /**
     * Reports the entity's range as cleared; only loadCalendarConfig uses it, just before it
     * resets the form.
     */
    private inner class DatePickTrackingAction(private val entity: FlightSearchEntity) : Action {
        override fun run() = analytics.trackDateCleared(analyticsMapper.formatDateRange(entity))
    }

    fun trackScreenExit() {
        analytics.trackDatePickerScreen()
    }

    fun loadCalendarConfig() {
        // Tracks the clear, resets the search form, then builds and shows a fresh calendar config,
        // in that order. Nothing runs when no entity has arrived yet.
        entityLiveData.value?.let { entity ->
            Completable.fromAction(DatePickTrackingAction(entity))
                .andThen(interactor.resetFlightSearchForm())
                .andThen(interactor.buildCalendarViewConfig())
                .scheduleSingleOn(schedulerProvider)
                .subscribe(::pushCalendarConfig, ::pushError)
                .let(::addDisposable)
        }
    }
}
