/*
 * Handles the dialog's login button. It reads both fields at click time and hands them as a pair
 * to the browser fragment; with no fragment the click does nothing.
 */
package com.valraren.tda.components.inappbrowser.fragments

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.core.util.Pair

internal class LoginClickListener(
    dialogFragment: InAppBrowserAuthDialogFragment,
    view: View,
    private val fragment: InAppBrowserFragment?,
    private val username: EditText,
    private val password: EditText
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        if (fragment != null) {
            fragment.proceedWithCredentials(Pair(username.text.toString(), password.text.toString()))
        }
    }
}
