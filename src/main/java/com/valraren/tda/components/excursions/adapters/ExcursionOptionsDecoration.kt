/*
 * Holds four spacing sizes for excursion options, each read from a dimension resource on first
 * access. Start and end share one resource, and top and bottom share another. It applies no
 * offsets itself, since it is not an ItemDecoration.
 */
package com.valraren.tda.components.excursions.adapters

import android.content.Context
import com.valraren.tda.R

class ExcursionOptionsDecoration(
    private val context: Context
) {
    val startSpacing by lazy {
        context.resources.getDimensionPixelOffset(R.dimen.dimen_8)
    }

    val endSpacing by lazy {
        context.resources.getDimensionPixelOffset(R.dimen.dimen_8)
    }

    val topSpacing by lazy {
        context.resources.getDimensionPixelOffset(R.dimen.dimen_24)
    }

    val bottomSpacing by lazy {
        context.resources.getDimensionPixelOffset(R.dimen.dimen_24)
    }

}
