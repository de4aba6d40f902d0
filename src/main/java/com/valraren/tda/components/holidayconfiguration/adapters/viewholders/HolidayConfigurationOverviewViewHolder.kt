/*
 * Fills the holiday summary row: accommodation, location, date, duration, passenger counts and a
 * header image. applyAutomationKeys gives each of these views a content description built from its
 * own string resource and the row position, while bind writes the model's texts and starts the
 * image load. Child passengers is the only text that goes through setTextOrHide; the rest are set
 * through Sydalio whatever their value.
 */
package com.valraren.tda.components.holidayconfiguration.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationOverviewUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.HolidayConfigurationViewholderOverviewBinding

class HolidayConfigurationOverviewViewHolder(
    itemView: View
) : BaseViewHolder<HolidayConfigurationOverviewUiModel>(itemView) {

    private val binding: HolidayConfigurationViewholderOverviewBinding =
        HolidayConfigurationViewholderOverviewBinding.bind(itemView)

    /**
     * Each description is built from its resource plus position, so the same field in two rows
     * gets distinct values, for example accommodation name at positions 0 and 1.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            accommodationName.contentDescription =
                getIndexedString(R.string.holiday_configuration_overview_accommodation_name, position)
            location.contentDescription =
                getIndexedString(R.string.holiday_configuration_overview_location, position)
            date.contentDescription =
                getIndexedString(R.string.holiday_configuration_overview_date, position)
            duration.contentDescription =
                getIndexedString(R.string.holiday_configuration_overview_duration, position)
            adultsPassengers.contentDescription =
                getIndexedString(R.string.holiday_configuration_overview_adults_passengers, position)
            childPassengers.contentDescription =
                getIndexedString(R.string.holiday_configuration_overview_child_passengers, position)
            holidayImage.contentDescription =
                getIndexedString(R.string.holiday_configuration_overview_image, position)
        }
    }

    override fun bind(model: HolidayConfigurationOverviewUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.accommodationName, model.accommodationName)
        Sydalio.setTextValue(binding.location, model.location)
        Sydalio.setTextValue(binding.date, model.date)
        Sydalio.setTextValue(binding.duration, model.duration)
        Sydalio.setTextValue(binding.adultsPassengers, model.adultsPassengers)
        binding.childPassengers.setTextOrHide(model.childPassengers)
        // An empty URL skips loading entirely and clears holidayImage on this bind.
        model.imageUrl.takeIf { it.isNotEmpty() }?.let {
            // A fresh loader is built on each bind and given its URL and target before load is
            // called. apply returns that non-null loader, so the elvis branch runs only when the
            // URL is empty.
            ImageLoader.create(itemView.context).apply {
                withUrl(it)
                withImageView(binding.holidayImage)
                load()
            }
        } ?: binding.holidayImage.setImageDrawable(null)
    }
}
