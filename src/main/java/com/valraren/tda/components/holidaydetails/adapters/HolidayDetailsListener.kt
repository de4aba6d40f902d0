/*
 * Callback base for holiday detail rows: URL and excursion clicks do nothing unless overridden,
 * while each subclass must handle room detail requests with the room's type, image, description
 * and features.
 */
package com.valraren.tda.components.holidaydetails.adapters

import com.valraren.tda.compkit.ui.viewholders.listeners.HeaderWithActionsListener
import com.valraren.tda.components.holidaydetails.uimodels.ExcursionCardUiModel

abstract class HolidayDetailsListener : HeaderWithActionsListener() {

    open fun onUrlClick(url: String) {
    }

    open fun onExcursionClick(excursionUiModel: ExcursionCardUiModel) {
    }


    abstract fun onRoomDetailsRequested(
        roomType: String, imageUrl: String, description: String, features: List<String>
    )
}
