/*
 * A full-screen empty or error panel that starts hidden and is filled in and revealed by
 * bindConfig. Each constructor first sets accessibility descriptions on the inflated children and
 * then resets the root to a hidden, white, touch-absorbing state. bindConfig pushes text, icon,
 * click actions and optional colours from an EmptyStateViewConfig into the binding.
 * showNetworkError turns a NetworkError and a retry action into such a config through a lazily
 * created mapper, then binds it.
 */
package com.valraren.tda.compkit.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setImageResourceOrHide
import com.valraren.tda.compkit.extensions.setTextColorIfDefined
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.compkit.ui.views.emptystateview.EmptyStateMapper
import com.valraren.tda.compkit.ui.views.emptystateview.EmptyStateModule
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.databinding.SearchFullScreenErrorBinding

class EmptyStateView : ConstraintLayout {

    /**
     * Property initialisers run before the constructor bodies, so the binding already exists when
     * setAutomationKeys and setupRoot use it.
     */
    private val binding = SearchFullScreenErrorBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The mapper is requested from the module only when showNetworkError first reads it, so views
     * that only use bindConfig never create one.
     */
    private val errorMapperLazy = lazy { EmptyStateModule.provideEmptyStateMapper() }
    private val errorMapper: EmptyStateMapper by errorMapperLazy

    constructor(context: Context) : super(context) {
        setAutomationKeys()
        setupRoot()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setAutomationKeys()
        setupRoot()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setAutomationKeys()
        setupRoot()
    }

    /**
     * bindConfig only sets a tint when the colour config gives one, so a tint from an earlier bind
     * stays on the icon until this clears it.
     */
    fun clearImageTint() = with(binding) {
        errorContainerImage.imageTintList = null
    }

    fun setAutomationKeys() = with(binding) {
        errorContainerImage.buildContentDescription(R.string.error_state_view_icon)
        errorContainerTitle.buildContentDescription(R.string.error_state_view_title)
        errorContainerSubtitle.buildContentDescription(R.string.error_state_view_subtitle)
        errorContainerActionText.retryButton.buildContentDescription(R.string.error_state_view_action_text)
        errorContainerActionCta.primaryButton.buildContentDescription(R.string.error_state_view_action_button)
    }

    fun bindConfig(config: EmptyStateViewConfig): Unit = with(binding) {
        this@EmptyStateView.show()
        errorContainerTitle.setTextOrHide(config.getTitleText())
        errorContainerSubtitle.setTextOrHide(config.getSubTitleText())
        errorContainerActionText.retryButton.setTextOrHide(config.getActionText())
        errorContainerActionCta.primaryButton.setTextOrHide(config.getActionButton())
        errorContainerImage.setImageResourceOrHide(config.getIconResource())
        // The tag holds the same resource id passed to the image, so the shown icon can be read
        // back from the view.
        errorContainerImage.tag = config.getIconResource()

        // The actions are looked up from the config when a click happens, so a null action makes
        // that click do nothing.
        errorContainerActionText.retryButton.setThrottledClickListener { config.getActionTextClickAction()?.invoke() }
        errorContainerActionCta.primaryButton.setThrottledClickListener { config.getActionButtonClickAction()?.invoke() }

        // Without a colour config no colour is touched, and the colours from setupRoot or from a
        // previous bind stay in place.
        config.getColorConfig()?.let { colorScheme ->
            colorScheme.iconTint?.let { iconTint ->
                ImageViewCompat.setImageTintList(
                    errorContainerImage,
                    ColorStateList.valueOf(ContextCompat.getColor(context, iconTint))
                )
            }

            errorContainerTitle.setTextColorIfDefined(colorScheme.titleColor)
            errorContainerSubtitle.setTextColorIfDefined(colorScheme.subTitleColor)
            errorContainerActionText.retryButton.setTextColorIfDefined(colorScheme.actionTextColor)
            // The background, button tint and button text colours are applied without a null
            // check, so a colour config must carry valid resource ids for all three.
            root.setBackgroundColor(
                ContextCompat.getColor(context, colorScheme.backgroundColor)
            )
            // A ColorStateList is used so that per-state colours in the resource, such as pressed
            // or disabled, reach the button background.
            errorContainerActionCta.primaryButton.backgroundTintList = ContextCompat.getColorStateList(
                context,
                colorScheme.actionButtonBackgroundColor
            )
            errorContainerActionCta.primaryButton.setTextColor(
                ContextCompat.getColor(context, colorScheme.actionButtonTextColor)
            )
        }
    }

    /**
     * The root is made clickable and focusable so that, once shown, it takes touches and focus
     * instead of letting them reach views underneath.
     */
    fun setupRoot() {
        binding.root.apply {
            setBackgroundColor(ContextCompat.getColor(context, com.valraren.tda.R.color.white))
            isFocusable = true
            isClickable = true
            gone()
        }
    }

    fun showNetworkError(networkError: NetworkError, action: () -> Unit) {
        bindConfig(errorMapper.map(networkError, action))
    }
}
