/*
 * Configures the shared passenger picker for holiday search. The base presenter receives the
 * interactor, manager, schedulers and strings, while this class supplies four error messages
 * resolved once from string resources at construction. It also forwards pax counts to analytics
 * and records the screen when stopped. After passengers are saved, it tracks the saved passenger
 * mix and then publishes a refetch so that the duration options can reload.
 */
package com.valraren.tda.components.search.holiday.presenters

import androidx.core.util.Pair
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.pax.presenter.PaxBasePresenter
import com.valraren.tda.components.pax.presenter.PaxBaseView
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.components.search.holiday.analytics.HolidaySearchAnalytics
import com.valraren.tda.components.search.holiday.form.duration.RefetchDurationPublisher
import com.valraren.tda.components.search.holiday.interactors.HolidaySearchPaxInteractor
import com.valraren.tda.core.resources.StringProvider

class PassengerPickerPresenter(
    paxInteractor: HolidaySearchPaxInteractor,
    passengerManager: PassengerManager,
    schedulerProvider: SchedulerProvider,
    private val analytics: HolidaySearchAnalytics,
    stringProvider: StringProvider,
    private val refetchDurationPublisher: RefetchDurationPublisher
) : PaxBasePresenter<PassengerPickerPresenter.View>(
    paxInteractor = paxInteractor,
    passengerManager = passengerManager,
    schedulerProvider = schedulerProvider,
    stringProvider = stringProvider
) {

    /**
     * All four strings are resolved eagerly, so each getter below returns a fixed string without
     * reading resources again.
     */
    private val adultMessage: String =
        stringProvider.getString(R.string.search_panel_max_passenger_error)
    private val adultRequiredMessage: String =
        stringProvider.getString(R.string.search_panel_adult_required_passenger_error)
    private val childrenMessage: String =
        stringProvider.getString(R.string.search_panel_child_age_error)
    private val infantMessage: String =
        stringProvider.getString(R.string.search_panel_infants_passenger_error)

    override fun getPaxLimitMessage(): String = adultRequiredMessage

    override fun getAdultsMessage(): String = childrenMessage

    override fun getChildrenMessage(): String = adultMessage

    override fun getInfantsMessage(): String = infantMessage

    override fun trackEvent(event: androidx.core.util.Pair<String, String>) {

    }

    /**
     * Passes each event name pair and its labelled count straight to analytics.
     */
    override fun trackPaxCount(
        eventName: Pair<String, String>,
        paxCount: Pair<String, Int>
    ) = analytics.trackPaxCohorts(eventName, paxCount)

    override fun onStop() {
        analytics.trackBrowseScreen(screenName = "holiday_pax_picker")
    }

    override fun onPaxSaved() {
        // Tracking runs first and the refetch is published only after it, so both happen for every
        // save this hook reports.
        trackPassengers(AnalyticNames.EVENT_HOLIDAY_SEARCH_DONE_PAX_PICKER, getPassengers())
        refetchDurationPublisher.publish()
    }

    interface View : PaxBaseView
}
