/*
 * Builds a new Paint each time it is invoked, with its colour taken from the divider colour
 * resource and resolved against the given context.
 */
package com.valraren.tda.components.shortlist.adapter

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.valraren.tda.R

class DividerPaintFactory(private val context: Context) : () -> Paint {

    override fun invoke(): Paint {
        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.tui_grey_25)
        return paint
    }
}
