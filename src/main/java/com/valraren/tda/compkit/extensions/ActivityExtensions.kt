/*
 * Small window helpers that set an activity's soft input mode or status bar colour, and a dialog
 * fragment's soft input mode.
 */
package com.valraren.tda.compkit.extensions

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

fun Activity.setSoftInputMode2(
    mode: Int
) = window.setSoftInputMode(mode)

fun Activity.setStatusBarColor(@ColorRes colorResId: Int) = run {
    window.statusBarColor = ContextCompat.getColor(this, colorResId)
}

/**
 * The soft input mode of the fragment's dialog window.
 */
fun DialogFragment.setSoftInputMode(mode: Int) {
    // Does nothing while the fragment has no dialog, or its dialog has no window.
    dialog?.window?.setSoftInputMode(mode)
}
