/*
 * Matches any gap under one minute, so 59,999 ms matches and 60,000 ms does not.
 */
package com.valraren.tda.core.locale.time.rules

import com.valraren.tda.core.locale.time.formatters.TimeFormatter
import java.util.Date

object JustNowRule : TimeFormatter(), TimeElapsedRule {
    override fun matches(timeThen: Date, timeNow: Date): Boolean {
        return dateHelper.millisBetween(timeThen, timeNow) < 60 * 1000
    }
}
