/*
 * Chooses the confirmation validator for a booked excursion from its provider code.
 */
package com.valraren.tda.components.excursions.validation

import com.valraren.tda.components.meltemex.validation.MeltemexConfirmationValidator
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity

class ExcursionConfirmationValidatorFactory {
    fun createValidator(bookedExcursionsEntity: BookedExcursionsEntity): ExcursionConfirmationValidator? {
        // Only the exact code "MUS" has a validator, and any other provider yields null, which
        // callers must handle.
        return when (bookedExcursionsEntity.provider) {
            "MUS" -> MeltemexConfirmationValidator()
            else -> null
        }
    }
}
