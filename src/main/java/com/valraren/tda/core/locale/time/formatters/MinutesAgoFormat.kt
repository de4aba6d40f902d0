/*
 * Gives the minutes-ago message the number of whole minutes between the two dates, and is the
 * second format in the default rule order.
 */
package com.valraren.tda.core.locale.time.formatters

import androidx.core.util.Pair
import com.valraren.tda.R
import java.util.Date

internal class MinutesAgoFormat(
    private val stringKey: Int = R.string.guide_online_minutes_ago,
    private val placeholder: String = "\\[minutes\\]"
) : TimeElapsedFormat, TimeFormatter() {
    override val stringResId: Int
        get() = stringKey

    override fun formatParts(dateThen: Date, dateNow: Date): Pair<String, String> {
        // The minutes are truncated, unlike the ceiling used in HourAgoFormat: 150,000 ms is 2.5
        // minutes and yields 2.
        val minutes: String = (
            dateHelper.getTimeDifference(dateThen, dateNow).toDouble() / 60000
        ).toInt().toString()
        return Pair(placeholder, minutes)
    }
}
