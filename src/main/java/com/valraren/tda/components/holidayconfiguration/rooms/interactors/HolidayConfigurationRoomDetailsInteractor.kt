/*
 * Loads the detail view of a single room. It reads the current selection, fetches the
 * room-and-board options for that selection's package, picks the room whose packageId matches the
 * requested one and maps it to a detail UI model, all as one Single.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.interactors

import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import com.valraren.tda.components.holidayconfiguration.rooms.mappers.RoomDetailsMapper
import com.valraren.tda.components.holidayconfiguration.rooms.uimodels.HolidayConfigurationRoomDetailUiModel
import io.reactivex.Single

class HolidayConfigurationRoomDetailsInteractor(
    private val repository: HolidayConfigurationRepository,
    private val mapper: RoomDetailsMapper
) {
    fun loadRoomDetails(
        selectedPackageId: String,
        roomIndex: String
    ): Single<HolidayConfigurationRoomDetailUiModel> {
        return repository.getCurrentSelection()
            .flatMap {
                repository.getRoomAndBoardOptions(
                    selectedPackageId = it.packageId,
                    holidayId = roomIndex
                )
            }.map {
                // first throws NoSuchElementException when no room matches, which fails the
                // returned Single.
                val selectedRoom = it.rooms.first { room ->
                    room.packageId == selectedPackageId
                }
                mapper.mapToDetailUiModel(selectedRoom)
            }
    }
}
