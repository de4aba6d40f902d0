/*
 * Shows the user login form as a dialog fragment whose rows come from AuthenticationAdapter and
 * whose logic lives in a UserAuthenticationPresenter built by UserAuthenticationModule. Row events
 * reach the fragment through a single AuthInteractionListener object. It casts the shared
 * presenter and forwards typing, button clicks and country changes to it. Touches on an obscured
 * window raise an alert, and a retry resubmits the login.
 */
package com.valraren.tda.components.authuser.fragments

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.auth.adapters.AuthenticationAdapter
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.auth.fragments.BaseAuthenticationFragment
import com.valraren.tda.components.auth.presenters.BaseAuthenticationPresenter
import com.valraren.tda.components.authuser.UserAuthenticationModule
import com.valraren.tda.components.authuser.presenters.UserAuthenticationPresenter

class UserAuthenticationFragment : BaseAuthenticationFragment<UserAuthenticationPresenter, BaseAuthenticationPresenter.View>() {

    companion object {

        fun newInstance(): DialogFragment {
            return UserAuthenticationFragment()
        }
    }

    override fun createPresenter(): UserAuthenticationPresenter = UserAuthenticationModule.createPresenter(this)

    /**
     * The fragment itself serves as the presenter's view.
     */
    override fun createPresenterView(): BaseAuthenticationPresenter.View = this

    override fun createAdapter(): AuthenticationAdapter {
        return AuthenticationAdapter(requireContext(), listener)
    }

    private val listener = object : AuthBaseViewHolder.AuthInteractionListener() {

        // Every text change makes the presenter re-evaluate the buttons, and the RecyclerView's
        // isComputingLayout flag is passed along with it.
        override fun onTextChanged(editText: EditText, text: CharSequence) {
            (presenter as UserAuthenticationPresenter).updateButtonsState(recyclerView.isComputingLayout)
        }

        override fun onTextCleared() {
            recyclerView.smoothScrollToPosition(0)
        }

        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            (presenter as UserAuthenticationPresenter).submitLogin()
        }

        // The model and its target may be null. The target is run through buildUrlWithParams
        // before the presenter handles it.
        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            (presenter as UserAuthenticationPresenter).handleLinkClick(buildUrlWithParams(model?.target))
        }

        override fun onCountryChanged(country: String) {
            (presenter as UserAuthenticationPresenter).setCountry(country)
        }

        override fun onTouch(event: MotionEvent) {
            // Android sets FLAG_WINDOW_IS_OBSCURED when another visible window covered this one at
            // the time of the touch; only then is the alert shown.
            if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                showTabJackingAlert()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields are requested only when the adapter holds no rows, so a view recreated with its
        // rows already present does not get a second set.
        if (adapter.isEmpty()) {
            (presenter as UserAuthenticationPresenter).showAuthFields()
        }
    }

    /**
     * A retry sends the same login as the primary button.
     */
    override fun onRetryClicked() {
        (presenter as UserAuthenticationPresenter).submitLogin()
    }
}
