/*
 * Checks whether a text view or Material text input layout shows a non-empty error; any other view
 * type counts as error-free.
 */
package com.valraren.tda.compkit.utils

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

/**
 * Returns true if [TextView] or [TextInputLayout] has an error message.
 */
fun hasError(view: View): Boolean {
    return when (view) {
        is TextView -> {
            view.error.isNonEmpty()
        }
        is TextInputLayout -> {
            view.error.isNonEmpty()
        }
        else -> false
    }
}

/**
 * Null and zero-length text both give false.
 */
fun CharSequence?.isNonEmpty(): Boolean {
    return this != null && this.isNotEmpty()
}
