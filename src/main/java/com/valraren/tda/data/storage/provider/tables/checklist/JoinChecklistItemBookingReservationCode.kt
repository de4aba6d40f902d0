/*
 * Holds a checklist item's completion flag alongside its booking's reservation code, reference and
 * start date.
 */
package com.valraren.tda.data.storage.provider.tables.checklist

data class JoinChecklistItemBookingReservationCode(
    val checklistId: Long,
    val checklistItemId: Long,
    val completed: Boolean,
    val bookingReservationCode: String,
    val bookingReference: String,
    val bookingStartDate: String
)
