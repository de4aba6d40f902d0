/*
 * Lets a user type a new email address and submit it, acting as the view side of
 * ChangeEmailPresenter. On view creation it sets labels, starts with submit disabled and hands the
 * presenter a debounced stream of text-change events. Validation, enabling of submit, progress,
 * errors and success all come back through the View overrides here. Submit and retry both call
 * presenter.submitEmailChange, which reads the address through getEmailAddress. The host activity
 * must implement CanNavigate, because dismissing the success snackbar navigates back through it.
 */
package com.valraren.tda.components.account.fragments

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sydalio.android.Sydalio
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.account.AccountModule
import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.components.account.UpdateUserProfileModule
import com.valraren.tda.components.account.interactor.ChangeEmailInteractor
import com.valraren.tda.components.account.presenters.ChangeEmailPresenter
import com.valraren.tda.components.authuser.helpers.CountryHelper
import com.valraren.tda.components.navigation.navigation.CanNavigate
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.data.models.settings.Weblinks
import com.valraren.tda.databinding.ChangeEmailFragmentBinding
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import app.system.ViewUtils

class ChangeEmailFragment :
    BaseToolbarFragment<ChangeEmailPresenter, ChangeEmailPresenter.View>(),
    ChangeEmailPresenter.View {

    /**
     * The binding is tied to the fragment's view, so every getter below is usable only while that
     * view exists.
     */
    private val changeEmailBinding: ChangeEmailFragmentBinding by viewBinding(ChangeEmailFragmentBinding::bind)

    /**
     * Assigned in onAttach. Calling navigateBack before attach would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var canNavigate: CanNavigate

    private val countryHelper: CountryHelper = CountryModule.countryHelper

    /**
     * These getters read from the binding on every access instead of caching views, so they always
     * point at the current view.
     */
    private val emailInput: TextInputEditText get() = changeEmailBinding.changeEmailContent.inputText

    private val noticeView: TextView get() = changeEmailBinding.changeEmailContent.notice

    private val emailInputLayout: TextInputLayout get() = changeEmailBinding.changeEmailContent.inputTextLayout

    private val forgotButton: Button get() = changeEmailBinding.changeEmailContent.forgotButton.tertiaryButton

    private val submitButton: Button get() = changeEmailBinding.changeEmailContent.submitButton.primaryButton

    private val overlayView: View get() = changeEmailBinding.changeEmailOverlay

    private val serverErrorView: TextView get() = changeEmailBinding.changeEmailContent.serverErrorMessage

    private val iconView: View get() = changeEmailBinding.changeEmailContent.icon.viewIconTui

    /**
     * Returns the translated forgot-password call-to-action text.
     */
    override fun getReturnUrl(): String = stringProvider.getString(R.string.authentication_forgot_password_CTA)

    override fun getExpectedErrorMessage(): String =
        stringProvider.getString(R.string.user_profile_no_change_error)

    /**
     * Called from onViewCreated before validation is bound, so labels and the disabled submit
     * state are in place before any text event arrives.
     */
    fun setupViews() {
        emailInputLayout.hint = stringProvider.getString(R.string.authentication_change_email_new_email_title)
        Sydalio.setTextValue(forgotButton, stringProvider.getString(R.string.authentication_forgot_password_CTA))
        forgotButton.setOnClickListener {
            // The forgot-password flow starts by loading settings; buildForgotPasswordUrl later
            // turns their weblinks into a URL.
            presenter.loadSettings()
        }

        Sydalio.setTextValue(submitButton, stringProvider.getString(R.string.authentication_save_CTA))
        submitButton.setOnClickListener {
            // Hide the soft keyboard before submitting
            ViewUtils.hideKeyboard(requireActivity(), submitButton)
            presenter.submitEmailChange()
        }
        // Submit stays disabled until setSubmitEnabled(true) is called, so an empty or unvalidated
        // address cannot be sent.
        submitButton.isEnabled = false

        Sydalio.setTextValue(noticeView, stringProvider.getString(R.string.authentication_change_email_note))
    }

    override fun createFragmentView(): ChangeEmailPresenter.View = getViewContract()

    /**
     * Each instance gets its own presenter, interactor and repositories, built from the shared
     * modules.
     */
    override fun createPresenter(): ChangeEmailPresenter = ChangeEmailPresenter(
        changeEmailInteractor = ChangeEmailInteractor(
            SettingsModule.provideSettingsRepository(),
            UpdateUserProfileModule.provideUpdateUserProfileRepository()
        ),
        schedulerProvider = AppSchedulerProvider(),
        routeFactory = RouteModule.provideRouteFactory(),
        iabBuilder = IabModule.provideIabBuilder(),
        accountAnalytics = AccountModule.createAccountAnalytics()
    )

    fun setToolbarTitle() {
        setToolbarTitle(stringProvider.getString(R.string.authentication_change_email_address))
    }

    override fun hideErrorMessage() {
        snackBarBuilder.dismissSnackBar()
    }

    override fun getEmailAddress(): String = emailInput.text.toString()

    /**
     * A retry sends whatever address is in the input at that moment, not a saved copy.
     */
    override fun onRetryClicked() {
        presenter.submitEmailChange()
    }

    /**
     * The overlay is hidden together with the base progress indicator; showProgress is the
     * matching pair.
     */
    override fun hideProgress() {
        super.hideProgress()
        overlayView.gone()
    }

    override fun onRetryAfterError() {
        onRetryClicked()
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        submitButton.isEnabled = enabled
    }

    /**
     * The base config runs first, then accessibility descriptions are set on each visible control.
     */
    override fun applyConfig(config: AppConfig) {
        super.applyConfig(config)
        toolbar.buildContentDescription(R.string.change_email_toolbar_title_description)
        emailInput.buildContentDescription(R.string.change_email_description)
        noticeView.buildContentDescription(R.string.change_email_notice_description)
        submitButton.buildContentDescription(R.string.submit_button_view_description)
        forgotButton.buildContentDescription(R.string.forgot_password_button_description)
        iconView.buildContentDescription(R.string.tui_smile_icon_logo)
    }

    /**
     * The order is fixed: clear the empty state, stop progress, disconnect, then show a snackbar
     * whose action returns to the previous screen.
     */
    override fun showSuccess() {
        onRefresh()
        hideProgress()
        handleDisconnect()
        showGenericSnackBar(
            stringProvider.getString(R.string.authentication_change_email_success),
            stringProvider.getString(R.string.account_logout_popup_dismiss)
        ) {
            navigateBack()
        }
    }

    override fun isEmailValid(email: TextViewAfterTextChangeEvent): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email.view.text).matches()
    }

    override fun buildForgotPasswordUrl(weblinks: Weblinks): String {
        // The country code may be null. It is passed on as is to choose the link, and the result
        // is then normalized.
        val currentCountryCode: String? = CountryModule.getCountryProvider().getCountryCode()
        return RouteFactoryUtils.normalizeUrl(countryHelper.getForgotPasswordLink(weblinks, currentCountryCode))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not CanNavigate fails here at attach time, with a clearer message,
        // instead of failing later on success.
        try {
            canNavigate = context as CanNavigate
        } catch (e: ClassCastException) {
            throw ClassCastException("ChangeEmailFragment can be attached only in a parent that CanNavigate!!!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.change_email_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // With DROP, events are discarded while downstream has no pending request. Debounce then
        // passes on only the last event after a quiet period.
        val debounceJob: Flowable<TextViewAfterTextChangeEvent> = emailInput.afterTextChangeEvents().toFlowable(BackpressureStrategy.DROP)
        presenter.bindEmailValidation(debounceJob.debounceEmail())

        setToolbarTitle()
    }

    /**
     * Three cases. A non-empty server message is translated and shown inline. A null or empty
     * message falls back to showNetworkError. Hiding, or having no details, removes the inline
     * text.
     */
    override fun showErrorState(showError: Boolean, errorDetails: NetworkError?) {
        if (showError && errorDetails != null) {
            if (!errorDetails.message.isNullOrEmpty()) {
                Sydalio.setTextValue(serverErrorView, stringProvider.getTranslation(errorDetails.message.orEmpty()))
                serverErrorView.show()
            } else {
                // Only the message was checked, so errorDetails itself is non-null here.
                showNetworkError(errorDetails)
            }
        } else {
            serverErrorView.gone()
        }
    }

    private fun navigateBack() {
        canNavigate.navigate()
    }

    /**
     * The error text is set before isErrorEnabled is turned on, so the layout never shows an empty
     * error.
     */
    override fun showEmailValidity(emailValid: Boolean) {
        if (emailValid) {
            emailInputLayout.isErrorEnabled = false
        } else {
            emailInputLayout.error = stringProvider.getString(R.string.authentication_change_email_new_email_error)
            emailInputLayout.isErrorEnabled = true
        }
    }

    override fun showProgress() {
        super.showProgress()
        overlayView.show()
    }

    // Debounces email text changes and delivers them on the main thread
    private fun Flowable<TextViewAfterTextChangeEvent>.debounceEmail(): Flowable<TextViewAfterTextChangeEvent> {
        // Debounce emits on RxJava's computation scheduler by default. observeOn moves delivery to
        // the main thread, because the consumers touch views. The delay in milliseconds comes from
        // the standard_debounce integer resource.
        return debounce(
            resources.getInteger(R.integer.standard_debounce).toLong(),
            TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread())
    }

    fun getViewContract(): ChangeEmailPresenter.View = this

    /**
     * Also called at the start of showSuccess.
     */
    override fun onRefresh() = hideEmptyState()

    companion object {
        // Takes no arguments, so the fragment needs no state from its creator.
        fun newInstance(): Fragment {
            return ChangeEmailFragment()
        }
    }
}
