/*
 * Builds HolidayConfigFlightTabsViewModel for a ViewModelProvider, passing the caller's price,
 * price type, schedulers, interactor, analytics and selection subscriber straight through. The
 * status handler and event handler come from HolidayConfigurationModule, and each create call
 * makes a new tab mapper, so no handler or mapper instances are shared between view models. Any
 * other requested class is rejected with an exception.
 */
package com.valraren.tda.components.holidayconfiguration.flights.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.flights.analytics.HolidayConfigFlightAnalytics
import com.valraren.tda.components.holidayconfiguration.flights.interactors.HolidayConfigFlightOptionsInteractor
import com.valraren.tda.components.holidayconfiguration.flights.mappers.HolidayConfigFlightTabMapper
import com.valraren.tda.components.holidayconfiguration.flights.selection.events.HolidayConfigFlightSelectedItemSubscriber
import com.valraren.tda.components.holidayconfiguration.models.PriceType

class HolidayConfigFlightTabsViewModelFactory(
  private val currentTotalPrice: Float,
  private val priceType: PriceType,
  private val schedulerProvider: SchedulerProvider,
  private val holidayConfigFlightOptionsInteractor: HolidayConfigFlightOptionsInteractor,
  private val holidayConfigFlightAnalytics: HolidayConfigFlightAnalytics,
  private val holidayConfigFlightSelectedItemSubscriber: HolidayConfigFlightSelectedItemSubscriber,
) : ViewModelProvider.NewInstanceFactory() {

  /**
   * The cast holds because isAssignableFrom confirms that modelClass is a supertype of
   * HolidayConfigFlightTabsViewModel.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return if (modelClass.isAssignableFrom(HolidayConfigFlightTabsViewModel::class.java)) {
      HolidayConfigFlightTabsViewModel(
        initialTotalPrice = currentTotalPrice,
        priceType = priceType,
        schedulerProvider = schedulerProvider,
        interactor = holidayConfigFlightOptionsInteractor,
        analytics = holidayConfigFlightAnalytics,
        statusHandler = HolidayConfigurationModule.createCardStatusHandler(),
        eventHandler = HolidayConfigurationModule.createEventHandler(),
        holidayConfigFlightSelectedItemSubscriber = holidayConfigFlightSelectedItemSubscriber,
        holidayConfigFlightTabMapper = HolidayConfigFlightTabMapper(),
      ) as T
    } else {
      // The exception message includes the requested class, to help trace a mismatched provider
      // call.
      throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
  }
}
