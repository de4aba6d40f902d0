/*
 * Draws a blank divider whose colour and height both come from resource ids on the model. bind
 * runs the base bind and then bindModel, which applies the colour and then the height to the one
 * divider view.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import com.valraren.tda.compkit.ui.viewmodels.SpacingDividerUIModel
import com.valraren.tda.databinding.LayoutSpacingDividerBinding

class SpacingDividerViewHolder(itemView: View) : BaseViewHolder<SpacingDividerUIModel>(itemView) {
    private val binding = LayoutSpacingDividerBinding.bind(itemView)

    private fun bindModel(model: SpacingDividerUIModel) {
        bindColor(model)
        bindHeight(model)
    }

    override fun bind(model: SpacingDividerUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        bindModel(model)
    }

    private fun bindColor(model: SpacingDividerUIModel) {
        with(binding.divider) {
            // backgroundColor is a colour resource id, not a colour value, so it is resolved
            // against the item's context before it is set.
            setBackgroundColor(ContextCompat.getColor(itemView.context, model.backgroundColor))
        }
    }

    private fun bindHeight(model: SpacingDividerUIModel) {
        with(binding.divider) {
            // getDimension returns pixels as a float and toInt truncates, so 12.75px becomes 12.
            val height = itemView.context.resources.getDimension(model.heightDimen).toInt()
            layoutParams.height = height
            // Changing layoutParams.height in place does not trigger a layout pass by itself, so
            // requestLayout is needed for the new height to show.
            requestLayout()
        }
    }
}
