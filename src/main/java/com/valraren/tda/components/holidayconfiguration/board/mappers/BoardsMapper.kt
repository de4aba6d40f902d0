package com.valraren.tda.components.holidayconfiguration.board.mappers

import com.valraren.network.models.response.holidayconfiguration.roomboard.RoomAndBoardOptionResponse
import com.valraren.tda.components.holidayconfiguration.board.uimodels.HolidayConfigurationBoardUiModel
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.helpers.PriceUtils
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper

/**
 * Mapper that converts API response of a list boards options into the list of UI models.
 */
class BoardsMapper(
    private val holidayCardStatusHandler: HolidayCardStatusHandler,
    private val currencyMapper: CurrencyDtoMapper,
    private val priceUtils: PriceUtils
) {
    /**
     * Builds the board cards and refreshes their statuses against the selected board.
     * Returns an empty list when the response has no boards; throws when none of them is selected.
     */
    fun toUiModels(response: RoomAndBoardOptionResponse): List<BaseHolidayConfigurationSectionCardUiModel> = response.boards
        .map { item ->
            val (price, priceType) = priceUtils.toPricePair(item.price)
            // Each board becomes a card with empty bottom text and a zero secondary price; its
            // price and price type both come from one mapPrice call.
            HolidayConfigurationBoardUiModel(
                selected = item.selected,
                bottomText = "",
                elementId = item.packageId,
                price = price,
                secondaryPrice = 0f,
                priceType = priceType,
                title = item.title,
                subTitle = item.description,
                code = item.code
            )
        }
        .takeIf { it.isNotEmpty() }
        ?.let { boards ->
            val selectedBoard = boards.first { it.selected }
            // first throws NoSuchElementException when no board is selected; the empty check above
            // keeps an empty response from reaching it. Only the first selected board is the
            // target.
            holidayCardStatusHandler.refreshCardStatuses(
                list = boards,
                selectedItem = selectedBoard,
                currency = currencyMapper.mapCurrency(response.currency)
            )
        }
        .orEmpty()
}
