package com.valraren.tda.compkit.ui.viewholders.listeners

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder

/**
 * All callbacks default to no-ops, so a subclass overrides only the events it handles.
 */
abstract class HeaderWithActionsListener : BaseViewHolder.BaseInteractionListener() {

    open fun onExpandedChange(expanded: Boolean) {}

    open fun onShortlistClick(shortlistId: Long) {}

    open fun onShareClick(expanded: Boolean) {}
}
