/*
 * Binds the trip dashboard header. The destination name and dates are always set, and a duration
 * group (clock icon, day count and days label) is shown only when the model carries both duration
 * values. applyAutomationKeys attaches fixed content descriptions to all five views, and no click
 * handling is set here.
 */
package com.valraren.tda.components.tripdashboard.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardHeaderUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.TripDashboardHeaderViewholderBinding

class TripDashboardHeaderViewHolder(itemView: View) :
    BaseViewHolder<TripDashboardHeaderUiModel>(itemView) {

    private val binding = TripDashboardHeaderViewholderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            destinationName.buildContentDescription(R.string.trip_dashboard_destination_name)
            datesText.buildContentDescription(R.string.trip_dashboard_dates)
            clockIcon.buildContentDescription(R.string.trip_dashboard_clock)
            numOfDays.buildContentDescription(R.string.trip_dashboard_num_days)
            daysText.buildContentDescription(R.string.trip_dashboard_days)
        }
    }

    override fun bind(model: TripDashboardHeaderUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            Sydalio.setTextValue(destinationName, model.destinationName)
            Sydalio.setTextValue(datesText, model.dates)
            // The group is shown only when numOfDays and daysText are both non-null. For example,
            // a model with a non-null numOfDays but a null daysText takes the else branch and
            // hides all three views. Hiding them explicitly also resets a group left visible by an
            // earlier bind of this recycled holder.
            when {
                model.numOfDays != null && model.daysText != null -> {
                    numOfDays.show()
                    daysText.show()
                    clockIcon.show()
                    Sydalio.setTextValue(numOfDays, model.numOfDays)
                    Sydalio.setTextValue(daysText, model.daysText)
                }
                else -> {
                    numOfDays.gone()
                    daysText.gone()
                    clockIcon.gone()
                }
            }
        }
    }
}
