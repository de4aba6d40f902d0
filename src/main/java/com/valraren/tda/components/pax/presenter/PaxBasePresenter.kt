/*
 * Drives a passenger-selection screen by loading pax data from a saved copy or the interactor. It
 * keeps a mutable passenger list in step with add and remove actions and pushes counts, button
 * states and errors to the view. The passenger list and paxConfigData are shared by every method
 * and changed in place through PassengerManager. applyPaxData must run before any method that
 * reads paxConfigData, because that field is lateinit. Subclasses supply the analytics calls, the
 * validation messages and what happens after a successful save.
 */
package com.valraren.tda.components.pax.presenter

import androidx.core.util.Pair

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.pax.interactor.PaxInteractor
import com.valraren.tda.components.pax.model.PaxConfigData
import com.valraren.tda.components.pax.model.PaxData
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.core.resources.StringProvider

abstract class PaxBasePresenter<V: PaxBaseView>(
    private val paxInteractor: PaxInteractor,
    private val passengerManager: PassengerManager,
    private val schedulerProvider: SchedulerProvider,
    stringProvider: StringProvider
) : BasePresenterImpl<V>() {

    /**
     * Mutated in place by PassengerManager calls and replaced by the add calls' results;
     * getPassengers and getPaxData hand out this same instance.
     */
    private var passengers: MutableList<Passenger> = mutableListOf()
    /**
     * Set only by applyPaxData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var paxConfigData: PaxConfigData

    abstract fun trackPaxCount(eventName: Pair<String, String>, paxCount: Pair<String, Int>)
    abstract fun trackEvent(event: Pair<String, String>)

    abstract fun onPaxSaved()

    abstract fun getAdultsMessage(): String
    abstract fun getInfantsMessage(): String
    abstract fun getChildrenMessage(): String

    /**
     * Each selection updates that passenger's age in the shared list before the views refresh. The
     * subscription is held in disposables, and the config must already be loaded when the first
     * selection arrives.
     */
    fun observeAgeChildrenChanges() {
        view.passengerSelections
            .doOnNext { p: Passenger ->
                passengerManager.updatePassengerAge(passengers, p, paxConfigData)
            }
            .scheduleFlowableOn(schedulerProvider)
            .subscribe { refreshViews() }
            .also { disposables.add(it) }
    }

    /**
     * A null argument fetches from the interactor: continue is disabled when the subscription
     * starts, and the result is applied or showLoadError is called on failure. A saved copy sets
     * the same button states synchronously and is applied straight away.
     */
    fun loadPaxData(paxSaved: PaxData?) {
        if (paxSaved == null) {
            paxInteractor.fetchPaxData()
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe {
                    view.setContinueButtonEnabled(false)
                    view.setRemoveAdultButtonEnabled(true)
                }
                .subscribe(
                    { paxData -> applyPaxData(paxData) },
                    { error -> showLoadError() }
                )
                .also { disposables.add(it) }
        } else {
            view.setContinueButtonEnabled(false)
            view.setRemoveAdultButtonEnabled(true)
            applyPaxData(paxSaved)
        }
    }

    fun changeAdultCount(add: Boolean) {
        if (add) {
            // The cast requires addAdult to return a MutableList, since later removals change the
            // list in place.
            passengers = passengerManager.addAdult(passengers, paxConfigData) as MutableList<Passenger>
            trackEvent(AnalyticNames.EVENT_PAX_INCREASE_ADULT_PASSENGER)
        } else {
            passengerManager.removeLastAdult(passengers)
            trackEvent(AnalyticNames.EVENT_PAX_DECREASE_ADULT_PASSENGER)
        }

        view.apply {
            setAddAdultButtonEnabled(validatePax())
            setChildrenCount(passengerManager.countAdults(passengers))
        }
    }

    fun changeChildCount(add: Boolean) {
        if (add) {
            val newInfant = passengerManager.createInfantPassenger()
            // New children start as an infant from createInfantPassenger, and the view opens an
            // age selector for it at once.
            passengers = passengerManager.addPassenger(passengers, newInfant) as MutableList<Passenger>
            view.showChildAgeSelector(newInfant)
            trackEvent(AnalyticNames.EVENT_PAX_INCREASE_CHILD_PASSENGER)
        } else {
            view.clearErrors()
            passengerManager.removeLastChildOrInfant(passengers)
            trackEvent(AnalyticNames.EVENT_PAX_DECREASE_CHILD_PASSENGER)
        }

        view.apply {
            setAdultsCount(passengerManager.countChildrenAndInfants(passengers))
            setLoadingVisible(passengerManager.countChildrenAndInfants(passengers) > 0)
            setAddAdultButtonEnabled(validatePax())
        }
    }

    fun applyPaxData(paxData: PaxData) {
        // A missing config falls back to showLoadError and leaves the list untouched; otherwise
        // passengers are appended to the current list rather than replacing it.
        paxData.configData?.let { config ->
            this.paxConfigData = config
            paxData.passengers?.let { passengers.addAll(it) }
            setPaxData(paxData)
        } ?: showLoadError()
    }

    fun getPassengers(): List<Passenger> = passengers

    /**
     * Wraps the live passenger list rather than a copy, so later changes to the selection also
     * show in the returned object.
     */
    fun getPaxData(): PaxData = PaxData(passengers, paxConfigData)

    fun setPaxData(paxData: PaxData) {
        val infantMaxAge = passengerManager.getChildrenMaxAge(paxConfigData)
        val minChildAge = passengerManager.getMinChildAge(paxConfigData)
        passengerManager.createDefaultPassengers(paxData.configData)
        view.setChildAgeRange(minChildAge, infantMaxAge)
        refreshPassengerViews()
    }

    fun getPassengerManager(): PassengerManager = passengerManager

    fun showLoadError() {
        view.setContinueButtonEnabled(true)
    }

    fun trackPassengers(eventName: Pair<String, String>, passengers: List<Passenger>?) {
        passengers?.let {
            val paxCount = passengerManager.getPassengerSummaryPair(it)
            trackPaxCount(eventName, paxCount)
        }
    }

    /**
     * Reopens an age selector for each child or infant before refreshing the counts; for example,
     * restoring two children shows two selectors.
     */
    fun refreshPassengerViews() {
        passengerManager.getChildAndInfantPassengers(passengers).forEach { passenger ->
            view.showChildAgeSelector(passenger)
        }
        view.setLoadingVisible(passengerManager.countChildrenAndInfants(passengers) > 0)
        refreshViews()
    }

    private fun refreshViews() {
        view.apply {
            setAdultsCount(passengerManager.countChildrenAndInfants(passengers))
            setChildrenCount(passengerManager.countAdults(passengers))
            setAddAdultButtonEnabled(validatePax())
            setRemoveAdultButtonEnabled(false)
        }
    }

    /**
     * showToast is called even when the message is empty; an empty message is what makes the
     * result true.
     */
    fun validatePax(): Boolean {
        val errorMessage = computePaxError()
        view.showToast(errorMessage)
        return errorMessage.isEmpty()
    }

    private fun computePaxError(): String {
        // Updates the enabled state of the add/remove buttons for adults and children
        passengerManager.updateButtonStates(
            passengers,
            paxConfigData,
            view::setErrorVisible,
            view::setInfoVisible,
            view::setRemoveChildButtonEnabled,
            view::setAddChildButtonEnabled
        )

        // validatePax treats an empty result as a valid party, so validateMaxParty must return an
        // empty string when nothing is wrong.
        val childrenMessage = getChildrenMessage()
        val partyLimitMessage = getPaxLimitMessage()

        return passengerManager.validateMaxParty(
            passengerList = passengers,
            paxConfigData = paxConfigData,
            maxPassengerError = childrenMessage,
            adultRequireError = partyLimitMessage
        )
    }

    /**
     * Saving goes ahead only when validatePassengers returns an empty string. On success the
     * subclass hook runs before the view is dismissed, and on failure the continue button is
     * re-enabled.
     */
    fun persistPaxData() {
        val validationError = validatePaxForSave()
        if (validationError.isNotEmpty()) {
            view.showToast(validationError)
        } else {
            paxInteractor.persistPaxData(getPaxData())
                .scheduleCompletableOn(schedulerProvider)
                .subscribe(
                    {
                        onPaxSaved()
                        view.dismiss()
                    },
                    { error ->
                        view.setContinueButtonEnabled(true)
                    }
                )
                .also { disposables.add(it) }
        }
    }

    /**
     * All three messages are fetched from the subclass each time this runs.
     */
    private fun validatePaxForSave(): String {
        return passengerManager.validatePassengers(
            passengers,
            paxConfigData,
            getPaxLimitMessage(),
            getInfantsMessage(),
            getAdultsMessage(),
            view::showLoading
        )
    }

    abstract fun getPaxLimitMessage(): String
}
