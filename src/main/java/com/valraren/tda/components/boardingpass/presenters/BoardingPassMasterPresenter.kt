/*
 * Drives the boarding pass landing list. fetchBoardingPasses loads check-in, boarding pass and
 * booking data, maps them into view models and shows them. onModelClicked either fetches again or
 * opens flight details for a tapped passenger. Both the landing analytics in onStop and that
 * navigation first resolve the booking identifier through subscribeToBookingIdentifier, whose
 * subscription is added to the presenter's disposables.
 */
package com.valraren.tda.components.boardingpass.presenters

import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.flightcheckin.FlightCheckInResponse
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.extensions.subscribeBookingIdentifier
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.boardingpass.analytics.BoardingPassAnalytics
import com.valraren.tda.components.boardingpass.interactors.BoardingPassInteractor
import com.valraren.tda.components.boardingpass.mappers.BoardingPassMasterMapper
import com.valraren.tda.components.boardingpass.viewmodels.PassengerUIModel
import com.valraren.tda.components.boardingpass.viewmodels.RefreshBoardingUIModel
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.data.auth.BookingIdentifier

class BoardingPassMasterPresenter(
    private val interactor: BoardingPassInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val mapper: BoardingPassMasterMapper,
    private val analytics: BoardingPassAnalytics,
    private val routeFactory: RouteFactory,
    private val reservationCode: String?,
) : BasePresenterImpl<BoardingPassMasterPresenter.View>() {

    interface View : BaseToolbarView {
        fun showViewModels(items: List<BaseViewModel>)
    }

    override fun onStop() {
        subscribeToBookingIdentifier { bookingIdentifier ->
            analytics.trackLanding(bookingIdentifier.toMap())
        }
    }

    fun onModelClicked(model: BaseViewModel) {
        when (model) {
            is RefreshBoardingUIModel -> {
                // A refresh tap passes true, which fetches with no-cache headers for the boarding
                // passes.
                fetchBoardingPasses(true)
            }
            is PassengerUIModel -> {
                // Navigation waits for the resolved identifier because the route needs its
                // reservation code; a null dataId is sent as an empty string. Clicks on any other
                // model type do nothing.
                subscribeToBookingIdentifier { bookingIdentifier ->
                    routeFactory.launchFlightDetails(
                        model.dataId ?: "",
                        model.flight.flightNumber,
                        model.name,
                        bookingIdentifier.reservationCode
                    )
                }
            }
        }
    }

    /**
     * Wraps the shared extension so every caller gets the same error handling and disposal, and
     * supplies only the success action.
     */
    private fun subscribeToBookingIdentifier(action: (BookingIdentifier) -> Unit) {
        subscribeBookingIdentifier(
            interactor,
            reservationCode,
            schedulerProvider,
            { handleError(it) },
            { addDisposable(it) },
            { action.invoke(it) }
        )
    }

    private fun handleError(e: Throwable) {
        val error = e.networkErrorOrDefault()
        // Not-found errors are dropped without calling the base handler; all other errors go to
        // super.handleError.
        if (!error.isNotFound) {
            super.handleError(error)
        }
    }

    private fun handleResponse(boardingPassData: Triple<BoardingPassResponse, FlightCheckInResponse, Booking>) {
        // The whole triple goes to the mapper, unlike the details presenter, which ignores the
        // Booking.
        val viewModels = mapper.mapBoardingPasses(boardingPassData)
        view.hideProgress()
        view.showViewModels(viewModels)
    }

    /**
     * The flag is passed straight through to the interactor; the resulting subscription is kept in
     * compositeDisposable.
     */
    fun fetchBoardingPasses(forceBoardingPassWithNoCacheHeadersWhenFetching: Boolean) {
        interactor.fetchFlightCheckInAndBoardingPasses(
            reservationCode,
            true,
            forceBoardingPassWithNoCacheHeadersWhenFetching
        ).scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { view.showProgress() }
            .subscribe(
                { handleResponse(it) },
                { handleError(it) }
            ).let { compositeDisposable.add(it) }
    }
}
