/*
 * Builds a holiday's optional summary line by filling the bracketed placeholders of a
 * caller-supplied template with values read from a Holiday. formatTemplate passes the template and
 * five key-value pairs to the string provider. The two private helpers derive the day and the
 * display date from the itinerary's departure date. Any value that is absent or cannot be derived
 * becomes the dash from getDashText.
 */
package com.valraren.tda.components.search.results.list.mappers

import androidx.core.util.Pair
import app.util.date.DateHelper
import com.valraren.network.models.response.search.result.Holiday
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.orNullIfEmpty
import com.valraren.tda.core.resources.StringProvider
import com.valraren.utils.date.TuiDateFormat

/**
 * Both duration values go through toInt before toString, so a duration of 7.0 is printed as 7.
 */
class HolidaySearchResultsOptionalLineMapper(
    private val stringProvider: StringProvider,
    private val dateUtils: DateHelper,
) {
    /**
     * This is the fallback for every placeholder: formatTemplate uses it for a missing departure
     * date, null durations and a null departure airport.
     */
    fun getDashText() = stringProvider.getString(R.string.dash)

    /**
     * Parses with FORMAT_DATE and keeps the first three characters of the string toIsoString
     * returns. If parsing fails, the null result makes formatTemplate show the dash instead.
     */
    private fun getDayOfWeek(isoDate: String) =
        dateUtils.parseDateOrNull(isoDate, TuiDateFormat.FORMAT_DATE)
            ?.let { dateUtils.toIsoString(it).substring(0, 3) }

    private fun getFromDate(date: String) = dateUtils.getStringFromDate(
        date,
        TuiDateFormat.FORMAT_DATE,
        TuiDateFormat.FORMAT_RESULTS_DATE,
    )

    /**
     * Sample template:
     * "Departs every [day_of_week] from [from_date] - [number_of_days] Days / [number_of_nights] Nights from [airport_name]"
     */
    fun formatTemplate(holidayOptionalLineTemplate: String, holiday: Holiday) =
        stringProvider.getStringByKey(
            holidayOptionalLineTemplate,
            Pair(
                "\\[day_of_week\\]",
                holiday.itinerary?.departureDate?.orNullIfEmpty()
                    ?.let { getDayOfWeek(it) } ?: getDashText(),
            ),
            Pair(
                "\\[from_date\\]",
                holiday.itinerary?.departureDate?.orNullIfEmpty()
                    ?.let { getFromDate(it) } ?: getDashText(),
            ),
            Pair(
                "\\[number_of_days\\]",
                holiday.durationInDays?.toInt()?.toString()
                    ?: getDashText(),
            ),
            Pair(
                "\\[number_of_nights\\]",
                holiday.durationInNights?.toInt()?.toString()
                    ?: getDashText(),
            ),
            Pair("\\[airport_name\\]", holiday.itinerary?.departureAirport ?: getDashText()),
        )
}
