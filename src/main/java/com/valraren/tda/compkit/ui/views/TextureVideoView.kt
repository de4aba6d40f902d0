/*
 * Plays a video from a Uri through MediaPlayer into this TextureView and scales the picture to fit
 * the view. startWhenReady starts playback only when the player exists, is prepared and not
 * playing, and the texture surface is available. The prepared, video-size and surface callbacks
 * each call it, so whichever arrives last starts the video. A video size change builds the
 * transform from computeScale and computePivot. Destroying the surface releases the player, so
 * setVideoSource must be called again to play.
 */
package com.valraren.tda.compkit.ui.views

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import app.system.DependencyLocator
import app.system.Logger
import java.io.IOException
import kotlin.jvm.JvmOverloads

class TextureVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : TextureView(context, attrs, defStyle) {

    enum class ScaleType {
        CENTER_CROP, TOP, BOTTOM
    }

    /**
     * Kept so each new player made in setVideoSource gets the last looping setting.
     */
    private var looping: Boolean = false
    /**
     * Set by the prepared callback and cleared in setVideoSource before prepareAsync, so a new
     * source never starts before it is prepared.
     */
    private var prepared: Boolean = false
    private var surfaceAvailable: Boolean = false

    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null

    private val logUtilsLazy: Logger by lazy { DependencyLocator.getLogger() }

    private var scaleType: ScaleType = ScaleType.CENTER_CROP

    init {
        surfaceTextureListener = SurfaceListener()
    }

    fun setLooping(loop: Boolean) {
        looping = loop
        mediaPlayer?.isLooping = loop
    }

    /**
     * Only stored; it takes effect when the video size callback next runs updateTransform.
     */
    fun setScaleType(scale: ScaleType) {
        scaleType = scale
    }

    private fun setPlayerListeners(mediaPlayer: MediaPlayer) {
        try {
            // Runs when the video dimensions become known or change, and also tries to start in
            // case this was the last missing condition.
            mediaPlayer.setOnVideoSizeChangedListener { player, videoWidth, videoHeight ->
                updateTransform(videoWidth, videoHeight)
                startWhenReady(player)
            }

            mediaPlayer.setOnPreparedListener { player ->
                prepared = true
                startWhenReady(player)
            }
        } catch (e: IllegalArgumentException) {
            logUtilsLazy.log(TextureVideoView::class.java.simpleName, e.localizedMessage)
        } catch (e: SecurityException) {
            logUtilsLazy.log(TextureVideoView::class.java.simpleName, e.localizedMessage)
        }
    }

    fun computePivot(viewWidth: Float, viewHeight: Float): Pair<Int, Int> =
        when (scaleType) {
            // TOP pivots on the top-left corner, BOTTOM on the bottom-right corner and CENTER_CROP
            // on the center, e.g. (540, 960) for a 1080x1920 view; the halves are truncated to
            // Int.
            ScaleType.TOP -> Pair(0, 0)
            ScaleType.BOTTOM -> Pair(viewWidth.toInt(), viewHeight.toInt())
            ScaleType.CENTER_CROP -> Pair((viewWidth / 2).toInt(), (viewHeight / 2).toInt())
        }

    fun computeScale(videoWidth: Int, viewWidth: Float, videoHeight: Int, viewHeight: Float): Pair<Float, Float> {
        var scaleX = 1f
        var scaleY = 1f

        val original = videoWidth.toFloat()
        val target = viewWidth
        val originalHeight = videoHeight.toFloat()
        val targetHeight = viewHeight

        // Branches are tried in order and the first match wins. A 3840x2160 video in a 1920x1080
        // view gives (2, 2). A 1280x720 video in a 1920x600 view reaches the third branch: scaleY
        // = 1.5 / 0.8333 = 1.8. Equal sizes give (1, 1).
        if (original > target && originalHeight > targetHeight) {
            scaleX = original / target
            scaleY = originalHeight / targetHeight
        } else if (original < target && originalHeight < targetHeight) {
            // Upscale as the video is smaller than the surface
            scaleX = targetHeight / originalHeight
            // For a 640x480 video in a 1080x1920 view, the line above gives scaleX = 1920 / 480 =
            // 4 and this one gives scaleY = 1080 / 640 = 1.6875.
            scaleY = target / original
        } else if (target > original) {
            scaleY = (target / original) / (targetHeight / originalHeight)
        } else if (targetHeight > originalHeight) {
            scaleX = (targetHeight / originalHeight) / (target / original)
        }

        return Pair(scaleX, scaleY)
    }

    inner class SurfaceListener : SurfaceTextureListener {

        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            surfaceAvailable = true
            attachSurface(surface)
        }

        fun attachSurface(surface: SurfaceTexture) {
            // Starting here succeeds only if the player is already prepared.
            this@TextureVideoView.surface = Surface(surface)
            resumePlayback()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            // No-op
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // After this, startWhenReady does nothing until a new surface is available and
            // setVideoSource creates a new player.
            // Returning true lets the TextureView release the SurfaceTexture.
            mediaPlayer?.release()
            mediaPlayer = null
            surfaceAvailable = false
            this@TextureVideoView.surface?.release()
            this@TextureVideoView.surface = null
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            if (this@TextureVideoView.surface == null) attachSurface(surface)
        }
    }

    fun createMediaPlayer(): MediaPlayer {
        return MediaPlayer().apply {
            // Listeners are attached before setVideoSource calls setDataSource and prepareAsync,
            // so the prepared and size callbacks cannot be missed.
            reset()
            setPlayerListeners(this)
        }
    }

    fun pausePlayback() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }

    fun resumePlayback() {
        startWhenReady(mediaPlayer)
    }

    private fun startWhenReady(player: MediaPlayer?) {
        if (prepared && surfaceAvailable && player != null && !player.isPlaying) {
            // The surface is set again before each start, so a player created after the surface
            // appeared still renders into it.
            surface?.let { player.setSurface(it) }
            player.start()
        }
    }

    private fun updateTransform(videoWidth: Int, videoHeight: Int) {

        val (scaleX, scaleY) = computeScale(videoWidth, width.toFloat(), videoHeight, height.toFloat())
        val (pivotX, pivotY) = computePivot(width.toFloat(), height.toFloat())

        val matrix = Matrix().apply {
            setScale(
                scaleX,
                scaleY,
                pivotX.toFloat(),
                pivotY.toFloat(),
            )
        }
        setTransform(matrix)
    }

    fun setVideoSource(context: Context, uri: Uri) {
        try {
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null

            mediaPlayer = createMediaPlayer().apply {
                isLooping = looping
                // If setDataSource throws IOException, the apply block aborts before the
                // assignment, so mediaPlayer stays null and prepareAsync is never reached.
                setDataSource(context, uri)
            }
            prepared = false
            mediaPlayer?.prepareAsync()
        } catch (e: IOException) {
            logUtilsLazy.log(TextureVideoView::class.java.simpleName, e.localizedMessage)
        }
    }
}
