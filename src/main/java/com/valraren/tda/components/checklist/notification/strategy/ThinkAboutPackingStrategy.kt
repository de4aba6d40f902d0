/*
 * Describes the think-about-packing reminder the same way. Its tag, notification type, action,
 * days in advance, hour and enabled flag come from constants and resources read at construction.
 * Its bookings come from the repository-with-booking stream.
 */
package com.valraren.tda.components.checklist.notification.strategy

import app.core.system.providers.ContextProvider
import com.valraren.tda.R
import com.valraren.tda.components.checklist.notification.entities.ChecklistNotificationDataModel
import com.valraren.tda.components.checklist.repository.ChecklistRepositoryWithBooking
import com.valraren.tda.core.utils.NotificationType

import io.reactivex.Flowable

internal class ThinkAboutPackingStrategy(
    checklistRepositoryWithBooking: ChecklistRepositoryWithBooking,
    contextProvider: ContextProvider
) : INotificationStrategy {

    companion object {
        private const val TAG = "ThinkAPackNotification"
        private const val ACTION_THINK_ABOUT_PACKING = ".ACTION_THINK_ABOUT_PACKING"
    }

    private val enabled: Boolean = contextProvider.getContext().resources.getBoolean(R.bool.checklist_think_about_packing_enabled)

    override val daysAdvance : Int = contextProvider.getContext().resources.getInteger(R.integer.think_about_packing_days_advance)
    override val hourOfDay: Int = contextProvider.getContext().resources.getInteger(R.integer.think_about_packing_hour)

    override val tag = TAG

    override val type = NotificationType.CHECKLIST_THINK_ABOUT_PACKING

    /**
     * The package name is followed by ACTION_THINK_ABOUT_PACKING, which keeps this action distinct
     * from the starts-packing one when the handler builds pending intents.
     */
    override val actionName: String = contextProvider.getContext().packageName + ACTION_THINK_ABOUT_PACKING

    /**
     * The stream is fetched once at construction and reused by every subscription to data.
     */
    override val data : Flowable<List<ChecklistNotificationDataModel>> = checklistRepositoryWithBooking.getBookingChecklists()

    override val isEnabled : Boolean = enabled
}
