/*
 * Tags a retrieved reservation as a booking or an excursion by integer code, and fromCode maps any
 * unknown code to Invalid.
 */
package com.valraren.tda.components.retrievebooking.interactor

sealed class BookingType(val code: Int) {
    object Invalid : BookingType(-1)
    object Booking : BookingType(0)
    object Excursion : BookingType(1)

    companion object {
        fun fromCode(code: Int): BookingType {
            return when (code) {
                0 -> Booking
                1 -> Excursion
                else -> Invalid
            }
        }
    }
}
