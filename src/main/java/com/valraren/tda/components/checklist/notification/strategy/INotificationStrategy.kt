package com.valraren.tda.components.checklist.notification.strategy

import com.valraren.tda.components.checklist.notification.entities.ChecklistNotificationDataModel
import com.valraren.tda.core.utils.NotificationType

import io.reactivex.Flowable

/**
 * One kind of packing notification: its data source, notification type, intent action and on/off
 * flag.
 */
internal interface INotificationStrategy {

    val tag: String

    val type: NotificationType

    val data: Flowable<List<ChecklistNotificationDataModel>>

    /**
     * Expected to be unique per strategy within the app.
     */
    val actionName : String

    val isEnabled: Boolean

    /**
     * The notification is due this many days before the booking starts, at this hour of the day.
     */
    val daysAdvance: Int

    val hourOfDay: Int
}
