/*
 * Singleton that gives the days-ago message the count of days between the two dates, as computed
 * by the helper's daysBetween.
 */
package com.valraren.tda.core.locale.time.formatters

import androidx.core.util.Pair
import com.valraren.tda.R
import java.util.Date

internal object WeekAgoFormat : TimeElapsedFormat, TimeFormatter() {
    override val stringResId: Int = R.string.shortlist_updated_days_ago

    override fun formatParts(dateThen: Date, dateNow: Date): Pair<String, String> = Pair("\\[x\\]", dateHelper.daysBetween(dateThen, dateNow).toString())
}
