/*
 * Gives the "updated yesterday" string resource and returns two empty strings as its parts, so no
 * placeholder is filled and both dates are ignored.
 */
package com.valraren.tda.components.shortlist.mapper.timeformatters

import androidx.core.util.Pair
import com.valraren.tda.R
import com.valraren.tda.core.locale.time.formatters.TimeElapsedFormat
import com.valraren.tda.core.locale.time.formatters.TimeFormatter
import java.util.Date

object ShortlistYesterdayFormat : TimeFormatter(), TimeElapsedFormat {

    override fun formatParts(dateThen: Date, dateNow: Date): Pair<String, String> = Pair("", "")

    override val stringResId = R.string.shortlist_updated_yesterday
}
