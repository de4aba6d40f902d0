/*
 * Binds a row made of a title text and an icon whose image comes from the model's icon URL, and
 * gives both views position-indexed descriptions.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setUrlOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.uimodels.inner.FlightMultiLegUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FlightViewholderMultilegInfoBinding

class FlightMultiLegInfoViewHolder(
    view: View
) : BaseViewHolder<FlightMultiLegUiModel>(view) {
    private val binding: FlightViewholderMultilegInfoBinding = FlightViewholderMultilegInfoBinding.bind(itemView)

    override fun bind(model: FlightMultiLegUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        with(binding) {
            Sydalio.setTextValue(title, model.title)
            // The title is written unconditionally; only the icon goes through the set-or-hide
            // extension.
            infoIcon.setUrlOrHide(model.icon)
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            // Descriptions are set here rather than in bind, so they depend only on the position,
            // not on the model.
            infoIcon.contentDescription = getIndexedString(R.string.flight_multileg_icon, position)
            title.contentDescription = getIndexedString(R.string.flight_multileg_text, position)
        }
    }
}
