/*
 * Matches a millisecond gap from two hours inclusive up to twenty-four hours exclusive, so
 * 86,400,000 ms no longer matches.
 */
package com.valraren.tda.core.locale.time.rules

import com.valraren.tda.core.locale.time.formatters.TimeFormatter
import java.util.Date

object HoursAgoRule : TimeFormatter(), TimeElapsedRule {
    override fun matches(timeThen: Date, timeNow: Date): Boolean {
        val diff = dateHelper.millisBetween(timeThen, timeNow)
        return 2 * 60 * 60 * 1000 <= diff && 24 * 60 * 60 * 1000 > diff
    }
}
