/*
 * Shows the items of one widget carousel, and every item uses a single layout fixed by the
 * CarouselType given at construction. Diffing goes through TripDashboardWidgetCarouselDiffUtil.
 * The listener reaches each holder both when it is created and on every bind.
 */
package com.valraren.tda.components.tripdashboard.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.inflate2
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.tripdashboard.adapters.viewholders.TripDashboardInteractionListener
import com.valraren.tda.components.tripdashboard.adapters.viewholders.TripDashboardWidgetLargeCarouselItemViewHolder
import com.valraren.tda.components.tripdashboard.adapters.viewholders.TripDashboardWidgetSmallCarouselItemViewHolder
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardWidgetCarouselItemUiModel

internal class TripDashboardWidgetCarouselAdapter(
    private val carouselType: CarouselType,
    private val listener: TripDashboardInteractionListener
) : ListAdapter<
    TripDashboardWidgetCarouselItemUiModel,
    BaseViewHolder<TripDashboardWidgetCarouselItemUiModel>
    >(TripDashboardWidgetCarouselDiffUtil()) {

    override fun onBindViewHolder(
        holder: BaseViewHolder<TripDashboardWidgetCarouselItemUiModel>,
        position: Int
    ) {
        holder.onBind(getItem(position), listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<TripDashboardWidgetCarouselItemUiModel> {
        // viewType is ignored and only carouselType picks the holder, so all items in one adapter
        // render as small or all as large, never mixed.
        return when (carouselType) {
            CarouselType.SMALL -> TripDashboardWidgetSmallCarouselItemViewHolder(
                parent.inflate2(R.layout.trip_dashboard_widget_small_carousel_item_viewholder),
                listener
            )
            CarouselType.LARGE -> TripDashboardWidgetLargeCarouselItemViewHolder(
                parent.inflate2(R.layout.trip_dashboard_widget_large_carousel_item_viewholder),
                listener
            )
        }
    }

    /**
     * TripDashboardAdapter picks SMALL for view type 6 and LARGE for view type 7.
     */
    enum class CarouselType { LARGE, SMALL }

}
