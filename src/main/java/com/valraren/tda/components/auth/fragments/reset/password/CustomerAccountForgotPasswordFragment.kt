/*
 * Shows a forgot-password dialog on top of the shared reset base. It inflates its own layout and
 * maps that layout's binding views onto the base's abstract email input, email layout, button and
 * snackbar host. Its view model comes from the factory supplied by ForgotPasswordModule. After the
 * base's view setup, applyTexts fills in the description, hint and button label. Accessibility
 * content descriptions are attached separately once the app config is ready.
 */
package com.valraren.tda.components.auth.fragments.reset.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.components.auth.ForgotPasswordModule
import com.valraren.tda.components.auth.viewmodels.reset.password.CustomerAccountForgotPasswordViewModel
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FragmentCustomerAccountForgotPasswordBinding

class CustomerAccountForgotPasswordFragment : AccountResetPasswordBaseFragment<CustomerAccountForgotPasswordViewModel>() {

    /**
     * The binding is created by bind on the view that onCreateView inflated, so it exists only
     * while that view does.
     */
    val binding by viewBinding(FragmentCustomerAccountForgotPasswordBinding::bind)

    /**
     * Created on first access and scoped to this fragment as the ViewModelProvider owner.
     */
    override val viewModel: CustomerAccountForgotPasswordViewModel by lazy {
        ViewModelProvider(
            this,
            ForgotPasswordModule.provideCustomerAccountForgotPasswordViewModelFactory()
        ).get(CustomerAccountForgotPasswordViewModel::class.java)
    }

    /**
     * These getters read the binding on every access, so they are valid only between view creation
     * and view destruction.
     */
    override val emailInput: TextInputEditText
        get() = binding.emailAddress

    override val emailLayout: TextInputLayout
        get() = binding.emailLayout

    override val recoverButton: Button
        get() = binding.recoverPasswordCta.primaryButton

    override val snackBarPosition: CoordinatorLayout
        get() = binding.snackbarPosition

    val descriptionView: TextView
        get() = binding.forgetPasswordDescription

    override val screenName: String = ScreenName.ForgotPassword.value

    override fun getHeaderText(): String {
        return stringProvider.getString(R.string.customer_account_forgot_password_header)
    }

    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        // Each view's description is built from the given key resource.
        descriptionView.buildContentDescription(R.string.customer_account_forgot_password_description_key)
        emailInput.buildContentDescription(R.string.customer_account_forgot_password_email_key)
        recoverButton.buildContentDescription(R.string.customer_account_forgot_password_reset_password_cta_key)
    }

    fun applyTexts() {
        // The description view receives the title string resource.
        Sydalio.setTextValue(
            descriptionView,
            stringProvider.getString(R.string.customer_account_forgot_password_title)
        )
        emailLayout.hint =
            stringProvider.getString(R.string.customer_account_forgot_password_email)
        Sydalio.setTextValue(
            recoverButton,
            stringProvider.getString(R.string.customer_account_forgot_password_recovercta)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the dialog machinery adds the view itself.
        return inflater.inflate(R.layout.fragment_customer_account_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the base's state observation, toolbar and listeners are set up
        // before the texts are applied.
        super.onViewCreated(view, savedInstanceState)
        applyTexts()
    }
}
