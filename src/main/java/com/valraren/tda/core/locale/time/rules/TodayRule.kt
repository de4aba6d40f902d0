/*
 * Matches when dateHelper puts both dates on the same day and more than twelve hours (43,200,000
 * ms) separate them.
 */
package com.valraren.tda.core.locale.time.rules

import com.valraren.tda.core.locale.time.formatters.TimeFormatter
import java.util.Date

object TodayRule : TimeFormatter(), TimeElapsedRule {
    override fun matches(
        timeThen: Date,
        timeNow: Date
    ) = dateHelper.isSameDay(timeNow, timeThen)
            && dateHelper.millisBetween(timeThen, timeNow) > 12 * 60 * 60 * 1000
}
