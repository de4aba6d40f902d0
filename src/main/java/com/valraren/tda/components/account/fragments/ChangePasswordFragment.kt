/*
 * Runs the change-password screen: text changes from the new and confirm fields are debounced and
 * handed to the presenter, which drives the screen back through the View callbacks below. Those
 * callbacks toggle field errors, the submit button, the progress overlay, the server error text
 * and the success snackbar. Submit and retry both go through submitPassword to
 * presenter.onSubmitClicked. The forgot-password button calls presenter.loadSettings. The success
 * snackbar's action navigates through the CanNavigate host captured in onAttach. The overlay is
 * only set once initViews has run, so the progress callbacks depend on onViewCreated having
 * happened first.
 */
package com.valraren.tda.components.account.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.system.ViewUtils
import app.system.orDefault
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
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
import com.valraren.tda.components.account.interactor.ChangePasswordInteractor
import com.valraren.tda.components.account.presenters.ChangePasswordPresenter
import com.valraren.tda.components.authuser.helpers.CountryHelper
import com.valraren.tda.components.navigation.navigation.CanNavigate
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.models.settings.Weblinks
import com.valraren.tda.databinding.ChangePasswordFragmentBinding
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * The fragment is its own presenter view, so every View callback from ChangePasswordPresenter
 * lands in the overrides below.
 */
