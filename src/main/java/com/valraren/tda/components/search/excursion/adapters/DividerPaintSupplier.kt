/*
 * Builds a new Paint in the tui_grey_25 color each time it is invoked, so it can back a lazy
 * initializer.
 */
package com.valraren.tda.components.search.excursion.adapters

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.valraren.tda.R

class DividerPaintSupplier(private val context: Context) : () -> Paint {
    override fun invoke(): Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.tui_grey_25)
    }
}
