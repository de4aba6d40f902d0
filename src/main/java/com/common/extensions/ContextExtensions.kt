package com.common.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Converts density-independent pixels to pixels with this context's display metrics.
 */
fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/**
 * A tintable copy of the drawable: a tint or colour filter set on it leaves the shared resource
 * drawable untouched. Null when the resource cannot be loaded.
 */
fun Context.getTintedDrawable(@DrawableRes drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)?.let { DrawableCompat.wrap(it).mutate() }
