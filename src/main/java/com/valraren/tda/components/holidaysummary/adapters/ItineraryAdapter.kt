/*
 * Shows an itinerary as a RecyclerView list of booking, day header, item and cross-sell rows, and
 * tells StickyHeaderItemDecoration which rows carry a pinned day header. Each row's view type is
 * its model's modelType, which picks the layout and view holder, and binding hands the shared
 * interaction listener to the holder. updateList diffs the new models against the current ones so
 * only changed rows are notified. The sticky-header callbacks search backwards for the nearest day
 * header and redraw its title, subtitle and colours onto the decoration's own header view.
 */
package com.valraren.tda.components.holidaysummary.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.system.ColorResolver
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseViewModelDiffCallBack
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.itemdecoration.StickyHeaderItemDecoration
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaysummary.adapters.viewholders.CrossSellViewHolder
import com.valraren.tda.components.holidaysummary.adapters.viewholders.ItineraryBookingViewHolder
import com.valraren.tda.components.holidaysummary.adapters.viewholders.ItineraryHeaderViewHolder
import com.valraren.tda.components.holidaysummary.adapters.viewholders.ItineraryItemViewHolder
import com.valraren.tda.components.holidaysummary.adapters.viewholders.base.ItineraryBaseViewHolder
import com.valraren.tda.components.holidaysummary.viewmodels.ItineraryHeaderViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.base.TextProperty

internal class ItineraryAdapter constructor(
    context: Context,
    private val interactionListener: ItineraryBaseViewHolder.ItineraryInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context),
    StickyHeaderItemDecoration.StickyHeaderInterface {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // Binds straight from items, so position must fall inside the list the adapter holds at
        // that moment.
        holder.bind(items[position], interactionListener)
    }

    internal fun updateList(updatedList: List<BaseViewModel>) {
        // The diff compares the models still held in items with the new list, so it must run
        // before items is replaced.
        val diffResult = DiffUtil.calculateDiff(
            BaseViewModelDiffCallBack(
                items,
                updatedList
            )
        )
        diffResult.dispatchUpdatesTo(this)
        // Replaced only after dispatching. toMutableList makes a copy, so later changes to the
        // caller's list don't reach the adapter.
        items = updatedList.toMutableList()
    }

    // View types: 0 booking, 1 day header, 2 itinerary item, 10035 cross-sell banner
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // Unknown types fall back to the base adapter, and the whole result is cast once to the
        // common holder type.
        return when (viewType) {
            0 -> {
                val bookingView: View = inflater.inflate(
                    R.layout.itinerary_viewholder_booking,
                    parent,
                    false
                )
                ItineraryBookingViewHolder(bookingView)
            }
            1 -> {
                val headerView: View = inflater.inflate(
                    R.layout.itinerary_viewholder_header,
                    parent,
                    false
                )
                ItineraryHeaderViewHolder(headerView)
            }
            2 -> {
                val itemView: View = inflater.inflate(
                    R.layout.itinerary_viewholder_item,
                    parent,
                    false
                )
                ItineraryItemViewHolder(itemView)
            }
            10035 -> {
                val itemView: View = inflater.inflate(
                    R.layout.viewholder_trapezium_banner,
                    parent,
                    false
                )
                CrossSellViewHolder(itemView)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    /**
     * Every row except the booking row shows a sticky header above it.
     */
    override fun isHeaderPosition(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) != 0
    }

    override fun getHeaderPosition(itemPosition: Int): Int {
        // Walks from itemPosition down to 0 for the nearest day header, defaulting to 0. With
        // types [0,1,2,2,1,2], position 3 gives 1 and position 0 gives 0.
        return (itemPosition.downTo(0).firstOrNull { isHeaderPushing(it) }) ?: 0
    }

    override fun isHeaderPushing(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == 1
    }

    /**
     * Every sticky header uses the day header layout, whatever the position.
     */
    override fun getHeaderLayoutId(headerPosition: Int): Int {
        return R.layout.itinerary_viewholder_header
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }

    override fun bindHeader(itemView: View, headerPosition: Int) {
        // Only day header rows are drawn; for any other position the header view keeps whatever it
        // showed before.
        if (getItemViewType(headerPosition) == 1) {

            val colorProperty = (getItem(headerPosition) as ItineraryHeaderViewModel).backgroundColor
            itemView.setBackgroundColor(
                ColorResolver.resolveColor(
                    itemView.context,
                    colorProperty.colorString,
                    colorProperty.colorFallback,
                    colorProperty.colorRes
                )
            )

            val headerTitle = itemView.findViewById<TextView>(R.id.header_title)
            (getItem(headerPosition) as? ItineraryHeaderViewModel)?.day?.run {
                applyTextProperty(this, headerTitle)
            }
            val headerSubtitle = itemView.findViewById<TextView>(R.id.header_subtitle)
            (getItem(headerPosition) as? ItineraryHeaderViewModel)?.date?.run  {
                applyTextProperty(this, headerSubtitle)
            }
        }
    }

    private fun applyTextProperty(property: TextProperty, textView: TextView) {
        // Only the first entry of content is shown, and firstOrNull yields null when content is
        // empty.
        Sydalio.setTextValue(textView, property.content.firstOrNull())
        textView.setTextColor(
            ColorResolver.resolveColor(
                textView.context, property.textColor.colorString,
                property.textColor.colorFallback, property.textColor.colorRes
            )
        )
    }
}
