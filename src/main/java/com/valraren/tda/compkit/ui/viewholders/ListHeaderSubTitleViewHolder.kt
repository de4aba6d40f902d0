/*
 * Binds a ListHeaderSubTitleViewModel into a single subtitle text view. applyAutomationKeys tags
 * that view with a position-based content description. bind sets its gravity from the model's
 * centring flag and its text from the model string passed through TuiHtml.toSpanned.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.Gravity
import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewmodels.ListHeaderSubTitleViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.utils.fonts.TuiHtml
import com.valraren.tda.databinding.ViewholderListHeaderSubtitleBinding

class ListHeaderSubTitleViewHolder(itemView: View) :
    BaseViewHolder<ListHeaderSubTitleViewModel>(itemView) {

    private val binding = ViewholderListHeaderSubtitleBinding.bind(itemView)

    /**
     * Read once when the holder is built, before any bind changes it, so it keeps the layout's own
     * gravity for restoring on recycled rows.
     */
    private val defaultSubtitleGravity = binding.subtitle.gravity

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.subtitle.buildPositionContentDescription(R.string.comp_list_item_title, position)
    }

    override fun bind(model: ListHeaderSubTitleViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            subtitle.run {
                // Gravity is switched to centre here. Otherwise it is reset to the layout's value,
                // so a recycled centred holder does not stay centred.
                gravity = if (model.isTitleCenter) Gravity.CENTER else defaultSubtitleGravity
                // The spanned result from TuiHtml.toSpanned, built with the item's context, is
                // what gets set, not the raw model string.
                Sydalio.setTextValue(this,
                    TuiHtml.toSpanned(model.subtitle, itemView.context)
                )
            }
        }
    }
}
