package com.valraren.tda.components.holidayconfiguration.board.mappers

import com.valraren.network.models.request.holidayconfiguration.board.ChangeBoardsRequest
import com.valraren.network.models.request.holidayconfiguration.board.SelectedBoard
import com.valraren.network.models.response.holidayconfiguration.roomboard.RoomAndBoardOptionResponse
import com.valraren.tda.components.holidayconfiguration.board.request.BoardPostData
import com.valraren.tda.components.holidayconfiguration.board.request.HolidayConfigurationBoardsPostData
import com.valraren.tda.components.holidayconfiguration.mappers.AssignedPaxDtoMapper

/**
 * Mapper that takes API response for board options and convert it into [HolidayConfigurationBoardsPostData]
 * in order for it to be reused to create the change board request.
 * Additionally, we have provided a mapper so we can change back from [HolidayConfigurationBoardsPostData]
 * to [ChangeBoardsRequest].
 */
class HolidayConfigurationBoardsPostDataMapper(
    private val assignedDtoMapper: AssignedPaxDtoMapper
) {
    /**
     * Builds the change request for the board matching both selectedId and code. The request's pax
     * list holds every passenger in postData, not only those assigned to the chosen board.
     */
    fun buildChangeRequest(
        selectedId: String,
        code: String,
        postData: HolidayConfigurationBoardsPostData,
        promoCode: String
    ): ChangeBoardsRequest {
        // Both package id and code must match; no match throws IllegalArgumentException instead of
        // sending a request.
        val board = postData.boards.find { it.packageId == selectedId && it.code == code }
            ?: throw IllegalArgumentException(
                "SelectedId can't be found into HolidayConfigurationBoardsPostData"
            )
        return ChangeBoardsRequest(
            promoCode = promoCode,
            pax = assignedDtoMapper.toResponsePaxes(postData.assignedPax),
            board = SelectedBoard(
                code = board.code,
                packageId = board.packageId,
                paxAssignment = board.assignedPax
            )
        )
    }

    /**
     * Keeps each board's code, package id and passenger ids so a later change request can be built
     * without the original response.
     */
    fun toPostData(response: RoomAndBoardOptionResponse): HolidayConfigurationBoardsPostData {
        // Response pax order is kept, so a board that falls back to all passengers lists them in
        // that order.
        val paxIds = response.pax.map { it.paxId }
        val boards = response.boards.map { option ->
            // Boards without their own pax assignment are assigned to every passenger.
            val assignedPax = option.paxAssignment.takeIf { !it.isNullOrEmpty() }
                ?: paxIds
            BoardPostData(
                code = option.code,
                packageId = option.packageId,
                assignedPax = assignedPax
            )
        }
        return HolidayConfigurationBoardsPostData(
            pax = assignedDtoMapper.toHelperPaxes(response.pax),
            boards = boards
        )
    }
}
