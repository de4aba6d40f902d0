/*
 * Copies a RoomOption's image, title, description, features and summary into the detail UI model,
 * replacing null features with an empty list so the detail view always receives a list.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.mappers

import com.valraren.network.models.response.holidayconfiguration.roomboard.RoomOption
import com.valraren.tda.components.holidayconfiguration.rooms.uimodels.HolidayConfigurationRoomDetailUiModel

class RoomDetailsMapper {

    fun mapToDetailUiModel(selectedRoom: RoomOption): HolidayConfigurationRoomDetailUiModel {
        return HolidayConfigurationRoomDetailUiModel(
            imageUrl = selectedRoom.image,
            title = selectedRoom.title,
            longDescription = selectedRoom.description,
            features = selectedRoom.features.orEmpty(),
            summary = selectedRoom.summary
        )
    }
}
