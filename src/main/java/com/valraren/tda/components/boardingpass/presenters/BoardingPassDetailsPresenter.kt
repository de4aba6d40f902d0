/*
 * Shows the boarding pass details for one passenger on one flight. loadBoardingPass stores the
 * selected item id. If the view has no flight number, it shows an empty state at once. Otherwise
 * it fetches check-in and boarding pass data, maps the result, and passes it to handleSuccess,
 * which updates the list, the toolbar title and the empty message. selectedItemId is shared state:
 * the mapper reads it, and onStop sends it to analytics, so the id stays empty unless
 * loadBoardingPass runs before onStop.
 */
package com.valraren.tda.components.boardingpass.presenters

import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.flightcheckin.FlightCheckInResponse
import com.valraren.tda.R
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.extensions.subscribeBookingIdentifier
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.boardingpass.analytics.BoardingPassAnalytics
import com.valraren.tda.components.boardingpass.interactors.BoardingPassInteractor
import com.valraren.tda.components.boardingpass.mappers.BoardingPassMapper
import com.valraren.tda.components.boardingpass.mappers.BoardingPassMasterMapper
import com.valraren.tda.components.boardingpass.mappers.QRCodeBitmapDecoder
import com.valraren.tda.components.boardingpass.viewmodels.PassengerUIModel
import com.valraren.tda.components.boardingpass.viewmodels.container.BoardingPassDetailMappedData
import com.valraren.tda.core.resources.StringProvider

class BoardingPassDetailsPresenter(private val interactor: BoardingPassInteractor,
                                   private val schedulerProvider: SchedulerProvider,
                                   private val boardingPassAnalytics: BoardingPassAnalytics,
                                   private val reservationCode: String?,
                                   private val boardingPassMasterMapper: BoardingPassMasterMapper,
                                   private val stringProvider: StringProvider) : BasePresenterImpl<BoardingPassDetailsPresenter.View>() {

    /**
     * Empty until loadBoardingPass sets it; mapResponse and the onStop analytics both read it.
     */
    private var selectedItemId: String = ""

    override fun onStop() {
        subscribeBookingIdentifier(
            interactor,
            reservationCode,
            schedulerProvider,
            { handleError(it) },
            { addDisposable(it) },
            { bookingIdentifier ->
                boardingPassAnalytics.trackDetails(bookingIdentifier.toMap().toMutableMap().apply {
                    // Adds the viewed item under "id" to a mutable copy of the identifier map;
                    // this is the empty string if loadBoardingPass never ran.
                    this["id"] = selectedItemId
                })
            }
        )
    }

    private fun handleSuccess(mappedData: BoardingPassDetailMappedData) {
        view.hideError()
        view.showItems(mappedData.list)
        view.hideEmptyState()
        view.onRefresh()

        (mappedData.list.firstOrNull { it is PassengerUIModel } as? PassengerUIModel)?.let {
            view.setToolbarTitle(it.name)
        }

        // The flag comes either from the mapper's fallback or from showEmptyState; the list is
        // shown in both cases.
        if (mappedData.isEmptyState) {
            view.showEmptyMessage(
                stringProvider.getString(R.string.mbp_empty_copy),
                R.drawable.info
            )
        } else {
            view.hideEmptyMessage()
        }
    }

    private fun handleError(e: Throwable) {
        super.handleError(e.networkErrorOrDefault())
    }

    private fun mapResponse(boardingPassData: Triple<BoardingPassResponse, FlightCheckInResponse, Booking>): BoardingPassDetailMappedData {
        // The Booking in the triple is not used here.
        val (boardingPassResponse, flightCheckInResponse, _) = boardingPassData
        // Can be null when no flight or passenger matches; the mapper receives it as is.
        val availablePassengers = findPassengerModel(flightCheckInResponse)

        val mapper = BoardingPassMapper(
            boardingPassResponse.boardingPasses,
            selectedItemId,
            availablePassengers,
            stringProvider,
            QRCodeBitmapDecoder
        )
        return BoardingPassDetailMappedData(
            list = mapper.createViewModels(),
            isEmptyState = mapper.isFallbackUsed()
        )
    }

    /**
     * Keeps only summary flights whose number equals the view's flight number and builds passenger
     * models for each. It then picks the one whose name equals the view's passenger name. Only the
     * first matching flight's result is returned, so a passenger missing there gives null even if
     * a later flight has them. The result is also null if booking, summary or flights is null.
     */
    private fun findPassengerModel(flightCheckInResponse: FlightCheckInResponse): BaseViewModel? {
        return flightCheckInResponse.booking
            ?.flightCheckInSummary
            ?.flights
            ?.filter { it.flightNumber == view.flightNumber() }
            ?.map { flight ->
                boardingPassMasterMapper.createPassengerModels(flight)
                    .firstOrNull { (it as? PassengerUIModel)?.name == view.passengerName() }
            }
            ?.firstOrNull()
    }

    fun loadBoardingPass(itemId: String) {
        selectedItemId = itemId
        // Without a flight number no passenger can match, so the fetch is skipped.
        if (view.flightNumber().isEmpty()) {
            showEmptyState()
            return
        }

        // Mapping runs inside the chain, so a mapping exception also reaches handleError; progress
        // is shown when the chain is subscribed.
        interactor.fetchFlightCheckInAndBoardingPasses(reservationCode, false)
            .map { mapResponse(it) }
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { view.showProgress() }
            .subscribe(
                { handleSuccess(it) },
                { handleError(it) }
            )
            .also { addDisposable(it) }
    }

    /**
     * Reuses handleSuccess with an empty list flagged as empty, so the error is hidden and the
     * info message is shown.
     */
    private fun showEmptyState() = handleSuccess(
        BoardingPassDetailMappedData(
            list = arrayListOf(),
            isEmptyState = true
        )
    )

    interface View : BaseToolbarView {
        fun passengerName(): String
        fun flightNumber(): String
        fun showItems(items: List<BaseViewModel>)
        fun hideError()
        fun showEmptyMessage(message: String, drawable: Int)
        fun hideEmptyMessage()
    }
}
