package com.valraren.tda.components.videoplayer

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.provider.Settings
import android.widget.Button
import com.brightcove.player.view.BrightcoveVideoView
import com.valraren.tda.R
import com.valraren.tda.components.videoplayer.activities.VideoPlayerActivity
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings

/**
 * A video link plays the catalog's video of that id, and at its end offers replay and share, each
 * named; an id the catalog lacks closes the player with its error.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class VideoPlayerTest {

    @get:Rule
    val server = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun allowTheOverlay() {
        ShadowSettings.setCanDrawOverlays(true)
    }

    private fun openVideo(videoId: String): VideoPlayerActivity {
        val start = AppStart()
        start.launchToHome()
        val link = Uri.parse(app.getString(R.string.app_config_scheme) + "://" + app.getString(R.string.module_config_name_video_player) + "?video_id=" + videoId)
        var player: VideoPlayerActivity? = null
        // The player registers as the app's activities start, so a player that closes at once is still seen.
        app.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: android.app.Activity, state: android.os.Bundle?) { if (activity is VideoPlayerActivity) player = activity }
            override fun onActivityStarted(activity: android.app.Activity) = Unit
            override fun onActivityResumed(activity: android.app.Activity) = Unit
            override fun onActivityPaused(activity: android.app.Activity) = Unit
            override fun onActivityStopped(activity: android.app.Activity) = Unit
            override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: android.os.Bundle) = Unit
            override fun onActivityDestroyed(activity: android.app.Activity) = Unit
        })
        start.follow(Intent(Intent.ACTION_VIEW, link).setPackage(app.packageName))
        return player!!
    }

    @Test
    fun videoOfTheLinkPlays() {
        val player = openVideo("6300000000002")

        // The catalog answers on the main thread once its lookup is done.
        val view = player.findViewById<BrightcoveVideoView>(R.id.video_player_view)!!
        waitUntil({ "the video doesn't play" }) { view.isPlaying }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.requestedOrientation)

        val ends = listOf(R.id.video_player_replay, R.id.video_player_share).map { player.findViewById<Button>(it) }
        assertFalse("the end options show while the video plays", ends.any { it.isShown })
        // The player's event when the video has played to its end.
        view.eventEmitter.emit("completed")
        assertEquals(listOf("Replay", "Share"), ends.filter { it.isShown }.map { it.text.toString() })
    }

    @Test
    fun withoutTheOverlayTheVideoPlaysOnceItIsGranted() {
        ShadowSettings.setCanDrawOverlays(false)
        val player = openVideo("6300000000002")
        // The overlay is granted on the system's settings screen for this app, which returns no result of its own.
        val request = shadowOf(player).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        assertEquals("package:" + app.packageName, request.intent.dataString)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(player).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        val view = player.findViewById<BrightcoveVideoView>(R.id.video_player_view)!!
        waitUntil({ "the video doesn't play" }) { view.isPlaying }
    }

    @Test
    fun unknownVideoClosesThePlayerWithTheCatalogsError() {
        val player = openVideo("999")

        waitUntil({ "the player stays open" }) { player.isFinishing }
        assertEquals(2321, shadowOf(player).resultCode)
        assertEquals(listOf("No video 999 in account 0000000000000"), ShadowLog.getLogsForTag("VideoPlayerActivity").map { it.msg })
    }
}
