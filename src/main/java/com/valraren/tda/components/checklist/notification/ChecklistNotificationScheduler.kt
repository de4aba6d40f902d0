package com.valraren.tda.components.checklist.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.date.DateHelper
import app.core.system.providers.ContextProvider
import app.core.util.time.TimeProvider
import com.valraren.tda.compkit.utils.toByteArray
import com.valraren.tda.components.checklist.notification.broadcast.ChecklistNotificationPublisher
import com.valraren.tda.components.checklist.notification.entities.ChecklistNotification
import com.valraren.tda.core.resources.AlarmManagerProvider
import com.valraren.utils.date.TuiDateFormat
import java.util.Calendar

/**
 * The [ChecklistNotificationScheduler] is responsible for creating and canceling
 * pending intents to be used by the [ChecklistNotificationPublisher].
 */
class ChecklistNotificationScheduler(
    private val contextProvider: ContextProvider,
    private val alarmManagerProvider: AlarmManagerProvider,
    private val timeProvider: TimeProvider,
    private val dateHelper: DateHelper
) {
    /**
     * Resolved from the providers on every access rather than captured at construction.
     */
    val context: Context
        get() = contextProvider.getContext()
    val alarmManager: AlarmManager
        get() = alarmManagerProvider.getAlarmManager()

    /**
     * @see [AlarmManager]
     */
    fun cancel(pendingIntent: PendingIntent) = alarmManager.cancel(pendingIntent)

    /**
     * Sets the alarm that hands [pendingIntent] to the publisher [daysAdvance] days before the
     * booking's [startDate] ("yyyy-MM-dd…"), at [hourOfDay]. A start date that can't be read, or a
     * time already past, sets none.
     */
    fun schedule(pendingIntent: PendingIntent, startDate: String, daysAdvance: Int, hourOfDay: Int) {
        val start = dateHelper.parseDate(startDate, TuiDateFormat.FORMAT_DATE) ?: return
        val triggerAt = Calendar.getInstance().apply {
            time = dateHelper.addDays(start, -daysAdvance)
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        if (triggerAt > timeProvider.currentTimeMillis()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
        }
    }

    /**
     * Builds a [Intent] with all necessary parameters to be
     * used by the [ChecklistNotificationPublisher].
     */
    fun createIntent(
        intentAction: String,
        intentData: String,
        checklistNotification: ChecklistNotification,
    ): Intent {
        return Intent(context, ChecklistNotificationPublisher::class.java)
            .apply {
                action = intentAction
                // PendingIntent matching compares action and data but not extras. The reservation
                // code in this URI therefore keeps each booking's pending intent apart, even
                // though every request code is 0.
                data = Uri.parse("reservationCode:$intentData")
                // The notification travels as bytes under "NOTIFICATION". The publisher forwards
                // that same key unchanged.
                putExtra("NOTIFICATION", toByteArray(checklistNotification))
            }
    }

    /**
     * Creates a broadcast [PendingIntent] carrying the notification
     * for the [ChecklistNotificationPublisher].
     */
    fun createPendingIntent(
        intentData: String,
        intentAction: String,
        checklistNotification: ChecklistNotification,
    ): PendingIntent {
        val intent = createIntent(
            intentAction = intentAction,
            intentData = intentData,
            checklistNotification = checklistNotification
        )
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
        // rescheduling the same reservation and action carries the newest notification.
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
