/*
 * Fills the today-at message with the time of dateThen from the helper's formatTimestamp, and is
 * the default format for TodayRule. It never reads dateNow.
 */
package com.valraren.tda.core.locale.time.formatters

import androidx.core.util.Pair
import com.valraren.tda.R
import java.util.Date

internal class TodayFormat(
    private val stringKey: Int = R.string.guide_online_today_at,
    private val placeholder: String = "\\[time\\]"
) : TimeElapsedFormat, TimeFormatter() {
    override val stringResId: Int
        get() = stringKey

    override fun formatParts(dateThen: Date, dateNow: Date): Pair<String, String> {
        val time = dateHelper.formatTimestamp(dateThen)
        return Pair(placeholder, time)
    }
}
