/*
 * Binds one group card in a list: it fills the title and price details, outlines the card with a
 * selected or a default stroke, and sends the group code to the adapter's group listener on click.
 * Stroke widths and colours are read from resources lazily, once per holder, and reused on every
 * rebind. Automation descriptions are applied separately, keyed by the row position.
 */
package com.valraren.tda.components.meltemex.holders

import android.view.View
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.meltemex.adapters.MeltemexGroupAdapter
import com.valraren.tda.components.meltemex.models.GroupUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.MeltemexGroupViewHolderBinding

class MeltemexGroupViewHolder(itemView: View) :
    BaseViewHolder<GroupUIModel>(itemView) {

    private val binding = MeltemexGroupViewHolderBinding.bind(itemView)

    private val selectedStrokeWidth by lazy {
        itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_3)
    }

    private val selectedStrokeColor by lazy {
        ContextCompat.getColor(itemView.context, R.color.brand_primary)
    }

    private val defaultStrokeWidth by lazy {
        itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_1)
    }

    private val defaultStrokeColor by lazy {
        ContextCompat.getColor(itemView.context, R.color.tui_grey_25)
    }

    override fun bind(
        model: GroupUIModel,
        listener: BaseInteractionListener
    ) {
        // Base binding runs first, then text, stroke and click, all taken from the model passed
        // here, so a recycled holder shows the new group.
        super.bind(model, listener)
        bindText(model)
        bindStroke(model)
        bindClick(listener, model)
    }

    /**
     * Each description carries the position, so views in different rows get distinct descriptions.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.meltemexGroupCardView.buildPositionContentDescription(
            R.string.meltemex_group_item_card_view,
            position
        )
        binding.meltemexGroupTitle.buildPositionContentDescription(
            R.string.meltemex_group_item_title,
            position
        )
        binding.meltemexGroupPriceDetails.buildPositionContentDescription(
            R.string.meltemex_group_item_price_details,
            position
        )
    }

    private fun bindText(model: GroupUIModel) = with(binding) {
        meltemexGroupTitle.setTextOrHide(model.groupName)
        meltemexGroupPriceDetails.setTextOrHide(model.groupPriceDetails)
    }

    private fun bindClick(
        listener: BaseInteractionListener,
        model: GroupUIModel
    ) {
        (listener as? MeltemexGroupAdapter.MeltemexGroupListener)?.let {
            // The click sends the group code of the model bound here. Nothing is attached unless
            // the listener is a MeltemexGroupListener.
            itemView.setThrottledClickListener {
                it.onGroupSelected(model.groupCode)
            }
        }
    }

    private fun bindStroke(model: GroupUIModel) {
        // Both branches set a width and a colour, so a recycled card that was selected loses its
        // selected outline when rebound to an unselected group. When isSelected is true it gets
        // dimen_3 with brand_primary, and when false it gets dimen_1 with tui_grey_25.
        val (width, color) = if (model.isSelected) {
            selectedStrokeWidth to selectedStrokeColor
        } else {
            defaultStrokeWidth to defaultStrokeColor
        }

        binding.meltemexGroupCardView.apply {
            strokeWidth = width
            strokeColor = color
        }
    }
}
