/*
 * Matches a gap from two minutes inclusive up to one hour exclusive, so 120,000 to 3,599,999 ms.
 */
package com.valraren.tda.core.locale.time.rules

import com.valraren.tda.core.locale.time.formatters.TimeFormatter
import java.util.Date

object MinutesAgoRule : TimeFormatter(), TimeElapsedRule {
    override fun matches(timeThen: Date, timeNow: Date): Boolean {
        val diff = dateHelper.millisBetween(timeThen, timeNow)
        return 2 * 60 * 1000 <= diff && 60 * 60 * 1000 > diff
    }
}
