/*
 * Input row for the chat screen: a text field and a send button. In init, the view sets the hint
 * and a text watcher. The watcher tints the send button with the link colour and makes it
 * clickable when the text is not blank, and greys it out otherwise. bindKeyboardListener shows the
 * send button and hides the bottom navigation while the keyboard is open. Those subscriptions are
 * disposed when the view detaches. setSendListener runs the caller's action before clearing the
 * field, so the action can still read inputText.
 */
package com.valraren.tda.components.messages.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.afterTextChanged2
import com.valraren.tda.compkit.extensions.clear
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.utils.KeyboardManager
import com.valraren.tda.compkit.utils.KeyboardStatus
import com.valraren.tda.components.navigation.navigation.NavigationView
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.databinding.TdaChatInputViewBinding
import io.reactivex.disposables.CompositeDisposable

internal class TdaChatInputView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr)

    private val stringProvider: StringProvider by lazy { ResourcesModule.provideStringProvider() }

    private val binding = TdaChatInputViewBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.tda_chat_input_view, this, true)
    )

    /**
     * Holds the keyboard subscriptions added by bindKeyboardListener; onDetachedFromWindow
     * disposes it.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    /**
     * Runs after the property initializers above it, so the binding is already inflated when the
     * hint and listener are set.
     */
    init {
        Sydalio.setHintText(
            binding.tdaChatInput,
            stringProvider.getString(
                R.string.message_online_edittext_hint
            )
        )
        bindInputListener()
    }

    private fun bindInputListener() {
        binding.tdaChatInput.afterTextChanged2 { edit ->
            if (edit.isNotBlank()) {
                binding.tdaChatSend.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.link_color
                    )
                )
                // Besides the tint, isClickable false blocks taps, so blank text cannot be sent.
                binding.tdaChatSend.isClickable = true
            } else {
                binding.tdaChatSend.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.tda_grey
                    )
                )
                binding.tdaChatSend.isClickable = false
            }
        }
    }

    fun bindKeyboardListener(rootView: View, navigationView: NavigationView) {
        // Each call builds a new KeyboardManager on the given root and adds one more subscription.
        compositeDisposable.add(KeyboardManager(rootView)
            .observeKeyboardStatus()
            .subscribe {
                if (it == KeyboardStatus.OPEN) {
                    binding.tdaChatSend.show()
                    navigationView.setBottomNavigationVisible(false)
                } else {
                    // With the keyboard closed, the button's visibility follows whether the
                    // trimmed text is non-blank.
                    binding.tdaChatSend.toggleVisibility(inputText.isNotBlank())
                    navigationView.setBottomNavigationVisible(true)
                }
            })
    }

    /**
     * Trims surrounding whitespace, so "  hi \n" becomes "hi".
     */
    val inputText: String
        get() = binding.tdaChatInput.text.trim().toString()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing ends the keyboard subscriptions, so they no longer act on this view or the
        // navigation view.
        compositeDisposable.dispose()
    }

    fun setSendListener(action: () -> Unit) {
        binding.tdaChatSend.setThrottledClickListener {
            // The action runs first while the text is still present, so it can read inputText; the
            // field is cleared only afterwards.
            action.invoke()
            binding.tdaChatInput.clear()
        }
    }
}
