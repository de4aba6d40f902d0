/*
 * Turns stored recently viewed excursion rows into display models for a list, and a single row
 * into the extras used to open that excursion. The list mapping checks title widths once for the
 * whole batch before building any model, and it formats each date range through the private date
 * helpers below. Null text fields become empty strings.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.R
import com.valraren.tda.compkit.location.Coordinates
import com.valraren.tda.compkit.utils.TextLengthCalculator
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsEntity
import com.valraren.utils.date.TuiDateFormat
import app.util.date.DateHelper

class RecentlyViewedExcursionsMapperImpl(
    private val dateUtils: DateHelper,
    private val stringProvider: StringProvider,
    private val textLengthCalculator: TextLengthCalculator
) : RecentlyViewedExcursionsMapper {

    override fun map(
        entities: List<RecentlyViewedExcursionsEntity>
    ): List<RecentlyViewedExcursionUiModel> {
        // A single title that is too wide changes every title in the batch, not only the long
        // ones. When all titles fit, they are left unchanged.
        val isAnyExcursionTitleTooLongForOneLine = entities.any { !textLengthCalculator.fitsWithinWidth(it.title.orEmpty()) }
        return entities.map {
            RecentlyViewedExcursionUiModel(
                excursionId = it.excursionId,
                title = if (isAnyExcursionTitleTooLongForOneLine) (it.title.orEmpty() + System.lineSeparator()) else it.title.orEmpty(),
                imageUrl = it.imageUrl.orEmpty(),
                date = formatDateText(it),
                location = it.location.orEmpty()
            )
        }
    }

    /**
     * Copies the stored fields across one to one. The reservation code becomes bookingRef, and
     * latitude and longitude are combined into one Coordinates value.
     */
    override fun map(
        entity: RecentlyViewedExcursionsEntity
    ) = ExcursionsFragmentExtras(
        excursionId = entity.excursionId,
        hotelId = entity.hotelId,
        hotelName = entity.hotelName,
        fromDate = entity.fromDate,
        toDate = entity.toDate,
        cityId = entity.cityId,
        venueId = entity.venueId,
        bookingRef = entity.reservationCode,
        coordinates = Coordinates(entity.latitude, entity.longitude)
    )

    /**
     * Both dates use the date-picker format. Two different dates give "from - to", for example "12
     * Mar - 14 Mar". Equal dates, or a missing toDate, give just fromDate. If toDate is present
     * but fromDate is not, or both are missing, the localized default text is used.
     */
    private fun formatDateText(
        excursion: RecentlyViewedExcursionsEntity
    ): String {
        val fromDate = dateUtils.formatStringDate(
            date = excursion.fromDate,
            toDateFormat = TuiDateFormat.FORMAT_TUI_DATE_PICKER
        )
        val toDate = dateUtils.formatStringDate(
            date = excursion.toDate,
            toDateFormat = TuiDateFormat.FORMAT_TUI_DATE_PICKER
        )
        return when {
            toDate != null && toDate != fromDate -> {
                fromDate?.let { "$it - $toDate" } ?: getDefaultDateText()
            }

            fromDate != null -> fromDate
            else -> getDefaultDateText()
        }
    }

    private fun getDefaultDateText() =
        stringProvider.getString(R.string.excursions_date_default_text)

}
