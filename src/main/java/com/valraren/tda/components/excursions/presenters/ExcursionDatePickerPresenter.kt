/*
 * Drives a date picker screen for one excursion: it loads the calendar configuration and shows it,
 * then saves a chosen date and closes the screen. Both streams show progress when subscribed and
 * hide it when they end, whether by success or error, and every failure goes to the view as a
 * network error. Each subscription is added to the disposables inherited from the base presenter.
 */
package com.valraren.tda.components.excursions.presenters

import app.util.date.DateHelper
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.components.excursions.analytics.ExcursionDatePickerAnalytics
import com.valraren.tda.components.excursions.interactors.ExcursionDatePickerInteractor
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfig
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class ExcursionDatePickerPresenter(
    private val interactor: ExcursionDatePickerInteractor,
    private val analytics: ExcursionDatePickerAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val dateHelper: DateHelper,
) : BasePresenterImpl<ExcursionDatePickerPresenter.View>() {

    interface View : BaseFragmentView {
        fun showCalendar(viewConfig: CalendarViewConfig)
        fun close()
    }

    override fun onStop() {
        // The screen is tracked on stop under the id the interactor reports, not the one passed to
        // loadDates.
        analytics.trackScreen(interactor.getExcursionId())
    }

    private fun handleError(error: Throwable) {
        view.showNetworkError(error.networkErrorOrDefault())
    }

    fun loadDates(excursionId: String) {
        // The calendar is fetched on the io scheduler and delivered on the main scheduler, so
        // showCalendar and the progress calls touch the view on the main thread.
        val disposable = interactor.getCalendarConfig(excursionId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .doOnSubscribe { view.showProgress() }
            .doFinally { view.hideProgress() }
            .subscribe(
                view::showCalendar,
                ::handleError
            )

        disposables.add(disposable)
    }

    fun setSelectedDate(excursionId: String, date: Date) {
        val completable = interactor.saveSelectedDate(excursionId, date)
            .doOnComplete {
                // Tracking runs only after the save completes, with the date in the dashed picker
                // format; a failed save is not tracked.
                analytics.trackDateSelection(dateHelper.getStringFromDate(date, TuiDateFormat.FORMAT_TUI_DATE_PICKER_WITH_DASHES))
            }
            .scheduleCompletableOn(schedulerProvider)
            .doOnSubscribe { view.showProgress() }
            .doFinally { view.hideProgress() }

        // close runs only on a completed save; an error keeps the screen open and shows the
        // network error instead.
        disposables.add(
            completable.subscribe(view::close, ::handleError)
        )
    }
}
