/*
 * Converts between the flight extra-options response, the seats-and-luggage post data, and the
 * change-flights-extras request sent when a seat or luggage is chosen. toPostData builds post data
 * from the response's first outbound leg; toLuggageRequest and toSeatRequest read that post data
 * to match selected codes and already assigned pax, then put the same leg content into both
 * inbound and outbound of the request. Pax conversions in both directions go through the injected
 * AssignedPaxDtoMapper.
 */
package com.valraren.tda.components.holidayconfiguration.seatsluggage.mapper

import com.valraren.network.models.response.holidayconfiguration.flight.FlightExtraOptionsResponse
import com.valraren.tda.components.holidayconfiguration.helpers.GroupSelectedItem
import com.valraren.tda.components.holidayconfiguration.mappers.AssignedPaxDtoMapper
import com.valraren.tda.components.holidayconfiguration.seatsluggage.request.BoundForPostData
import com.valraren.tda.components.holidayconfiguration.seatsluggage.request.CheckInLuggageForPostData
import com.valraren.tda.components.holidayconfiguration.seatsluggage.request.HolidayConfigurationSeatsAndLuggagesPostData
import com.valraren.tda.components.holidayconfiguration.seatsluggage.request.LegsForPostData
import com.valraren.tda.components.holidayconfiguration.seatsluggage.request.LuggageForPostData
import com.valraren.tda.components.holidayconfiguration.seatsluggage.request.SeatsForPostData
import com.valraren.tda.data.models.response.holidayconfiguration.ChangeFlightsExtrasRequest
import com.valraren.tda.data.models.response.holidayconfiguration.CheckInLuggage
import com.valraren.tda.data.models.response.holidayconfiguration.Legs
import com.valraren.tda.data.models.response.holidayconfiguration.Luggage
import com.valraren.tda.data.models.response.holidayconfiguration.Seat
import com.valraren.tda.data.models.response.holidayconfiguration.SelectedFlightOption

