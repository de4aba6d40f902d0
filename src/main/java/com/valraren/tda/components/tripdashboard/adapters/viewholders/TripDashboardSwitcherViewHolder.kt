/*
 * Binds the trip switcher row: it sets the row's text and reports a click on the switcher
 * container to the dashboard listener's onSwitcherClicked.
 */
package com.valraren.tda.components.tripdashboard.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setClickListener
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardSwitcherUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.TripDashboardSwitcherViewholderBinding

class TripDashboardSwitcherViewHolder(itemView: View) :
    BaseViewHolder<TripDashboardSwitcherUiModel>(itemView) {

    private val binding = TripDashboardSwitcherViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Only the arrow icon gets an automation content description here, and the text and
        // container get only what the base class applies.
        binding.arrowIcon.buildContentDescription(R.string.trip_dashboard_down_arrow)
    }

    override fun bind(model: TripDashboardSwitcherUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            switcherText.setTextOrHide(model.text)
            // The click is bound to the switcher container rather than the text. The hard cast
            // throws ClassCastException if the listener is of another type.
            switcher.setClickListener {
                (listener as TripDashboardInteractionListener).onSwitcherClicked()
            }
        }
    }
}
