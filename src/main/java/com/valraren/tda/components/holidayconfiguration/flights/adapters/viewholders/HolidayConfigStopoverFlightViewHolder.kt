/*
 * Binds a selectable flight card that shows two flights and two stopover lists that expand and
 * collapse. bindWithPayloads is the single entry point: it lets SelectableCardView bind first,
 * then does a full bind when there are no payloads, or a partial update driven by the keys of the
 * first payload's Bundle. updateHeader makes the header text, chevron, stopover lists and dividers
 * follow uiModel.isExpanded. Stopover rows are reused LinearLayout children: their number is grown
 * or shrunk to the list size before their text is filled.
 */
package com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders.binding.HolidayStopoverFlightViewHolderBinding
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigStopoverFlightUiModel

class HolidayConfigStopoverFlightViewHolder(
    itemView: SelectableCardView,
) :
    BaseViewHolder<HolidayConfigStopoverFlightUiModel>(itemView) {

    private val binding = HolidayStopoverFlightViewHolderBinding.bind(itemView)

    /**
     * Created on first access from bindFull, so the layout listener in HolidayFlightContent is
     * registered then. outboundContent drives the flightInbound views and is fed
     * uiModel.flightInbound.
     */
    private val outboundContent by lazy { HolidayFlightContent(binding.flightInbound) }
    private val returnContent by lazy { HolidayFlightContent(binding.flightOutbound) }

    /**
     * When expanded the header offers showLess; when collapsed it offers showMore.
     */
    private fun getHeaderText(uiModel: HolidayConfigStopoverFlightUiModel) =
        if (uiModel.isExpanded) {
            uiModel.showLess
        } else {
            uiModel.showMore
        }

    /**
     * Makes the child count equal number. For example, 1 child and number 3 inflates two rows
     * attached to stopovers. 5 children and number 2 removes indices 4, 3 and 2. When the counts
     * are already equal the removal range is empty.
     */
    private fun syncStopoverViews(stopovers: LinearLayout, number: Int) {
        if (stopovers.childCount < number) {
            val inflater = LayoutInflater.from(stopovers.context)
            // just inflate to reach children count
            for (pos in stopovers.childCount until number) {
                inflater.inflate(R.layout.holiday_stopover_item_viewholder, stopovers, true)
            }
        } else {
            // collect surplus children from the end first, then remove them
            val viewsToRemove = ArrayList<View>()
            for (pos in stopovers.childCount - 1 downTo number) {
                val childView = stopovers.getChildAt(pos)
                viewsToRemove.add(childView)
            }
            for (viewToRemove in viewsToRemove) {
                stopovers.removeView(viewToRemove)
            }
        }
    }

    /**
     * A plain bind goes through the payload path with null payloads, which always ends in
     * bindFull.
     */
    override fun bind(
        model: HolidayConfigStopoverFlightUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        bindWithPayloads(model, listener, null)
    }

    override fun bindWithPayloads(
        model: HolidayConfigStopoverFlightUiModel,
        listener: BaseInteractionListener?,
        payloads: List<Any>?
    ) {
        // The card binds before the content and receives an empty list in place of null payloads.
        super.bindWithPayloads(model, listener, payloads)

        (itemView as SelectableCardView).bind(model, listener, payloads ?: emptyList())

        // Null or empty payloads mean a full rebind; any payload means a partial update.
        if (payloads == null || payloads.isEmpty()) {
            bindFull(model, listener)
        } else {
            handlePartialUpdate(model, listener, payloads)
        }
    }

    private fun setDetailsVisible(isVisible: Boolean) {
        // Both dividers follow the expanded state, set from updateHeader.
        binding.dividerInbound.toggleVisibility(isVisible)
        binding.dividerExpanded.toggleVisibility(isVisible)
    }

    private fun updateHeader(uiModel: HolidayConfigStopoverFlightUiModel) {
        Sydalio.setTextValue(binding.expandText, getHeaderText(uiModel))
        // The chevron is set from the expanded state: -90° when expanded, 90° when collapsed.
        binding.expandSymbol.rotation = getChevronRotation(uiModel.isExpanded)
        updateStopoverVisibility(uiModel)
        setDetailsVisible(uiModel.isExpanded)
    }

    private fun updateStopoverVisibility(uiModel: HolidayConfigStopoverFlightUiModel) {
        // Stopover rows stay bound while collapsed and are only hidden with gone.
        if (uiModel.isExpanded) {
            binding.stopoversOutbound.show()
            binding.stopoversInbound.show()
        } else {
            binding.stopoversOutbound.gone()
            binding.stopoversInbound.gone()
        }
    }

    private fun bindStopovers(uiModel: HolidayConfigStopoverFlightUiModel) {
        populateStopoverList(binding.stopoversInbound, uiModel.inboundStopovers)
        populateStopoverList(binding.stopoversOutbound, uiModel.outboundStopovers)
    }

    private fun populateStopoverList(
        stopovers: LinearLayout,
        stopoversList: List<Pair<String, String>>
    ) {
        // Rows are added or removed only when the size differs, so a rebind with the same count
        // just rewrites the text.
        if (stopovers.childCount != stopoversList.size) {
            syncStopoverViews(stopovers, stopoversList.size)
        }
        fillStopoverRows(stopovers, stopoversList)
    }

    private fun fillStopoverRows(
        stopovers: LinearLayout,
        stopoverItems: List<Pair<String, String>>
    ) {
        // Relies on populateStopoverList having made childCount equal the list size first. The
        // first value of each pair goes to stopover_key and the second to stopover_value. The !!
        // throws if a row lacks either id.
        for (i in stopoverItems.indices) {
            stopovers.getChildAt(i).let { child ->
                stopoverItems[i].let {
                    Sydalio.setTextValue(child.findViewById<TextView>(R.id.stopover_key)!!, it.first)
                    Sydalio.setTextValue(child.findViewById<TextView>(R.id.stopover_value)!!, it.second)
                }
            }
        }
    }

    /**
     * Reads only the first payload and casts it to Bundle, so any other type throws. Only the
     * CHANGE_EXPANDED key has an effect; other keys are ignored.
     */
    private fun handlePartialUpdate(
        uiModel: HolidayConfigStopoverFlightUiModel,
        listener: BaseInteractionListener?,
        payloads: List<Any>
    ) {
        (payloads[0] as Bundle).keySet().forEach { key ->
            when (key) {
                "CHANGE_EXPANDED" -> {
                    updateHeader(uiModel)
                    // Needs both stopover lists to be non-empty, the same rule bindFull uses.
                    // Otherwise only the header changes here, and the click listener left by the
                    // last bind stays in place.
                    val shouldExpand =
                        uiModel.inboundStopovers.isNotEmpty() && uiModel.outboundStopovers.isNotEmpty()

                    if (shouldExpand) {
                        binding.expandableArea.setOnClickListener {
                            // Reports the elementId and the isExpanded value captured at bind
                            // time. What happens to the expanded state is left to the listener.
                            listener?.onExpandedChanged(uiModel.elementId, uiModel.isExpanded)
                        }
                        bindStopovers(uiModel)
                    }
                }
            }
        }
    }

    private fun bindFull(
        uiModel: HolidayConfigStopoverFlightUiModel,
        listener: BaseInteractionListener?
    ) {
        // Sets every view, so a recycled holder keeps nothing from its previous item.
        Sydalio.setTextValue(binding.stopoverTitle, uiModel.stopoverTitle)

        updateHeader(uiModel)

        outboundContent.bind(uiModel.flightInbound)
        returnContent.bind(uiModel.flightOutbound)

        val shouldExpand =
            uiModel.inboundStopovers.isNotEmpty() && uiModel.outboundStopovers.isNotEmpty()

        // If either stopover list is empty, the area is not clickable and both containers are
        // emptied down to zero rows.
        if (shouldExpand) {
            binding.expandableArea.setOnClickListener {
                listener?.onExpandedChanged(uiModel.elementId, uiModel.isExpanded)
            }
            bindStopovers(uiModel)
        } else {
            // Clears any click listener left from a previous item that had stopovers.
            binding.expandableArea.setOnClickListener(null)
            syncStopoverViews(binding.stopoversInbound, 0)
            syncStopoverViews(binding.stopoversOutbound, 0)
        }
    }

    private fun getChevronRotation(isExpanded: Boolean): Float {
        return if (isExpanded)
            -90F
        else
            90F
    }
}
