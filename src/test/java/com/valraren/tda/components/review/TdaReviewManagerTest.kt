/*
 * Checks where TdaReviewManager launches Play's review flow, reading the outcome from the log
 * lines it writes under its own tag. provider() supplies either a live activity or none.
 * requestReviewFlow is called on a manager backed by FakeReviewManager, and then the main looper
 * is idled so queued callbacks run. With an activity, one launch line is expected; without one,
 * none.
 */
package com.valraren.tda.components.review

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import app.core.system.providers.ContextProvider
import com.google.android.play.core.review.testing.FakeReviewManager
import com.valraren.tda.components.review.viewmodel.TdaReviewManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The Play in-app review flow is requested and then launched over the activity on screen; with no
 * activity alive nothing is launched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TdaReviewManagerTest {

    /**
     * Only message texts are compared; the log levels are ignored.
     */
    private fun launchesLogged() =
        ShadowLog.getLogsForTag("TdaReviewManager").map { it.msg }

    private fun provider(activity: Activity?) = object : ContextProvider {
        // With no activity the application context is returned, while getCurrentActivity stays
        // null.
        override fun getContext(): Context = activity ?: RuntimeEnvironment.getApplication()
        override fun getCurrentActivity(): Activity? = activity
    }

    @Test
    fun reviewFlowIsLaunchedOverTheCurrentActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = TdaReviewManager(provider(activity), FakeReviewManager(activity))

        manager.requestReviewFlow()
        // Callbacks queued on the main looper run only when it is idled, so the log is read after
        // this.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one entry is expected under the tag: the launch result, reported as successful.
        assertEquals(listOf("launchReviewFlow() completed with succeed operation: true"), launchesLogged())
    }

    @Test
    fun nothingIsLaunchedWithoutAnActivity() {
        val manager = TdaReviewManager(provider(null), FakeReviewManager(RuntimeEnvironment.getApplication()))

        manager.requestReviewFlow()
        shadowOf(Looper.getMainLooper()).idle()

        // An empty list means no launch result and no other line under that tag.
        assertEquals(emptyList<String>(), launchesLogged())
    }
}
