/*
 * Shows one additional-info row. bind copies the model's title and text into the two bound views,
 * and applyAutomationKeys gives those same views content descriptions built from fixed strings and
 * the adapter position, so rows at different positions can be told apart.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.uimodels.inner.FlightAdditionalInfoUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FlightViewholderAdditionalInfoBinding

class FlightAdditionalInfoViewHolder(
    itemView: View
) : BaseViewHolder<FlightAdditionalInfoUiModel>(itemView) {

    /**
     * The view binding is looked up once per holder and reused on every rebind as the holder is
     * recycled.
     */
    private val binding = FlightViewholderAdditionalInfoBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        binding.title.buildPositionContentDescription(
            R.string.flight_additional_info_item_title,
            position
        )

        binding.text.buildPositionContentDescription(
            R.string.flight_additional_info_item_text,
            position
        )
    }

    override fun bind(
        model: FlightAdditionalInfoUiModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bind(model, listener)
        with(binding) {
            // Title and body text are set through Sydalio, not straight on the views.
            Sydalio.setTextValue(title, model.title)
            Sydalio.setTextValue(text, model.text)
        }
    }
}
