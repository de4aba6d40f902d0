/*
 * Backs the flight-search passenger picker by reusing the shared passenger-picker presenter logic
 * and adding only flight-specific parts. It supplies the localized validation messages the base
 * presenter asks for and sends tracking calls on to FlightSearchAnalytics. The four message
 * strings are resolved once, when the object is built, and are held in fields. The base presenter
 * then calls the overridden getters and tracking hooks.
 */
package com.valraren.tda.components.search.flight.pax.presenters

import androidx.core.util.Pair
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.pax.presenter.PaxBasePresenter
import com.valraren.tda.components.pax.presenter.PaxBaseView
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.components.search.flight.common.analytics.FlightSearchAnalytics
import com.valraren.tda.components.search.flight.pax.interactors.FlightSearchPaxInteractor
import com.valraren.tda.core.resources.StringProvider

class FlightSearchPaxPresenter(
    interactor: FlightSearchPaxInteractor,
    passengerManager: PassengerManager,
    schedulerProvider: SchedulerProvider,
    private val analytics: FlightSearchAnalytics,
    stringProvider: StringProvider
) : PaxBasePresenter<FlightSearchPaxPresenter.View>(interactor, passengerManager, schedulerProvider, stringProvider) {

    interface View : PaxBaseView

    /**
     * Empty until the init block fills it, so the getters return resolved text for the whole life
     * of the presenter.
     */
    private var maxPassengerError: String = ""
    private var adultRequiredError: String = ""
    private var childAgeError: String = ""
    private var infantsError: String = ""

    /**
     * stringProvider is a plain constructor parameter, not a property, so it can be read only
     * during initialization; this is why all strings are fetched here and cached.
     */
    init {
        maxPassengerError = stringProvider.getString(R.string.search_panel_max_passenger_error)
        adultRequiredError = stringProvider.getString(R.string.search_panel_adult_required_passenger_error)
        childAgeError = stringProvider.getString(R.string.search_panel_child_age_error)
        infantsError = stringProvider.getString(R.string.search_panel_infants_passenger_error)
    }

    override fun getAdultsMessage(): String = childAgeError
    override fun getInfantsMessage(): String = infantsError
    override fun getChildrenMessage(): String = maxPassengerError
    /**
     * Sends the event name pair and the (label, count) pair to the analytics class unchanged.
     */
    override fun trackPaxCount(eventName: Pair<String, String>, paxCount: Pair<String, Int>) {
        analytics.trackPassengers(eventName, paxCount)
    }

    override fun trackEvent(event: Pair<String, String>) {
        analytics.trackSimpleEvent(event)
    }

    /**
     * The base class's stop handling runs first, and the "pax_picker" screen view is recorded
     * afterwards.
     */
    override fun onStop() {
        super.onStop()
        analytics.trackScreen("pax_picker")
    }

    /**
     * Reports the submit event with the passenger list currently held by the base presenter, read
     * through getPaxData at the moment of saving.
     */
    override fun onPaxSaved() {
        trackPassengers(
            AnalyticNames.EVENT_FLIGHT_SEARCH_SUBMIT_PAX,
            getPaxData().passengers
        )
    }

    override fun getPaxLimitMessage(): String =
        adultRequiredError

}
