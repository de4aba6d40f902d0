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
            // The show-more label appears only when moreInfo is true. Null or false gives an empty
            // label.
            val moreInfo = if (it.moreInfo == true) {
                stringProvider.getString(R.string.holidays_rooms_show_more)
            } else {
                ""
            }
            // Splits the room price into the shown value and its price type.
            val (value, priceType) = priceUtils.toPricePair(it.price)
            // A null maxLines becomes Int.MAX_VALUE, so the description is effectively never cut.
            // ctaLabel, monthly and isMinPrice always start empty, zero and false.
            HolidayConfigurationRoomUiModel(
                selected = it.selected,
                ctaLabel = "",
                packageId = it.packageId,
                value = value,
                monthly = 0f,
                priceType = priceType,
                isMinPrice = false,
                image = it.image,
                title = it.title,
                description = it.description,
                maxLines = it.maxLines ?: Int.MAX_VALUE,
                moreInfo = moreInfo
            )
        }
            .run {
                // An empty response returns an empty list without calling the status handler. A
                // non-empty list must contain a selected card, or first throws
                // NoSuchElementException.
                if (isNotEmpty()) {
                    holidayCardStatusHandler.refreshCardStatuses(
                        cardItems = this,
                        selectedCard = first { room -> room.selected },
                        currency = currencyMapper.mapCurrency(response.currency)
                    )
                } else {
                    emptyList()
                }
            }
    }
}
