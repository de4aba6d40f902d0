/*
 * Matches a millisecond gap from one minute inclusive up to two minutes exclusive, so 60,000 to
 * 119,999 ms.
 */
package com.valraren.tda.core.locale.time.rules

import com.valraren.tda.core.locale.time.formatters.TimeFormatter
import java.util.Date

object MinuteAgoRule : TimeFormatter(), TimeElapsedRule {
    override fun matches(timeThen: Date, timeNow: Date): Boolean {
        val diff = dateHelper.millisBetween(timeThen, timeNow)
        return 60 * 1000 <= diff && 2 * 60 * 1000 > diff
    }
}
