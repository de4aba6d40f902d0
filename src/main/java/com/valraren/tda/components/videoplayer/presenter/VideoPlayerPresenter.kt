package com.valraren.tda.components.videoplayer.presenter

import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video
import com.valraren.tda.analytics.TuiAnalytics
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID

/**
 * Decides what the video screen does: loads the video from the catalog, follows the player's
 * events and the connection, and tells the view what to show.
 */
class VideoPlayerPresenter(
    private val view: View,
    private val eventEmitter: EventEmitter,
) {

    interface View {
        fun isConnectedToNetwork(): Boolean
        fun finishWithResult()
        fun pause()
        fun stop()
        fun getCurrentPosition(): Int
        fun getConnectionChanges(): Flowable<Boolean>
        fun resumeFromPosition(currentPosition: Int)
        fun setLandscapeOrientation()
        fun showError()
        fun playVideo(data: Video?)
        fun isPlayerError(event: Event): Boolean
        fun isErrorEvent(event: Event): Boolean
        fun logError(error: String)
        fun isVideoPlaying(): Boolean
        fun releasePlayer()
        fun replayVideo()
    }

    private val disposables = CompositeDisposable()
    private var videoLoaded = false
    private var lastPosition = 0
    private var interactionId: String = UUID.randomUUID().toString()

    fun isVideoLoaded(): Boolean = videoLoaded

    fun getInteractionId(): String = interactionId

    /** Without a video id there is nothing to play, so the screen closes with the error result. */
    fun loadVideo(catalog: Catalog?, videoId: String?) {
        if (catalog == null || videoId.isNullOrBlank()) {
            view.finishWithResult()
            return
        }
        catalog.findVideoByID(videoId, object : VideoListener() {
            override fun onVideo(video: Video) {
                videoLoaded = true
                view.setLandscapeOrientation()
                view.playVideo(video)
            }

            override fun onError(error: String) {
                view.logError(error)
                view.finishWithResult()
            }
        })
    }

    /** Each start of playback is a new interaction, which sharing reports with the video. */
    fun trackVideoStart() {
        interactionId = UUID.randomUUID().toString()
        TuiAnalytics.getTracker()?.trackEvent(EVENT_VIDEO_START, mapOf(INTERACTION_ID to interactionId))
    }

    /** A lost connection pauses at the current position; a regained one resumes there. */
    fun observeConnectionChanges() {
        disposables.add(
            view.getConnectionChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { connected ->
                    if (connected) {
                        view.resumeFromPosition(lastPosition)
                    } else {
                        lastPosition = view.getCurrentPosition()
                        view.pause()
                        view.showError()
                    }
                }
        )
    }

    /** A missing or forbidden video closes the screen; a player fault is logged and shown. */
    fun observeErrors() {
        eventEmitter.on(EVENT_ERROR) { event ->
            when {
                view.isErrorEvent(event) -> view.finishWithResult()
                view.isPlayerError(event) -> {
                    view.logError(event.properties[ERROR_MESSAGE].toString())
                    view.showError()
                }
            }
        }
    }

    fun observeCompletion() {
        eventEmitter.on(EVENT_COMPLETED) { view.releasePlayer() }
    }

    /** Progress and seeks keep the position that playback resumes from. */
    fun observeEvent(eventType: String) {
        eventEmitter.on(eventType) { lastPosition = view.getCurrentPosition() }
    }

    fun onPlayClicked() {
        when {
            view.isVideoPlaying() -> view.pause()
            view.isConnectedToNetwork() -> view.resumeFromPosition(lastPosition)
            else -> view.showError()
        }
    }

    fun onReplayClicked() {
        view.replayVideo()
    }

    companion object {
        private const val EVENT_VIDEO_START = "videoStart"
        private const val EVENT_ERROR = "error"
        private const val EVENT_COMPLETED = "completed"
        private const val INTERACTION_ID = "interactionId"
        private const val ERROR_MESSAGE = "errorMessage"
    }
}
