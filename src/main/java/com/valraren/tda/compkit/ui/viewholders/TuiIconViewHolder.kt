/*
 * Shows a single icon row whose background is white or cleared, depending on the model, and whose
 * whole row calls the listener's onDismiss when tapped.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewmodels.TuiIconUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderTuiIconBinding

class TuiIconViewHolder(itemView: View) : BaseViewHolder<TuiIconUIModel>(itemView) {
    private val binding: ViewholderTuiIconBinding = ViewholderTuiIconBinding.bind(itemView)


    fun bindClick(model: TuiIconUIModel, listener: BaseInteractionListener) {
        // Both branches set the background so a recycled view never keeps the previous model's
        // colour.
        if (model.withBackgroundColor) {
            binding.viewIconTui.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
        } else {
            binding.viewIconTui.background = null
        }
        // The listener goes on the whole item, not just the icon, so a tap anywhere on the row
        // dismisses.
        itemView.setOnClickListener { listener.onDismiss() }
    }

    override fun bind(model: TuiIconUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        bindClick(model, listener)
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.viewIconTui.buildPositionContentDescription(R.string.tui_smile_icon_logo, position)
    }
}
