/*
 * Extends the base card holder for flight cards. After the shared card binding, it hands each
 * leg's data to a HolidayFlightContent wrapper, sets the cta text and type title, and installs the
 * card's tap handler. The two wrappers are created lazily on first use and kept for the holder's
 * lifetime, so rebinding reuses them.
 */
package com.valraren.tda.components.holidayconfiguration.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidayconfiguration.adapters.HolidayConfigurationListener
import com.valraren.tda.components.holidayconfiguration.adapters.viewholders.binding.HolidayConfigFlightViewHolderBinding
import com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders.HolidayFlightContent
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationCardUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationFlightCardUiModel

class HolidayConfigurationFlightCardViewHolder(
    itemView: View
) : BaseHolidayConfigurationCardViewHolder(itemView) {

    private val flightBinding: HolidayConfigFlightViewHolderBinding = HolidayConfigFlightViewHolderBinding.bind(itemView)

    private val outboundContent: HolidayFlightContent by lazy {
        HolidayFlightContent(
            flightBinding.flightInbound
        )
    }

    private val inboundContent: HolidayFlightContent by lazy {
        HolidayFlightContent(
            flightBinding.flightOutbound
        )
    }

    override fun bind(
        model: BaseHolidayConfigurationCardUiModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bind(model, listener)
        if (model is HolidayConfigurationFlightCardUiModel) {
            outboundContent.bind(model.flightInbound)
            inboundContent.bind(model.flightOutbound)
            // Sets the cta text again through Sydalio, after the base has already set it with
            // setTextOrHide.
            Sydalio.setTextValue(binding.cta, model.cta)
            flightBinding.typeTitle.setTextOrHide(model.typeTitle)
        }
        // This runs after super.bind, so it replaces whichever click listener the base left. It
        // runs for every model type, not only flight cards.
        binding.card.setThrottledClickListener(R.integer.delay_1000_millis) {
            (listener as HolidayConfigurationListener).onCardClick(model)
        }
    }
}
