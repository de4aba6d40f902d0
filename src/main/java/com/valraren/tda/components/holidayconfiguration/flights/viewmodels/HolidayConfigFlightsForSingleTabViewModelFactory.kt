/*
 * Builds the single-tab flights view model from the dependencies passed to the factory. The event
 * handler and card status handler are not passed in; HolidayConfigurationModule creates fresh ones
 * on each create call. Any other requested class is rejected with an exception.
 */
package com.valraren.tda.components.holidayconfiguration.flights.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.flights.interactors.HolidayConfigFlightOptionsInteractor
import com.valraren.tda.components.holidayconfiguration.flights.pagination.HolidayConfigFlightPageManager
import com.valraren.tda.components.holidayconfiguration.flights.selection.events.HolidayConfigFlightSelectedItemPublisher
import com.valraren.tda.components.holidayconfiguration.flights.selection.events.HolidayConfigFlightSelectedItemSubscriber
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import com.valraren.tda.core.paging.PagingRepository

/**
 * Factory for ViewModels for initialising [HolidayConfigFlightsForSingleTabViewModel].
 */
class HolidayConfigFlightsForSingleTabViewModelFactory(
    private val schedulerProvider: SchedulerProvider,
    private val holidayConfigFlightOptionsInteractor: HolidayConfigFlightOptionsInteractor,
    private val pagingRepository: PagingRepository<BaseHolidayConfigurationSectionCardUiModel>,
    private val pageManager: HolidayConfigFlightPageManager,
    private val holidayConfigFlightSelectedItemPublisher: HolidayConfigFlightSelectedItemPublisher,
    private val holidayConfigFlightSelectedItemSubscriber: HolidayConfigFlightSelectedItemSubscriber,
    private val holidayConfigFlightOptionsInitData: HolidayConfigFlightsForSingleTabInitData
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast to T is unchecked because the concrete view model type is only tied to T by the
     * class check below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when the requested class is this view model or any supertype of it, so
        // asking for ViewModel also gets this type.
        if (modelClass.isAssignableFrom(HolidayConfigFlightsForSingleTabViewModel::class.java)) {
            return HolidayConfigFlightsForSingleTabViewModel(
                schedulerProvider = schedulerProvider,
                interactor = holidayConfigFlightOptionsInteractor,
                pagingRepository = pagingRepository,
                pageManager = pageManager,
                eventHandler = HolidayConfigurationModule.createEventHandler(),
                statusHandler = HolidayConfigurationModule.createCardStatusHandler(),
                holidayConfigFlightSelectedItemPublisher = holidayConfigFlightSelectedItemPublisher,
                holidayConfigFlightSelectedItemSubscriber = holidayConfigFlightSelectedItemSubscriber,
                holidayConfigFlightOptionsInitData = holidayConfigFlightOptionsInitData
            ) as T
        } else {
            // Requests for unrelated view model classes fail immediately, and the message names
            // the requested class.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
