/*
 * Builds the text for a date field: the start date in the date picker format and, for a range, an
 * en dash followed by either the formatted end date or a return-date hint.
 */
package com.valraren.tda.components.search.common.utils

import app.util.date.DateHelper
import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class DateRangeToTextMapper(
    private val stringProvider: StringProvider,
    private val dateHelper: DateHelper
) {
    fun getDateRangeText(
        startDate: Date?,
        endDate: Date?,
        isSingleDate: Boolean
    ): String? {
        // A null start date yields null whatever the other arguments are, so an end date is never
        // shown on its own.
        return startDate?.let {
            var result = dateHelper.getStringFromDate(
                startDate,
                TuiDateFormat.FORMAT_TUI_DATE_PICKER
            )

            if (!isSingleDate) {
                // When no end date is set, the hint string takes its place, so the text still
                // reads as an open range.
                result += if (endDate == null) {
                    stringProvider.getString(R.string.en_dash_with_spaces) +
                        stringProvider.getString(R.string.search_panel_return_date_tip)
                } else {
                    stringProvider.getString(R.string.en_dash_with_spaces) +
                        dateHelper.getStringFromDate(
                            endDate,
                            TuiDateFormat.FORMAT_TUI_DATE_PICKER
                        )
                }
            }
            result
        }
    }
}
