/*
 * Every callback has an empty default, so a subclass overrides only the actions its screen handles
 * and ignores the rest.
 */
package com.valraren.tda.components.flight.adapter

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder

abstract class FlightInteractionListener : BaseViewHolder.BaseInteractionListener() {
    open fun onUrlSelected(url: String) {}
    open fun onOptionalUrlSelected(url: String?) {}
    open fun onUrlWithTitleSelected(url: String, title: String) {}
    open fun onEmptyAction() {}
}
