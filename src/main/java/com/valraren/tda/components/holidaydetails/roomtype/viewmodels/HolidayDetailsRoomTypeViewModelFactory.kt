/*
 * Gives a ViewModelProvider HolidayDetailsRoomTypeViewModel instances that all share the one
 * analytics object passed to the factory.
 */
package com.valraren.tda.components.holidaydetails.roomtype.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.holidaydetails.analytics.HolidayDetailsAnalytics

class HolidayDetailsRoomTypeViewModelFactory(
    private val analytics: HolidayDetailsAnalytics
): ViewModelProvider.Factory{
    /**
     * The unchecked cast holds because the check passes only when T is
     * HolidayDetailsRoomTypeViewModel or a supertype. Any other class ends in
     * IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HolidayDetailsRoomTypeViewModel::class.java)) {
            return HolidayDetailsRoomTypeViewModel(analytics) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
