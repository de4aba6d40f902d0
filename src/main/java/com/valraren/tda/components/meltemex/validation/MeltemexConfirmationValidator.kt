/*
 * Treats a booked excursion as confirmed only when its reference, experience title and experience
 * date are all non-blank. If any of the three is empty or whitespace-only, isConfirmed returns
 * false.
 */
package com.valraren.tda.components.meltemex.validation

import com.valraren.tda.components.excursions.validation.ExcursionConfirmationValidator
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity

class MeltemexConfirmationValidator : ExcursionConfirmationValidator {
    override fun isConfirmed(bookedExcursionsEntity: BookedExcursionsEntity): Boolean =
        bookedExcursionsEntity.let { booking ->
            booking.reference.isNotBlank() &&
                booking.experienceTitle.isNotBlank() &&
                booking.experienceDate.isNotBlank()
        }
}
