/*
 * Builds HolidayConfigurationViewModel for a ViewModelProvider and passes its own dependencies
 * through. It supplies SummaryRelay as the summary relay, and any other requested class raises
 * IllegalArgumentException.
 */
package com.valraren.tda.components.holidayconfiguration.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.holidayconfiguration.analytics.HolidayConfigurationAnalytics
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigSelectionResetEventsSubscriber
import com.valraren.tda.components.holidayconfiguration.interactors.HolidayConfigurationInteractor
import com.valraren.tda.components.holidayconfiguration.mappers.HolidayConfigurationMapper
import com.valraren.tda.components.holidayconfiguration.summary.SummaryRelay
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.braze.AppboyContentCardObserver

class HolidayConfigurationViewModelFactory(
    private val interactor: HolidayConfigurationInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: HolidayConfigurationAnalytics,
    private val appBoyContentCardObserver: AppboyContentCardObserver,
    private val holidayConfigurationMapper: HolidayConfigurationMapper,
    private val eventsSubscriber: HolidayConfigSelectionResetEventsSubscriber,
    private val routeFactory: RouteFactory
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The unchecked cast holds because the only returning branch builds a class that
     * isAssignableFrom has confirmed to be a T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches a supertype request such as ViewModel itself, which
            // gets this view model too.
            modelClass.isAssignableFrom(HolidayConfigurationViewModel::class.java) -> {
                // SummaryRelay is referenced as a value rather than taken in the constructor, so
                // every view model created here gets that same relay.
                HolidayConfigurationViewModel(
                    interactor,
                    schedulerProvider,
                    eventsSubscriber,
                    appBoyContentCardObserver,
                    holidayConfigurationMapper,
                    analytics,
                    summaryRelay = SummaryRelay, routeFactory
                )
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        } as T
    }
}
