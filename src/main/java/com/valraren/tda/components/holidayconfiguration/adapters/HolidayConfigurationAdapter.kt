/*
 * Adapter for the holiday configuration screen that mixes headers, an overview, standard cards,
 * flight cards and room cards. It picks the holder from each item's modelType and falls back to
 * the base adapter for unknown types. It also serves StickyHeaderItemDecoration: type 10 rows are
 * the headers that push, the sticky header for a position is the nearest type 10 row at or above
 * it, and only type 10 headers get their title bound.
 */
package com.valraren.tda.components.holidayconfiguration.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.itemdecoration.StickyHeaderItemDecoration
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.adapters.viewholders.HolidayConfigurationCardViewHolder
import com.valraren.tda.components.holidayconfiguration.adapters.viewholders.HolidayConfigurationFlightCardViewHolder
import com.valraren.tda.components.holidayconfiguration.adapters.viewholders.HolidayConfigurationHeaderViewHolder
import com.valraren.tda.components.holidayconfiguration.adapters.viewholders.HolidayConfigurationOverviewViewHolder
import com.valraren.tda.components.holidayconfiguration.rooms.adapters.viewholders.HolidayConfigurationRoomViewHolder
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationHeaderUiModel

class HolidayConfigurationAdapter(
    context: Context,
    private val listener: BaseViewHolder.BaseInteractionListener
) :
    BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context),
    StickyHeaderItemDecoration.StickyHeaderInterface {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(getItem(position), listener)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            10 -> {
                val view =
                    inflater.inflate(R.layout.holiday_configuration_viewholder_header, parent, false)
                HolidayConfigurationHeaderViewHolder(view)
            }
            12 -> {
                val view = inflater.inflate(
                    R.layout.holiday_configuration_viewholder_overview,
                    parent,
                    false
                )
                HolidayConfigurationOverviewViewHolder(view)
            }
            6 -> {
                val view =
                    inflater.inflate(R.layout.holiday_config_standard_view_holder, parent, false)
                HolidayConfigurationCardViewHolder(view)
            }
            7 -> {
                val view =
                    inflater.inflate(R.layout.holiday_config_flight_view_holder, parent, false)
                HolidayConfigurationFlightCardViewHolder(view)
            }
            // Unlike the other branches, the room holder wraps a SelectableCardView built in code
            // from a layout id, not a view inflated against parent.
            3 -> {
                val cardView = SelectableCardView(context, R.layout.holiday_room_viewholder)
                HolidayConfigurationRoomViewHolder(cardView)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    override fun isHeaderPosition(itemPosition: Int): Boolean {
        // This returns true for every view type except 12, not only for type 10 rows.
        return getItemViewType(itemPosition) != 12
    }

    override fun isHeaderPushing(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == 10
    }

    override fun bindHeader(header: View, headerPosition: Int) {
        if (getItemViewType(headerPosition) == 10) {
            val title = header.findViewById<TextView>(R.id.header_title)
            // This cast assumes every type 10 item is a HolidayConfigurationHeaderUiModel. Any
            // other model here throws ClassCastException.
            val item = getItem(headerPosition) as HolidayConfigurationHeaderUiModel
            Sydalio.setTextValue(title, item.title)
        }
    }

    // Nearest header at or before the given position, falling back to the first item
    override fun getHeaderPosition(itemPosition: Int): Int {
        // For example, with view types [10, 6, 6, 10, 7], position 4 scans 4 and then 3, returning
        // 3. Position 2 scans down to 0 and returns 0. If no type 10 row lies above, the result is
        // still 0, and bindHeader then leaves the title unset unless item 0 is type 10.
        return (itemPosition downTo 0).firstOrNull(::isHeaderPushing) ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }

    override fun getHeaderLayoutId(headerPosition: Int): Int {
        // The same header layout is used whatever the position, matching what bindHeader expects
        // to find.
        return R.layout.holiday_configuration_viewholder_header
    }
}
