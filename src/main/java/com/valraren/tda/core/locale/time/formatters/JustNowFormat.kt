/*
 * Supplies only the just-now string resource, and needs no date math, so unlike the other formats
 * it does not extend TimeFormatter.
 */
package com.valraren.tda.core.locale.time.formatters

import androidx.core.util.Pair
import com.valraren.tda.R
import java.util.Date

internal class JustNowFormat(
    private val stringKey: Int = R.string.common_just_now
) : TimeElapsedFormat {
    override val stringResId: Int
        get() = stringKey

    /**
     * Both dates are ignored, so the result never changes with elapsed time.
     */
    override fun formatParts(dateThen: Date, dateNow: Date): Pair<String, String> = Pair("", "")
}
