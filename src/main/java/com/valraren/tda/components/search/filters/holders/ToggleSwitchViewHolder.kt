/*
 * Shows a toggle filter row for a ToggleSwitchButtonModel, with one label for each switch item and
 * the true item selected. On a change, the chosen item takes the new state and is flagged as
 * user-set when that state differs from its original default. Every other item is then cleared to
 * false and unflagged, so at most one item stays true. The whole model then goes to the listener,
 * which must be a FilterListener.
 */
package com.valraren.tda.components.search.filters.holders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.FilterListener
import com.valraren.tda.components.search.filters.models.ToggleSwitchButtonModel
import com.valraren.tda.components.search.filters.utils.BaseToggleSwitch
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ResultFilterToggleSwitchBinding

class ToggleSwitchViewHolder(itemView: View) : BaseViewHolder<ToggleSwitchButtonModel>(itemView) {

    private val binding: ResultFilterToggleSwitchBinding =
        ResultFilterToggleSwitchBinding.bind(itemView)

    override fun applyAutomationKeys(appConfig: AppConfig, position: Int) {
        super.applyAutomationKeys(appConfig, position)
        binding.priceTitle.buildPositionContentDescription(R.string.result_filter_pricing_title, position)
        binding.priceToggleSwitch.buildPositionContentDescription(R.string.result_filter_pricing_toggle_button, position)
    }

    override fun bind(model: ToggleSwitchButtonModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)

        Sydalio.setTextValue(binding.priceTitle, model.title)

        val labels = ArrayList<String>()
        // Stays 0 when no item is true, and if several are true the last one wins, e.g. values
        // [true, false, true] select index 2.
        var selectedValueIndex = 0
        for ((index, switchItem) in model.switchItemList.withIndex()) {
            labels.add(switchItem.title)
            if (switchItem.value) selectedValueIndex = index
        }

        binding.priceToggleSwitch.selectItem(selectedValueIndex)
        binding.priceToggleSwitch.setLabels(labels)
        binding.priceToggleSwitch.setOnToggleSwitchChangeListener(ToggleChangeListener(model, listener))
    }

   private class ToggleChangeListener(
        private val model: ToggleSwitchButtonModel,
        private val listener: BaseViewHolder.BaseInteractionListener?,
    ) : BaseToggleSwitch.OnToggleSwitchChangeListener {
        override fun onToggleChanged(position: Int, isChecked: Boolean) {
            model.switchItemList[position].value = isChecked
            // The flag is only ever set here, never cleared, so an item that is switched back to
            // its default keeps isFromUser true until a change to another item resets it.
            if (model.switchItemList[position].isOriginalDefault != model.switchItemList[position].value) {
                model.switchItemList[position].isFromUser = true
            }
            // Inside this loop, model names each switch item and shadows the outer model; every
            // item except the one at position is reset.
            for ((index, model) in model.switchItemList.withIndex()) {
                if (index != position) {
                    model.value = false
                    model.isFromUser = false
                }
            }
            (listener as FilterListener).onToggleSwitchChanged(model)
        }

    }
}
