/*
 * Carries one booking's reservation code, reference, start date, display flag and checklist
 * placeholders.
 */
package com.valraren.tda.components.checklist.notification.entities

data class ChecklistNotificationDataModel(
    val bookingReservationCode: String,
    val bookingReference: String,
    val startDate: String,
    val shouldDisplayNotification: Boolean,
    val placeholders: List<String>
)
