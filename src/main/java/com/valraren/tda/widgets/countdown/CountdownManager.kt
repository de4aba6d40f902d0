/*
 * Fetches the countdown and either maps its bookingState to a WidgetUiState for a callback or
 * sends its analytics value on a tap. Each call runs a fresh getCountdown request, and errors are
 * silently dropped. Every subscription joins the shared composite that dispose clears.
 */
package com.valraren.tda.widgets.countdown

import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.widgets.base.WidgetUiState
import com.valraren.tda.widgets.countdown.analytics.CountdownAnalytics
import com.valraren.tda.widgets.countdown.domain.BookingState
import com.valraren.tda.widgets.countdown.mappers.CountdownWidgetUiMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

internal class CountdownManager(
    private val schedulerProvider: SchedulerProvider,
    private val countdownInteractor: CountdownInteractor,
    private val disposables: CompositeDisposable,
    private val uiMapper: CountdownWidgetUiMapper,
    private val analytics: CountdownAnalytics
) {

    fun subscribeState(update: (WidgetUiState) -> Unit): Disposable {
        return countdownInteractor.getCountdown().map {
            // Any state other than the three holiday phases falls to NoBookingUiState.
            return@map when (it.bookingState) {
                BookingState.PreHoliday -> WidgetUiState.PreHolidayUiState(uiMapper.mapToUiModel(it))
                BookingState.OnHoliday -> WidgetUiState.OnHolidayUiState(uiMapper.mapToUiModel(it))
                BookingState.PostHoliday -> WidgetUiState.PostHolidayUiState(uiMapper.mapToUiModel(it))
                else -> WidgetUiState.NoBookingUiState(uiMapper.mapToUiModel(it))
            }
        }
            .scheduleSingleOn(schedulerProvider)
            .subscribe({ state -> update(state) }, NoOpErrorConsumer)
            .also { disposables.add(it) }
    }

    fun trackCountdown() {
        countdownInteractor.getCountdown()
            .scheduleSingleOn(schedulerProvider)
            .subscribe({ model -> analytics.trackWidgetTap(model.analyticsValue()) }, NoOpErrorConsumerB)
            .also { disposables.add(it) }
    }


    /**
     * Also cancels anything else added to the injected composite. Subscriptions made after this
     * are disposed as soon as they are added.
     */
    fun dispose() {
        disposables.dispose()
    }
}
