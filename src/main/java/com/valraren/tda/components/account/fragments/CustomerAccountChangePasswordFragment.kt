/*
 * The toolbar behavior is added in initialize, and setupToolbar looks it up to set the title and
 * back arrow. onViewCreated then fills the form texts and wires the save button, and it observes
 * the view model's State for as long as the view lives. Saving hides the keyboard and any earlier
 * banner, then passes both typed passwords to submitPasswordChange. Each State the view model
 * reports then sets field errors, shows the general error banner, or clears the errors. The screen
 * view is tracked each time the fragment becomes visible.
 */
package com.valraren.tda.components.account.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.views.config.AlertBannerViewConfig
import com.valraren.tda.components.account.CustomerAccountChangePasswordModule
import com.valraren.tda.components.account.presenters.CustomerAccountChangePasswordViewModel
import com.valraren.tda.components.account.presenters.CustomerAccountChangePasswordViewModel.State
import com.valraren.tda.databinding.CustomerAccountChangePasswordFragmentBinding

/**
 * Change password of a group customer account: the current and the new password are sent to the
 * sign-in provider; a successful change logs the user out (the view model launches the logout).
 */
class CustomerAccountChangePasswordFragment :
    BaseMVVMFragment(R.layout.customer_account_change_password_fragment) {

    companion object {
        /**
         * Analytics name sent by trackScreenView.
         */
        private const val SCREEN_NAME = "group_customer_account_change_password"

        fun newInstance() = CustomerAccountChangePasswordFragment()
    }

    /**
     * Binds the view inflated from the layout given to BaseMVVMFragment.
     */
    private val binding by viewBinding(CustomerAccountChangePasswordFragmentBinding::bind)

    /**
     * Lazy, so the provider is built on first use; the module's factory creates the view model,
     * and later lookups through this fragment return the same instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            CustomerAccountChangePasswordModule.createViewModelFactory()
        )[CustomerAccountChangePasswordViewModel::class.java]
    }

    override fun initialize() {
        // setupToolbar finds this behavior by its exact class; without it, the title and back
        // navigation are never set.
        behaviorManager.addToolbar()
    }

    override fun onBecomeVisible() {
        viewModel.trackScreenView(SCREEN_NAME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupForm()
        // Tied to viewLifecycleOwner, so states reach only the current view and stop when it is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
    }

    private fun setupToolbar() {
        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitle(stringProvider.getString(R.string.authentication_change_password))
            setNavigation(R.drawable.ic_arrow_back, { navigateBack() })
        }
    }

    private fun setupForm() {
        with(binding) {
            Sydalio.setTextValue(gcaChangePassTitle, stringProvider.getString(R.string.authentication_change_password_new_title))
            Sydalio.setTextValue(gcaChangePassMessage, stringProvider.getString(R.string.authentication_change_password_note))
            gcaChangePassCurrentInputLayout.hint = stringProvider.getString(R.string.authentication_label_password_title)
            gcaChangePassNewInputLayout.hint = stringProvider.getString(R.string.authentication_change_password_new_hint)
            customerAccountChangePasswordSubmit.primaryButton.apply {
                Sydalio.setTextValue(this, stringProvider.getString(R.string.authentication_save_CTA))
                setThrottledClickListener {
                    hideKeyboard()
                    // Clears the banner left by a previous failed attempt before the new request.
                    alertBannerView.gone()
                    // A field with no EditText or no text is sent as an empty string, never null.
                    viewModel.submitPasswordChange(
                        gcaChangePassCurrentInputLayout.editText?.text?.toString().orEmpty(),
                        gcaChangePassNewInputLayout.editText?.text?.toString().orEmpty()
                    )
                }
            }
        }
    }

    private fun renderState(state: State) {
        with(binding) {
            when (state) {
                is State.InValidFormat -> {
                    // Each field's error is set or cleared on its own. For example, a valid
                    // current password with an invalid new one shows only the new-password error.
                    gcaChangePassCurrentInputLayout.error = if (state.isCurrentPasswordValid) null
                    else stringProvider.getString(R.string.customer_account_details_edit_required)
                    gcaChangePassNewInputLayout.error = if (state.isNewPasswordValid) null
                    else stringProvider.getString(R.string.authentication_change_password_new_error)
                }
                // A failed request leaves the field errors as they are and shows a general banner;
                // its dismiss action only hides the banner.
                State.PasswordChangeError -> alertBannerView.applyConfig(
                    AlertBannerViewConfig.create(
                        titleText = stringProvider.getString(R.string.customer_account_error_general_title),
                        messageText = stringProvider.getString(R.string.customer_account_error_general_subtitle),
                        actionButtonText = stringProvider.getString(R.string.core_dismiss),
                        actionTextClickAction = { alertBannerView.gone() }
                    )
                )
                // Both field errors are cleared.
                State.PasswordChangeSucceed -> {
                    gcaChangePassCurrentInputLayout.error = null
                    gcaChangePassNewInputLayout.error = null
                }
            }
        }
    }
}
