/*
 * Builds the price breakdown sheet: a title plus an ordered list of rows for the hotel header,
 * included room, flights, duration, a separator, per-person and total prices, an info text and
 * legal images. Each row builder reads the same HolidayDetailsResponse and returns null when its
 * data is absent. The currency from the search results configuration is mapped once and shared by
 * both price rows.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchResultsConfiguration
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.orNullIfEmptyList
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownHeaderUiModel
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownImagesUiModel
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownInfoTextUiModel
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownPriceTextUiModel
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownTextWithIconUiModel
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.IconUtils
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.utils.date.TuiDateFormat
import app.system.CurrencyNumberFormatter
import app.util.date.DateHelper

internal class PriceBreakdownMapper(
    val stringProvider: StringProvider,
    val dateHelper: DateHelper,
    val currencyUtils: CurrencyNumberFormatter,
    val currencyMapper: CurrencyDtoMapper
) {

    fun buildPriceBreakdown(
        response: HolidayDetailsResponse,
        configuration: HolidaySearchResultsConfiguration?
    ): PriceBreakdownUiModel {
        val header = buildHeaderItem(response)
        val room = buildRoomItem(response)
        val flight = buildFlightsItem(response)
        val date = buildDurationItem(response)
        val separator = SeparatorViewModel(type = 20007)
        // Null when there is no configuration or it has no currency; the price rows then pass a
        // null symbol and position to the formatter.
        val currency = configuration?.currency?.let { currencyMapper.mapCurrency(it) }
        val perPersonPrice = buildPerPersonPrice(response, currency)
        val totalPrice = buildTotalPrice(response, currency)
        val infoText = PriceBreakdownInfoTextUiModel(
            stringProvider.getString(R.string.holidays_price_breakdown_info)
        )
        val images = buildImagesItem(response)
        // listOfNotNull keeps the written order and drops only absent rows; header, separator and
        // info text are never null, so these three rows are always present.
        return PriceBreakdownUiModel(
            stringProvider.getString(R.string.holidays_price_breakdown_title),
            listOfNotNull(
                header,
                room,
                flight,
                date,
                separator,
                perPersonPrice,
                totalPrice,
                infoText,
                images
            )
        )
    }

    private fun buildPerPersonPrice(
        response: HolidayDetailsResponse,
        currency: Currency?
    ): PriceBreakdownPriceTextUiModel? {
        // Without a per-person price the row is omitted; this row uses a grey body style, while
        // the total below uses a bold title style.
        val perPersonPrice = response.getPrice().perPerson ?: return null
        return PriceBreakdownPriceTextUiModel(
            stringProvider.getString(R.string.holidays_price_breakdown_total_per_person),
            currencyUtils.format(
                perPersonPrice.price,
                currency?.symbol,
                currency?.position
            ),
            R.style.Body17Grey
        )
    }

    private fun buildTotalPrice(
        response: HolidayDetailsResponse,
        currency: Currency?
    ): PriceBreakdownPriceTextUiModel? {
        val totalPrice = response.getPrice().total ?: return null
        return PriceBreakdownPriceTextUiModel(
            stringProvider.getString(R.string.holidays_price_breakdown_total_price),
            currencyUtils.format(
                totalPrice.price,
                currency?.symbol,
                currency?.position
            ),
            R.style.Title20BlackBold
        )
    }

    /**
     * The board basis shown is the title of the first included entry, or an empty string when none
     * is marked included.
     */
    private fun buildHeaderItem(response: HolidayDetailsResponse): PriceBreakdownHeaderUiModel {
        val accommodation = response.getAccommodation()
        val boardBasisTitle =
            response.getPackageInclusions().boardBasis.find { it.isIncluded }?.title.orEmpty()
        return PriceBreakdownHeaderUiModel(
            name = accommodation.name,
            location = accommodation.locationText,
            boardBasis = boardBasisTitle
        )
    }

    private fun buildRoomItem(response: HolidayDetailsResponse): PriceBreakdownTextWithIconUiModel? {
        // Only the first included room is shown; with none included, the row is omitted.
        val room = response.getPackageInclusions().rooms.find { it.isIncluded } ?: return null
        return PriceBreakdownTextWithIconUiModel(
            IconUtils.getDrawableResource("rooms"),
            room.roomType
        )
    }

    /**
     * Each outbound leg ends with a newline. Before each inbound, a newline is added only if the
     * text does not already end with one, so legs are separated without doubled breaks. A dated
     * leg reads as formatted date, from string and airport, separated by spaces; an undated leg
     * shows only the airport. One dated outbound from A and one undated inbound from B give
     * "<date> <from> A\nB". With outbounds only, the trailing newline stays.
     */
    private fun buildFlightsItem(response: HolidayDetailsResponse): PriceBreakdownTextWithIconUiModel? {
        val flightDetails = response.getPackageInclusions().flights
        val stringBuilder = StringBuilder()
        flightDetails.outbounds.forEach {
            // The date is reformatted from FORMAT_DATE to FORMAT_FLIGHT_HEADER_DATE through
            // dateHelper.
            val departureDate = it.schedule.departureDate
            if (departureDate != null) {
                stringBuilder.append(
                    dateHelper.formatDateString(
                        date = departureDate,
                        inputPattern = TuiDateFormat.FORMAT_DATE,
                        outputPattern = TuiDateFormat.FORMAT_FLIGHT_HEADER_DATE
                    )
                )
                stringBuilder.append(" ")
                stringBuilder.append(
                    stringProvider.getString(R.string.holidays_price_breakdown_from)
                )
                stringBuilder.append(" ")
            }
            stringBuilder.append(it.departureAirport)
            stringBuilder.append("\n")
        }
        flightDetails.inbounds.forEach {
            if (stringBuilder.isNotEmpty() && !stringBuilder.endsWith("\n")) {
                stringBuilder.append("\n")
            }
            val departureDate = it.schedule.departureDate
            if (departureDate != null) {
                stringBuilder.append(
                    dateHelper.formatDateString(
                        date = departureDate,
                        inputPattern = TuiDateFormat.FORMAT_DATE,
                        outputPattern = TuiDateFormat.FORMAT_FLIGHT_HEADER_DATE
                    )
                )
                stringBuilder.append(" ")
                stringBuilder.append(
                    stringProvider.getString(R.string.holidays_price_breakdown_from)
                )
                stringBuilder.append(" ")
            }
            stringBuilder.append(it.departureAirport)
        }
        // With no outbound or inbound legs nothing was appended, so the row is omitted.
        if (stringBuilder.isNotEmpty()) {
            return PriceBreakdownTextWithIconUiModel(
                IconUtils.getDrawableResource("plane"),
                stringBuilder.toString()
            )
        }
        return null
    }

    /**
     * The duration text is shown unchanged next to the date icon; a null duration drops the row.
     */
    private fun buildDurationItem(response: HolidayDetailsResponse): PriceBreakdownTextWithIconUiModel? {
        val duration = response.getDuration() ?: return null
        return PriceBreakdownTextWithIconUiModel(
            IconUtils.getDrawableResource("date"),
            duration
        )
    }

    /**
     * Uses the same image and link pairing as LegalImagesMapper, wrapped for the breakdown. Null
     * when there are no legal images or orNullIfEmptyList yields null.
     */
    private fun buildImagesItem(response: HolidayDetailsResponse): PriceBreakdownImagesUiModel? {
        val legalImages = response.getLegalImages() ?: return null
        val images = legalImages.orNullIfEmptyList?.map { it.imageURL.orEmpty() to it.link.orEmpty() } ?: return null
        return PriceBreakdownImagesUiModel(images = images)
    }
}
