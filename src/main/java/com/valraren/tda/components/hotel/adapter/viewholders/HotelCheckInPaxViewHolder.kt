/*
 * Shows one passenger's check-in row: the name, a status text and an optional status icon. Tapping
 * the row sends its model to the listener. applyAutomationKeys gives the three views content
 * descriptions keyed by row position.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.hotel.viewmodels.checkin.HotelCheckInPaxUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HotelCheckinpaxViewholderBinding

class HotelCheckInPaxViewHolder(
    itemView: View,
) : BaseViewHolder<HotelCheckInPaxUiModel>(itemView) {

    private val binding = HotelCheckinpaxViewholderBinding.bind(itemView)

    override fun bind(
        model: HotelCheckInPaxUiModel,
        listener: BaseInteractionListener,
    ) {
        super.bind(model, listener)

        Sydalio.setTextValue(binding.paxName, model.fullName)
        Sydalio.setTextValue(binding.paxStatus, model.status)
        // The status view is enabled only for a completed passenger, so the layout can style done
        // and pending states differently.
        binding.paxStatus.isEnabled = model.completed

        // -1 means there is no status icon
        model.iconResource.takeIf { it != -1 }?.let {
            // setImageResource returns Unit, so let yields a non-null result and the clear below
            // runs only for -1. The clear is needed because a recycled holder would otherwise keep
            // the previous row's icon.
            binding.statusIcon.setImageResource(it)
        } ?: binding.statusIcon.setImageDrawable(null)

        // The listener is set again on every bind and captures this model, so a recycled holder
        // reports the row it now shows.
        binding.root.setThrottledClickListener {
            listener.onModelClick(model)
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            paxName.buildPositionContentDescription(R.string.hotel_check_in_pax_name, position)
            statusIcon.buildPositionContentDescription(R.string.hotel_check_in_pax_status_icon, position)
            paxStatus.buildPositionContentDescription(R.string.hotel_check_in_pax_status_text, position)
        }
    }

}
