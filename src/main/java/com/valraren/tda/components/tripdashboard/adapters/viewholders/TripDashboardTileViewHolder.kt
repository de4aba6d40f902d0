/*
 * Binds one dashboard tile onto a TripDashboardItemView: its label, badge visibility, optional
 * icon and a click that reports the model's target. applyAutomationKeys gives the tile, its text
 * and its icon content descriptions indexed by the position passed in.
 */
package com.valraren.tda.components.tripdashboard.adapters.viewholders

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardTileUiModel
import com.valraren.tda.components.tripdashboard.views.TripDashboardItemView
import com.valraren.tda.core.config.AppConfig

class TripDashboardTileViewHolder(itemView: View) :
    BaseViewHolder<TripDashboardTileUiModel>(itemView) {

    /**
     * The item view itself must be a TripDashboardItemView, and any other view type makes
     * construction throw ClassCastException.
     */
    private val tileView: TripDashboardItemView = itemView as TripDashboardItemView

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        tileView.contentDescription = getIndexedString(R.string.trip_dashboard_item_menu, position)
        tileView.setTextContentDescription(getIndexedString(R.string.trip_dashboard_item_menu_text, position))
        tileView.setIconContentDescription(getIndexedString(R.string.trip_dashboard_item_menu_icon, position))
    }

    override fun bind(
        model: TripDashboardTileUiModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        with(tileView) {
            setText(model.label)
            // With the as? cast, a click with a listener of another type does nothing instead of
            // throwing, unlike the hard casts in the other dashboard holders.
            setClickListener {
                (listener as? TripDashboardInteractionListener)?.onTileClicked(target = model.target)
            }
            setNewMessageBadgeVisibility(model.isBadgeVisible)
            // A null iconResId calls hideIcon; otherwise the resource id is passed to setIcon.
            model.iconResId?.let { setIcon(it) } ?: hideIcon()
        }
    }
}
