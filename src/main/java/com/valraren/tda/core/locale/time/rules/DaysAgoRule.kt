/*
 * Matches when the inherited dateHelper counts more than six days between timeThen and timeNow, so
 * seven or more.
 */
package com.valraren.tda.core.locale.time.rules

import com.valraren.tda.core.locale.time.formatters.TimeFormatter
import java.util.Date

object DaysAgoRule : TimeFormatter(), TimeElapsedRule {
    override fun matches(
        timeThen: Date,
        timeNow: Date
    ) = dateHelper.daysBetween(timeThen, timeNow) > 6
}
