/*
 * Turns a boarding pass response, a check-in response and a booking into the ordered model list
 * for the boarding pass listing. With no check-in flights, each booked transport gets a route
 * title and an empty-pass message. Otherwise each flight gets a route title plus content chosen by
 * BoardingPassStateManager, and the flights are grouped by state. Groups keep the order in which
 * each state first appeared. A refresh model ends the list unless every flight resolved to
 * Unsupported.
 */
package com.valraren.tda.components.boardingpass.mappers

import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport
import com.valraren.network.models.response.flightcheckin.FlightCheckInFlight
import com.valraren.network.models.response.flightcheckin.FlightCheckInResponse
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.boardingpass.viewmodels.EmptyBoardingPass
import com.valraren.tda.components.boardingpass.viewmodels.PassengerUIModel
import com.valraren.tda.components.boardingpass.viewmodels.RefreshBoardingUIModel
import com.valraren.tda.components.boardingpass.viewmodels.UnsupportedBoardingPass
import com.valraren.tda.core.resources.StringProvider

/**
 * Responsible for mapping {@link BoardingPassResponse}
 * to the list {@link BaseViewModel}
 */
class BoardingPassMasterMapper(
    private val stringProvider: StringProvider,
) {

    // Refresh models are appended only when at least one flight has an empty or valid boarding pass state
    fun mapBoardingPasses(
        initialData: Triple<BoardingPassResponse, FlightCheckInResponse, Booking>
    ): List<BaseViewModel> {
        val (boardingPassResponse, flightCheckInResponse, booking) = initialData
        // A missing booking, summary or flight list is treated the same as no flights.
        val flights = flightCheckInResponse.booking?.flightCheckInSummary?.flights ?: emptyList()

        if (flights.isEmpty()) {
            // Example: two transports give title, empty, title, empty, refresh.
            return mapTransports(booking.productDetails?.transports ?: emptyList()) + createRefreshModels()
        }
        // Flights A Valid, B Unsupported and C Valid give A's models, then C's, then B's, because
        // C joins the Valid group that A already created.
        val stateMap: LinkedHashMap<BoardingPassState, List<BaseViewModel>> = groupFlightsByState(
            flights,
            boardingPassResponse
        )
        val uiModels = mutableListOf<BaseViewModel>()
        stateMap.entries.forEach {
            uiModels.addAll(it.value)
        }

        // Unsupported-only results get no refresh button.
        if (stateMap.containsKey(BoardingPassState.Empty) || stateMap.containsKey(BoardingPassState.Valid)) {
            return uiModels + createRefreshModels()
        }
        return uiModels
    }


    private fun buildRouteTitle(airports: Pair<String, String>): List<BaseViewModel> {
        val (departure, destination) = airports
        // Joins the departure, the localized connecting word and the destination with single
        // spaces, using the default locale.
        val routeName = String.format(
            "%s %s %s",
            departure,
            stringProvider.getString(R.string.holiday_summary_to),
            destination
        )
        return listOf(
            TitleViewModel(
                title = routeName,
                isTitleCenter = false,
                fontStyleId = R.style.Title20BlackBold,
                padding = TitleViewModel.Padding(0, 0, 16, 16)
            )
        )
    }

    private fun createEmptyBoardingPass() = EmptyBoardingPass(
        message = stringProvider.getString(R.string.mbp_listing_no_boarding_pass),
    )

    private fun mapTransports(transports: List<Transport>): List<BaseViewModel> {
        // With no transports there is a single empty-pass message and no title.
        return if (transports.isEmpty()) listOf(createEmptyBoardingPass()) else
            transports.flatMap {
                // A missing airport name leaves that side of the title blank.
                buildRouteTitle(it.departureAirportName.orEmpty() to it.arrivalAirportName.orEmpty()) + createEmptyBoardingPass()
            }
    }

    private fun groupFlightsByState(
        flights: List<FlightCheckInFlight>,
        boardingPasses: BoardingPassResponse
    ): LinkedHashMap<BoardingPassState, List<BaseViewModel>> {
        // Insertion order here sets the order of the state groups in the final list.
        val stateMap = linkedMapOf<BoardingPassState, List<BaseViewModel>>()

        flights.forEach { flight ->
            val passengerModels = mutableListOf<BaseViewModel>()

            passengerModels.addAll(
                buildRouteTitle(
                    flight.departure.airportName to flight.arrival.airportName
                )
            )

            // Appends this flight's list to the state's existing group, or starts the group if
            // none exists yet, so each flight's title stays next to its content.
            fun List<BaseViewModel>.mergeInto(state: BoardingPassState) {
                stateMap[state] = if (stateMap[state].isNullOrEmpty()) this
                else stateMap[state]?.plus(this).orEmpty()
            }

            // The when must name every state; a new BoardingPassState needs its own branch here.
            when (BoardingPassStateManager.resolveState(flight, boardingPasses)) {
                BoardingPassState.Unsupported -> {
                    passengerModels.add(createUnsupportedBoardingPass(flight))
                    passengerModels.mergeInto(BoardingPassState.Unsupported)
                }

                BoardingPassState.Empty -> {
                    passengerModels.add(createEmptyBoardingPass())
                    passengerModels.mergeInto(BoardingPassState.Empty)
                }

                BoardingPassState.Valid -> {
                    // Valid means at least one of the flight's pass ids matched the response, yet
                    // every pass on the flight gets a model, matched or not.
                    passengerModels.addAll(createPassengerModels(flight))
                    passengerModels.mergeInto(BoardingPassState.Valid)
                }
            }
        }

        return stateMap
    }

    /**
     * Builds a new list on each call, so the refresh model is created fresh for each result.
     */
    private fun createRefreshModels() = listOf(
        RefreshBoardingUIModel(
            buttonLabel = stringProvider.getString(R.string.core_refresh_boarding_passes_label),
            description = stringProvider.getString(R.string.core_refresh_boarding_passes_note_label)
        )
    )

    private fun createUnsupportedBoardingPass(flight: FlightCheckInFlight) = UnsupportedBoardingPass(
        title = stringProvider.getTranslation(flight.mbpSupport?.texts?.title.orEmpty()),
        subtitle = stringProvider.getTranslation(flight.mbpSupport?.texts?.subtitle.orEmpty()),
    )


    /**
     * The name is the first and last name joined and trimmed, so a missing first name leaves only
     * the last name. A flight with no passes gives an empty list.
     */
    fun createPassengerModels(flight: FlightCheckInFlight): List<BaseViewModel> {
        return flight.boardingPasses?.map { pass ->
            PassengerUIModel(
                name = "${pass.passenger?.firstName.orEmpty()} ${pass.passenger?.lastName.orEmpty()}".trim(),
                dataId = pass.id.orEmpty(),
                seat = pass.seat.orEmpty(),
                seqNo = pass.seqNo,
                flight = flight
            )
        }.orEmpty()
    }
}
