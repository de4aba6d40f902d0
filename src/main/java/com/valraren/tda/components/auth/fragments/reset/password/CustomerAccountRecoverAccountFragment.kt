/*
 * Shows an account recovery dialog on top of the same reset base as the forgot-password screen.
 * Like that screen, it binds its own layout's email field, email layout, button and snackbar host
 * to the base's abstract members. It adds a title, a plain subtitle and two bullet-item subtitles.
 * Its header, hint, button and subtitle texts come from the social removal strings. The view model
 * is obtained from the same ForgotPasswordModule factory but requested as
 * CustomerAccountRecoverAccountViewModel. As in the forgot-password screen, texts are applied
 * after the base's view setup and accessibility descriptions once the app config is ready.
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
import com.valraren.tda.compkit.ui.views.BulletListItem
import com.valraren.tda.components.auth.ForgotPasswordModule
import com.valraren.tda.components.auth.viewmodels.reset.password.CustomerAccountRecoverAccountViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FragmentCustomerAccountRecoverAccountBinding

class CustomerAccountRecoverAccountFragment : AccountResetPasswordBaseFragment<CustomerAccountRecoverAccountViewModel>() {

    /**
     * The binding is tied to the view inflated in onCreateView and cannot be used before it exists
     * or after it is destroyed.
     */
    val binding by viewBinding(FragmentCustomerAccountRecoverAccountBinding::bind)

    /**
     * Uses the same factory as the forgot-password fragment. The class passed to get decides which
     * view model this fragment receives.
     */
    override val viewModel: CustomerAccountRecoverAccountViewModel by lazy {
        ViewModelProvider(
            this,
            ForgotPasswordModule.provideCustomerAccountForgotPasswordViewModelFactory()
        ).get(CustomerAccountRecoverAccountViewModel::class.java)
    }

    /**
     * These overrides feed the base class's listeners, error display and snackbar. Because each
     * reads the binding, none may be touched outside the view's lifetime.
     */
    override val emailInput: TextInputEditText
        get() = binding.emailAddress

    override val emailLayout: TextInputLayout
        get() = binding.emailLayout

    override val recoverButton: Button
        get() = binding.recoverPasswordCta.primaryButton

    override val snackBarPosition: CoordinatorLayout
        get() = binding.snackbarPosition

    val titleView: TextView
        get() = binding.recoverAccountTitle

    val subtitle1View: TextView
        get() = binding.recoverAccountSubtitle1

    /**
     * Subtitles two and three are bullet items, so their text goes through setBulletText rather
     * than Sydalio.setTextValue.
     */
    val subtitle2View: BulletListItem
        get() = binding.recoverAccountSubtitle2

    val subtitle3View: BulletListItem
        get() = binding.recoverAccountSubtitle3

    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        // Every visible text element, including both bullet items, gets a content description from
        // its own key resource.
        titleView.buildContentDescription(R.string.customer_account_recover_account_title_key)
        subtitle1View.buildContentDescription(R.string.customer_account_recover_account_subtitle_1_key)
        subtitle2View.buildContentDescription(R.string.customer_account_recover_account_subtitle_2_key)
        subtitle3View.buildContentDescription(R.string.customer_account_recover_account_subtitle_3_key)
        emailInput.buildContentDescription(R.string.customer_account_recover_account_email_key)
        recoverButton.buildContentDescription(R.string.customer_account_recover_account_cta_key)
    }

    /**
     * This is the title passed to the toolbar when the base runs setupToolbar.
     */
    override fun getHeaderText(): String =
        stringProvider.getString(R.string.customer_account_social_removal_header)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the dialog machinery adds the view itself.
        return inflater.inflate(R.layout.fragment_customer_account_recover_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Calling super first lets the base wire state observation, the toolbar and input
        // listeners before any text is set.
        super.onViewCreated(view, savedInstanceState)
        applyTexts()
    }

    fun applyTexts() {

        // The email hint is set on the TextInputLayout rather than on the inner edit text.
        emailLayout.hint =
            stringProvider.getString(R.string.customer_account_social_removal_email)

        Sydalio.setTextValue(
            recoverButton,
            stringProvider.getString(R.string.customer_account_social_removal_cta)
        )

        Sydalio.setTextValue(
            titleView,
            stringProvider.getString(R.string.customer_account_social_removal_title)
        )

        Sydalio.setTextValue(
            subtitle1View,
            stringProvider.getString(R.string.customer_account_social_removal_subtitle_one)
        )

        // The bullet items receive the second and third subtitle strings through their own setter.
        subtitle2View.setBulletText(
            stringProvider.getString(R.string.customer_account_social_removal_subtitle_two)
        )

        subtitle3View.setBulletText(
            stringProvider.getString(R.string.customer_account_social_removal_subtitle_three)
        )
    }
}
