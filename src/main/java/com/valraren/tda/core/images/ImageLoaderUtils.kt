/*
 * Builds and submits a Glide request from the settings held in an ImageLoader. loadImage checks
 * the loader and its context. When the URL holds size placeholders, it waits for the image view's
 * pre-draw pass so that replacePlaceholders can read the measured size. renderImageWithGlide then
 * chooses the source, fills one RequestOptions with size, placeholders, listener and
 * transformations, and passes it to handleRequest, which delivers the result into the image view
 * or a TargetListener.
 */
package com.valraren.tda.core.images

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.view.doOnPreDraw
import app.system.SystemUtilsProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.valraren.tda.compkit.extensions.isValidContextForImageLoader
import com.valraren.tda.core.images.listeners.TargetListener
import com.valraren.tda.core.images.transformations.BlurTransformation
import com.valraren.tda.core.images.transformations.RoundTransformation
import java.net.URLEncoder

internal class ImageLoaderUtils(
    private val loader: ImageLoader
) {
    /**
     * Gives the screen size, which stands in for any view dimension that is still 0.
     */
    private val screenSizeHelper = SystemUtilsProvider.getSystemUtils()

    private fun containsPlaceholders(url: String?): Boolean {
        // Matches only the URL-encoded tokens. For example, "{{imgHeight}}" encodes to
        // "%7B%7BimgHeight%7D%7D". A null url counts as having no placeholders.
        val imgHeightToReplace = URLEncoder.encode(IMG_HEIGHT, "UTF-8")
        val screenWidthToReplace = URLEncoder.encode(IMG_WIDTH, "UTF-8")
        val imgUrl = url ?: ""
        return imgUrl.contains(imgHeightToReplace) || imgUrl.contains(screenWidthToReplace)
    }

    fun replacePlaceholders(imageView: ImageView?, url: String): String {
        var newUrl = url
        imageView?.let {view ->
            val imageViewSize = screenSizeHelper.getScreenSize(view.context)
            val imgHeightToReplace = URLEncoder.encode(IMG_HEIGHT, "UTF-8")
            val screenWidthToReplace = URLEncoder.encode(IMG_WIDTH, "UTF-8")
            // A view that has not been laid out reports 0, so the screen size is used instead. For
            // example, width 0 on a 1080-pixel-wide screen gives "1080", and width 360 gives
            // "360". A null view leaves the URL unchanged.
            val imgHeight = (if (view.height == 0) imageViewSize.y else view.height).toString()
            val imgWidth = (if (view.width == 0) imageViewSize.x else view.width).toString()
            newUrl = newUrl.replace(screenWidthToReplace, imgWidth, false)
            newUrl = newUrl.replace(imgHeightToReplace, imgHeight, false)
        }
        return newUrl
    }

    private fun validateLoader(loader: ImageLoader) {
        // Each require throws IllegalArgumentException with its message. For the first check, any
        // one of placeholder, url, resource id or uri is enough.
        require(
            loader.placeHolderId > 0 ||
                !loader.url.isNullOrEmpty() ||
                loader.resourceId > 0 ||
                loader.uri != null
        ) {
            "nothing to load"
        }
        require(loader.imageView != null || loader.target != null) {
            "imageView or target missing"
        }
        require(loader.sizeMultiplier in 0.0f..1.0f) {
            "sizeMultiplier must be between 0 and 1"
        }
    }

    private fun handleRequest(
        imageView: ImageView?,
        target: TargetListener?,
        request: RequestBuilder<Drawable>,
        myOptions: RequestOptions
    ) {
        // The image view takes precedence over the target, so a loader with both delivers only
        // into the view.
        imageView?.let {
            request.apply(myOptions).into(it)
        } ?: target?.let {
            request.apply(myOptions).into(object : CustomTarget<Drawable>() {
                // Clearing is ignored, so the TargetListener is never told when its drawable is
                // released.
                override fun onLoadCleared(placeholder: Drawable?) {
                    // do nothing
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The drawable reaches the caller only through this callback.
                    target.onDrawableReady(resource)
                }
            })
        }
    }

    fun loadImage() {
        validateLoader(loader = loader)
        if (!loader.context.isValidContextForImageLoader()) return
        // doOnPreDraw delays rendering until after layout, so replacePlaceholders sees the view's
        // real width and height instead of 0.
        if (containsPlaceholders(loader.url)) {
            loader.imageView?.doOnPreDraw {
                renderImageWithGlide()
            }
        } else {
            renderImageWithGlide()
        }
    }

    private fun applyTransformations(myOptions: RequestOptions) {
        val transformations = arrayListOf<Transformation<Bitmap>>()
        // Codes are mapped in list order, which is the order MultiTransformation applies them. Any
        // code other than 0 to 4 throws IllegalStateException before the request is submitted.
        loader.transformations.forEach {
            when (it) {
                1 -> {
                    transformations.add(BlurTransformation())
                }
                2 -> {
                    transformations.add(CenterCrop())
                }
                3 -> {
                    transformations.add(FitCenter())
                }
                4 -> {
                    val radius = loader.context.resources.getDimensionPixelSize(
                        loader.roundCornersRadiusDimen
                    )
                    transformations.add(RoundedCorners(radius))
                }
                0 -> {
                    transformations.add(RoundTransformation())
                }
                else -> throw IllegalStateException("Unexpected value: $it")
            }
        }
        // An empty list leaves Glide's default transformation in place.
        if (transformations.isNotEmpty()) {
            myOptions.transform(MultiTransformation(transformations))
        }
        // Animation is switched off for every request, whatever transformations were chosen.
        myOptions.dontAnimate()
    }

    private fun renderImageWithGlide() {
        // Uses the application context, so the request follows the application's lifecycle rather
        // than a screen's.
        with(Glide.with(loader.context.applicationContext)) {
            val myOptions = RequestOptions()

            // The source is chosen in priority order: a non-empty url, then the uri, then the
            // resource id.
            var request = when {
                !loader.url.isNullOrEmpty() -> {
                    val imageUrl = replacePlaceholders(loader.imageView, loader.url.orEmpty())
                    this.load(imageUrl)
                }
                loader.uri != null -> this.load(loader.uri)
                else -> this.load(loader.resourceId)
            }
            // The size is forced only when both width and height are non-zero. Otherwise Glide
            // sizes the image from its target.
            if (loader.width != 0 && loader.height != 0) {
                myOptions.override(loader.width, loader.height)
            }
            loader.animationOptions?.let { options ->
                request.transition(options)
            }
            // The placeholder is always set, but the error drawable is set only for a positive id.
            myOptions.placeholder(loader.placeHolderId)
            if (loader.errorPlaceHolderId > 0) {
                myOptions.error(loader.errorPlaceHolderId)
            }
            // The options are applied here and again in handleRequest after applyTransformations,
            // so transformations added later still reach the request.
            loader.listener?.let {
                request = request
                    .apply(myOptions)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide go on to deliver the resource into the
                            // view or target after notifying the listener.
                            it.onSuccess()
                            return false
                        }

                        override fun onLoadFailed(
                            exception: GlideException?,
                            model: Any,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A failed load is reported as onCancel, and returning false keeps
                            // Glide's normal error handling.
                            it.onCancel()
                            return false
                        }
                    })
            }

            // custom transformations if needed
            applyTransformations(myOptions)
            // submit glide request
            handleRequest(loader.imageView, loader.target, request, myOptions)
        }
    }

    companion object {
        /**
         * These tokens are searched for and replaced in their URL-encoded form, never as raw text.
         */
        private const val IMG_HEIGHT = "{{imgHeight}}"
        private const val IMG_WIDTH = "{{imgWidth}}"
    }
}
