/*
 * Turns a rating or slider filter into a title paired with a one-element list holding its
 * formatted value, for analytics. Each returns null when that filter should not be reported.
 */
package com.valraren.tda.components.search.filters.utils

import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.models.SliderModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal fun RatingModel.parseTitleForAnalytics(): Pair<String, List<String>>? {
    return takeIf {
        // A rating is reported only when it sits strictly above its minimum; at the minimum it
        // counts as unset.
        it.ratingSelectedValue > it.ratingMinValue
    }?.run {
        // Formats with at most three decimals, drops trailing zeros and uses a dot whatever the
        // device locale: 4.5 becomes "4.5" and 3.0 becomes "3".
        val formatter = DecimalFormat("#.###", DecimalFormatSymbols(Locale.US))
        title.orEmpty() to listOf(formatter.format(ratingSelectedValue))
    }
}

internal fun SliderModel.parseTitleForAnalytics(): Pair<String, List<String>>? {
    return takeIf {
        // A slider is reported only when the user set it, whatever its value.
        it.isFromUser
    }?.run {
        val formatter = DecimalFormat("#.###", DecimalFormatSymbols(Locale.US))
        title.orEmpty() to listOf(formatter.format(sliderSelectedValue))
    }
}
