/*
 * Adds small Int, Float and Long helpers for null-to-zero defaults, membership checks, dp-to-pixel
 * scaling and drawing a drawable resource into a bitmap.
 */
package com.valraren.tda.compkit.extensions

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat

fun Int.toPx(): Int {
    // The result is truncated toward zero, so 10 at a density of 2.75 gives 27.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

fun Float?.floatToStringOrEmpty(): String {
    // Null and negative values both give "", while 0.0 gives "0.0".
    return if (this != null && this >= 0) this.toString() else ""
}

fun Int.isIn(ints: List<Int>): Boolean {
    return this in ints
}

fun Int?.intOrZero(): Int {
    return this ?: 0
}

fun Long?.longOrZero(): Long {
    return this ?: 0L
}

internal fun Int.resourceToBitmap(
    resources: Resources
): Bitmap? {
    // Returns null when no drawable is found. createBitmap rejects zero or negative sizes, so the
    // drawable must report a positive intrinsic width and height.
    return ResourcesCompat.getDrawable(resources, this, null)?.let { drawable ->
        Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        ).apply {
            val canvas = Canvas(this)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
    }
}


fun Int.isNonZero() = this != 0

fun Int?.orZero(): Int = intOrZero()

