/*
 * Plays a looping bundled video as a background and swaps in a static thumbnail while paused. As a
 * LifecycleObserver it pauses on ON_PAUSE, and on ON_RESUME it reloads and resumes only once
 * playback has started. playWhenReady and onResume post their work to the video view's queue. The
 * hasStarted flag makes sure the first source is loaded once.
 */
package com.valraren.tda.components.highlights.utils

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.components.highlights.HighlightsModule
import com.valraren.tda.databinding.HighlightsBackgroundVideoBinding

class HighlightsBackgroundVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), LifecycleObserver {

    private val binding: HighlightsBackgroundVideoBinding = HighlightsBackgroundVideoBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.highlights_background_video, this, true)
    )

    /**
     * Module lookup and URI parsing are deferred until first needed and then cached for later
     * starts and resumes.
     */
    private val sharingUtilsLazy = lazy { HighlightsModule.provideSharingUtils() }
    private val sharingUtils: SharingUtils
        get() = sharingUtilsLazy.value

    private val videoUriLazy = lazy { Uri.parse(sharingUtils.getVideoUri(R.raw.weather_cloudy)) }
    private val videoUri: Uri
        get() = videoUriLazy.value

    /**
     * Set when playWhenReady first loads the source; this class never resets it.
     */
    var hasStarted = false

    init {
        // The thumbnail is requested at construction, before any playback.
        loadThumbnail()
    }

    fun startVideo() {
        with(binding.video) {
            setLooping(true)
            setVideoSource(context, videoUri)
        }
    }

    private fun loadThumbnail() {
        ImageLoader.create(context).let {
            it.withResourceId(R.drawable.video_thumbnail)
            it.withImageView(binding.thumbnail)
            it.load()
        }
    }

    fun pauseVideo() {
        with(binding) {
            // The static thumbnail replaces the hidden, paused video.
            thumbnail.show()
            video.pausePlayback()
            video.gone()
        }
    }

    fun playWhenReady() {
        with(binding.video) {
            // Posting delays the work until the view's queue runs it. Repeated calls set the
            // source only once but show and resume the video each time.
            post {
                if (!hasStarted) {
                    startVideo()
                    hasStarted = true
                }
                show()
                resumePlayback()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pauseVideo()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Before the first start nothing happens. After it, the source is set again before
        // resuming, and the view that pauseVideo hid is shown again.
        if (hasStarted) {
            with(binding.video) {
                post {
                    setLooping(true)
                    setVideoSource(context, videoUri)
                    resumePlayback()
                    show()
                }
            }
        }
    }
}
