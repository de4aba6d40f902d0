/*
 * Base listener for booking list items, with no-op callbacks for removing and adding a booking.
 * The booking holders cast to it and skip the callback when the cast fails.
 */
package com.valraren.tda.components.account.adapters.viewholders

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.account.viewmodels.GroupCardUiModel

abstract class BookingInteractionListener: BaseViewHolder.BaseInteractionListener() {

    open fun onRemoveBookingClicked(
        uiModel: GroupCardUiModel
    ) { }

    open fun onAddBookingClicked() { }

}
