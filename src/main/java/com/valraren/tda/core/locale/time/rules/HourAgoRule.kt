package com.valraren.tda.core.locale.time.rules

import com.valraren.tda.core.locale.time.formatters.TimeFormatter
import java.util.Date

/**
 * Matches a millisecond gap from one hour inclusive up to two hours exclusive, so 3,600,000 ms
 * matches but 7,200,000 does not.
 */
object HourAgoRule : TimeFormatter(), TimeElapsedRule {
    override fun matches(
        timeThen: Date,
        timeNow: Date
    ): Boolean {
        val diff = dateHelper.millisBetween(timeThen, timeNow)
        return 60 * 60 * 1000 <= diff && 2 * 60 * 60 * 1000 > diff
    }
}
