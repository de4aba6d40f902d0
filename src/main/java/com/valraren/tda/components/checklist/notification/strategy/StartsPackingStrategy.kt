/*
 * Describes the starts-packing reminder. Its tag, notification type, intent action, timing and
 * on/off flag come from constants and app resources, and its data is the item repository's stream
 * of per-booking incomplete-item entries. Every value is read once, when the object is
 * constructed.
 */
package com.valraren.tda.components.checklist.notification.strategy

import app.core.system.providers.ContextProvider
import com.valraren.tda.R
import com.valraren.tda.components.checklist.notification.entities.ChecklistNotificationDataModel
import com.valraren.tda.components.checklist.repository.ChecklistItemRepository
import com.valraren.tda.core.utils.NotificationType

import io.reactivex.Flowable

internal class StartsPackingStrategy(
    checklistItemRepository: ChecklistItemRepository,
    contextProvider: ContextProvider
) : INotificationStrategy {

    companion object {
        private const val TAG = "StartPackNotification"
        private const val ACTION_STARTS_PACKING = ".ACTION_STARTS_PACKING"
    }

    private val enabled = contextProvider.getContext().resources.getBoolean(R.bool.checklist_starts_packing_enabled)

    override val daysAdvance : Int = contextProvider.getContext().resources.getInteger(R.integer.starts_packing_days_advance)
    override val hourOfDay: Int = contextProvider.getContext().resources.getInteger(R.integer.starts_packing_hour)

    override val tag = TAG

    override val type = NotificationType.CHECKLIST_STARTS_PACKING

    /**
     * Prefixing the package name ties the action to this app, so a package p gives
     * p.ACTION_STARTS_PACKING.
     */
    override val actionName: String = contextProvider.getContext().packageName + ACTION_STARTS_PACKING

    override val data : Flowable<List<ChecklistNotificationDataModel>> = checklistItemRepository.getNotificationData()

    override val isEnabled : Boolean = enabled
}
