/*
 * Renders a numbered line from two arguments to the two_string_bold_first string. The first is the
 * item's index followed by a period, for example "3." for index 3. The second is the item's HTML
 * text, converted to a Spanned by TuiHtml using the item view's context.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.OrderedItemViewModel
import com.valraren.tda.core.utils.fonts.TuiHtml
import com.valraren.tda.databinding.ViewholderOrderedBinding

class OrderedItemViewHolder(itemView: View) : BaseViewHolder<OrderedItemViewModel>(itemView) {

    private val binding = ViewholderOrderedBinding.bind(itemView)

    override fun bind(item: OrderedItemViewModel, interactionListener: BaseInteractionListener) {
        super.bind(item, interactionListener)
        Sydalio.setTextValue(
            binding.orderedText,
            getFormattedString(
                R.string.two_string_bold_first, "${item.index}.", TuiHtml.toSpanned(
                    item.text, itemView.context
                )
            )
        )
    }
}
