/*
 * Declares the small carousel item holder, typed to the same carousel item model as the large
 * tile, with all binding behaviour inherited from BaseViewHolder.
 */
package com.valraren.tda.components.tripdashboard.adapters.viewholders

import android.view.View
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardWidgetCarouselItemUiModel

class TripDashboardWidgetSmallCarouselItemViewHolder(
    itemView: View,
    tripDashboardInteractionListener: TripDashboardInteractionListener
) : BaseViewHolder<TripDashboardWidgetCarouselItemUiModel>(itemView)
