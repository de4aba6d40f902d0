/*
 * Binds the excursions header row: a single tertiary button whose label comes from the model and
 * whose tap sends that model to the listener's onModelClick.
 */
package com.valraren.tda.components.excursions.adapters

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.adapters.model.ExcursionsHeaderUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ExcursionHeaderViewBinding

class ExcursionsHeaderViewHolder(itemView: View) :
    BaseViewHolder<ExcursionsHeaderUIModel>(itemView){

    private val binding = ExcursionHeaderViewBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        with(itemView) {
            // Unlike the card holder's descriptions, this one is a fixed resource and does not
            // include the row position.
            binding.viewBookings.tertiaryButton.buildContentDescription(R.string.excursions_view_booking_cta)
        }
    }

    override fun bind(model: ExcursionsHeaderUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        Sydalio.setTextValue(
            binding.viewBookings.tertiaryButton,
            model.excursionsBookingsCta
        )

        // Each bind sets a new HeaderClickListener, replacing the one that held the previous
        // model.
        binding.viewBookings.tertiaryButton.setOnClickListener(
            HeaderClickListener(model, listener)
        )
    }

    /**
     * Keeps the model that was bound when the listener was set.
     */
    class HeaderClickListener(
        private val model: ExcursionsHeaderUIModel,
        private val listener: BaseInteractionListener
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            listener.onModelClick(model)
        }
    }
}
