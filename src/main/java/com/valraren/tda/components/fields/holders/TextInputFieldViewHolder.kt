/*
 * Renders an editable text field row and keeps its shared model in step with what the user types.
 * Bind copies the model into the layout (hint, validation, error, enabled state) and into the edit
 * text (value, selection, IME action, input type). Listeners are attached when the row's view
 * attaches to the window and released when it detaches. While attached, the text watcher writes
 * each edit back into the model, and email fields validate when they lose focus. When the model
 * asks for it, debounced edits are forwarded as a copy carrying the cursor selection. Every
 * callback reads the lateinit model, so a bind has to happen before the view attaches.
 */
package com.valraren.tda.components.fields.holders

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.VisibleForTesting
import com.sydalio.android.Sydalio
import com.google.android.material.textfield.TextInputEditText
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.updateError
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.complaints.listeners.FieldsInteractorListener
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewHolderTextInputFieldBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent

class TextInputFieldViewHolder(itemView: View) :
    BaseViewHolder<TextInputFieldUIModel>(itemView) {

    val binding = ViewHolderTextInputFieldBinding.bind(itemView)
    /**
     * Replaced on each bind. The watcher and focus listener change this same instance in place, so
     * the owner of the model sees the edits.
     */
    private lateinit var inputModel: TextInputFieldUIModel
    /**
     * Holds only the debounced subscription. clear() on detach stops it while leaving the
     * container usable for the next attach.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Kept as a field so the nested consumer can reach it through the holder reference.
     */
    private var interactionListener: BaseInteractionListener? = null

    override fun bindWithPosition(
        model: TextInputFieldUIModel,
        listener: BaseInteractionListener?,
        position: Int,
    ) {
        super.bindWithPosition(model, listener, position)
        inputModel = model
        interactionListener = listener
        updateFieldState()
        updateInputView()
    }

    private fun updateFieldState() {
        binding.textInputLayout.apply {
            hint = inputModel.title
            setValidationModel(inputModel.textValidationModel, false)
            updateError(inputModel)
            // A locked input stays shown with its value but can't be edited.
            isEnabled = !inputModel.isLocked
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Storing every edit in the model means a later rebind to this model shows the latest
            // text.
            inputModel.value = s.toString()
            // Non-blank text clears an error right away. Blank text leaves the current validity
            // unchanged rather than marking the field invalid.
            if (s.toString().isNotBlank()) {
                markInputValid()
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int

        ) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus && inputModel.inputType == TextInputFieldUIModel.InputType.EMAIL) {
            inputModel.isInputValid = binding.textInputLayout.validate()
        }
    }

    // Forwards the current cursor selection to a FieldsInteractorListener after debounced text changes.
    class TextInputSelectionConsumer(
        private val text: TextInputEditText,
        private val holder: TextInputFieldViewHolder
    ) : Consumer<TextViewAfterTextChangeEvent> {
        /**
         * Sends a copy rather than changing the bound model. For example, after typing "abc" with
         * the caret at the end, the copy carries the selection (3, 3).
         */
        override fun accept(event: TextViewAfterTextChangeEvent) {
            (holder.interactionListener as? FieldsInteractorListener)
                ?.onTextInputChanged(
                    holder.inputModel.copy(
                        cursorSelection =
                        Pair(
                            text.selectionStart,
                            text.selectionEnd
                        )
                    )
                )
        }
    }

    private fun markInputValid() {
        inputModel.isInputValid = true
        binding.textInputLayout.updateError(inputModel)
    }

    @VisibleForTesting
    fun attachListeners() {
        binding.textInputEditText.apply {
            addTextChangedListener(textWatcher)
            if (inputModel.inputType == TextInputFieldUIModel.InputType.EMAIL) {
                onFocusChangeListener = focusChangeListener
            }
            // skipInitialValue drops the event emitted for the existing text at subscription, so
            // only later edits count. Debounce waits for a quiet period of long_debounce
            // milliseconds, then delivers on the main scheduler so the consumer can read the
            // view's selection.
            inputModel.takeIf { it.shouldNotifyTextChanged }?.let {
                disposables.add(
                    afterTextChangeEvents().skipInitialValue()
                        .debounce(
                            resources.getInteger(R.integer.long_debounce).toLong(),
                            TimeUnit.MILLISECONDS
                        )
                        .observeOn(SchedulerModule.provideSchedulerProvider().mainScheduler)
                        .subscribe(TextInputSelectionConsumer(text = binding.textInputEditText, holder = this@TextInputFieldViewHolder))
                )
            }
        }
    }

    /**
     * Undoes attachListeners on detach. Without this, the next attach would add the same watcher
     * again and every edit would be handled twice.
     */
    private fun releaseListeners() {
        binding.textInputEditText.apply {
            onFocusChangeListener = null
            removeTextChangedListener(textWatcher)
        }
        disposables.clear()
    }

    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            attachListeners()
        }

        override fun onViewDetachedFromWindow(v: View) {
            releaseListeners()
        }
    }

    init {
        // Registered once per holder, so attach and release follow the view's window lifecycle
        // across recycling.
        itemView.addOnAttachStateChangeListener(attachStateListener)
    }

    override fun applyAutomationKeys(appConfig: AppConfig, position: Int) {
        super.applyAutomationKeys(appConfig, position)
        binding.textInputEditText.buildPositionContentDescription(
            R.string.text_input_field,
            position
        )
    }

    private fun updateInputView() {
        binding.textInputEditText.apply {
            // The text is written only when it differs, so a rebind with an unchanged value leaves
            // the field's text and caret alone.
            if (text.toString() != inputModel.value) {
                Sydalio.setTextValue(this, inputModel.value)
            }
            val maxLength = inputModel.value?.length
            // Clamps the selection to the value's length. For value "abc", a selection of (5, 7)
            // becomes (3, 3). With a null value the upper bound is Int.MAX_VALUE, so only negative
            // positions are raised to 0.
            val selectionStart =
                inputModel.cursorSelection.first.coerceIn(0, maxLength ?: Int.MAX_VALUE)
            val selectionEnd =
                inputModel.cursorSelection.second.coerceIn(0, maxLength ?: Int.MAX_VALUE)
            setSelection(selectionStart, selectionEnd)
            // The last field shows Done on the keyboard; every other field shows Next.
            imeOptions = if (inputModel.isLastInputField)
                EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            // Only NUMBER gets the numeric keyboard. Every other type, EMAIL included, uses the
            // plain text class.
            inputType = if (inputModel.inputType == TextInputFieldUIModel.InputType.NUMBER) {
                InputType.TYPE_CLASS_NUMBER
            } else {
                InputType.TYPE_CLASS_TEXT
            }
        }
    }
}
