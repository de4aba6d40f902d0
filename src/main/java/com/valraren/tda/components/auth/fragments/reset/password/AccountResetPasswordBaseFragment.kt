/*
 * Runs a dialog where the user enters an email address to reset a password. Subclasses supply the
 * view model, the email field and its layout, the submit button, the snackbar host and the header
 * text, and this class wires them together. On view creation it observes the view model's state,
 * configures the toolbar and attaches the input listeners. Leaving the field triggers an email
 * check and pressing the button submits the email. Each resulting state is routed through
 * renderState to loading, a field error, a snackbar or dismissal. setupToolbar and setLoading find
 * their behaviors by exact class, so they do nothing unless setupDialogContent has added them.
 */
package com.valraren.tda.components.auth.fragments.reset.password

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.extensions.playAnimation
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.components.auth.presenters.UserFriendlyErrorDescription
import com.valraren.tda.components.auth.viewmodels.reset.password.BaseCustomerAccountResetPasswordViewModel
import com.valraren.tda.components.auth.viewmodels.reset.password.CustomerAccountForgetPasswordUIState
import com.valraren.tda.core.utils.UtilsModule

abstract class AccountResetPasswordBaseFragment<VM : BaseCustomerAccountResetPasswordViewModel> :
    BaseMVVMDialogFragment() {

    abstract val viewModel: VM
    abstract val emailInput: TextInputEditText
    abstract val emailLayout: TextInputLayout
    abstract val recoverButton: Button
    abstract val snackBarPosition: CoordinatorLayout

    abstract fun getHeaderText(): String

    /**
     * Adds the toolbar and loading behaviors that setupToolbar and setLoading later search for.
     */
    override fun setupDialogContent() {
        behaviorManagerInstance().apply {
            addToolbar()
            addLoading()
        }
    }

    override fun onFragmentVisible() {
        viewModel.trackScreen()
    }

    fun clearError() {
        emailLayout.error = null
    }

    fun setupEmailInput() {
        // Gaining focus clears any shown error. Losing focus asks the view model to check the
        // current text, and the verdict comes back as a ValidEmail or InvalidEmail state.
        emailInput.onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
            when (focused) {
                true -> clearError()
                else -> viewModel.checkEmail(emailInput.text.toString(), true)
            }
        }

        // The keyboard is hidden before the email is submitted.
        recoverButton.setThrottledClickListener {
            hideKeyboard()
            submitEmail()
        }
    }

    fun setupToolbar() {
        // Only a behavior of exactly this class matches, not a subclass
        (behaviorManagerInstance().behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitleAndDescription(
                title = getHeaderText(),
                resId = R.string.customer_account_forgot_password_title_key
            )

            setNavigationDescription(R.string.customer_account_forgot_password_navigation_key)
            // The close action calls onInitialize on the view model, hides the keyboard and then
            // dismisses the dialog.
            setNavigation(R.drawable.ic_close_white, {
                viewModel.onInitialize()
                hideKeyboard()
                dismiss()
            })
        }
    }

    fun observeState() {
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed
        // rather than when the fragment is.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    fun submitEmail() {
        viewModel.submitReset(emailInput.text.toString())
    }

    fun showErrorDescription(errorDescription: UserFriendlyErrorDescription) {
        showSnackBar(errorDescription.message)
    }

    fun showInvalidEmailError() {
        // The error stays shown until clearError runs, either on focus gain or on a ValidEmail
        // state.
        emailLayout.error = stringProvider.getString(R.string.customer_account_register_invalidemail)
        emailLayout.playAnimation(R.anim.shake)
    }

    fun showSnackBar(message: String) {
        // The snackbar is anchored to the subclass's snackBarPosition layout and configured
        // through the market resolver from UtilsModule.
        snackBarBuilder.apply {
            buildSnackBar(
                SnackBarConfig.createForMarket(
                    activity = requireActivity(),
                    rootView = snackBarPosition,
                    messageText = message,
                    marketResolver = UtilsModule.createMarketResolver()
                )
            )
            showSnackBar()
        }
    }

    fun setLoading(isLoading: Boolean) {
        (behaviorManagerInstance().behaviors.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(isLoading)
    }

    fun renderState(forgetPasswordUIState: CustomerAccountForgetPasswordUIState) {
        // Only Loading turns the loading indicator on, and only PasswordResetError turns it off.
        // ValidEmail and InvalidEmail leave it unchanged, and PasswordResetEmailSent dismisses the
        // dialog without clearing it.
        when (forgetPasswordUIState) {
            is CustomerAccountForgetPasswordUIState.Loading -> setLoading(true)
            is CustomerAccountForgetPasswordUIState.ValidEmail -> clearError()
            is CustomerAccountForgetPasswordUIState.InvalidEmail -> showInvalidEmailError()
            is CustomerAccountForgetPasswordUIState.PasswordResetError -> {
                setLoading(false)
                showErrorDescription(forgetPasswordUIState.errorDescription)
            }

            is CustomerAccountForgetPasswordUIState.PasswordResetEmailSent -> dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation starts before the listeners are attached, so states caused by focus changes
        // or clicks always reach renderState.
        observeState()
        setupToolbar()
        setupEmailInput()
    }
}
