package com.valraren.tda.components.highlights.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.databinding.HighlightsBackgroundImageBinding

/**
 * A view used to display images and overlays on the UI in order specifically to be able to
 * control the alpha of the background image when the user scrolls through the content
 */
class HighlightsBackgroundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: HighlightsBackgroundImageBinding = HighlightsBackgroundImageBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.highlights_background_image, this, true)
    )

    val backgroundDrawable: Drawable?
        get() = binding.blurredImage.imageBackgroundDrawable

    fun showImage(imageUrl: String) {
        // An empty URL changes nothing, so any earlier image and overlays stay as they were.
        if (imageUrl.isNotEmpty()) {
            with(binding) {
                // The gradients are only made visible together with an image.
                gradientBottom.show()
                gradientTop.show()
                blurredImage.show()
                blurredImage.setImage(imageUrl)
            }
        }
    }

    /**
     * The ratio passes through unchanged as the blurred layer's alpha. At 0 the image is sharp,
     * and at 1 it is fully blurred.
     */
    fun setBackgroundBlurPercentage(headerCoveredRatio: Float) {
        binding.blurredImage.setBlurredPercentage(headerCoveredRatio)
    }

    /**
     * This only changes the scroll layer's alpha, independent of the blur.
     */
    fun setBackgroundScrollAlpha(percentage: Float) {
        binding.scrollBackground.alpha = percentage
    }
}
