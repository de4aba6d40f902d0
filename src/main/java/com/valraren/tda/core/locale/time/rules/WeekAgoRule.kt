/*
 * Matches when dateHelper counts one to six days inclusive; zero days or seven and more fall
 * outside.
 */
package com.valraren.tda.core.locale.time.rules

import com.valraren.tda.core.locale.time.formatters.TimeFormatter
import java.util.Date

object WeekAgoRule : TimeFormatter(), TimeElapsedRule {
    override fun matches(
        timeThen: Date,
        timeNow: Date
    ) =
        dateHelper.daysBetween(timeThen, timeNow) in 1..6
}
