/*
 * Shows a form where the user picks a country code from a spinner, types a phone number and ticks
 * a checkbox, then hands these to SmsAssistantPresenter for submission. Debounced text changes and
 * checkbox changes go to the presenter through bindSubmitState, and the presenter answers through
 * the View callbacks: setSubmitEnabled, showPhoneValidity, setFormEnabled, showErrorMessage,
 * showGenericError and showSuccessMessage. The current number and the FAQ text arrive as fragment
 * arguments and are read in onViewCreated. A network error held by the presenter survives
 * recreation through onSaveInstanceState and restoreState. The host must implement CanNavigate,
 * which onAttach checks and the success snackbar uses to navigate back.
 */
package com.valraren.tda.components.account.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.system.HtmlUtils
import app.util.date.DateUtilsHolder
import app.system.extractSegment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.base.fragments.bindview.FragmentViewBindingDelegate
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.components.account.AccountModule
import com.valraren.tda.components.account.UpdateUserProfileModule
import com.valraren.tda.components.account.interactor.SmsAssistantInteractor
import com.valraren.tda.components.account.presenters.SmsAssistantPresenter
import com.valraren.tda.components.auth.AuthModule
import com.valraren.tda.components.navigation.navigation.CanNavigate
import com.valraren.tda.components.utils.DefaultSpinnerAdapter
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.validation.PhoneNumberValidator
import com.valraren.tda.data.network.base.NetworkErrorImpl
import com.valraren.tda.databinding.SmsAssistantFragmentBinding
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SmsAssistantFragment : BaseToolbarFragment<SmsAssistantPresenter, SmsAssistantPresenter.View>(), SmsAssistantPresenter.View {

    /**
     * SmsAssistantFragmentBinder turns the root view into the binding, and the trailing lambda
     * clears recyclerView's adapter when the delegate invokes it.
     */
    private val smsAssistantBindingDelegate: FragmentViewBindingDelegate<SmsAssistantFragmentBinding> = viewBinding(SmsAssistantFragmentBinder) {
        recyclerView?.adapter = null
    }
    private val smsAssistantBinding: SmsAssistantFragmentBinding by smsAssistantBindingDelegate

    /**
     * This getter and the ones after it read through smsAssistantBinding on every access instead
     * of caching the view.
     */
    private val checkbox: CheckBox
        get() = smsAssistantBinding.smsAssistantContent.checkbox

    /**
     * The array is read again from the activity's resources on every access, so it needs an
     * attached activity.
     */
    private val countryCodes: Array<String>
        get() = requireActivity().resources.getStringArray(R.array.country_codes)

    private val currentNumberView: TextView
        get() = smsAssistantBinding.smsAssistantContent.currentNumber

    private val currentNumberTitleView: TextView
        get() = smsAssistantBinding.smsAssistantContent.currentNumberTitle

    private val iconView: View
        get() = smsAssistantBinding.smsAssistantContent.smsAssistantIcon.viewIconTui

    private val phoneInput: TextInputEditText
        get() = smsAssistantBinding.smsAssistantContent.smsAssistantPhone

    private val phoneInputLayout: TextInputLayout
        get() = smsAssistantBinding.smsAssistantContent.smsAssistantPhoneInputLayout

    private val serverErrorView: TextView
        get() = smsAssistantBinding.smsAssistantServerErrorMessage

    private val bodyView: TextView
        get() = smsAssistantBinding.smsAssistantContent.smsAssistantBody

    private val faqButton: MaterialButton
        get() = smsAssistantBinding.smsAssistantContent.smsAssistantFaq.tertiaryButton

    private val titleView: TextView
        get() = smsAssistantBinding.smsAssistantContent.smsAssistantTitle

    private val countrySpinner: Spinner
        get() = smsAssistantBinding.smsAssistantContent.smsAssistantSpinner.authSpinner

    private val spinnerHintView: TextView
        get() = smsAssistantBinding.smsAssistantContent.smsAssistantSpinner.spinnerHint

    private val submitButton: Button
        get() = smsAssistantBinding.smsAssistantContent.smsAssistantSubmit.primaryButton

    /**
     * The code is cut out of the spinner row's display text with extractSegment, so it depends on
     * the text format in R.array.country_codes.
     */
    override fun getCountryCode(): String = extractSegment(countrySpinner.selectedItem.toString())

    /**
     * Returns the raw field text, without trimming or validation.
     */
    override fun getPhoneNumber(): String = phoneInput.text.toString()

    /**
     * Assigned only inside the arguments block of onViewCreated, so showFaqDialog can read it only
     * after that block has run.
     */
    private lateinit var faqMessage: String

    /**
     * Set in onAttach by casting the host context.
     */
    private lateinit var canNavigate: CanNavigate

    override fun createPresenter(): SmsAssistantPresenter = SmsAssistantPresenter(
        SmsAssistantInteractor(
            UpdateUserProfileModule.provideUpdateUserProfileRepository(),
            AuthModule.provideAuthenticationAnalytics(),
            DateUtilsHolder.getDefault()
        ), SchedulerModule.provideSchedulerProvider(),
        AccountModule.createAccountAnalytics()
    )

    private fun setupToolbar() {
        toolbar.title = stringProvider.getString(R.string.authentication_SMS_Assistant)
    }

    /**
     * The touch listener on the checkbox does not call performClick, which is why the lint warning
     * is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {

        faqButton.setOnClickListener {
            onFaqRequested()
        }

        submitButton.text = stringProvider.getString(R.string.authentication_save_CTA)
        submitButton.setOnClickListener { presenter.submit() }
        // Submit starts disabled, and only setSubmitEnabled or setFormEnabled turns it on.
        submitButton.isEnabled = false

        spinnerHintView.text = stringProvider.getString(R.string.authentication_SMS_Assistant_country)

        faqButton.text = stringProvider.getString(R.string.authentication_SMS_Assistant_FAQ)

        bodyView.text = stringProvider.getString(R.string.authentication_SMS_Assistant_changes_number_text)

        titleView.text = stringProvider.getString(R.string.authentication_SMS_Assistant_change_your_number_title)

        phoneInputLayout.hint = stringProvider.getString(R.string.authentication_SMS_Assistant_number)

        checkbox.text = stringProvider.getString(R.string.authentication_SMS_Assistant_FAQ_checkbox)

        checkbox.setOnTouchListener { _, _ ->
            phoneInput.clearFocus()
            // Returning false leaves the touch unconsumed, so the checkbox still toggles after the
            // phone field loses focus.
            false
        }

        countrySpinner.adapter = object : DefaultSpinnerAdapter(requireContext(),
            R.layout.authentication_spinner_item_layout,
            R.id.authentication_spinner_default_item, countryCodes) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                // The dropdown rows never show the arrow of the collapsed spinner
                val view = super.getDropDownView(position, null, parent)
                view?.findViewById<View>(R.id.authentication_spinner_dropdown_arrow)?.gone()
                return view
            }
        }

        // Text events that arrive while downstream is busy are dropped, and the rest are debounced
        // and moved to the main thread before the presenter sees them.
        val phoneChanged: Flowable<TextViewAfterTextChangeEvent> =
            phoneInput.afterTextChangeEvents()
                .toFlowable(BackpressureStrategy.DROP)
                .debounceInput()
        // RxBinding's checkedChanges emits the current checked state on subscription, so the
        // presenter gets a value before the user touches the checkbox.
        val checkboxChecked = checkbox.checkedChanges().toFlowable(BackpressureStrategy.DROP)

        // Must run after the adapter and listeners are set, because it subscribes to the streams
        // of live views.
        presenter.bindSubmitState(phoneChanged, checkboxChecked)
    }

    override fun showGenericError() {
        showGenericSnackBar(
            stringProvider.getString(R.string.core_error_unknown_body),
            stringProvider.getString(R.string.core_error_retry),
            {
                // The retry submits again with whatever the form holds at the moment the snackbar
                // action is tapped.
                presenter.submit()
            }
        )
    }

    private fun onFaqRequested() {
        showFaqDialog()
        // The FAQ open is tracked after the dialog has been shown.
        presenter.trackFaqOpened()
    }

    /**
     * A new validator is built on each call, with the length bounds read from the integer
     * resources phone_min_characters and phone_max_characters.
     */
    override fun validatePhoneNumber(phoneNumber: String) = PhoneNumberValidator(
        resources.getInteger(R.integer.phone_min_characters),
        resources.getInteger(R.integer.phone_max_characters)
    ).validate(phoneNumber)

    /**
     * faqMessage is assigned in onViewCreated from the arguments. HtmlUtils turns it into the
     * spanned dialog body.
     */
    private fun showFaqDialog() {
        val config = DialogConfig.createFromSpanned(
            title = "authentication_SMS_Assistant_FAQ",
            message = HtmlUtils.format(faqMessage),
            positiveButton = "authentication_SMS_Assistant_FAQ_close"
        )
        dialogBuilder.configure(config)
        dialogBuilder.show()
    }

    private fun Flowable<TextViewAfterTextChangeEvent>.debounceInput(): Flowable<TextViewAfterTextChangeEvent> {
        return this
            .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun restoreState(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.restoreState(savedInstanceState, arguments)
        // Both keys are written together in onSaveInstanceState, so the error is restored only
        // when both are present.
        savedInstanceState?.takeIf {
            it.containsKey(ERROR_CODE) && it.containsKey(ERROR_MESSAGE)
        }?.let {
            with(presenter) {
                networkError = NetworkErrorImpl(
                    it.getInt(ERROR_CODE),
                    it.getString(ERROR_MESSAGE)
                )
                // The restored message is shown again, because the error view state itself is not
                // saved.
                showErrorMessage(networkError?.message)
            }
        }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        with(submitButton) {
            isEnabled = enabled
            // Clickable is toggled with enabled so a disabled button also ignores clicks.
            isClickable = enabled
        }
    }

    override fun applyConfig(config: AppConfig) {
        // The accessibility descriptions are applied after the base class has handled the config.
        super.applyConfig(config)
        toolbar.buildContentDescription(R.string.sms_assistant_toolbar_title_description)
        bodyView.buildContentDescription(R.string.sms_assistant_body_description)
        spinnerHintView.buildContentDescription(R.string.sms_assistant_spinner_hint_description)
        countrySpinner.buildContentDescription(R.string.sms_assistant_spinner_description)
        phoneInput.buildContentDescription(R.string.sms_assistant_phone_description)
        faqButton.buildContentDescription(R.string.sms_assistant_faq_button_description)
        checkbox.buildContentDescription(R.string.sms_assistant_faq_checkbox_description)
        submitButton.buildContentDescription(R.string.submit_button_view_description)
        iconView.buildContentDescription(R.string.tui_smile_icon_logo)
    }

    override fun showSuccessMessage() {
        showGenericSnackBar(stringProvider.getString(R.string.authentication_SMS_Assistant_success),
            stringProvider.getString(R.string.account_logout_popup_dismiss),
            {
                // Leaves the screen only when the user taps the snackbar action.
                navigateBack()
            })
    }

    override fun createFragmentView(): SmsAssistantPresenter.View = this

    override fun onAttach(context: Context) {

        super.onAttach(context)
        try {
            canNavigate = context as CanNavigate
        } catch (e: ClassCastException) {
            // Rethrows with a message naming the required host interface, in place of the bare
            // cast failure.
            throw ClassCastException("SmsAssistantFragment can be attached only in a parent that CanNavigate!!!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sms_assistant_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val networkError = presenter.networkError
        // Saved only when the message is non-empty; a null code is stored as 0 through intOrZero.
        if (networkError?.message.isNullOrEmpty().not()) {
            outState.putInt(ERROR_CODE, networkError?.code.intOrZero())
            outState.putString(ERROR_MESSAGE, networkError?.message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // The toolbar title is set after the listeners, and connectivity is checked last.
        setupToolbar()
        checkConnectivity()

        arguments?.let {
            // Bundle.getString with a default also returns "" when the key maps to null, so a null
            // telephoneNumber from newInstance arrives here as "" and hides the current-number
            // views.
            val number = requireArguments().getString(SMS_NUMBER, "")
            faqMessage = requireArguments().getString(SMS_FAQ_MESSAGE, "")
            if (!number.isNullOrEmpty()) {
                currentNumberTitleView.text =
                    stringProvider.getString(R.string.authentication_SMS_Assistant_current_number_title)
                currentNumberTitleView.show()

                currentNumberView.text = number
                currentNumberView.show()
            }
        }
    }

    override fun showPhoneValidity(phoneValid: Boolean) {
        if (phoneValid) {
            phoneInputLayout.isErrorEnabled = false
        } else {
            // The error text is set before error display is turned on, so the layout never shows
            // an error without text.
            phoneInputLayout.error = stringProvider.getString(R.string.authentication_SMS_Assistant_number_error)
            phoneInputLayout.isErrorEnabled = true
        }
    }

    private fun navigateBack () {
        canNavigate.navigate()
    }

    /**
     * The FAQ button is not affected and stays usable while the form is disabled.
     */
    override fun setFormEnabled(enabled: Boolean) {
        countrySpinner.isEnabled = enabled
        phoneInput.isEnabled = enabled
        checkbox.isEnabled = enabled
        submitButton.isEnabled = enabled
    }

    override fun showErrorMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            // The message is passed through getTranslation before display; a null or empty message
            // hides the view.
            serverErrorView.text = stringProvider.getTranslation(message)
            serverErrorView.show()
        } else {
            serverErrorView.gone()
        }
    }

    companion object {

        /**
         * Debounce window for phone input, in milliseconds.
         */
        private const val DEBOUNCE_TIME = 500L

        /**
         * Bundle keys for the presenter's network error, written in onSaveInstanceState and read
         * in restoreState.
         */
        private const val ERROR_CODE = "ERROR_CODE"

        private const val ERROR_MESSAGE = "ERROR_MESSAGE"

        /**
         * Argument keys written by newInstance and read in onViewCreated.
         */
        private const val SMS_NUMBER = "SMS_NUMBER"

        private const val SMS_FAQ_MESSAGE = "SMS_FAQ_MESSAGE"

        /**
         * Either value may be null; onViewCreated reads a null value as "".
         */
        fun newInstance(telephoneNumber: String?, faqMessage: String?): Fragment {
            return SmsAssistantFragment().apply {
                arguments = Bundle().apply {
                    putString(SMS_NUMBER, telephoneNumber)
                    putString(SMS_FAQ_MESSAGE, faqMessage)
                }
            }
        }
    }

    /**
     * Refresh only hides the empty state; it does not reload data.
     */
    override fun onRefresh() = hideEmptyState()
}
