/*
 * Binds a ChevronButtonUiModel to a single button row. bind first applies optional margins to the
 * whole row, then sets the button title and a click handler built from the model and listener.
 * applyAutomationKeys gives the button a content description based on the adapter position.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import android.widget.FrameLayout
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.toPx
import com.valraren.tda.compkit.ui.viewmodels.ChevronButtonUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ChevronButtonViewholderBinding

class ChevronButtonViewHolder(itemView: View) : BaseViewHolder<ChevronButtonUiModel>(itemView) {

    private val chevronButtonBinding = ChevronButtonViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(chevronButtonBinding.chevronBtn) {
            buildPositionContentDescription(this, R.string.chevron_button, position)
        }
    }

    override fun bind(model: ChevronButtonUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        // When margins is null the item keeps whatever layout params it already has. Otherwise
        // they are replaced with full-width, wrap-height FrameLayout params whose four margins are
        // each converted with toPx.
        model.margins?.let { margins ->
            itemView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                setMargins(
                    margins.start.toPx(),
                    margins.top.toPx(),
                    margins.end.toPx(),
                    margins.bottom.toPx(),
                )
            }
        }
        with(chevronButtonBinding.chevronBtn) {
            Sydalio.setTextValue(this, model.title)
            // A new ChevronButtonClickAction is made on every bind, so a recycled button acts on
            // the current model rather than an earlier one.
            setOnClickListener(ChevronButtonClickAction(model, listener))
        }
    }
}
