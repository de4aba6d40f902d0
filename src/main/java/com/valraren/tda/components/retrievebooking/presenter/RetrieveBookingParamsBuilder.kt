/*
 * Pulls the booking reference text out of a list of edit-text view models by matching the view id,
 * and returns it trimmed.
 */
package com.valraren.tda.components.retrievebooking.presenter

import androidx.annotation.IdRes
import com.valraren.tda.R
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel

object RetrieveBookingParamsBuilder {

    fun extractBookingReference(fields: List<AuthEditTextViewModel>): String {
        val ref = findFieldValue(fields, R.id.text_field_booking_reference, "Booking reference")
        return ref.trim()
    }

    private fun findFieldValue(
        fields: List<AuthEditTextViewModel>,
        @IdRes fieldId: Int,
        fieldName: String
    ): String {
        // Throws IllegalStateException when the lookup yields null, for example when no field has
        // the id; an empty string passes through and trims to empty.
        return fields.find { it.id == fieldId }?.text
            ?: throw IllegalStateException("$fieldName is missing or empty, cannot proceed with login!")
    }
}