class HolidayConfigurationSeatsAndLuggagePostDataMapper(
    private val assignedDtoMapper: AssignedPaxDtoMapper
) {

    /**
     * Groups selected items by code and takes each code's seat class from the first inbound leg's
     * check-in luggage. E.g. items (BAG20, pax 1), (BAG20, pax 2), (BAG30, pax 1) give BAG20 with
     * [1, 2] and BAG30 with [1].
     */
    fun toLuggageRequest(
        selectedItems: List<GroupSelectedItem>,
        promoCode: String?,
        postData: HolidayConfigurationSeatsAndLuggagesPostData?
    ): ChangeFlightsExtrasRequest {

        val leg = postData?.inbound?.firstOrNull()?.legs?.firstOrNull()
        // A pax holding two luggage entries on this leg appears twice here.
        val alreadyAssignedPaxIds = leg?.luggage?.checkInLuggage?.flatMap { it.paxAssignment } ?: emptyList()

        val groupedItems = selectedItems.groupBy { it.code }
        // With no postData, leg or luggage list every code maps to null and is dropped, which ends
        // in the exception below.
        val checkInLuggage = groupedItems.mapNotNull { (code, items) ->
            // Throws NoSuchElementException when the leg has luggage but none with this code
            val matchedLuggage = leg?.luggage?.checkInLuggage?.first { it.code == code }
            matchedLuggage?.let {
                CheckInLuggage(
                    code = code,
                    paxAssignment = items.map { group -> group.paxId },
                    seatClass = it.seatClass
                )
            }
        }

        if (checkInLuggage.isEmpty()) {
            throw IllegalArgumentException("Checking luggages are empty!")
        }

        // If any pax already has luggage, only their assignedPax entries are sent, in that id
        // order and repeated per occurrence; otherwise all assigned pax go. E.g. already assigned
        // [2, 2] sends pax 2 twice.
        val paxAssignmentList = if (alreadyAssignedPaxIds.isNotEmpty()) {
            alreadyAssignedPaxIds.flatMap { id -> postData?.assignedPax?.filter { it.paxId == id } ?: emptyList() }
        } else {
            postData?.assignedPax ?: listOf()
        }

        // Inbound and outbound each get their own list copy, but both hold the same Legs object.
        val selectedFlightOptions = listOf(
            Legs(luggage = Luggage(checkInLuggage = checkInLuggage))
        )

        return ChangeFlightsExtrasRequest(
            pax = assignedDtoMapper.toResponsePaxes(paxAssignmentList),
            promoCode = promoCode.orEmpty(),
            inbound = SelectedFlightOption(selectedFlightOptions.toMutableList()),
            outbound = SelectedFlightOption(selectedFlightOptions.toMutableList())
        )
    }

    /**
     * Matches selectedId on the last leg of the first inbound bound and names that one seat in
     * both inbound and outbound.
     */
    fun toSeatRequest(
        selectedId: String,
        promoCode: String,
        postData: HolidayConfigurationSeatsAndLuggagesPostData?
    ): ChangeFlightsExtrasRequest {

        val leg = postData?.inbound?.firstOrNull()?.legs?.lastOrNull()
        val selectedSeat = leg?.seats?.firstOrNull { it.code == selectedId }
        // Collects pax from every seat on the leg, not only the selected one.
        val paxIds = leg?.seats?.flatMap { it.paxAssignment } ?: emptyList()

        // Also reached when postData or the leg is null, so postData is non-null past here, which
        // the !! below relies on.
        if (selectedSeat == null) {
            throw IllegalArgumentException("Code can't be found into HolidayConfigurationSeatsAndLuggagesPostData")
        }

        val paxAssignmentList = if (paxIds.isNotEmpty()) {
            paxIds.flatMap { id -> postData!!.assignedPax.filter { it.paxId == id } }
        } else {
            postData!!.assignedPax
        }

        return ChangeFlightsExtrasRequest(
            pax = assignedDtoMapper.toResponsePaxes(paxAssignmentList),
            promoCode = promoCode,
            inbound = SelectedFlightOption(
                mutableListOf(
                    Legs(
                        listOf(
                            Seat(
                                code = selectedSeat.code,
                                seatClass = selectedSeat.seatClass,
                                paxAssignment = paxAssignmentList.map { paxAssigned -> paxAssigned.paxId }.toMutableList()
                            )
                        )
                    )
                )
            ),
            outbound = SelectedFlightOption(
                mutableListOf(
                    Legs(
                        listOf(
                            Seat(
                                code = selectedSeat.code,
                                seatClass = selectedSeat.seatClass,
                                paxAssignment = paxAssignmentList.map { paxAssigned -> paxAssigned.paxId }.toMutableList()
                            )
                        )
                    )
                )
            ))
    }

    /**
     * Returns null when outbound has no legs; null pax assignments become empty lists, and the
     * same seats and luggage are copied into inbound and outbound.
     */
    fun toPostData(response: FlightExtraOptionsResponse): HolidayConfigurationSeatsAndLuggagesPostData? {
        val leg = response.outbound.legs.firstOrNull()
        return leg?.let {
            val pax = response.pax
            val seatsForPostData = it.seats.map { seat ->
                SeatsForPostData(
                    code = seat.code,
                    seatClass = seat.seatClass,
                    paxAssignment = seat.paxAssignment.orEmpty()
                )
            }
            val checkedInLuggage = it.luggage.checkInLuggage?.map { checkInLuggage ->
                CheckInLuggageForPostData(
                    code = checkInLuggage.code,
                    seatClass = checkInLuggage.seatClass,
                    paxAssignment = checkInLuggage.paxAssignment.orEmpty()
                )
            }.orEmpty()
            val legsForPostData = LegsForPostData(
                seats = seatsForPostData,
                luggage = LuggageForPostData(
                    checkInLuggage = checkedInLuggage
                )
            )
            // Same content as legsForPostData but a separate instance, used for outbound.
            val addExtras = LegsForPostData(
                seats = seatsForPostData,
                luggage = LuggageForPostData(
                    checkInLuggage = checkedInLuggage
                )
            )
            val inbound = listOf(
                BoundForPostData(
                    legs = listOf(legsForPostData)
                )
            )
            val outbound = listOf(
                BoundForPostData(
                    legs = listOf(addExtras)
                )
            )
            HolidayConfigurationSeatsAndLuggagesPostData(
                assignedPax = assignedDtoMapper.toHelperPaxes(pax),
                inbound = inbound,
                outbound = outbound
            )
        }
    }

}
