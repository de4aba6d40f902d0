/*
 * Fills the minutes placeholder of an hours-and-minutes-ago message from the millisecond gap
 * between the two dates, and is the default format for HourAgoRule.
 */
package com.valraren.tda.core.locale.time.formatters

import androidx.core.util.Pair
import com.valraren.tda.R
import java.util.Date

internal class HourAgoFormat(
    private val stringKey: Int = R.string.guide_online_hours_minutes_ago,
    private val placeholder: String = "\\[minutes\\]"
) : TimeElapsedFormat, TimeFormatter() {
    override val stringResId: Int
        get() = stringKey

    override fun formatParts(dateThen: Date, dateNow: Date): Pair<String, String> {
        val difference: Double = dateHelper.getTimeDifference(dateThen, dateNow).toDouble() / 60000
        // Rounds up, then keeps only the minutes past the whole hour: 4,530,000 ms is 75.5
        // minutes, which rounds up to 76, and 76 mod 60 gives 16.
        val computedMinutes: String = (kotlin.math.ceil(difference).toInt() % 60).toString()
        return Pair(placeholder, computedMinutes)
    }
}
