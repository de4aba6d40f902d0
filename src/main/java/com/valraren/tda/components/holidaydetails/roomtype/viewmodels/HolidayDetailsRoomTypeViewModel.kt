/*
 * A lifecycle-aware view model that holds no state and only forwards room type screen events to
 * the injected analytics object.
 */
package com.valraren.tda.components.holidaydetails.roomtype.viewmodels

import androidx.lifecycle.ViewModel
import com.valraren.tda.components.holidaydetails.analytics.HolidayDetailsAnalytics

class HolidayDetailsRoomTypeViewModel(
    private val analytics: HolidayDetailsAnalytics
) : ViewModel() {

    fun trackBack() {
        analytics.trackRoomScreen()
    }

    fun trackRoomTypeSelected(roomType: String) {
        analytics.trackRoomTypeView(roomType)
    }
}
