/*
 * Binds an excursion's schedule row: a fixed title, an availability line with a day icon, and a
 * time-of-day line with a clock icon. Each text-and-icon pair is shown only when its text is
 * present. applyAutomationKeys adds position-based content descriptions to the title, the two
 * texts and the clock icon.
 */
package com.valraren.tda.components.excursions.holders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.models.ScheduleUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ExcursionScheduleLayoutBinding

class ScheduleViewHolder(itemView: View) :
    BaseViewHolder<ScheduleUIModel>(itemView) {

    private val binding = ExcursionScheduleLayoutBinding.bind(itemView)

    override fun bind(model: ScheduleUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        binding.apply {
            Sydalio.setTextValue(scheduleTitle, getString(R.string.excursions_schedule_title))
            // Availability uses isNotBlank, so whitespace-only text hides it. Both branches set
            // visibility, so a recycled holder never keeps the previous row's state.
            if (model.availability.isNotBlank()) {
                Sydalio.setTextValue(availability, model.availability)
                availability.visibility = View.VISIBLE
                dayIcon.visibility = View.VISIBLE
            } else {
                availability.gone()
                dayIcon.gone()
            }
            // Unlike availability, this checks only for emptiness. A string of spaces still shows
            // the clock icon next to blank text.
            if (model.timeOfDay.isNotEmpty()) {
                Sydalio.setTextValue(timeOfDay, model.timeOfDay)
                clockIcon.visibility = View.VISIBLE
                timeOfDay.visibility = View.VISIBLE
            } else {
                clockIcon.gone()
                timeOfDay.gone()
            }
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.apply {
            scheduleTitle.buildPositionContentDescription(R.string.excursion_schedule_title, position)
            availability.buildPositionContentDescription(R.string.excursion_availability, position)
            timeOfDay.buildPositionContentDescription(R.string.excursion_time_of_day, position)
            clockIcon.buildPositionContentDescription(R.string.excursion_time_icon, position)
        }
    }
}
