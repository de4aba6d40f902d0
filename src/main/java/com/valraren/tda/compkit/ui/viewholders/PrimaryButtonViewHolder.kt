/*
 * Binds a primary button from a PrimaryButtonViewModel: its label, its enabled state, optional
 * margins and a throttled click that reports the item to onPrimaryButtonClick. Margins are passed
 * through marginConverter, a PixelConverter that uses the item view's resources, and are then
 * written into the button's existing MarginLayoutParams. The class is open and exposes its binding
 * through getBinding.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import android.view.ViewGroup
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderPrimaryButtonBinding
import app.system.ViewUtils

open class PrimaryButtonViewHolder(itemView: View) :
    BaseViewHolder<PrimaryButtonViewModel>(itemView) {

    private val binding = ViewholderPrimaryButtonBinding.bind(itemView)

    override fun applyAutomationKeys(appConfig: AppConfig, index: Int) {
        super.applyAutomationKeys(appConfig, index)
        with(binding) {
            primaryButton.buildPositionContentDescription(R.string.primary_button_view_description, index)
        }
    }

    override fun bind(item: PrimaryButtonViewModel, interactionListener: BaseInteractionListener) {
        super.bind(item, interactionListener)

        with(binding) {
            primaryButton.apply {
                // A titleId of -1 falls back to the literal title; any other value is looked up as
                // a string resource.
                Sydalio.setTextValue(this, if (item.titleId != -1) getString(item.titleId) else item.title)
                // Clickable, focusable and enabled all follow isEnabled together, so a disabled
                // button neither takes taps nor receives focus.
                isClickable = item.isEnabled
                isFocusable = item.isEnabled
                isEnabled = item.isEnabled

                // Margins replace the button's current layout margins rather than adding to them.
                // A null value leaves them untouched.
                item.margins?.let { applyMargins(this, it) }

                setThrottledClickListener(action = {
                    interactionListener.onPrimaryButtonClick(item)
                })
            }
        }
    }

    /**
     * Does nothing when the button's layout params are not MarginLayoutParams; otherwise all four
     * sides are overwritten, each converted from dp.
     */
    private fun applyMargins(button: MaterialButton, margins: BaseViewModel.Margins) {
        (button.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = marginConverter(margins.start)
            marginEnd = marginConverter(margins.end)
            topMargin = marginConverter(margins.top)
            bottomMargin = marginConverter(margins.bottom)
        }
    }

    /**
     * Implements (Int) -> Int so it can be called as marginConverter(value); it reads resources
     * from the item view's context on each call.
     */
    private class PixelConverter(private val itemView: View) : (Int) -> Int {
        override fun invoke(dpValue: Int): Int {
            with(itemView.context) {
                return ViewUtils.dpToPxWithResources(dpValue, resources)
            }
        }
    }

    fun getBinding(): ViewholderPrimaryButtonBinding = binding

    /**
     * Declared after the methods but still initialised during construction, so it is ready before
     * any bind reaches applyMargins.
     */
    private val marginConverter = PixelConverter(itemView)
}
