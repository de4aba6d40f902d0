/*
 * Pairs a string resource with the placeholder-value pair that TimeElapsedUtils passes to the
 * string provider.
 */
package com.valraren.tda.core.locale.time.formatters

import androidx.core.util.Pair
import java.util.Date

interface TimeElapsedFormat {
    val stringResId: Int

    fun formatParts(dateThen: Date, dateNow: Date): Pair<String, String>
}
