/*
 * Matches a gap of two to twelve hours in milliseconds, with both bounds inclusive: 7,200,000
 * through 43,200,000 ms.
 */
package com.valraren.tda.core.locale.time.rules

import com.valraren.tda.core.locale.time.formatters.TimeFormatter
import java.util.Date

object HalfDayAgoRule : TimeFormatter(), TimeElapsedRule {
    override fun matches(timeThen: Date, timeNow: Date): Boolean {
        val diff = dateHelper.millisBetween(timeThen, timeNow)
        return 2 * 60 * 60 * 1000 <= diff && 12 * 60 * 60 * 1000 >= diff
    }
}
