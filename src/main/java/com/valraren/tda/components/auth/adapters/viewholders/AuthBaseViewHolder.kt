/*
 * Defines the common base for the authentication list's view holders, each bound to a subtype of
 * AuthBaseViewModel, and the set of callbacks they use to report user actions.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.viewmodels.AuthBaseViewModel
import com.valraren.tda.components.auth.viewmodels.AuthLinkCtaViewModel

abstract class AuthBaseViewHolder<T : AuthBaseViewModel>(itemView: View) : BaseViewHolder<T>(itemView) {

    /**
     * Every callback has an empty body, so a listener overrides only the events it cares about.
     * The auth holders check that their listener is this type before calling any of these.
     */
    open class AuthInteractionListener : BaseInteractionListener() {
        open fun onLinkCtaClicked(model: AuthLinkCtaViewModel) {}
        open fun onTextCleared() {}
        open fun onTextChanged(editText: EditText, text: CharSequence) {}
        open fun onCountryChanged(country: String) {}
        open fun onFacebookLogin() {}
        open fun onGoogleLogin() {}
        open fun onTouch(event: MotionEvent) {}
        open fun onFocusChanged(view: View, viewModel: BaseViewModel, hasFocus: Boolean) {}
    }
}
