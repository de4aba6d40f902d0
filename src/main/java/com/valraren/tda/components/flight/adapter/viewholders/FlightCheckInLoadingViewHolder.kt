/*
 * Preview row with a title view and a content view. It overrides no bind, so binding its
 * BaseViewModel is left to BaseViewHolder. Its own work is to give both preview views content
 * descriptions built from fixed strings and the adapter position.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FlightViewholderCheckinLoadingBinding

class FlightCheckInLoadingViewHolder(
    itemView: View
) : BaseViewHolder<BaseViewModel>(itemView) {

    private val binding = FlightViewholderCheckinLoadingBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        binding.titlePreview.buildPositionContentDescription(
            R.string.flight_checkin_title_preview,
            position
        )

        binding.contentPreview.buildPositionContentDescription(
            R.string.flight_checkin_content_preview,
            position
        )
    }
}
