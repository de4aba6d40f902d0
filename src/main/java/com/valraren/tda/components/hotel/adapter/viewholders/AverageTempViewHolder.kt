/*
 * Shows a row with a temperature chart and its title, and gives the chart's parts and the title
 * content descriptions keyed by row position. bind fills the views from the model, and
 * applyAutomationKeys sets their descriptions after the base class has run.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.hotel.viewmodels.AverageTempViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderAverageTemperatureBinding
import java.util.Date

class AverageTempViewHolder(itemView: View) : BaseViewHolder<AverageTempViewModel>(itemView) {

    /**
     * The binding is made once per holder from the row view and reused on every bind.
     */
    private val binding: ViewholderAverageTemperatureBinding = ViewholderAverageTemperatureBinding.bind(itemView)

    override fun bind(model: AverageTempViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            // A new Date is created on every bind, so the chart is given the current time at
            // binding together with the model's list.
            aveTempView.setTemperatures(Date(), model.temperatureList)
            Sydalio.setTextValue(avgTempViewTitle, stringProvider.getString(R.string.hotel_details_average_temperature_title))
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            // The four indexed strings are passed in the order month, temperature, dash, icon, and
            // they are matched to the chart's parts by that order alone.
            aveTempView.setContentDescriptions(
                getIndexedString(R.string.temperature_month_description, position),
                getIndexedString(R.string.temperature_temp_description, position),
                getIndexedString(R.string.temperature_dash_description, position),
                getIndexedString(R.string.temperature_icon_description, position)
            )
            // The title also gets its description from the row position, so each row's labels
            // differ from those of other rows.
            avgTempViewTitle.buildPositionContentDescription(R.string.average_temp_title, position)
        }
    }
}
