/*
 * Context helpers for clipboard copy, screen width, tablet check, failure-tolerant animation
 * loading, inflater access, and a check that an activity context isn't finishing or destroyed.
 */
package com.valraren.tda.compkit.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import app.system.SystemUtilsProvider

fun Context.copyToClipboard(label: String, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

inline fun Context.getScreenWidth(): Int {
    val windowManager = (getSystemService(Context.WINDOW_SERVICE) as WindowManager)
    // Reads the default display's size into a Point and returns its x, in pixels.
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size.x
}

fun Context.isTablet(): Boolean {
    return SystemUtilsProvider.getSystemUtils().isTablet(this)
}

fun Context.loadAnimation(@AnimRes animationRes: Int): Animation? {
    // Any exception, such as a missing anim resource, becomes null instead of propagating.
    return runCatching {
        AnimationUtils.loadAnimation(this, animationRes)
    }.getOrNull()
}

fun Context.layoutInflater(): LayoutInflater = LayoutInflater.from(this)

/**
 * Non-activity contexts, such as the application context, always pass.
 */
fun Context.isValidContextForImageLoader() = if (this is Activity) {
    !this.isFinishing && !this.isDestroyed
} else true
