/*
 * Runs the customer-account login screen as a list built by an adapter, passing each user action
 * from the list rows to the presenter and rendering the presenter's view callbacks. Clicks and
 * focus changes reach the fragment through one interaction listener that is handed to the adapter.
 * Submitting collects the edit-text models currently in the adapter and passes them to the
 * presenter for validation and login. When showPendingVerification is called, a lazily built
 * dialog offers to resend the verification email, and onDestroyView dismisses that dialog before
 * the base teardown runs.
 */
package com.valraren.tda.components.auth.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.util.Pair
import app.system.SystemUtilsProvider
import com.google.android.material.textfield.TextInputLayout
import com.valraren.authentication.model.error.AuthError
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setToolbarTitleContentDescription
import com.valraren.tda.compkit.ui.dialogs.DialogModule
import com.valraren.tda.compkit.ui.dialogs.DialogParams
import com.valraren.tda.compkit.ui.dialogs.builder.DialogBuilderImpl
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SecondaryButtonViewModel
import com.valraren.tda.components.auth.AuthModule
import com.valraren.tda.components.auth.adapters.CustomerAccountAuthAdapter
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.auth.presenters.CustomerAccountAuthPresenter
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel
import com.valraren.tda.components.auth.viewmodels.AuthLinkCtaViewModel
import com.valraren.tda.core.analytics.event.ScreenName

class CustomerAccountAuthFragment : BaseAuthenticationFragment<CustomerAccountAuthPresenter, CustomerAccountAuthPresenter.CustomerAccountView>(), CustomerAccountAuthPresenter.CustomerAccountView {

    /**
     * Built on first access. onDestroyView also reads it, so the builder is created there even if
     * the dialog was never shown.
     */
    private val verificationDialogBuilder: DialogBuilderImpl by lazy { DialogModule.createDialogBuilder() }

    /**
     * Returns the same lazily created builder on every read, so configure, show and dismiss all
     * act on one instance.
     */
    private val verificationDialog: DialogBuilderImpl get() = verificationDialogBuilder

    override var title: String? = ScreenName.Login.value

    /**
     * Turns a string resource id into text through the inherited stringProvider.
     */
    private val stringResolver: (Int) -> String = { stringProvider.getString(it) }

    override fun createPresenter(): CustomerAccountAuthPresenter = AuthModule.provideCustomerAccountAuthPresenter(view = this)

    /**
     * requireContext() throws unless the fragment is attached, so this may only run after
     * attachment.
     */
    override fun createAdapter(): CustomerAccountAuthAdapter = CustomerAccountAuthAdapter(requireContext(), interactionListener)

    private val interactionListener = object : AuthBaseViewHolder.AuthInteractionListener() {

        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            // Only AuthEditTextViewModel rows are sent; button, link and other rows are dropped,
            // and adapter order is kept.
            presenter.submitForm(adapter.items.filterIsInstance<AuthEditTextViewModel>())
        }

        override fun onSecondaryButtonClick(model: SecondaryButtonViewModel) {
            presenter.onNewAccountClicked()
        }

        override fun onFacebookLogin() {
            presenter.loginWithFacebook()
        }

        override fun onGoogleLogin() {
            presenter.loginWithGoogle()
        }

        override fun onLinkCtaClicked(model: AuthLinkCtaViewModel) {
            presenter.onLinkClicked(model)
        }

        // The safe casts make this a no-op for views that are not TextInputLayout or models that
        // are not edit-text models. Gaining focus clears the shown error, and losing focus asks
        // the presenter to validate that one field.
        override fun onFocusChanged(view: View, viewModel: BaseViewModel, hasFocus: Boolean) {
            val editText = view as? TextInputLayout
            val editTextModel = viewModel as? AuthEditTextViewModel
            if (hasFocus) {
                editText?.error = null
            } else {
                editTextModel?.let { presenter.validateField(it) }
            }
        }
    }

    override fun showPendingVerification(error: AuthError.PendingVerification) {
        // Held in a local so that the negative-button lambda dismisses the same builder it was
        // configured on.
        val verificationDialog = verificationDialog
        // Connectivity is checked when the resend button is clicked, not when the dialog is built.
        // The presenter receives both the original error and that flag, and the cancel button only
        // dismisses the dialog.
        verificationDialog.configure(
            DialogConfig(
                params = DialogParams(
                    title = stringResolver(R.string.customer_account_verification_popup_title),
                    message = stringProvider.getStringWithPairs(
                        R.string.customer_account_verification_popup_subtitle,
                        Pair("\\[email\\]", error.email),
                    ),
                    positiveButton = stringResolver(R.string.customer_account_verification_popup_resend),
                    negativeButton = stringResolver(R.string.customer_account_verification_popup_cancel),
                ),
                positiveClickAction = { _, _ ->
                    presenter.resendVerificationEmail(
                        authError = error,
                        hasConnection = SystemUtilsProvider.getSystemUtils().isNetworkConnected(requireContext()),
                    )
                },
                negativeClickAction = { _, _ -> verificationDialog.dismiss() }
            )
        )
        // Must follow configure so the dialog shows the title, email message and buttons set
        // above.
        verificationDialog.show()
    }

    /**
     * Resolves the resource id to text, then shows it as an info snackbar.
     */
    override fun showMessage(@StringRes resId: Int) {
        showInfoSnackBar(stringProvider.getString(resId))
    }

    /**
     * Retry has no action on this screen.
     */
    override fun onRetryClicked() {}

    /**
     * The toolbar is set up before the presenter is asked to fill the screen content.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        presenter.showContent()
    }

    /**
     * The close icon dismisses the whole fragment. The title goes through the fragment's own
     * setTitle, hence the qualified this inside apply.
     */
    private fun setupToolbar() {
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_close_white)
            setNavigationContentDescription(R.string.authentication_social_login_screen_nav_button)
            setNavigationOnClickListener { dismiss() }
            this@CustomerAccountAuthFragment.setTitle(stringResolver(R.string.customer_account_login_screenheader))
            setToolbarTitleContentDescription(R.string.authentication_social_login_screen_title)
            buildContentDescription(R.string.toolbar_close_cross_button)
        }
    }

    /**
     * Dismisses the verification dialog before the base teardown so the dialog does not stay on
     * screen without the view.
     */
    override fun onDestroyView() {
        verificationDialog.dismiss()
        super.onDestroyView()
    }

    /**
     * The fragment itself serves as the presenter's view.
     */
    override fun createPresenterView(): CustomerAccountAuthPresenter.CustomerAccountView = asView()

    private fun asView(): CustomerAccountAuthPresenter.CustomerAccountView = this
}
