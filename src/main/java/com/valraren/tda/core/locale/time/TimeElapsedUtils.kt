package com.valraren.tda.core.locale.time

import com.valraren.tda.core.locale.time.formatters.HourAgoFormat
import com.valraren.tda.core.locale.time.formatters.HoursAgoFormat
import com.valraren.tda.core.locale.time.formatters.JustNowFormat
import com.valraren.tda.core.locale.time.formatters.MinutesAgoFormat
import com.valraren.tda.core.locale.time.formatters.TimeElapsedFormat
import com.valraren.tda.core.locale.time.formatters.TodayFormat
import com.valraren.tda.core.locale.time.formatters.YesterdayFormat
import com.valraren.tda.core.locale.time.rules.HalfDayAgoRule
import com.valraren.tda.core.locale.time.rules.HourAgoRule
import com.valraren.tda.core.locale.time.rules.JustNowRule
import com.valraren.tda.core.locale.time.rules.MinutesAgoRule
import com.valraren.tda.core.locale.time.rules.TimeElapsedRule
import com.valraren.tda.core.locale.time.rules.TodayRule
import com.valraren.tda.core.locale.time.rules.YesterdayRule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.utils.date.TuiDateFormat
import app.util.date.DateHelper
import java.util.Date

/**
 * Turns the gap between two dates into display text. The first rule in rules that matches picks
 * the string; if none matches, dateThen is formatted with defaultTimeFormatter.
 */
class TimeElapsedUtils(
    val dateHelper: DateHelper,
    val stringProvider: StringProvider,
    val rules: Map<TimeElapsedRule, TimeElapsedFormat> = DEFAULT_RULES,
    val defaultTimeFormatter: TuiDateFormat = TuiDateFormat.FORMAT_MESSAGES_TIMESTAMP
) {
    companion object {
        /**
         * The order of the rules is important since they are being checked in order. The first
         * rule that matches will be the one to be applied.
         */
        val DEFAULT_RULES: Map<TimeElapsedRule, TimeElapsedFormat> =
            mapOf(
                JustNowRule to JustNowFormat(),
                MinutesAgoRule to MinutesAgoFormat(),
                HourAgoRule to HourAgoFormat(),
                HalfDayAgoRule to HoursAgoFormat(),
                TodayRule to TodayFormat(),
                YesterdayRule to YesterdayFormat()
            )
    }

    /**
     * Fills the format's string resource with the placeholder and value pair from formatParts.
     */
    private fun formatWithFormat(
        timeElapsedFormat: TimeElapsedFormat,
        dateThen: Date,
        dateNow: Date
    ): String =
        stringProvider.getStringWithPairs(
            timeElapsedFormat.stringResId,
            timeElapsedFormat.formatParts(dateThen, dateNow)
        )

    /**
     * Returns a formatted date based on the rules defined in the [TimeElapsedUtils] constructor.
     *
     * @param dateThen date to be formatted against the current time
     * @param dateNow date that is used as the current time
     */
    fun formatTimeAgo(dateThen: Date, dateNow: Date): String {
        // First match wins, so iteration order matters. mapOf keeps insertion order, and a custom
        // map must too, or a broader rule can hide a narrower one.
        rules.entries.forEach { (rule, timeElapsedFormat) ->
            if (rule.matches(dateThen, dateNow)) {
                return formatWithFormat(timeElapsedFormat, dateThen, dateNow)
            }
        }
        // Fallback when no rule matches. A null result from formatDate becomes an empty string.
        return dateHelper.formatDate(dateThen, defaultTimeFormatter).orEmpty()
    }
}
