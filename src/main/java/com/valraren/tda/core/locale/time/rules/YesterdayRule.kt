/*
 * Delegates to dateHelper.isYesterday, passing timeNow first and timeThen second, reversing the
 * parameter order of matches.
 */
package com.valraren.tda.core.locale.time.rules

import com.valraren.tda.core.locale.time.formatters.TimeFormatter
import java.util.Date

object YesterdayRule : TimeFormatter(), TimeElapsedRule {

    override fun matches(timeThen: Date, timeNow: Date) = dateHelper.isYesterday(timeNow, timeThen)
}
