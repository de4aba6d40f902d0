/*
 * Turns each room of a room-and-board response into a selectable card UI model. The card status
 * handler then refreshes the whole list against the selected card and the response currency. Only
 * rooms flagged moreInfo == true get the "show more" call-to-action text.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.mappers

import com.valraren.network.models.response.holidayconfiguration.roomboard.RoomAndBoardOptionResponse
import com.valraren.tda.R
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.helpers.PriceUtils
import com.valraren.tda.components.holidayconfiguration.rooms.uimodels.HolidayConfigurationRoomUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper

class RoomMapper(
    private val stringProvider: StringProvider,
    private val holidayCardStatusHandler: HolidayCardStatusHandler,
    private val currencyMapper: CurrencyDtoMapper,
    private val priceUtils: PriceUtils
) {

    fun mapRooms(response: RoomAndBoardOptionResponse): List<BaseHolidayConfigurationSectionCardUiModel> {
        return response.rooms.map {
            // moreInfo is a nullable Boolean, so null and false both give an empty call-to-action
            // text.
            val moreInfo = if (it.moreInfo == true) {
                stringProvider.getString(R.string.holidays_rooms_show_more)
            } else {
                ""
            }
            // priceUtils splits the room price into a display value and a price type, which are
            // destructured here.
            val (value, priceType) = priceUtils.toPricePair(it.price)
            // A null maxLines becomes Int.MAX_VALUE, so the description is effectively never cut.
            // bottomText, secondaryPrice and showBothPrices always start empty, zero and false.
            HolidayConfigurationRoomUiModel(
                selected = it.selected,
                bottomText = "",
                elementId = it.packageId,
                price = value,
                secondaryPrice = 0f,
                priceType = priceType,
                showBothPrices = false,
                imageUrl = it.image,
                title = it.title,
                description = it.description,
                maxNumberOfLine = it.maxLines ?: Int.MAX_VALUE,
                ctaText = moreInfo
            )
        }
            .run {
                // An empty response yields an empty list without calling the status handler.
                if (isNotEmpty()) {
                    holidayCardStatusHandler.refreshCardStatuses(
                        list = this,
                        selectedItem = first { room -> room.selected },
                        currency = currencyMapper.mapCurrency(response.currency)
                    )
                } else {
                    emptyList()
                }
            }
    }
}
