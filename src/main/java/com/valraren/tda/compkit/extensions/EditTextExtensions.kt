/*
 * Attaches a TextWatcher that forwards the text after each change as a String, and returns it so
 * the caller can remove it later.
 */
package com.valraren.tda.compkit.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

inline fun EditText.afterTextChanged2(crossinline textEvent: (String) -> Unit): TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Runs on every edit, including programmatic setText calls.
            textEvent.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Purpose, do nothing
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Purpose, do nothing
        }
    }
    addTextChangedListener(textWatcher)
    return textWatcher
}
