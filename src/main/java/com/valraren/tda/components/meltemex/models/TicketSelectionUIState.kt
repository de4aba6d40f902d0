/*
 * Lists the states a ticket selection screen can be in. Each subclass carries only the data its
 * state needs, and SelectionComplete is one shared instance.
 */
package com.valraren.tda.components.meltemex.models

import androidx.annotation.StringRes
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TotalPriceConfig

sealed class TicketSelectionUIState {
    data class Loading(val isLoading: Boolean) : TicketSelectionUIState()
    data class DisplayData(val uiModel: TicketSelectionUIModel) : TicketSelectionUIState()
    data class DisplayError(val errorState: ErrorState)  : TicketSelectionUIState()
    data class DisplayTotalPrice(val totalPrice: TotalPriceConfig) : TicketSelectionUIState()
    /**
     * Holds a string resource ID, not text, so it must be resolved against resources before
     * display.
     */
    data class ConfirmationNeeded(@StringRes val confirmationMessage: Int) : TicketSelectionUIState()
    object SelectionComplete : TicketSelectionUIState()
}
