/*
 * Displays the trip dashboard as one list, and each row's holder and layout are picked from the
 * item's own modelType integer. Diffing is delegated to TripDashboardDiffUtil through ListAdapter.
 * The same listener is handed to every holder on bind, and the carousel holders also receive it at
 * creation. TripDashboardItemDecoration reads these same type numbers to decide spacing and
 * gradients, so renumbering a type has to be done in both places.
 */
package com.valraren.tda.components.tripdashboard.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.inflate2
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.tripdashboard.adapters.viewholders.TripDashboardBookingCancelledViewHolder
import com.valraren.tda.components.tripdashboard.adapters.viewholders.TripDashboardFooterViewHolder
import com.valraren.tda.components.tripdashboard.adapters.viewholders.TripDashboardHeaderViewHolder
import com.valraren.tda.components.tripdashboard.adapters.viewholders.TripDashboardInteractionListener
import com.valraren.tda.components.tripdashboard.adapters.viewholders.TripDashboardSwitcherViewHolder
import com.valraren.tda.components.tripdashboard.adapters.viewholders.TripDashboardTileHeaderViewHolder
import com.valraren.tda.components.tripdashboard.adapters.viewholders.TripDashboardTileViewHolder
import com.valraren.tda.components.tripdashboard.adapters.viewholders.TripDashboardWidgetCarouselViewHolder
import com.valraren.tda.components.tripdashboard.adapters.viewholders.TripDashboardWidgetCompactViewHolder
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardBaseItemUiModel

internal class TripDashboardAdapter(
    private val listener: TripDashboardInteractionListener
) : ListAdapter<TripDashboardBaseItemUiModel, BaseViewHolder<TripDashboardBaseItemUiModel>>(
    TripDashboardDiffUtil()
) {

    /**
     * The view type is the model's modelType unchanged, so onCreateViewHolder must have a branch
     * for every value a model can report.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).modelType
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<TripDashboardBaseItemUiModel>,
        position: Int
    ) {
        // The listener is passed on each bind, letting the holder tie interactions to the item
        // currently shown at this position.
        holder.onBind(getItem(position), listener)
    }

    /**
     * Values 0 to 4 and 6 to 9 are mapped, and 5 or any other number throws
     * IllegalArgumentException. Types 6 and 7 inflate the same layout and differ only in the
     * CarouselType they pass on, SMALL or LARGE. The whole when result is cast unchecked to
     * BaseViewHolder of the base model type so that every branch returns one type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> {
            TripDashboardHeaderViewHolder(
                parent.inflate2(R.layout.trip_dashboard_header_viewholder)
            )
        }
        1 -> {
            TripDashboardTileHeaderViewHolder(
                parent.inflate2(R.layout.trip_dashboard_tile_header_viewholder)
            )
        }
        2 -> {
            TripDashboardTileViewHolder(
                parent.inflate2(R.layout.trip_dashboard_tile_viewholder)
            )
        }
        3 -> {
            TripDashboardFooterViewHolder(
                parent.inflate2(R.layout.trip_dashboard_footer_viewholder)
            )
        }
        8 -> {
            TripDashboardSwitcherViewHolder(
                parent.inflate2(R.layout.trip_dashboard_switcher_viewholder)
            )
        }
        9 -> {
            TripDashboardBookingCancelledViewHolder(
                parent.inflate2(R.layout.trip_dashboard_booking_cancelled_viewholder)
            )
        }
        4 -> {
            TripDashboardWidgetCompactViewHolder(
                parent.inflate2(R.layout.trip_dashboard_widget_compact_viewholder)
            )
        }
        6 -> {
            TripDashboardWidgetCarouselViewHolder(
                parent.inflate2(R.layout.trip_dashboard_widget_carousel_viewholder),
                listener,
                TripDashboardWidgetCarouselAdapter.CarouselType.SMALL
            )
        }
        7 -> {
            TripDashboardWidgetCarouselViewHolder(
                parent.inflate2(R.layout.trip_dashboard_widget_carousel_viewholder),
                listener,
                TripDashboardWidgetCarouselAdapter.CarouselType.LARGE
            )
        }
        else -> {
            throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    } as BaseViewHolder<TripDashboardBaseItemUiModel>

}
