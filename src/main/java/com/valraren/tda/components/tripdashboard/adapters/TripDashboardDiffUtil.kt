/*
 * Tells ListAdapter which dashboard rows count as the same row, and whether their contents have
 * changed.
 */
package com.valraren.tda.components.tripdashboard.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardBaseItemUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardTileUiModel

/**
 * diff util used to update the trip dashboard list elements with the needed granularity
 * */
internal class TripDashboardDiffUtil : DiffUtil.ItemCallback<TripDashboardBaseItemUiModel>() {

    /**
     * Rows match on modelType alone, with one exception: two tiles whose isBadgeActive differs
     * count as different items. A badge toggle is therefore dispatched as a removal plus an
     * insertion rather than an in-place change.
     */
    override fun areItemsTheSame(
        oldItem: TripDashboardBaseItemUiModel,
        newItem: TripDashboardBaseItemUiModel
    ): Boolean {
        return oldItem.modelType == newItem.modelType && !(
            oldItem is TripDashboardTileUiModel &&
                newItem is TripDashboardTileUiModel &&
                oldItem.isBadgeActive != newItem.isBadgeActive
            )
    }

    override fun areContentsTheSame(
        oldItem: TripDashboardBaseItemUiModel,
        newItem: TripDashboardBaseItemUiModel
    ): Boolean {
        // Relies on the models' own equals, so what counts as a content change depends on how each
        // model defines it.
        return oldItem == newItem
    }

}
