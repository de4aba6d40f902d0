/*
 * Sorts a typed booking reference into Invalid, Excursion or Booking.
 */
package com.valraren.tda.components.retrievebooking.interactor

object BookingTypeValidator {
    /**
     * Matches three letters then 7 to 10 digits after a word boundary, anywhere in the text; for
     * example "abc1234567" matches.
     */
    val PATTERN = Regex("\\b[a-zA-Z]{3}\\d{7,10}")

    /**
     * Blank input is Invalid, and non-blank text that passes neither excursion test falls back to
     * Booking.
     */
    fun resolveType(bookingReference: String?): BookingType {
        return when {
            bookingReference.isNullOrBlank() -> BookingType.Invalid
            // References with the "MUS" prefix or matching the pattern belong to excursions
            bookingReference.startsWith(
                prefix = "MUS",
                ignoreCase = true
            ) ||
                    bookingReference.contains(
                        regex = PATTERN
                    ) -> BookingType.Excursion
            else -> BookingType.Booking
        }
    }
}
