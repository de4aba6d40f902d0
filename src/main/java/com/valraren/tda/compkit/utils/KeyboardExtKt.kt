package com.valraren.tda.compkit.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * An extension function to force show the keyboard.
 */
fun View.forceShowKeyboard() {
    // SHOW_FORCED keeps the keyboard open until it is hidden explicitly. A missing input method
    // service makes this a no-op.
    getInputMethodManager(this)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

/**
 * Gets the input method manager.
 *
 * @param view the view whose context provides the service
 * @return [InputMethodManager]
 */
private fun getInputMethodManager(view: View) =
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager?

/**
 * An extension function to hide the keyboard.
 */
fun View.hideKeyboard() {
    // The keyboard is hidden using this view's window token.
    getInputMethodManager(this)?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * An extension function to show the keyboard.
 */
fun View.showKeyboard() {
    // Android generally shows the keyboard here only if this view has focus.
    getInputMethodManager(this)?.showSoftInput(this, 0)
}
