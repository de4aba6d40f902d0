/*
 * Converts between the room-and-board response, the post data kept while the user picks a room,
 * and the change-rooms request. mapToPostData runs on load and stores every room with its
 * traveller assignment. buildChangeRoomsRequest runs on submit and picks the single room matching
 * the chosen package id.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.mappers

import com.valraren.network.models.request.holidayconfiguration.room.ChangeRoomsRequest
import com.valraren.network.models.request.holidayconfiguration.room.SelectedRoom
import com.valraren.network.models.response.holidayconfiguration.roomboard.RoomAndBoardOptionResponse
import com.valraren.tda.components.holidayconfiguration.mappers.AssignedPaxDtoMapper
import com.valraren.tda.components.holidayconfiguration.rooms.request.HolidayConfigurationRoomsPostData
import com.valraren.tda.components.holidayconfiguration.rooms.request.RoomPostData

class HolidayConfigurationRoomsPostDataMapper(
    private val assignedDtoMapper: AssignedPaxDtoMapper
) {

    fun buildChangeRoomsRequest(
        selectedId: String,
        postData: HolidayConfigurationRoomsPostData,
        promoCode: String
    ): ChangeRoomsRequest {
        // Throws IllegalArgumentException when no stored room has the chosen package id; if
        // several match, the first one wins.
        val selectedRoom =
            postData.rooms.firstOrNull { it.packageId == selectedId }
                ?: throw IllegalArgumentException(
                    "SelectedId can't be found into " +
                        "HolidayConfigurationRoomsPostData"
                )
        // The request always carries exactly one room, the selected one, together with every
        // assigned traveller and the promo code.
        return ChangeRoomsRequest(
            rooms = listOf(
                SelectedRoom(
                    code = selectedRoom.code,
                    roomIndex = selectedRoom.roomIndex,
                    packageId = selectedRoom.packageId,
                    paxAssignment = selectedRoom.paxAssignement,
                    sellingCode = selectedRoom.sellingCode
                )
            ),
            pax = assignedDtoMapper.toResponsePaxes(postData.assignedPax),
            promoCode = promoCode
        )
    }

    fun mapToPostData(response: RoomAndBoardOptionResponse): HolidayConfigurationRoomsPostData {
        // These are the ids of every traveller in the response, in order. They are the default
        // assignment for rooms whose paxAssignment is null or empty.
        val pax = response.pax.map {
            it.paxId
        }
        return HolidayConfigurationRoomsPostData(
            rooms = response.rooms.map {
                RoomPostData(
                    code = it.code,
                    roomIndex = it.roomIndex,
                    packageId = it.packageId,
                    // rooms without their own assignment get all travellers
                    paxAssignement = it.paxAssignment?.takeIf { paxes -> paxes.isNotEmpty() }
                        ?: pax,
                    sellingCode = it.sellingCode
                )
            },
            pax = assignedDtoMapper.toHelperPaxes(response.pax)
        )
    }
}
