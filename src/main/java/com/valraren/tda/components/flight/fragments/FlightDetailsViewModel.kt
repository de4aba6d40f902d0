/*
 * Loads and shows the details of one flight, identified by a booking reference and a flight id.
 * The interactor's LiveData of flight directions feeds a MediatorLiveData. Each direction it emits
 * moves the transient state from loading to display, and the direction is then mapped on the IO
 * scheduler into a UI model. That model is posted into flightDetailsData, and from there it is
 * forwarded into flightDetailsLiveData. A reload of the directions runs only after a UI model has
 * arrived, and a successful reload triggers a check-in update. Every subscription is registered
 * with addDisposable.
 */
package com.valraren.tda.components.flight.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.flight.interactors.FlightDetailsInteractor
import com.valraren.tda.components.flight.mapper.FlightDetailsUiMapper
import com.valraren.tda.components.flight.model.FlightDirection
import com.valraren.tda.components.flight.uimodels.FlightDetailsUiModel
import com.valraren.tda.components.flight.utils.FlightDetailsCtaTargetHandler
import com.valraren.tda.core.routes.factory.RouteFactory
import io.reactivex.Completable
import io.reactivex.Single

class FlightDetailsViewModel(
    private val bookingRef: String,
    private val flightId: String,
    private val interactor: FlightDetailsInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val uiMapper: FlightDetailsUiMapper,
    private val routeFactory: RouteFactory,
    private val ctaTargetHandler: FlightDetailsCtaTargetHandler
) : DisposableViewModel() {

    private val transientUiState: MutableLiveData<TransientUIState> = MutableLiveData()

    val transientState: LiveData<TransientUIState>
        get() = transientUiState

    init {
        // Starts in the loading state. The first direction that flightDetailsLiveData receives
        // switches it to display.
        transientUiState.value = TransientUIState.LoadingUIState(true)
    }

    /**
     * This must be declared above flightDetailsLiveData, whose initializer reads it. Kotlin runs
     * property initializers in declaration order.
     */
    val flightDetailsData = MutableLiveData<FlightDetailsUiModel>()

    /**
     * A null target does nothing. If the handler resolves a target, it runs and returns early, so
     * routeFactory is skipped. Otherwise the target is launched as a route.
     */
    fun handleCtaTarget(target: String?) {
        target?.let {
            ctaTargetHandler.resolveCtaTarget(target)?.let { handler ->
                handler.invoke()
                return
            }
            routeFactory.launchTarget(target)
        }
    }

    /**
     * Always sends showTabs = false, with bookingRef as the booking id and flightId as the service
     * id.
     */
    private fun loadCheckIn() {
        addDisposable(
            interactor.updateCheckIn(
                showTabs = false,
                bookingId = bookingRef,
                serviceId = flightId
            ).scheduleAndComplete(schedulerProvider)
        )
    }

    fun loadFlightDirections() {
        // Only reload once flight details are already being shown
        if (flightDetailsLiveData.value == null) {
            return
        }

        // The loaded value itself is unused here. Fresh directions reach the screen through the
        // observed LiveData.
        addDisposable(
            interactor.loadFlightDirections(
                showTabs = false,
                bookingId = bookingRef,
                serviceId = flightId
            ).doOnSuccess {
                // Check-in is updated only after the directions load succeeds.
                loadCheckIn()
            }.scheduleSingleOn(schedulerProvider).subscribe({}, {})
        )
    }

    fun showFlightDetails(flightDirection: FlightDirection) {
        addDisposable(
            Single
                .fromCallable {
                    uiMapper.mapToUiModel(flightDirection)
                }
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.ioScheduler)
                .subscribe {
                    // postValue is required because this subscriber runs on the IO scheduler, not
                    // the main thread.
                    flightDetailsData.postValue(it)
                }
        )
    }

    private fun getFlightDirections(): LiveData<FlightDirection> {
        return interactor.observeFlightDirection(bookingRef, flightId)
    }

    /**
     * Copies every value from a source into the given mediator.
     */
    private class SourceForwarder<T> internal constructor(private val data: MediatorLiveData<T>) :
        Observer<T> {
        override fun onChanged(value: T) {
            data.value = value
        }
    }

    // Maps each observed flight direction to a UI model and ends the loading state
    val flightDetailsLiveData: LiveData<FlightDetailsUiModel> =
        MediatorLiveData<FlightDetailsUiModel>().apply {
            addSource(
                getFlightDirections()
            ) { flightDirection ->
                transientUiState.value = TransientUIState.LoadingUIState(false)
                // Both state changes happen on every emission, not only the first.
                transientUiState.value = TransientUIState.DisplayDataUIState
                // The mapped model arrives later, through flightDetailsData.
                showFlightDetails(flightDirection)
            }
            // Forwards the posted UI models, so observers of this LiveData receive them.
            addSource(flightDetailsData, SourceForwarder(this))
        }

    fun scheduleCheckIn() {
        // Only the call to loadCheckIn is deferred onto the scheduler. loadCheckIn registers its
        // own subscription.
        addDisposable(Completable.fromCallable { loadCheckIn() }.scheduleAndComplete(schedulerProvider))
    }
}
