/*
 * Builds the string resource and the single placeholder-value pair for a date shown as a full
 * messages timestamp, formatted through the shared lazy date helper.
 */
package com.valraren.tda.core.locale.time.formatters

import androidx.core.util.Pair
import com.valraren.tda.R
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

internal object DaysAgoFormat : TimeFormatter(), TimeElapsedFormat {
    override val stringResId: Int = R.string.shortlist_item_updated

    override fun formatParts(dateThen: Date, dateNow: Date): Pair<String, String> {
        val days: String = dateHelper.formatDate(
            dateThen,
            TuiDateFormat.FORMAT_MESSAGES_TIMESTAMP
        ).toString()
        // The key is the placeholder token written with backslash-escaped brackets, and the value
        // is the formatted timestamp.
        return Pair("\\[x\\]", days)
    }
}
