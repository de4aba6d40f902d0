/*
 * Shows a title over a multi-line text box and reports through Validatable whether the box holds
 * non-blank text. bindData fills both views and onTextChanged hands edits to the caller. showError
 * and hideError switch the title color, the title error and the box background between the error
 * and normal looks, and the error look also shakes the box. The text watcher and focus listener
 * are set up when the view is attached and removed when it is detached.
 */
package com.valraren.tda.compkit.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.layoutInflater
import com.valraren.tda.compkit.ui.validation.Validatable
import com.valraren.tda.databinding.TitleWithMultiTextBoxBinding

class TitleWithMultiTextBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Validatable {

    /**
     * Declared before init so the inflated children exist when init sets up touch handling on the
     * text box.
     */
    private val binding = TitleWithMultiTextBoxBinding.inflate(context.layoutInflater(), this)

    private val tuiRedColor by lazy {
        ContextCompat.getColor(context, R.color.tui_red)
    }

    private val darkFontColor by lazy {
        ContextCompat.getColor(context, R.color.dark_font)
    }

    /**
     * Loaded once, on the first error, and reused by every later shake.
     */
    private val shakeAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.shake)
    }

    init {
        orientation = VERTICAL
        enableEditTextScrolling()
    }

    /**
     * showError() reaches here with the default empty message, while showError(String) passes only
     * non-blank messages.
     */
    private fun setError(errorMessage: String = "") {
        with(binding) {
            title.setTextColor(tuiRedColor)
            title.setError(errorMessage, null)
            multiTextBoxValue.setBackgroundResource(R.drawable.bg_rectangular_with_round_corner_error)
            multiTextBoxValue.shake()
        }
    }

    fun setViewMargins(
        view: View,
        @DimenRes left: Int,
        @DimenRes top: Int,
        @DimenRes right: Int,
        @DimenRes bottom: Int
    ) {
        // Builds fresh MATCH_PARENT by WRAP_CONTENT params, so any width, height or weight the
        // view had before is replaced, and converts each dimension resource id to whole pixels.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                view.resources.getDimensionPixelSize(left),
                view.resources.getDimensionPixelSize(top),
                view.resources.getDimensionPixelSize(right),
                view.resources.getDimensionPixelSize(bottom)
            )
        }
        view.layoutParams = layoutParams
    }

    override fun hideError() {
        with(binding) {
            multiTextBoxValue.error = null
            multiTextBoxValue.setBackgroundResource(R.drawable.selector_rectangular_with_round_corner)
            title.setTextColor(darkFontColor)
            title.error = null
        }
    }

    override fun showError() {
        setError()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun enableEditTextScrolling() {
        // Every touch on the box asks the parent not to intercept, so a scrolling parent does not
        // take vertical drags that should scroll the text inside the box.
        binding.multiTextBoxValue.setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            when (motionEvent.action and MotionEvent.ACTION_MASK) {
                // On ACTION_UP, interception is handed back to the parent and the text box still
                // handles the event.
                MotionEvent.ACTION_UP -> {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                    false
                }
                else -> false
            }
        }
    }

    fun bindData(data: MultiTextBoxData, position: Int) {
        with(binding) {
            Sydalio.setTextValue(title, data.title)
            title.buildPositionContentDescription(
                R.string.excursion_personal_details_additional_information_question_text,
                position
            )
            Sydalio.setTextValue(multiTextBoxValue, data.defaultValue)
            // Works with the touch listener: the movement method scrolls the text while the parent
            // is kept from intercepting.
            multiTextBoxValue.movementMethod = ScrollingMovementMethod()
            multiTextBoxValue.buildPositionContentDescription(
                R.string.excursion_personal_details_additional_information_question_answer,
                position
            )
        }
    }

    fun setTitleMargins(
        @DimenRes left: Int,
        @DimenRes top: Int,
        @DimenRes right: Int,
        @DimenRes bottom: Int
    ) {
        setViewMargins(binding.title, left, top, right, bottom)
    }

    /**
     * Receives the full text after each edit, and stays silent while the view is detached because
     * the watcher is removed then.
     */
    var onTextChanged: ((String) -> Unit)? = null

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            /*  No Change*/
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            /*  No Change*/
        }

        override fun afterTextChanged(editable: Editable?) {
            onTextChanged?.invoke(editable.toString())
        }
    }

    fun View.shake() {
        startAnimation(shakeAnimation)
    }

    fun showError(errorMessage: String?) {
        // Null or blank clears the error, so callers can pass a validation result straight
        // through.
        if (errorMessage.isNullOrBlank()) hideError() else setError(errorMessage)
    }

    /**
     * An empty box, or one holding only whitespace such as two spaces, counts as invalid.
     */
    override fun isValid(): Boolean = binding.multiTextBoxValue.text.isNullOrBlank().not()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        with(binding) {
            // Added on each attach and removed in onDetachedFromWindow using the same watcher
            // instance, so a view that is detached and reattached keeps a single watcher.
            multiTextBoxValue.addTextChangedListener(textWatcher)
            multiTextBoxValue.setOnFocusChangeListener { _, hasFocus ->
                if ((hasFocus.not() && isValid()) || hasFocus) {
                    hideError()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.multiTextBoxValue.removeTextChangedListener(textWatcher)
        binding.multiTextBoxValue.onFocusChangeListener = null
    }

}
