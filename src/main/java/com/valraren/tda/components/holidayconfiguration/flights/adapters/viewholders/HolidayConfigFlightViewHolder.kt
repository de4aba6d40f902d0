/*
 * Binds a one-way or return flight card: first the selectable card state, then the outbound and
 * inbound flight sections, each drawn by its own HolidayFlightContent wrapper.
 */
package com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders.binding.HolidayFlightViewHolderBinding
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightUiModel

/**
 * A View holder item for displaying a single, OneWay or Return, flight
 */
internal class HolidayConfigFlightViewHolder(itemView: SelectableCardView) :
    BaseViewHolder<HolidayConfigFlightUiModel>(itemView) {

    private val binding = HolidayFlightViewHolderBinding.bind(itemView)

    /**
     * The section wrappers are built lazily, on first bind, from the binding's outbound and
     * inbound views.
     */
    private val outboundContent: HolidayFlightContent by lazy {
        HolidayFlightContent(binding.flightOutbound)
    }

    private val inboundContent: HolidayFlightContent by lazy {
        HolidayFlightContent(binding.flightInbound)
    }

    override fun bind(model: HolidayConfigFlightUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        // Routes the full bind through the payload path with null payloads, which the card
        // receives as an empty list.
        bindWithPayloads(model, listener, null)
    }

    override fun bindWithPayloads(
        uiModel: HolidayConfigFlightUiModel,
        listener: BaseInteractionListener?,
        payloads: List<Any>?
    ) {
        super.bindWithPayloads(uiModel, listener, payloads)
        (itemView as SelectableCardView).bind(uiModel, listener, payloads.orEmpty())
        // Both sections are rebound on every call, whatever the payloads contain.
        outboundContent.bind(uiModel.flightOutbound)
        inboundContent.bind(uiModel.flightInbound)
    }
}
