/*
 * Gives the "updated an hour ago" string resource and always fills the bracketed x placeholder key
 * with 1, without reading either date.
 */
package com.valraren.tda.components.shortlist.mapper.timeformatters

import androidx.core.util.Pair
import com.valraren.tda.R
import com.valraren.tda.core.locale.time.formatters.TimeElapsedFormat
import com.valraren.tda.core.locale.time.formatters.TimeFormatter
import java.util.Date

object ShortlistHourAgoFormat : TimeFormatter(), TimeElapsedFormat {

    override fun formatParts(dateThen: Date, dateNow: Date): Pair<String, String> =
        Pair("\\[x\\]", 1.toString())

    override val stringResId = R.string.shortlist_updated_hour_ago
}
