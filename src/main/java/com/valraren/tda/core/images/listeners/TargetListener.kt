/*
 * Receives the loaded drawable when a load is delivered to a custom target instead of an image
 * view.
 */
package com.valraren.tda.core.images.listeners

import android.graphics.drawable.Drawable

fun interface TargetListener {
    fun onDrawableReady(drawable: Drawable?)
}
