/*
 * Adds date-picker events to the holiday search analytics, formatting picked dates with the
 * injected DateHelper before sending them through the inherited custom-search path.
 */
package com.valraren.tda.components.search.holiday.datepicker.analytics

import androidx.core.util.Pair
import app.util.date.DateHelper
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.components.search.holiday.analytics.HolidaySearchAnalytics
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class HolidaySearchDatePickerAnalytics(
    private val dateHelper: DateHelper
) : HolidaySearchAnalytics() {

    /**
     * The date is formatted with the dashed picker format and sent under "packageDate"; if
     * formatting returns null, an empty string is sent instead.
     */
    fun trackDatePick(date: Date) {
        val pair: Pair<String, String> = AnalyticNames.EVENT_HOLIDAY_SEARCH_DATE_PICK
        trackCustomSearch(
            pair,
            "packageDate",
            dateHelper.formatDate(
                date,
                TuiDateFormat.FORMAT_TUI_DATE_PICKER_WITH_DASHES
            ).orEmpty()
        )
    }

    fun trackDatePickerScreen() {
        trackScreenView("holiday_date_picker")
    }
}
