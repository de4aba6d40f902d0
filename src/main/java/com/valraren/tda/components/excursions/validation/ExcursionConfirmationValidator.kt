/*
 * Decides whether a booked excursion counts as confirmed, with one implementation per provider.
 */
package com.valraren.tda.components.excursions.validation

import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity

interface ExcursionConfirmationValidator {
    fun isConfirmed(bookedExcursionsEntity: BookedExcursionsEntity): Boolean
}
