/*
 * Renders one unordered list entry by converting its HTML text into styled text for the row's text
 * view.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.ui.viewmodels.UnOrderedItemViewModel
import com.valraren.tda.core.utils.fonts.TuiHtml
import com.valraren.tda.databinding.ViewholderUnorderedBinding

class UnOrderedItemViewHolder(itemView: View) : BaseViewHolder<UnOrderedItemViewModel>(itemView) {

    private val binding = ViewholderUnorderedBinding.bind(itemView)

    override fun bind(model: UnOrderedItemViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        // The model text is parsed as HTML first, so markup in the entry shows as styling rather
        // than raw tags.
        Sydalio.setTextValue(
            binding.unorderedText,
            TuiHtml.toSpanned(
            model.text,
            itemView.context
        )
        )
    }
}
