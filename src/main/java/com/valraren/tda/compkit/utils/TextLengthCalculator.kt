/*
 * Measures text drawn in the light font at body_17 size to check whether it fits a card's usable
 * width.
 */
package com.valraren.tda.compkit.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.res.ResourcesCompat
import com.valraren.tda.R

class TextLengthCalculator(private val context: Context) {

    fun fitsWithinWidth(text: String): Boolean {
        // Blank text always fits and skips measurement.
        if(text.isBlank()) return true
        val paint = Paint()
        val bounds = Rect()

        paint.typeface = ResourcesCompat.getFont(context, R.font.light_font)
        paint.textSize = context.resources.getDimension(R.dimen.body_17)
        paint.getTextBounds(text, 0, text.length, bounds)

        val padding = context.resources.getDimensionPixelSize(R.dimen.dimen_16) * 2 // Left and right padding
        val maxWidth = context.resources.getDimensionPixelSize(R.dimen.my_history_search_card_width)-padding
        // The check is strict. For example, a 300 px card minus 2×16 px padding leaves 268, so
        // text measuring 268 px does not fit.
        return bounds.width()< maxWidth
    }
}
