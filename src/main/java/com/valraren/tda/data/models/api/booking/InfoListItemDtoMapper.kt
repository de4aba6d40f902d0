/*
 * Joins an info list item's values into one comma-separated string, formatting each value through
 * DateHelper when the item's type is "date" in any case.
 */
package com.valraren.tda.data.models.api.booking

import androidx.annotation.VisibleForTesting
import app.util.date.DateHelper
import com.valraren.network.models.response.booking.garda.bookingproduct.InfoListItem
import com.valraren.utils.date.TuiDateFormat

class InfoListItemDtoMapper(
    private val dateUtils: DateHelper
) {
    fun getStringValue(infoListItem: InfoListItem): String {
        val builder = StringBuilder()
        // Null or empty values skip the loop and the trim and return an empty string, so the trim
        // runs only after at least one ", " was added.
        infoListItem.values?.takeIf { it.isNotEmpty() }?.let { values ->
            values.forEach {
                if (VALUE_TYPE_DATE.equals(infoListItem.type, ignoreCase = true)) {
                    // A date that fails to parse adds nothing but still gets its separator, so
                    // [bad, good] gives ", " followed by the formatted date.
                    dateUtils.parseDateOrNull(it, TuiDateFormat.FORMAT_DATE)?.let { date ->
                        builder.append(dateUtils.formatTimestamp(date))
                    }
                } else {
                    builder.append(it)
                }
                builder.append(", ")
            }
            // drop the trailing separator
            builder.delete(builder.length - 2, builder.length)
        }
        return builder.toString()
    }

    companion object {
        @VisibleForTesting
        const val VALUE_TYPE_DATE = "date"
    }
}
