/*
 * Plays the Brightcove video whose id arrives as an intent query parameter and serves as the View
 * of VideoPlayerPresenter. onCreate first makes sure the app may draw overlays, sending the user
 * to the system settings screen if needed, and only then does initPlayer build the media
 * controller, presenter and Catalog, load the video and start the presenter's observers. A
 * ConnectivityManager callback pushes network availability into a relay that the presenter reads
 * through getConnectionChanges. The screen switches between the video view and an end-options
 * layout: releasePlayer shows the end options, and replayVideo shows the video again and restarts
 * it from zero.
 */
package com.valraren.tda.components.videoplayer.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import androidx.core.util.Pair
import app.system.DependencyLocator
import app.system.SystemUtilsProvider
import com.sydalio.android.Sydalio
import com.brightcove.player.edge.Catalog
import com.brightcove.player.event.Event
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcovePlayer
import com.brightcove.player.view.BrightcoveVideoView
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.sharing.ShareModel
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarModule
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.auth.AuthModule
import com.valraren.tda.components.videoplayer.presenter.VideoPlayerPresenter
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.databinding.VideoPlayerLayoutBinding
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class VideoPlayerActivity :
    BrightcovePlayer(),
    View.OnClickListener,
    VideoPlayerPresenter.View {

    /**
     * A PublishRelay never errors or completes and emits only to current subscribers, so
     * availability events sent before the presenter subscribes are lost.
     */
    private val notifyChangeConnection: PublishRelay<Boolean> = PublishRelay.create()
    private var connectivityManager: ConnectivityManager? = null

    /**
     * Lazy because getString needs the activity's resources, which exist only after the context is
     * attached.
     */
    private val accountId by lazy {
        getString(R.string.brightcove_account_id)
    }
    private val policyKey by lazy {
        getString(R.string.brightcove_policy_key)
    }
    /**
     * Inflated on first access, which happens in setContentView during onCreate.
     */
    private val binding by lazy { VideoPlayerLayoutBinding.inflate(layoutInflater) }
    private val stringProvider: StringProvider = ResourcesModule.provideStringProvider()
    private val snackBarBuilder = TuiSnackBarModule.provideBuilder()
    private val sharingUtils: SharingUtils = AuthModule.provideSharingUtils()

    /**
     * Stays null until initPlayer runs, so every presenter?. call made before then does nothing.
     */
    private var presenter: VideoPlayerPresenter? = null
    private var catalog: Catalog? = null

    /**
     * Kept so that resumeFromPosition can load the same video again.
     */
    private var videoId: String? = null
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            notifyChangeConnection.accept(true)
        }

        override fun onLost(network: Network) {
            notifyChangeConnection.accept(false)
        }
    }

    /**
     * The network callback is registered on both branches, so connection events can arrive before
     * the presenter exists.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Without overlay permission, initPlayer waits until the system's overlay settings screen
        // for this app returns. Otherwise the player starts now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            !Settings.canDrawOverlays(this)
        ) {
            // The same request code 111 is checked in onActivityResult to continue or finish.
            startActivityForResult(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")),
                111
            )
        } else {
            initPlayer()
        }
        registerNetworkCallback()
    }

    /**
     * The view's event emitter is shared by the presenter and the Catalog. The video is requested
     * before the click listeners and observers are set up.
     */
    private fun initPlayer() {
        setMediaController()

        val eventEmitter = brightcoveVideoView.eventEmitter

        presenter = VideoPlayerPresenter(this, eventEmitter)

        catalog = Catalog(eventEmitter, accountId, policyKey)

        // Reads the "video_id" query parameter of the launching intent; the value goes to
        // loadVideo as it is, even when null.
        videoId = RouteFactoryUtils.getQueryParamFromIntent(intent, VIDEO_ID)
        presenter?.loadVideo(catalog, videoId)

        setupClickListeners()
        with(presenter) {
            this?.trackVideoStart()
            this?.observeConnectionChanges()
            this?.observeErrors()
            this?.observeCompletion()

            this?.observeEvent("progress")
            this?.observeEvent("seekTo")
        }
    }

    private fun setupClickListeners() {
        setClickListenerById(R.id.video_player_share)
        setClickListenerById(R.id.play)
        setClickListenerById(R.id.video_player_replay)
    }

    /**
     * From API N the callback follows only the system default network. Below that it fires for
     * each network matching a default NetworkRequest, so losing one network can emit false while
     * another is still up.
     */
    private fun registerNetworkCallback() {
        connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        } else {
            connectivityManager?.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                networkCallback
            )
        }
    }

    override fun isConnectedToNetwork(): Boolean =
        SystemUtilsProvider.systemUtils.isNetworkConnected(this)

    override fun onDestroy() {
        super.onDestroy()
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Any other request code, an empty result or a denial finishes the activity. A grant only
     * starts the player if the overlay setting is now on.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 111 && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                initPlayer()
            }
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The overlay settings screen returns no result of its own, so the setting itself tells
        // whether it was granted; without it the activity finishes.
        if (requestCode == 111 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) initPlayer() else finish()
        }
    }

    /**
     * Sets RESULT_VIDEO_VIEW_START_ERROR as the result that the caller receives when this activity
     * finishes.
     */
    override fun finishWithResult() {
        setResult(RESULT_VIDEO_VIEW_START_ERROR)
        finish()
    }

    override fun pause() {
        brightcoveVideoView.pause()
    }

    override fun getBrightcoveVideoView(): BrightcoveVideoView =
        binding.videoPlayerView

    override fun getCurrentPosition(): Int =
        brightcoveVideoView.currentPosition

    override fun getConnectionChanges(): Flowable<Boolean> =
        notifyChangeConnection.toFlowable(BackpressureStrategy.DROP)

    /**
     * Online with no loaded video, the video is loaded again. Online with a loaded video, playback
     * seeks to currentPosition and starts. Offline, playback stops and a connection snackbar
     * appears. If presenter is null, the comparison with false fails and the seek branch runs.
     */
    override fun resumeFromPosition(currentPosition: Int) {
        if (isConnectedToNetwork()) {
            if (presenter?.isVideoLoaded() == false) {
                presenter?.loadVideo(catalog, videoId)
            } else {
                brightcoveVideoView.seekTo(currentPosition)
                brightcoveVideoView.start()
            }
        } else {
            pause()
            stop()
            showError()
        }
    }

    /**
     * Requests landscape only when it is not already requested.
     */
    override fun setLandscapeOrientation() {
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun showError() {
        showConnectionError()
    }

    /**
     * Adds the video to the view, then starts playback.
     */
    override fun playVideo(data: Video?) {
        brightcoveVideoView.let { videoView ->
            videoView.add(data)
            videoView.start()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // TuiConfig wraps the base context first, and Sydalio wraps the result.
        super.attachBaseContext(Sydalio.wrapContext(TuiConfig.localeConfig.wrapContext(newBase)))
    }

    /**
     * Blank or missing messages give false. A message such as "X onRenderersError" matches
     * regardless of case and gives true.
     */
    override fun isPlayerError(event: Event): Boolean {
        val errorMessage = event.properties["errorMessage"] as String?
        return !errorMessage.isNullOrBlank() &&
            (
                errorMessage.contains("onPlayerError", ignoreCase = true) ||
                    errorMessage.contains("onRenderersError", ignoreCase = true)
                )
    }

    override fun logError(error: String) {
        DependencyLocator.logger.error(TAG, error)
    }

    /**
     * The share URL is the presenter's interaction id, or null before the presenter exists.
     */
    private fun shareVideo() {
        val shareModel = ShareModel(
            stringProvider = ResourcesModule.provideStringProvider(),
            shareAction = VIDEO,
            stringResource = R.string.video_text_for_sharing,
            Pair("", "")
        )

        sharingUtils.shareContent(
            screenshotUri = null,
            url = presenter?.getInteractionId(),
            model = shareModel
        )
    }

    override fun isVideoPlaying(): Boolean =
        brightcoveVideoView.isPlaying

    /**
     * Stops playback, then hides the video view in favour of the end options.
     */
    override fun releasePlayer() {
        pause()
        stop()
        showEndOptions()
    }

    /**
     * Makes the video view visible again before seeking to 0 and starting, and reports a new video
     * start to the presenter.
     */
    override fun replayVideo() {
        resetPlayerView()
        brightcoveVideoView.seekTo(0)
        brightcoveVideoView.start()
        presenter?.trackVideoStart()
    }

    /**
     * True only when "error_code" equals VIDEO_NOT_FOUND or ACCESS_DENIED; any other code, or no
     * code, gives false.
     */
    override fun isErrorEvent(event: Event): Boolean =
        event.properties.containsKey("error_code") &&
            (
                event.properties["error_code"] == VIDEO_NOT_FOUND ||
                    event.properties["error_code"] == ACCESS_DENIED
                )

    /**
     * Share pauses playback before opening the share flow. Play and replay are left to the
     * presenter.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.play -> presenter?.onPlayClicked()
            R.id.video_player_share -> {
                pause()
                shareVideo()
            }
            R.id.video_player_replay -> presenter?.onReplayClicked()
        }
    }

    private fun setMediaController() {
        brightcoveVideoView.setMediaController(
            BrightcoveMediaController(
                brightcoveVideoView,
                R.layout.video_player_controller
            )
        )
    }

    private fun setClickListenerById(buttonId: Int) {
        findViewById<View>(buttonId).setOnClickListener(this)
    }

    private fun getEndOptionsLayout(): LinearLayout = binding.videoPlayerEndOptionsLayout

    /**
     * Builds the snackbar on the shared builder, then shows it; showSnackBar relies on the build
     * done just before.
     */
    private fun showConnectionError() {
        snackBarBuilder.buildSnackBar(
            SnackBarConfig.createSimple(
                activity = this,
                messageText = stringProvider.getString(R.string.core_error_connection_body),
                duration = Snackbar.LENGTH_SHORT
            )
        )
        snackBarBuilder.showSnackBar()
    }

    /**
     * Reverses showEndOptions.
     */
    private fun resetPlayerView() {
        getEndOptionsLayout().gone()
        brightcoveVideoView.show()
    }

    override fun stop() {
        brightcoveVideoView.stopPlayback()
    }

    private fun showEndOptions() {
        brightcoveVideoView.gone()
        getEndOptionsLayout().show()
    }

    /**
     * VIDEO_ID is the intent query parameter key, and VIDEO is the share action passed to
     * ShareModel.
     */
    companion object {
        private const val TAG = "VideoPlayerActivity"
        private const val VIDEO_ID = "video_id"
        private const val VIDEO = "Video"
        private const val RESULT_VIDEO_VIEW_START_ERROR = 2321
        private const val VIDEO_NOT_FOUND = "VIDEO_NOT_FOUND"
        private const val ACCESS_DENIED = "ACCESS_DENIED"
    }
}