class ChangePasswordFragment :
    BaseToolbarFragment<ChangePasswordPresenter, ChangePasswordPresenter.View>(),
    ChangePasswordPresenter.View {

    companion object {
        /**
         * Returns instance of [ChangePasswordFragment]
         */
        fun newInstance(): Fragment = ChangePasswordFragment()
    }

    /**
     * The binding follows the view lifecycle, so the getters below are only usable while the view
     * exists.
     */
    private val changePasswordBinding by viewBinding(ChangePasswordFragmentBinding::bind)

    private val countryHelper: CountryHelper = CountryModule.countryHelper

    /**
     * Assigned in onAttach; navigateBack throws if it is used before the fragment is attached.
     */
    private lateinit var canNavigate: CanNavigate

    /**
     * Assigned in initViews; calling showProgress or hideProgress before onViewCreated would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var overlay: View

    /**
     * Holds the presenter's last submit verdict. For example, setSubmitEnabled(false) followed by
     * setInputEnabled(true) after a request still leaves the button disabled.
     */
    private var submitAllowed = false

    /**
     * Each getter reads through the binding on every access, so no reference to an old view
     * outlives a view recreation.
     */
    private val changePasswordNotice: TextView
        get() = changePasswordBinding.changePasswordContent.notice

    private val forgotPasswordButton: Button
        get() = changePasswordBinding.changePasswordContent.forgotButton.tertiaryButton

    private val passwordIcon: View
        get() = changePasswordBinding.changePasswordContent.icon.viewIconTui

    private val newPasswordInput: TextInputEditText
        get() = changePasswordBinding.changePasswordContent.newInput

    private val newPasswordConfirmInput: TextInputEditText
        get() = changePasswordBinding.changePasswordContent.confirm

    private val newPasswordConfirmInstructions: TextView
        get() = changePasswordBinding.changePasswordContent.confirmInstructions

    private val newPasswordConfirmLayout: TextInputLayout
        get() = changePasswordBinding.changePasswordContent.confirmLayout

    private val newPasswordInstructions: TextView
        get() = changePasswordBinding.changePasswordContent.newInstructions

    private val newPasswordLayout: TextInputLayout
        get() = changePasswordBinding.changePasswordContent.newLayout

    private val serverErrorMessage: TextView
        get() = changePasswordBinding.changePasswordContent.serverErrorMessage

    private val submitButton: Button
        get() = changePasswordBinding.changePasswordContent.submitButton.primaryButton

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement CanNavigate fails here, at attach time, with a clearer
        // message instead of later during navigation.
        canNavigate = try {
            context as CanNavigate
        } catch (e: ClassCastException) {
            throw ClassCastException("ChangePasswordFragment can be attached only in a parent that CanNavigate!!!")
        }
    }

    override fun createFragmentView(): ChangePasswordPresenter.View = this

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated here and the viewBinding delegate binds to it later, so this
        // layout id and ChangePasswordFragmentBinding must refer to the same layout.
        return inflater.inflate(R.layout.change_password_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)

        // With DROP backpressure, events the downstream cannot take yet are discarded. Debounce
        // then keeps only the last event of each burst, so the presenter sees settled text.
        val newPasswordFlowable: Flowable<TextViewAfterTextChangeEvent> = debounceInput(newPasswordInput.afterTextChangeEvents().toFlowable(BackpressureStrategy.DROP))
        val newPasswordConfirmFlowable: Flowable<TextViewAfterTextChangeEvent> = debounceInput(newPasswordConfirmInput.afterTextChangeEvents().toFlowable(BackpressureStrategy.DROP))
        // Both streams go in together so the presenter can compare the confirmation against the
        // new password.
        presenter.bindPasswordValidation(newPasswordFlowable, newPasswordConfirmFlowable)

        setToolbarTitle()
    }

    private fun setToolbarTitle() {
        toolbar.title = stringProvider.getString(R.string.authentication_change_password)
    }

    private fun initViews(v: View) {
        overlay = v.findViewById(R.id.overlay)
        Sydalio.setTextValue(forgotPasswordButton, stringProvider.getString(R.string.authentication_forgot_password_CTA))
        Sydalio.setHintText(newPasswordConfirmInstructions, stringProvider.getString(R.string.authentication_change_password_new_hint))
        newPasswordConfirmLayout.hint = stringProvider.getString(R.string.authentication_change_password_repeat_title)
        Sydalio.setTextValue(newPasswordInstructions, stringProvider.getString(R.string.authentication_change_password_new_hint))
        Sydalio.setTextValue(changePasswordNotice, stringProvider.getString(R.string.authentication_change_password_note))
        newPasswordLayout.hint = stringProvider.getString(R.string.authentication_change_password_new_title)
        // Only triggers loading settings; the link itself is built by buildForgotPasswordUrl.
        forgotPasswordButton.setOnClickListener { presenter.loadSettings() }
        Sydalio.setTextValue(submitButton, stringProvider.getString(R.string.authentication_save_CTA))
        submitButton.setOnClickListener {
            // The keyboard is hidden before submitting so it does not cover the overlay or the
            // snackbar.
            ViewUtils.hideKeyboard(requireActivity(), submitButton)
            submitPassword()
        }
        // Submit starts disabled, matching submitAllowed = false, until the presenter calls
        // setSubmitEnabled(true).
        submitButton.isEnabled = false
    }

    override fun createPresenter(): ChangePasswordPresenter {
        // Each call builds a fresh interactor, scheduler provider and analytics object from the
        // module factories.
        return ChangePasswordPresenter(
            ChangePasswordInteractor(SettingsModule.provideSettingsRepository(), UpdateUserProfileModule.provideUpdateUserProfileRepository()),
            AppSchedulerProvider(),
            RouteModule.provideRouteFactory(),
            IabModule.provideIabBuilder(),
            AccountModule.createAccountAnalytics()
        )
    }

    /**
     * The forgot-password page opens under this title.
     */
    override fun getReturnUrl(): String {
        return stringProvider.getString(R.string.authentication_forgot_password_CTA)
    }

    /**
     * Only the new field is read here; the confirm value reaches the presenter only through its
     * stream.
     */
    override fun getNewPassword(): String {
        return newPasswordInput.text.toString()
    }

    private fun submitPassword() {
        presenter.onSubmitClicked()
    }

    /**
     * As an example, with a 300 ms delay, keys typed 100 ms apart produce a single event 300 ms
     * after the last key. observeOn is needed because debounce emits on RxJava's computation
     * scheduler, while the callbacks touch views.
     */
    private fun debounceInput(observable: Flowable<TextViewAfterTextChangeEvent>): Flowable<TextViewAfterTextChangeEvent> {
        return observable
            .debounce(resources.getInteger(R.integer.standard_debounce).toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Accessibility descriptions are applied whenever a config arrives, after the base class
     * applies its own settings.
     */
    override fun applyConfig(config: AppConfig) {
        super.applyConfig(config)
        toolbar.buildContentDescription(R.string.change_password_toolbar_title_description)
        changePasswordNotice.buildContentDescription(R.string.change_password_notice_description)
        newPasswordInput.buildContentDescription(R.string.new_password_description)
        newPasswordInstructions.buildContentDescription(R.string.new_password_instructions_description)
        newPasswordConfirmInput.buildContentDescription(R.string.new_password_confirm_description)
        newPasswordConfirmInstructions.buildContentDescription(R.string.new_password_confirm_instructions_description)
        submitButton.buildContentDescription(R.string.submit_button_view_description)
        forgotPasswordButton.buildContentDescription(R.string.forgot_password_button_description)
        passwordIcon.buildContentDescription(R.string.tui_smile_icon_logo)
    }

    /**
     * true means the error is shown: the helper text is hidden and replaced by the error. false
     * restores the helper text and disables the error area, which also clears its message.
     */
    override fun setNewPasswordValidity(show: Boolean) {
        if (show) {
            newPasswordInstructions.gone()
            newPasswordLayout.error = stringProvider.getString(R.string.authentication_change_password_new_error)
        } else {
            newPasswordInstructions.show()
            newPasswordLayout.isErrorEnabled = false
        }
    }

    /**
     * Same pattern as setNewPasswordValidity, applied to the confirmation field.
     */
    override fun setConfirmPasswordValidity(show: Boolean) {
        if (show) {
            newPasswordConfirmInstructions.gone()
            newPasswordConfirmLayout.error = stringProvider.getString(R.string.authentication_change_password_repeat_error)
        } else {
            newPasswordConfirmInstructions.show()
            newPasswordConfirmLayout.isErrorEnabled = false
        }
    }

    /**
     * The button needs both conditions. For example, enable = true with submitAllowed = false
     * keeps it disabled.
     */
    override fun setInputEnabled(enable: Boolean) {
        newPasswordInput.isEnabled = enable
        newPasswordConfirmInput.isEnabled = enable
        submitButton.isEnabled = enable && submitAllowed
    }

    /**
     * Stores the flag so that a later setInputEnabled call can respect it.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        submitAllowed = enabled
        submitButton.isEnabled = enabled
    }

    override fun showErrorState(show: Boolean, errorDetails: NetworkError?) {
        // The error is shown only when show is true and details are present; show = true with null
        // details hides the message.
        if (show && errorDetails != null) {
            // A null message is looked up as an empty key, and orDefault falls back to the generic
            // try-again string.
            Sydalio.setTextValue(serverErrorMessage, stringProvider.getTranslation(errorDetails.message ?: "")
                .orDefault(stringProvider.getString(R.string.core_error_server_try_again_later)))
            serverErrorMessage.show()
        } else {
            serverErrorMessage.gone()
        }
    }

    override fun showProgress() {
        super.showProgress()
        // The overlay is shown alongside the base class progress indicator.
        overlay.show()
    }

    override fun hideProgress() {
        super.hideProgress()
        overlay.gone()
    }

    override fun showSavedPassword(password: String?) {
        // Passes the password, which may be null, to AuthManagerImpl.changePassword.
        AuthManagerImpl.changePassword(password)
    }

    override fun showSuccess() {
        // The lambda given to the snackbar calls navigateBack, so leaving the screen goes through
        // canNavigate.
        checkConnectivity()
        showGenericSnackBar(
            stringProvider.getString(R.string.authentication_change_password_success),
            stringProvider.getString(R.string.account_logout_popup_dismiss)
        ) { navigateBack() }
    }

    private fun navigateBack() {
        canNavigate.navigate()
    }

    override fun getExpectedErrorMessage(): String {
        // Returns an empty string when the view or its context is gone.
        return view?.context?.let { Sydalio.getText(it, R.string.user_profile_no_change_error) } ?: ""
    }

    override fun onRetryClicked() {
        // Retry repeats the same submit path as the button, without hiding the keyboard.
        submitPassword()
    }

    override fun buildForgotPasswordUrl(weblinks: Weblinks?): String {
        // The country code is read on every call, so the link follows the current country.
        val countryCode = CountryModule.getCountryProvider().getCountryCode()
        return RouteFactoryUtils.normalizeUrl(countryHelper.getForgotPasswordLink(weblinks, countryCode))
    }

    /**
     * A refresh only hides the empty state and does not reload anything.
     */
    override fun onRefresh() = hideEmptyState()
}
