/*
 * Binds one time-slot row: it shows the slot name, draws the card stroke thicker and in the brand
 * colour when the slot is selected, and sends taps to the adapter's time-slot listener as the slot
 * code. bind runs these steps after the base class bind. applyAutomationKeys adds position-based
 * descriptions to the card and the text.
 */
package com.valraren.tda.components.meltemex.holders

import android.view.View
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.meltemex.adapters.MeltemexTimeSlotAdapter
import com.valraren.tda.components.meltemex.models.TimeSlotUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.MeltemexTimeSlotViewHolderBinding

class MeltemexTimeSlotViewHolder(itemView: View) : BaseViewHolder<TimeSlotUIModel>(itemView) {

    private val binding = MeltemexTimeSlotViewHolderBinding.bind(itemView)

    /**
     * Each of the four stroke values is read from resources on first use and then reused for every
     * later bind of this holder.
     */
    private val selectedWidth by lazy {
        itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_3)
    }

    private val selectedColor by lazy {
        ContextCompat.getColor(itemView.context, R.color.brand_primary)
    }

    private val defaultWidth by lazy {
        itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_1)
    }

    private val defaultColor by lazy {
        ContextCompat.getColor(itemView.context, R.color.tui_grey_25)
    }

    override fun bind(
        model: TimeSlotUIModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)

        binding.meltemexTimeSlotText.setTextOrHide(model.slotName)
        updateStrokeStyle(model)
        setupClickListener(listener, model)
    }

    /**
     * Only a listener that implements the adapter's time-slot listener interface gets a click
     * handler. With any other listener the safe cast gives null, and this call sets no handler.
     */
    private fun setupClickListener(
        listener: BaseInteractionListener,
        model: TimeSlotUIModel
    ) {
        (listener as? MeltemexTimeSlotAdapter.TimeSlotListenerListener)?.let { interactor ->
            itemView.setThrottledClickListener {
                // The handler keeps the slot code of the model bound at this moment.
                interactor.onTimeSlotSelected(model.slotCode)
            }
        }
    }

    private fun updateStrokeStyle(
        model: TimeSlotUIModel
    ) {
        // Both branches set the width and the colour, so a recycled view that showed a selected
        // slot gets the default look back when it is rebound with an unselected one.
        val (strokeWidth, strokeColor) = if (model.isSelected) {
            selectedWidth to selectedColor
        } else {
            defaultWidth to defaultColor
        }

        binding.meltemexTimeSlotCardView.apply {
            this.strokeWidth = strokeWidth
            this.strokeColor = strokeColor
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        binding.run {
            // The base keys are applied first. Then the card and the slot text each get a
            // description built from their own string resource and the row position.
            super.applyAutomationKeys(config, position)
            meltemexTimeSlotCardView.buildPositionContentDescription(
                R.string.meltemex_time_slot_item_card_view,
                position
            )
            meltemexTimeSlotText.buildPositionContentDescription(
                R.string.meltemex_time_slot_item_slot_name,
                position
            )
        }
    }
}
