/*
 * Builds the room-type view model factory. Each call creates a new HolidayDetailsAnalytics
 * instance, so separate factories never share an analytics object.
 */
package com.valraren.tda.components.holidaydetails.roomtype

import com.valraren.tda.components.holidaydetails.analytics.HolidayDetailsAnalytics
import com.valraren.tda.components.holidaydetails.roomtype.viewmodels.HolidayDetailsRoomTypeViewModelFactory

object HolidayDetailsRoomTypeModule {

    fun createViewModelFactory(): HolidayDetailsRoomTypeViewModelFactory =
        HolidayDetailsRoomTypeViewModelFactory(
            analytics = HolidayDetailsAnalytics()
        )
}
