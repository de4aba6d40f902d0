/*
 * Wraps a Material text field so its text can be checked against a TextValidationModel, showing
 * that model's error message when the check fails. setValidationModel must run before isValid,
 * showError or validate, because they all read the lateinit model. It also caps input length and
 * attaches a click listener and, optionally, a focus listener, both of which clear the error.
 * validate trims the text, asks the model, and then either clears the error or shows it with a
 * shake animation. Both listeners are removed when the view is detached.
 */
package com.valraren.tda.compkit.ui.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.playAnimation
import com.valraren.tda.compkit.ui.validation.TextValidationModel
import com.valraren.tda.compkit.ui.viewmodels.ValidateInput

class ValidatableTextInputLayout : TextInputLayout,
    ValidateInput {

    /**
     * Reading this before setValidationModel has run throws UninitializedPropertyAccessException.
     */
    lateinit var textValidationModel: TextValidationModel

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setValidationModel(
        validationModel: TextValidationModel,
        clearOnFocus: Boolean = true, enableFocusListener: Boolean = false
    ) {
        textValidationModel = validationModel
        setMaxInputLength(validationModel.maxLength)
        setClickListener(clearOnFocus)
        setFocusListener(enableFocusListener)
    }

    private fun setClickListener(clearOnFocus: Boolean) {
        // The click listener is installed either way, but it only clears the error when
        // clearOnFocus is true.
        editText?.setOnClickListener {
            if (clearOnFocus) {
                clearError()
            }
        }
    }

    private fun setFocusListener(enableFocusListener: Boolean) {
        if (enableFocusListener) {
            // On gaining focus the error is always cleared. On losing focus it is cleared only if
            // the text now passes, so failing text keeps any error already shown, but no new error
            // is raised.
            editText?.setOnFocusChangeListener { _, hasFocus ->
                if ((!hasFocus && isValid()) || hasFocus) {
                    clearError()
                }
            }
        }

    }

    private fun setMaxInputLength(maxLength: Int) {
        // -1 means no length limit
        if (maxLength != -1) {
            // This replaces any filters already on the EditText. For example, a maxLength of 10
            // cuts typed or pasted text to 10 characters.
            editText?.filters = arrayOf(
                InputFilter.LengthFilter(maxLength)
            )
        }
    }

    fun clearError() {
        if (error != null) {
            error = null
        }
    }

    fun isValid(): Boolean {
        // Surrounding whitespace is trimmed, so "  ab " is checked as "ab". A missing EditText or
        // null text is checked as an empty string.
        return textValidationModel.isValid(text = editText?.text?.trim()?.toString().orEmpty())
    }

    fun showError() {
        error = textValidationModel.errorMessage
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        editText?.setOnClickListener(null)
        editText?.onFocusChangeListener = null
    }

    override fun validate(): Boolean {
        // apply returns the same Boolean, so the caller gets the result after the error state has
        // been updated.
        return isValid().apply {
            when (this) {
                true -> {
                    clearError()
                }

                false -> {
                    showError()
                    this@ValidatableTextInputLayout.playAnimation(R.anim.shake)
                }
            }
        }
    }
}
