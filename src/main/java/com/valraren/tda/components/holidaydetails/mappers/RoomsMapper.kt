/*
 * Turns a holiday details response's included rooms into the screen's room section: string
 * resources supply the title and supporting text, and each room becomes one card, in order.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.uimodels.RoomCard
import com.valraren.tda.components.holidaydetails.uimodels.RoomUiModel
import com.valraren.tda.core.resources.StringProvider

class RoomsMapper(
    private val stringProvider: StringProvider
) {

    /**
     * Always returns exactly one model; a response with no rooms still yields a section, just with
     * an empty card list.
     */
    fun mapRooms(response: HolidayDetailsResponse): List<BaseViewModel> {
        val rooms = response.packageInclusions.rooms
        val title = stringProvider.getString(R.string.hotel_details_room_types)
        val text = stringProvider.getString(R.string.hotel_details_room_types_text)

        return listOf(
            RoomUiModel(
                sectionTitle = title,
                addOnText = text,
                cards = rooms.map {
                    // The image is the first multimedia item's URL, or empty when any link in that
                    // chain is missing.
                    RoomCard(
                        roomTypeId = it.roomTypeId,
                        room = it.roomType,
                        image = it.multimedia?.items?.firstOrNull()?.url.orEmpty(),
                        description = it.description.orEmpty(),
                        features = it.features.orEmpty()
                    )
                }
            )
        )
    }
}
