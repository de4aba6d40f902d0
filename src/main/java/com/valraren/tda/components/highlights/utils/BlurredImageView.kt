/*
 * Shows one image URL in two child views, one plain and one blurred, and lets callers fade the
 * blurred copy by changing its alpha. setImage starts two independent Glide loads, and each load
 * falls back to the default background resource on error. setBlurredPercentage changes only the
 * blurred view's alpha.
 */
package com.valraren.tda.components.highlights.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.sydalio.android.Sydalio
import com.bumptech.glide.request.RequestOptions
import com.valraren.tda.R
import com.valraren.tda.core.images.configuration.GlideApp
import jp.wasabeef.glide.transformations.BlurTransformation

internal class BlurredImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backgroundImage: ImageView
    private val blurredImage: ImageView

    /**
     * This may be null, since it reads whatever drawable the plain view currently holds.
     */
    val imageBackgroundDrawable: Drawable?
        get() = backgroundImage.drawable

    init {
        inflate(context, R.layout.blurred_imageview, this)

        backgroundImage = findViewById(R.id.image_background)
        blurredImage = findViewById(R.id.image_background_blurred)
    }

    fun setBlurredPercentage(percentage: Float) {
        // The value is used directly as alpha in 0..1. For example, 0.5 draws the blurred copy at
        // half opacity.
        blurredImage.alpha = percentage
    }

    fun setImage(resUrl: String) {
        // Loads the url into the view, falling back to the default background image on error
        fun loadInto(imageView: ImageView, requestOptions: RequestOptions?) {
            val glideRequest = GlideApp.with(this)
            // The fallback request gets the same options, so the blurred view's fallback is
            // blurred too. It is not centre-cropped.
            val errorRequest = glideRequest.load(
                Sydalio.getText(resources, R.string.highlights_default_background_image)
            ).let { if (requestOptions != null) it.apply(requestOptions) else it }
            val request = glideRequest.load(resUrl)
                .error(errorRequest)
                .centerCrop()
            if (requestOptions != null) {
                request.apply(requestOptions)
            }
            request.into(imageView)
        }

        loadInto(backgroundImage, null)
        // The plain view loads with no extra options, while the blurred view adds a blur
        // transformation with radius 18 and sampling 1.
        loadInto(blurredImage, RequestOptions.bitmapTransform(BlurTransformation(18, 1)))
    }

    companion object
}
