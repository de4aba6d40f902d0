/*
 * Binds a multi-leg flight card that toggles between a collapsed view of two summary legs and an
 * expanded view of four legs. bindWithPayloads first updates the selectable card, then either
 * rebinds everything through bindFull or, when diff payloads are present, applies only the
 * expanded-state change through bindPayloads. Both paths go through bindExpandedState, which sets
 * the toggle text, chevron angle, leg rows and dividers from the model's isExpanded flag.
 */
package com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders

import android.os.Bundle

import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders.binding.HolidayMultilegFlightViewHolderBinding
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigMultilegFlightUiModel

/**
 * A View holder item for displaying a multi-leg flight
 */
internal class HolidayConfigMultilegFlightViewHolder(itemView: SelectableCardView) :
        BaseViewHolder<HolidayConfigMultilegFlightUiModel>(itemView) {

    private val binding = HolidayMultilegFlightViewHolderBinding.bind(itemView)

    /**
     * Four lazily built wrappers over the flight1 to flight4 views; the first two also show the
     * collapsed summary legs.
     */
    private val outboundFirstContent: HolidayFlightContent by lazy {
        HolidayFlightContent(binding.flight1)
    }

    private val outboundSecondContent: HolidayFlightContent by lazy {
        HolidayFlightContent(binding.flight2)
    }

    private val inboundFirstContent: HolidayFlightContent by lazy {
        HolidayFlightContent(binding.flight3)
    }

    private val inboundSecondContent: HolidayFlightContent by lazy {
        HolidayFlightContent(binding.flight4)
    }

    override fun bind(model: HolidayConfigMultilegFlightUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        bindWithPayloads(model, listener, null)
    }

    override fun bindWithPayloads(
            model: HolidayConfigMultilegFlightUiModel,
            listener: BaseInteractionListener?,
            payloads: List<Any>?
    ) {
        super.bindWithPayloads(model, listener, payloads)
        (itemView as SelectableCardView).bind(model, listener, payloads.orEmpty())
        // A null or empty payload list means a full rebind, as from bind or a fresh item.
        if (payloads.isNullOrEmpty()) {
            bindFull(model, listener)
        } else {
            bindPayloads(model, listener, payloads)
        }
    }

    private fun setDetailsVisible(expanded: Boolean) {
        binding.dividerInbound.toggleVisibility(expanded)
        binding.dividerExpanded.toggleVisibility(expanded)
    }

    private fun bindExpandedState(uiModel: HolidayConfigMultilegFlightUiModel) {
        Sydalio.setTextValue(binding.expandText, getToggleText(uiModel))
        binding.expandSymbol.rotation = getChevronRotation(uiModel.isExpanded)
        bindLegs(uiModel)
        setDetailsVisible(uiModel.isExpanded)
    }

    private fun bindLegs(uiModel: HolidayConfigMultilegFlightUiModel) {
        // The expanded state needs at least two entries in each of flightsOutboundExpanded and
        // flightsInboundExpanded, since indexes 0 and 1 are read directly.
        if (uiModel.isExpanded) {
            binding.flight3.show()
            binding.flight4.show()
            outboundFirstContent.bind(uiModel.flightsOutboundExpanded[0])
            outboundSecondContent.bind(uiModel.flightsOutboundExpanded[1])
            inboundFirstContent.bind(uiModel.flightsInboundExpanded[0])
            inboundSecondContent.bind(uiModel.flightsInboundExpanded[1])
        } else {
            // The collapsed state hides the third and fourth rows and reuses the first two for the
            // outbound and inbound summary legs.
            binding.flight3.gone()
            binding.flight4.gone()
            outboundFirstContent.bind(uiModel.flightOutboundSimple)
            outboundSecondContent.bind(uiModel.flightInboundSimple)
        }
    }

    private fun bindPayloads(
        model: HolidayConfigMultilegFlightUiModel,
        listener: BaseInteractionListener?,
        payloads: List<Any>
    ) {
        // Only the first payload is read, and it must be a Bundle; keys other than CHANGE_EXPANDED
        // are ignored.
        val change = payloads[0] as Bundle
        for (key in change.keySet()) {
            when (key) {
                "CHANGE_EXPANDED" -> {
                    bindExpandedState(model)
                    if (model.flightsOutboundExpanded.size > 1 &&
                            model.flightsInboundExpanded.size > 1) {
                        // The click listener is set again so it captures the new model and passes
                        // its current isExpanded value; if either expanded list has one leg or
                        // fewer, the listener from an earlier bind is left in place.
                        binding.expandableArea.setOnClickListener {
                            listener?.onExpandedChanged(model.elementId, model.isExpanded)
                        }
                    }
                }
            }
        }
    }

    private fun bindFull(model: HolidayConfigMultilegFlightUiModel, listener: BaseInteractionListener?) {
        Sydalio.setTextValue(binding.multileggedTitle, model.multiLegTitle)
        bindExpandedState(model)
        if (model.flightsOutboundExpanded.size > 1 &&
                model.flightsInboundExpanded.size > 1) {
            // Toggling is offered only when both directions have more than one expanded leg;
            // otherwise the click listener is cleared, so a reused view does not keep an old one.
            binding.expandableArea.setOnClickListener {
                listener?.onExpandedChanged(model.elementId, model.isExpanded)
            }
        } else {
            binding.expandableArea.setOnClickListener(null)
        }
    }

    private fun getToggleText(uiModel: HolidayConfigMultilegFlightUiModel): String {
        return if (uiModel.isExpanded) uiModel.showLess else uiModel.showMore
    }

    private fun getChevronRotation(expanded: Boolean): Float {
        // The chevron points at -90 degrees when expanded and 90 degrees when collapsed.
        return if (expanded) -90.0f else 90.0f
    }
}
