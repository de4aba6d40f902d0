/*
 * Turns one notification strategy's booking list into scheduled reminder alarms. postNotifications
 * subscribes to the strategy's data stream and handles each booking in each emitted list in four
 * steps: it builds a notification, wraps it in a pending intent keyed by reservation code and the
 * strategy's action, cancels any alarm for that intent, then reschedules when the booking still
 * needs the reminder. The strategy's daysAdvance and hourOfDay set when the alarm fires.
 */
package com.valraren.tda.components.checklist.notification.handlers

import android.annotation.SuppressLint
import android.app.PendingIntent

import app.system.DependencyLocator
import app.util.date.DateHelper
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.checklist.notification.ChecklistNotificationBuilder
import com.valraren.tda.components.checklist.notification.ChecklistNotificationScheduler
import com.valraren.tda.components.checklist.notification.strategy.INotificationStrategy

internal class ChecklistNotificationHandler(
    private val strategy: INotificationStrategy,
    private val schedulerProvider: SchedulerProvider,
    private val checklistNotificationScheduler: ChecklistNotificationScheduler,
    private val checklistNotificationBuilder: ChecklistNotificationBuilder,
    private val dateHelper: DateHelper
) {

    private val existingIntentsMap = hashMapOf<String, PendingIntent>()

    fun getStrategyTag(): String = strategy.tag

    /**
     * The returned Disposable is not kept, so the subscription lasts until data completes or
     * fails. Each call adds another subscription.
     */
    @SuppressLint("CheckResult")
    fun postNotifications() {
        // Work runs on the io scheduler. onBackpressureLatest drops older lists when a newer one
        // arrives before the previous one is handled, so only the latest state gets scheduled.
        strategy.data
            .observeOn(schedulerProvider.ioScheduler)
            .onBackpressureLatest()
            .subscribe({ list ->
                list.forEach {
                    val notification =
                        checklistNotificationBuilder.buildNotification(
                            notificationType = strategy.type,
                            bookingReservationCode = it.bookingReservationCode,
                            bookingReference = it.bookingReference,
                            placeholders = it.placeholders
                        )

                    val intent = checklistNotificationScheduler.createPendingIntent(
                        intentData = it.bookingReservationCode,
                        intentAction = strategy.actionName,
                        checklistNotification = notification
                    )
                    // Cancelling on every emission means a booking whose shouldDisplayNotification
                    // has turned false loses the alarm set by an earlier emission.
                    checklistNotificationScheduler.cancel(intent)
                    // A booking that still needs the reminder gets its alarm set again.
                    if (it.shouldDisplayNotification) {
                        checklistNotificationScheduler.schedule(
                            pendingIntent = intent,
                            startDate = it.startDate,
                            daysAdvance = strategy.daysAdvance,
                            hourOfDay = strategy.hourOfDay
                        )
                    }
                }
            },{
                // An error ends the subscription, so later changes are not scheduled until
                // postNotifications is called again.
                DependencyLocator.getLogger().logError(getStrategyTag(),it)
            })
    }
}
