/*
 * Builds the login dialog shown when a page asks for web authentication. It inflates a custom
 * layout, fills its texts through Sydalio, and reports the outcome to the fragment set as its
 * target. Login passes the typed username and password to that fragment, and Cancel reports an
 * unauthorized error instead.
 */
package com.valraren.tda.components.inappbrowser.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sydalio.android.Sydalio
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.ErrorScreenType
import java.net.HttpURLConnection

class InAppBrowserAuthDialogFragment : DialogFragment() {

    val stringProvider by lazy { StringProviderSupplier() }

    companion object {
        fun newInstance(): InAppBrowserAuthDialogFragment {
            return InAppBrowserAuthDialogFragment()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view is inflated with no parent, which is why the InflateParams lint check is
        // suppressed. With no attached activity the inflater is null and an
        // IllegalArgumentException is thrown.
        val layoutInflater = activity?.layoutInflater
        val view = layoutInflater?.inflate(R.layout.in_app_browser_auth_dialog_fragment, null)
            ?: throw IllegalArgumentException("Inflated view is null for R.layout.in_app_browser_auth_dialog_fragment")

        view.findViewById<TextView>(R.id.auth_dialog_title).apply {
            Sydalio.setTextValue(this, stringProvider.getString(R.string.web_authentication_title))
        }
        view.findViewById<TextView>(R.id.auth_dialog_subtitle).apply {
            Sydalio.setTextValue(this, stringProvider.getString(R.string.web_authentication_description))
        }

        val username = view.findViewById<EditText>(R.id.auth_dialog_username).apply {
            Sydalio.setHintText(this, stringProvider.getString(R.string.web_authentication_placeholder_username))
        }
        val password = view.findViewById<EditText>(R.id.auth_dialog_password).apply {
            Sydalio.setHintText(this, stringProvider.getString(R.string.web_authentication_placeholder_password))
        }
        // The caller's target fragment receives the result. If none was set, neither button
        // reports anything.
        val presenterView = targetFragment as InAppBrowserFragment?

        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.Dialog).apply {
            setView(view)
            Sydalio.setDialogPositiveButton(
                this,
                stringProvider.getString(R.string.web_authentication_button_login),
                LoginClickListener(this@InAppBrowserAuthDialogFragment, view, presenterView, username, password))
            Sydalio.setDialogNegativeButton(
                this,
                stringProvider.getString(R.string.web_authentication_button_cancel),
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    // Cancelling shows HTTP 401 on the full error screen, passing the enum's
                    // ordinal as the screen type.
                    presenterView?.showError(HttpURLConnection.HTTP_UNAUTHORIZED, ErrorScreenType.SCREEN.ordinal)
                })
        }

        return dialog.create()
    }
}
