/*
 * Builds the analytics tracker with the same calls the app makes at start-up, registers it as the
 * shared TuiAnalytics tracker, and sends one action event and one Adobe event. The test then
 * checks that the event reached Firebase Analytics, read back from the log Robolectric captures,
 * and that the Adobe hit reached the Adobe Mobile queue. The queue is emptied before each test, so
 * a count of one can only come from this test's hit.
 */
package com.valraren.tda.analytics

import android.os.Build
import app.core.system.providers.ContextHolder
import com.adobe.mobile.Analytics
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.testing.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class TuiAnalyticsTrackerTest {

    private lateinit var tracker: TuiAnalyticsTracker

    @Before
    fun startTracker() {
        // as TdaApplication.initAppConfig and initAnalyticsTracker do
        TuiConfig.appConfig = AppConfig("12.8.103", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, "booking", false, "UA-00000000-0")
        tracker = TuiAnalyticsTracker(ContextHolder(RuntimeEnvironment.getApplication())).apply {
            setGoogleAnalyticsTracker(TuiConfig.appConfig.analyticsTrackerId)
            setLogging(false)
            loadAdobeConfig("ReleaseAdobeConfig.json")
            setMobileDataListener()
        }
        TuiAnalytics.setTracker(tracker)
        Analytics.clearQueue()
    }

    /**
     * Firebase logs each call under this tag; a message such as "logEvent holidayDetailsTaps ..."
     * is what the test parses.
     */
    private fun firebaseLog() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    /** Adobe queues hits on its own thread. */
    private fun adobeQueueReaches(size: Long): Boolean {
        // Polls up to 50 times at 100 ms, giving the Adobe thread about five seconds to reach the
        // wanted size before this returns false.
        repeat(50) {
            if (Analytics.getQueueSize() >= size) return true
            Thread.sleep(100)
        }
        return false
    }

    @Test
    fun actionEventGoesToFirebaseAndAdobe() {
        val analytics = TuiAnalytics.getTracker()!!
        assertTrue(analytics.isEnabled)

        analytics.trackEvent("holidayDetailsTaps", mapOf("holidayDetailsTab" to "rooms", "count" to 2))
        analytics.trackAdobeEvent("event52", mapOf("eVar149" to "accommodation"))

        // Dropping the first two words ("logEvent" and the event name) leaves the parameters as a
        // set, so their order in the log does not matter. The tracker also adds an empty
        // screen_name.
        val event = firebaseLog().single { it.startsWith("logEvent holidayDetailsTaps ") }.split(" ").drop(2).toSet()
        assertEquals(setOf("holidayDetailsTab=rooms", "count=2", "screen_name="), event)
        assertTrue(adobeQueueReaches(1))
    }
}
