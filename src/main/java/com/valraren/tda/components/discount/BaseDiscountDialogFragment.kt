/*
 * Shows a dialog where the user enters a code, sends it to a view model and shows the result.
 * Typing enables the action button through the TextWatcher, which is attached only while the
 * dialog is resumed. The action button or the keyboard Done key calls validateCode, which locks
 * the field, shows loading and calls both apply methods. observeViewModel then unlocks the field
 * and either dismisses the dialog or shows error styling. The button flag, the loading flag and
 * the error code are saved to the bundle and restored in onViewCreated.
 */
package com.valraren.tda.components.discount

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.clear
import com.valraren.tda.compkit.extensions.disable
import com.valraren.tda.compkit.extensions.enable
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.isVisible
import com.valraren.tda.compkit.extensions.setSoftInputMode
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.utils.forceShowKeyboard
import com.valraren.tda.compkit.utils.hideKeyboard
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.databinding.DiscountFragmentBinding
import kotlin.properties.Delegates

/**
 * This is the base class for Discount fragments
 */
abstract class BaseDiscountDialogFragment : BaseMVVMDialogFragment(),
    TextWatcher {

    val binding
            by viewBinding(DiscountFragmentBinding::bind)

    val actionButton
        get() = binding.actionButton

    val discountCodeField
        get() = binding.discountCode

    private val dismissButton
        get() = binding.btnDismiss

    private val errorDescriptionView
        get() = binding.errorDescription

    private val errorTitleView
        get() = binding.errorTitle

    val dialogTitleView
        get() = binding.dialogTitle

    /**
     * Each assignment is passed to the LoadingBehavior added in setupDialogContent. The match is
     * on the exact class, so a subclass of LoadingBehavior is ignored, and nothing happens if no
     * behavior matches.
     */
    var isLoading: Boolean by Delegates.observable(false) { _, _, visibility ->
        // first registered behavior whose class is exactly LoadingBehavior
        (behaviorManager.behaviors.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)?.setLoading(
            isLoading = visibility,
            visibilityModifier = LoadingBehavior.VisibilityModifier.VIEW
        )
    }

    /**
     * The setter pushes the value to the button. setActionButton changes the button directly
     * without updating this flag, so the flag can differ from what the button shows. The Done key
     * and the saved state both read this flag.
     */
    private var isActionButtonEnabled: Boolean by Delegates.observable(false) { _, _, enabled ->
        actionButton.isEnabled = enabled
    }

    /**
     * The field is disabled and made unfocusable so its text cannot change while the request runs.
     * Only a uiState emission in observeViewModel makes it editable again.
     */
    private fun validateCode() {
        setLoading(true)
        actionButton.disable()
        discountCodeField.disable()
        discountCodeField.setFocusable(false)

        // The same text goes to both apply methods on every submit, and either of them may emit on
        // uiState.
        viewModel.applyDiscountCode(discountCodeField.text.toString())
        viewModel.applyPromoCode(discountCodeField.text.toString())
    }

    abstract val viewModel: BaseDiscountViewModel

    /**
     * The error code picks the messages and the button mode. Only ERROR_DEFAULT re-enables the
     * field here.
     */
    private fun showError(error: Int) {
        showErrorMessages(error)
        setActionButton(error)
        discountCodeField.apply {
            this.setBackgroundResource(R.drawable.bg_edit_text_error)
            this.setTextColor(ContextCompat.getColor(this.context, R.color.tui_red))
            if (error == BaseDiscountViewModel.ERROR_DEFAULT) {
                this.enable()
            }
        }
    }

    /**
     * Hides and empties both error views and restores the neutral field style. The button is left
     * to the caller.
     */
    private fun clearErrorState() {
        errorTitleView.apply {
            this.gone()
            this.clear()
        }
        errorDescriptionView.apply {
            this.gone()
            this.clear()
        }
        discountCodeField.apply {
            this.setBackgroundResource(R.drawable.bg_rounded_edit_text_unselected)
            this.setTextColor(ContextCompat.getColor(this.context, R.color.dark_font))
        }
    }

    @SuppressLint("SetTextI18n")
    protected fun bindTexts() {
        Sydalio.setTextValue(dialogTitleView, stringProvider.getString(R.string.holidays_summary_discount_code_heading))
        Sydalio.setTextValue(dismissButton, stringProvider.getString(R.string.core_dismiss))
        // Passing no error gives the apply label with the button disabled, until typing enables
        // it.
        setActionButton()
    }

    override fun setupDialogStyle() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DiscountCodeDialogTheme)
    }

    override fun setupDialogContent() {
        behaviorManager.addLoading()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isCancelable = true
        setSoftInputMode(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs while the view is inflated. The safe call on dialog?.window means nothing is
        // positioned when there is no dialog window.
        return inflater.inflate(R.layout.discount_fragment, container, false).apply {
            applyWindowPosition()
        }
    }

    override fun applyDialogWindowDefaults() {
        // do nothing
    }

    /**
     * Apply this dialog's vertical position to the fragment.
     */
    private fun applyWindowPosition() {
        // Places the window at a fraction of the screen height from the top. For example, a
        // resource value of 0.1 on a screen 2000 px high gives y = 200, measured from the top
        // because gravity is TOP.
        dialog?.window?.apply {
            val value = TypedValue()
            resources.getValue(
                R.integer.discount_dialog_percentage_distance_top,
                value, true
            )
            val screenHeight = helper.getScreenSize(this.context).y
            val topMargin = (value.float * screenHeight)
            attributes?.y = topMargin.toInt()
            setGravity(Gravity.TOP)
        }
    }

    /**
     * The watcher is detached here and attached again in onResume. Text that the EditText restores
     * before onResume therefore never fires afterTextChanged, so the saved flag decides the button
     * state.
     */
    override fun onPause() {
        super.onPause()
        discountCodeField.removeTextChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        discountCodeField.addTextChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()
        setupListeners()
        observeViewModel()
        // Restores the button flag, then loading, then the error. showError calls setActionButton,
        // so a restored error overrides the button state restored here.
        savedInstanceState?.run {
            isActionButtonEnabled =
                getBoolean(VIEW_STATE_APPLY_ENABLED)
        }
        savedInstanceState?.run {
            isLoading = getBoolean(VIEW_STATE_IS_LOADING)
        }
        savedInstanceState?.run {
            // -1 marks that no error was saved. The real codes are 0 and 1.
            getInt(VIEW_STATE_ERROR, -1).takeIf { it != -1 }?.let {
                showError(it)
            }
        }
        // Focus and the keyboard are requested every time the view is created, including after a
        // restore.
        discountCodeField.run {
            requestFocus()
            forceShowKeyboard()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            VIEW_STATE_APPLY_ENABLED,
            isActionButtonEnabled
        )
        outState.putBoolean(VIEW_STATE_IS_LOADING, isLoading)
        with(outState) {
            (viewModel.uiState.value as? TransientUIState.ErrorUIState)?.run {
                putInt(VIEW_STATE_ERROR, errorState.errorMessage)
            }
        }
    }

    private fun setupListeners() {
        dismissButton.setThrottledClickListener {
            discountCodeField.hideKeyboard()
            dialog?.dismiss()
        }
        actionButton.setThrottledClickListener {
            validateCode()
        }
        // Done is consumed whenever it is pressed. It only triggers validation when the enabled
        // flag is true.
        discountCodeField.setOnEditorActionListener { _, keyCode, _ ->
            val shouldPerformSelection = keyCode == EditorInfo.IME_ACTION_DONE
            if (shouldPerformSelection && isActionButtonEnabled) {
                validateCode()
            }
            shouldPerformSelection
        }
        // Releasing a touch while an error is visible resets the style, clears the text and resets
        // the button. Returning false lets the EditText still handle the touch for focus and
        // cursor.
        discountCodeField.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP && errorTitleView.isVisible()) {
                clearErrorState()
                discountCodeField.clear()
                setActionButton()
            }
            false
        }
        // A touch on the window's decor view hides the keyboard and dismisses the dialog.
        dialog?.window?.decorView?.setOnTouchListener { _, _ ->
            discountCodeField.hideKeyboard()
            (dialog as Dialog).dismiss()
            false
        }
    }

    private fun observeViewModel() {
        // Every emission, of any state type, first clears loading and unlocks the field.
        // DisplayData and Dismiss both close the dialog.
        viewModel.uiState.observe(viewLifecycleOwner) {
            setLoading(false)
            discountCodeField.enable()
            discountCodeField.setFocusableInTouchMode(true)
            when (it) {
                is TransientUIState.DisplayDataUIState -> {
                    dismiss()
                }
                is TransientUIState.DismissUiState -> {
                    dismiss()
                }
                is TransientUIState.ErrorUIState -> {
                    showError(it.errorState.errorMessage)
                }
                else -> {
                    //ignore others
                }
            }
        }
    }

    /**
     * The isLoading property already compiles to a JVM setter named setLoading, so this function
     * needs another JVM name.
     */
    @JvmName("setLoadingValue")
    private fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    /**
     * Null, empty or whitespace-only text disables the button. For example, "  " disables it and "
     * A1" enables it.
     */
    override fun afterTextChanged(s: Editable?) {
        isActionButtonEnabled = !s.isNullOrBlank()
    }

    @SuppressLint("SetTextI18n")
    private fun setActionButton(error: Int? = null) {
        // ERROR_INVALID and any other value, including null, give the apply label with the button
        // disabled. ERROR_DEFAULT gives an enabled retry button.
        when (error) {
            BaseDiscountViewModel.ERROR_INVALID -> {
                Sydalio.setTextValue(
                    actionButton,
                    stringProvider.getString(R.string.holidays_summary_discount_code_apply)
                )
                actionButton.disable()
            }
            BaseDiscountViewModel.ERROR_DEFAULT -> {
                Sydalio.setTextValue(actionButton, stringProvider.getString(R.string.core_error_retry))
                actionButton.enable()
            }
            else -> {
                Sydalio.setTextValue(
                    actionButton,
                    stringProvider.getString(R.string.holidays_summary_discount_code_apply)
                )
                actionButton.disable()
            }
        }
    }

    /**
     * Visibility depends only on whether error is non-null. showError always passes a value, so
     * both views show, and an unknown code shows empty text.
     */
    private fun showErrorMessages(error: Int?) {
        errorTitleView.apply {
            this.toggleVisibility(error != null)
            Sydalio.setTextValue(
                this,
                when (error) {
                    BaseDiscountViewModel.ERROR_INVALID -> stringProvider.getString(
                        R.string.holidays_summary_discount_code_invalid_title
                    )
                    BaseDiscountViewModel.ERROR_DEFAULT -> stringProvider.getString(
                        R.string.holidays_summary_discount_code_error_title
                    )
                    else -> ""
                }
            )
        }
        errorDescriptionView.apply {
            this.toggleVisibility(error != null)
            Sydalio.setTextValue(this, when (error) {
                BaseDiscountViewModel.ERROR_INVALID -> stringProvider.getString(R.string.holidays_summary_discount_code_invalid_subtitle
                )
                BaseDiscountViewModel.ERROR_DEFAULT -> stringProvider.getString(R.string.holidays_summary_discount_code_error_subtitle
                )
                else -> ""
            })
        }
    }

    /**
     * Keys used to save and restore view state in the instance-state bundle.
     */
    companion object {
        private const val VIEW_STATE_APPLY_ENABLED = "VIEW_STATE_APPLY_ENABLED"
        private const val VIEW_STATE_ERROR = "VIEW_STATE_ERROR"
        private const val VIEW_STATE_IS_LOADING = "VIEW_STATE_IS_LOADING"
    }
}
