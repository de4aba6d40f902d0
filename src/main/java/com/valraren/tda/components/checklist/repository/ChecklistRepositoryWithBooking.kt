/*
 * Turns the DAO's per-booking checklist join rows into notification data models, one per row. It
 * produces a new list each time the DAO's Flowable emits.
 */
package com.valraren.tda.components.checklist.repository

import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.checklist.notification.entities.ChecklistNotificationDataModel
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistDao
import com.valraren.tda.data.storage.provider.tables.checklist.JoinChecklistsBookingStartDate
import io.reactivex.Flowable

internal class ChecklistRepositoryWithBooking(private val checklistDao: ChecklistDao) {

    private fun List<JoinChecklistsBookingStartDate>.toNotificationDataModels(): List<ChecklistNotificationDataModel> =
        map {
            // A notification is wanted only when the booking has no non-default checklists: a
            // count of 0 gives true and a count of 3 gives false, with intOrZero supplying the
            // value compared. Placeholders always start empty.
            ChecklistNotificationDataModel(
                bookingReservationCode = it.bookingReservationCode,
                bookingReference = it.bookingReference,
                startDate = it.startDate,
                shouldDisplayNotification = it.nonDefaultCount.intOrZero() <= 0,
                placeholders = emptyList()
            )
        }

    fun getBookingChecklists(): Flowable<List<ChecklistNotificationDataModel>> =
        checklistDao.findBookingsWithChecklistCounts()
            .map { it.toNotificationDataModels() }
}
