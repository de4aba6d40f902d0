package com.valraren.tda.components.search.filters.utils.customratingbar

import android.content.Context
import android.util.AttributeSet

/**
 * The star bar of the rating filter row (results_filter_rating).
 */
class ScaleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseRatingBar(context, attrs)
