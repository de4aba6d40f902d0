/*
 * Gives the hours-ago message the number of whole hours between the two dates, and is the default
 * format for HalfDayAgoRule.
 */
package com.valraren.tda.core.locale.time.formatters

import androidx.core.util.Pair
import com.valraren.tda.R
import java.util.Date

internal class HoursAgoFormat(
    private val stringKey: Int = R.string.guide_online_hours_ago,
    private val placeholder: String = "\\[hours\\]"
) : TimeElapsedFormat, TimeFormatter() {
    override val stringResId: Int
        get() = stringKey

    override fun formatParts(dateThen: Date, dateNow: Date): Pair<String, String> {
        // The hours are truncated, not rounded: 9,000,000 ms is 2.5 hours and yields 2.
        val hour: String = (
            dateHelper.getTimeDifference(dateThen, dateNow).toDouble() / 3600000
        ).toInt().toString()
        return Pair(placeholder, hour)
    }
}
