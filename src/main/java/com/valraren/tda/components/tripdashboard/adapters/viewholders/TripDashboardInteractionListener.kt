/*
 * Holds the callbacks that the trip dashboard view holders invoke on clicks. Each has an empty
 * default body, so a subclass overrides only the events it handles.
 */
package com.valraren.tda.components.tripdashboard.adapters.viewholders

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder

abstract class TripDashboardInteractionListener : BaseViewHolder.BaseInteractionListener() {

    open fun onCtaClicked(url: String?) {}
    open fun onFooterClicked() {}
    open fun onSwitcherClicked() {}
    open fun onTargetClicked(target: String) {}
    open fun onTileClicked(target: String) {}
}
