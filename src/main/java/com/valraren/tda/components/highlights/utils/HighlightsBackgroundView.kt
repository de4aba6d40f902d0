/*
 * Switches the background between the image and video child views and passes scroll-driven blur
 * and alpha values on to the image view. showMode picks a path from the mode. showImage hides the
 * video and passes on only non-empty URLs, while showVideo starts or resumes playback and then
 * hides the image.
 */
package com.valraren.tda.components.highlights.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.databinding.HighlightsBackgroundViewBinding

/**
 * A view used to display images and overlays on the UI in order specifically to be able to
 * control the alpha of the background image when the user scrolls through the content
 */
class HighlightsBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * It is public, so code outside this class can reach the child views.
     */
    val binding: HighlightsBackgroundViewBinding = HighlightsBackgroundViewBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.highlights_background_view, this, true)
    )

    val backgroundDrawable: Drawable?
        get() = binding.imageView.backgroundDrawable

    fun showMode(mode: HighlightsBackgroundMode) {
        when(mode) {
            is HighlightsBackgroundMode.Video -> showVideo()
            is HighlightsBackgroundMode.Image -> showImage(mode.imageUrl)
        }
    }

    fun showImage(imageUrl: String) {
        with(binding) {
            videoView.hide()

            // An empty URL leaves the image view as it was, but the video is hidden either way.
            if (imageUrl.isNotEmpty()) {
                imageView.showImage(imageUrl)
            }
        }
    }

    fun showVideo() {
        with(binding) {
            videoView.playWhenReady()
            imageView.hide()
        }
    }

    fun setBackgroundBlurPercentage(headerCoveredRatio: Float) {
        binding.imageView.setBackgroundBlurPercentage(headerCoveredRatio)
    }

    fun setBackgroundScrollColor(percentage: Float) {
        // The value becomes the alpha of the image view's scroll background layer, so it belongs
        // in 0..1.
        binding.imageView.setBackgroundScrollAlpha(percentage)
    }
}
