/*
 * Stores the selected BookingType as its integer code in a private preferences file and turns it
 * back into a type through BookingType.fromCode.
 */
package com.valraren.tda.data.storage.cache.preferencces

import android.content.Context
import android.content.SharedPreferences

import com.valraren.tda.components.retrievebooking.interactor.BookingType

class SelectedBookingPrefsImpl(private val context: Context) : SelectedBookingPrefs {

    private val prefs get() = getPrefs(context)

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("selected_booking_prefs", Context.MODE_PRIVATE)
    }

    override fun getSelectedBooking(): BookingType {
        // When nothing is saved, BookingType.Invalid.code is passed to fromCode.
        return BookingType.fromCode(prefs.getInt(SELECTED_BOOKING_KEY, BookingType.Invalid.code))
    }

    override fun setSelectedBooking(type: BookingType) {
        prefs.edit().putInt(SELECTED_BOOKING_KEY, type.code).apply()
    }

    override fun clear() {
        // Removes every key in selected_booking_prefs, and SELECTED_BOOKING_KEY is the only key
        // this class writes.
        prefs.edit().clear().apply()
    }

    companion object {
        private const val SELECTED_BOOKING_KEY = "selected_booking_key"
    }
}
