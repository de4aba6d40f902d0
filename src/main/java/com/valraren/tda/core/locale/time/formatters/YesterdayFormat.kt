/*
 * Fills the yesterday-at message with dateThen formatted as FORMAT_SIMPLE_TIME, and is the default
 * format for YesterdayRule.
 */
package com.valraren.tda.core.locale.time.formatters

import androidx.core.util.Pair
import com.valraren.tda.R
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

internal class YesterdayFormat(
    private val stringKey: Int = R.string.guide_online_yesterday_at,
    private val placeholder: String = "\\[time\\]"
) : TimeElapsedFormat, TimeFormatter() {
    override val stringResId: Int
        get() = stringKey

    override fun formatParts(dateThen: Date, dateNow: Date): Pair<String, String> {
        // This uses formatDate with an explicit format, unlike the formatTimestamp call in
        // TodayFormat, so the two messages can show the time differently.
        val yesterday = dateHelper.formatDate(dateThen, TuiDateFormat.FORMAT_SIMPLE_TIME)
        return Pair(placeholder, yesterday)
    }
}
