package com.valraren.tda.components.checklist

import com.valraren.tda.testing.*
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.valraren.tda.R
import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import com.valraren.tda.components.checklist.fragments.list.ChecklistFragment
import com.valraren.tda.components.checklist.service.EnqueuedWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The checklist reminders: alarms set for the booking's checklist (and set again after a reboot)
 * fire the publisher, whose work posts the reminder; the reminder opens the checklist.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
@Config(shadows = [EnqueuedWork::class])
class ChecklistReminderTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun anAlarmSetAgainAfterABootPostsTheReminderThatOpensTheChecklist() {
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        // A checklist with an item still to pack sets the starts-packing alarm.
        app.openRoute(context.getString(R.string.module_config_name_checklist))
        app.tap(app.waitForView(R.id.checklist_create_btn))
        app.waitForView<TextView>(R.id.et_checklist_name).text = "Documents"
        app.menu(R.id.save_checklist)
        app.tap(app.waitForText("Documents").parent as View)
        app.tap(app.waitForView(R.id.btn_create_item))
        app.waitForView<TextView>(R.id.et_checklist_item_name).text = "Passports"
        app.menu(R.id.save_checklist_item)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val startsPackingAlarms = { shadowOf(alarmManager).scheduledAlarms.filter { shadowOf(it.operation).savedIntent.action!!.endsWith("ACTION_STARTS_PACKING") } }
        val startsPacking = { startsPackingAlarms().single() }
        // The app sets its alarms from the saved checklist in the background.
        val alarmSet = { startsPackingAlarms().isNotEmpty() }
        waitUntil({ "no starts-packing alarm" }, alarmSet)
        // Three days before the departure on 14 July 2029, at six in the evening.
        assertEquals("2029-07-11 18:00", SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(startsPacking().triggerAtTime)))

        // A reboot drops the alarms; the boot receiver sets them again.
        shadowOf(alarmManager).scheduledAlarms.forEach { alarmManager.cancel(it.operation!!) }
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitUntil({ "no starts-packing alarm after the reboot" }, alarmSet)

        startsPacking().operation!!.send()
        AppStart.settle()
        EnqueuedWork.runSendNotificationService()
        AppStart.settle()

        val notification = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()
        assertEquals("Travel checklist notification second 1", shadowOf(notification).contentText)
        app.follow(shadowOf(notification.contentIntent).savedIntent)
        assertTrue(app.visibleFragment() is ChecklistFragment)
    }
}
