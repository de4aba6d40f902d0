/*
 * Declares storage for the chosen booking type, plus clearing it.
 */
package com.valraren.tda.data.storage.cache.preferencces

import com.valraren.tda.components.retrievebooking.interactor.BookingType

interface SelectedBookingPrefs {
    fun getSelectedBooking(): BookingType
    fun setSelectedBooking(type: BookingType)
    fun clear()
}
