/*
 * Binds a section title row and gives the whole row a content description built from a string
 * resource and the model's section index.
 */
package com.valraren.tda.components.tripdashboard.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardTileHeaderUiModel
import com.valraren.tda.databinding.TripDashboardTileHeaderViewholderBinding

class TripDashboardTileHeaderViewHolder(itemView: View) :
    BaseViewHolder<TripDashboardTileHeaderUiModel>(itemView) {

    private val binding: TripDashboardTileHeaderViewholderBinding =
        TripDashboardTileHeaderViewholderBinding.bind(itemView)

    override fun bind(
        model: TripDashboardTileHeaderUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.textView, model.title)
        // The index comes from model.sectionIndex rather than the adapter position, so the
        // description stays tied to the section even when rows above it are added or removed.
        itemView.buildPositionContentDescription(
            R.string.trip_dashboard_menu_title,
            model.sectionIndex
        )
    }
}
