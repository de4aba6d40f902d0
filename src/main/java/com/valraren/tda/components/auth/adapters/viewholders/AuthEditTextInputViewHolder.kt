/*
 * Binds one authentication text field, an EditText inside a TextInputLayout, from an
 * AuthEditTextViewModel: end icon, IME action, input type, text, hint, length limit and error.
 * Each bind detaches the old TextWatcher, sets the text, then attaches a fresh watcher tied to the
 * current model. That watcher writes edits back, runs the validator and clears the shown error.
 * Touch-down and focus events go to an AuthInteractionListener, focus events only while the holder
 * is attached.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import com.sydalio.android.Sydalio
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.AuthenticationViewholderAuthEditTextInputBinding

internal class AuthEditTextInputViewHolder(itemView: View) : AuthBaseViewHolder<AuthEditTextViewModel>(itemView) {

    val binding = AuthenticationViewholderAuthEditTextInputBinding.bind(itemView)
    private var textWatcher: TextWatcher? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(model: AuthEditTextViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        binding.authenticationTextName.apply {
            id = model.id ?: View.NO_ID
            // clearable wins over the password toggle. The toggle is chosen only when inputType
            // exactly equals TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD, so any extra flag
            // falls through to no icon.
            if (model.clearable) {
                configureEndIcon(model, TextInputLayout.END_ICON_CLEAR_TEXT)
            } else if (model.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                configureEndIcon(model, TextInputLayout.END_ICON_PASSWORD_TOGGLE)
            } else {
                binding.authTextField.endIconMode = TextInputLayout.END_ICON_NONE
            }
            // The last field shows Done on the keyboard; every other field shows Next.
            imeOptions = if (model.lastField) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            inputType = model.inputType
            // Remove the previous watcher so setting the text does not trigger it
            textWatcher?.run {
                removeTextChangedListener(this)
            }
            Sydalio.setTextValue(this, model.text)
            // A new watcher per bind captures this model; a recycled holder reusing an old watcher
            // would write edits into the previous row's model.
            textWatcher = getTextWatcher(model, listener)
            addTextChangedListener(textWatcher)
            // Only ACTION_DOWN is forwarded. Returning false leaves the event unconsumed, so the
            // EditText still handles focus and cursor placement.
            setOnTouchListener { _, event ->
                if (listener is AuthInteractionListener) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            listener.onTouch(event)
                        }
                    }
                }
                false
            }
            onFocusChangeListener = FocusChangeListener(binding, this@AuthEditTextInputViewHolder, model, listener)
        }
        binding.authTextField.hint = model.label
        // NO_MAX_LENGTH (-1) removes any length filter; any other value replaces the filters.
        setMaxLength(model.maxLength)
        //this call ensure error will be shown if there is an invalid field
        animateError(model)
    }

    /**
     * The shake runs whenever errorText is non-null, but showError only displays non-blank text. A
     * blank message therefore shakes the field and then clears the error.
     */
    private fun animateError(model: AuthEditTextViewModel) {
        if (null != model.errorText) {
            binding.authTextField.startAnimation(AnimationUtils.loadAnimation(itemView.context, R.anim.shake))
        }
        showError(model.errorText)
    }

    private fun showError(errorMessage: String?) {
        if (errorMessage == null || errorMessage.isBlank()) {
            clearError()
        } else {
            binding.authTextField.error = errorMessage
        }
    }

    /**
     * Reports the TextInputLayout, not the EditText, as the focused view. Events are dropped while
     * the holder's isAttached is false.
     */
    private class FocusChangeListener(
        private val binding: AuthenticationViewholderAuthEditTextInputBinding,
        private val holder: AuthEditTextInputViewHolder,
        private val model: AuthEditTextViewModel,
        private val listener: BaseInteractionListener) : View.OnFocusChangeListener {

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (holder.isAttached) {
                if (listener is AuthInteractionListener) {
                    listener.onFocusChanged(binding.authTextField, model, hasFocus)
                }
            }
        }
    }

    /**
     * Turning isErrorEnabled off, as well as nulling the error, removes the error area from the
     * layout.
     */
    private fun clearError() {
        binding.authTextField.run {
            error = null
            isErrorEnabled = false
        }
    }

    private fun setMaxLength(length: Int) {
        if (length != NO_MAX_LENGTH) {
            binding.authenticationTextName.filters = arrayOf(InputFilter.LengthFilter(length))
        } else {
            binding.authenticationTextName.filters = binding.authenticationTextName.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray()
        }
    }

    /**
     * Dims the end icon to alpha 0x7f out of 255. A click listener is set and returned only when
     * one is passed in, and neither call in bind passes one.
     */
    private fun configureEndIcon(model: AuthEditTextViewModel, @TextInputLayout.EndIconMode iconMode: Int, iconClickListener: OnClickListener? = null): OnClickListener? {
        var listener: OnClickListener? = iconClickListener
        binding.authTextField.apply {
            endIconMode = iconMode
            endIconDrawable?.alpha = 0x7f
        }
        if (null != iconClickListener) {
            binding.authTextField.setEndIconOnClickListener(iconClickListener)
        }
        return listener
    }

    private fun getTextWatcher(model: AuthEditTextViewModel, listener: BaseInteractionListener): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // do nothing
            }

            /**
             * Nothing happens unless the model has a validator. In that case the text is stored in
             * the model and validated, and only then reported through onTextChanged.
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                model.validator?.run {
                    model.text = binding.authenticationTextName.text.toString()
                    validateInput(model, model.text.orEmpty())
                    if (listener is AuthInteractionListener) {
                        listener.onTextChanged(binding.authenticationTextName, binding.authenticationTextName.text.toString())
                    }
                }
            }

            /**
             * Runs after every edit, so any shown error disappears as soon as the user types.
             * Clearable fields also report onTextCleared when the text becomes empty.
             */
            override fun afterTextChanged(s: Editable) {
                if (model.clearable && s.isEmpty()) {
                    if (listener is AuthInteractionListener) {
                        listener.onTextCleared()
                    }
                }
                clearError()
            }
        }
    }

    /**
     * Characters at or below space are trimmed from both ends first, so "  ab " is validated as
     * "ab". The result, or false when there is no validator, is stored as isEnabled and passed to
     * applyValidation.
     */
    private fun validateInput(model: AuthEditTextViewModel, input: String) {
        model.isEnabled = model.validator?.run {
            validate(input.trim { it <= ' ' })
        } ?: false
        model.applyValidation(model.isEnabled)
    }

    /**
     * Adds a position-based content description to the EditText after the base keys are applied.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.authenticationTextName.buildPositionContentDescription(R.string.de_authentication_name_title, position)
    }

    companion object {
        /**
         * The maxLength value that means no length filter.
         */
        private const val NO_MAX_LENGTH = -1
    }
}
