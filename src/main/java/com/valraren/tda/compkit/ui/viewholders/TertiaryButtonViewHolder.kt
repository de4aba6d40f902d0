/*
 * Binds a single tertiary button whose label comes either from a string resource or from plain
 * text on the model, and routes its taps to the listener's onTertiaryButtonClick. The class is
 * open and its binding public; TertiaryButtonWithSubtitleViewHolder extends it and runs this bind
 * before adding its subtitle.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderTertiaryButtonBinding

open class TertiaryButtonViewHolder(itemView: View) : BaseViewHolder<TertiaryButtonViewModel>(itemView) {

    val binding = ViewholderTertiaryButtonBinding.bind(itemView)

    override fun bind(model: TertiaryButtonViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        // A titleId other than -1 takes precedence over model.title, even when both are set; only
        // -1 falls back to the plain title text.
        val title = if (model.titleId != -1) {
            getString(model.titleId)
        } else {
            model.title
        }

        with(binding.tertiaryButton) {
            // The title is set through Sydalio, and the click forwards this bind's model.
            Sydalio.setTextValue(this, title)
            setThrottledClickListener {
                listener.onTertiaryButtonClick(model)
            }
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        val button = binding.tertiaryButton
        // The description reuses the comp_list_item_slide_button_title string, combined with the
        // adapter position.
        button.buildPositionContentDescription(R.string.comp_list_item_slide_button_title, position)
    }

}
