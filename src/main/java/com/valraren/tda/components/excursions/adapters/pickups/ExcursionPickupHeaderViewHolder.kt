/*
 * Binds a pickup list header row: it shows the model's name in the label and gives the label a
 * content description built from its adapter position. Both methods run the base class call first
 * and then do the label's own work.
 */
package com.valraren.tda.components.excursions.adapters.pickups

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.pickups.PickupHeaderUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ExcursionPickupHeaderViewholderBinding

class ExcursionPickupHeaderViewHolder(itemView: View) :
    BaseViewHolder<PickupHeaderUiModel>(itemView) {

    private val binding = ExcursionPickupHeaderViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // The content description is built by the compkit extension from the
        // excursion_pickup_header_label string and the position.
        binding.label.buildPositionContentDescription(
            R.string.excursion_pickup_header_label,
            position
        )
    }

    override fun bindModel(
        model: PickupHeaderUiModel,
        listener: BaseInteractionListener
    ) {
        super.bindModel(model, listener)
        // The label text is set through Sydalio from model.name.
        Sydalio.setTextValue(binding.label, model.name)
    }
}
