/*
 * Collects image load settings through chainable setters, then hands itself to ImageLoaderUtils
 * when load is called. Each with or add method mutates this instance and returns it, so calls
 * chain after create; a later call to the same setter overwrites the earlier value. Resource and
 * placeholder ids default to -1 and sizes to 0; how those defaults are treated is up to
 * ImageLoaderUtils.
 */
package com.valraren.tda.core.images

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import app.system.encodeUrl
import com.valraren.tda.R
import com.valraren.tda.core.images.listeners.ImageListener
import com.valraren.tda.core.images.listeners.TargetListener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Class to load image
 *
 */
class ImageLoader(
    val context: Context,
    @RawRes var resourceId: Int = -1,
    var imageView: ImageView? = null,
    var url: String? = null,
    var uri: Uri? = null,
    var placeHolderId: Int = -1,
    val transformations: MutableList<Int> = mutableListOf(),
    @DrawableRes var errorPlaceHolderId: Int = -1,
    var listener: ImageListener? = null,
    var target: TargetListener? = null,
    var sizeMultiplier: Float = 1f,
    var width: Int = 0,
    var height: Int = 0,
    var animationOptions: DrawableTransitionOptions? = null,
    @DimenRes var roundCornersRadiusDimen: Int = R.dimen.dimen_2,
) {

    /**
     * Defaults to 1f; the value is stored unchanged, with no range check.
     */
    fun withSizeMultiplier(sizeMultiplier: Float): ImageLoader {
        this.sizeMultiplier = sizeMultiplier
        return this
    }

    /**
     * Flags accumulate in call order and duplicates are kept, because the list is appended to and
     * never replaced.
     */
    fun addTransformation(flag: Int): ImageLoader {
        this.transformations.add(flag)
        return this
    }

    fun withAnimationOptions(options: DrawableTransitionOptions?): ImageLoader {
        this.animationOptions = options
        return this
    }

    /**
     * Builds a new ImageLoaderUtils over this instance on each call, so the settings held at that
     * moment are the ones used.
     */
    fun load() {
        ImageLoaderUtils(this).loadImage()
    }

    fun withErrorPlaceHolder(errorPlaceHolderId: Int): ImageLoader {
        this.errorPlaceHolderId = errorPlaceHolderId
        return this
    }

    fun withImageView(view: ImageView?): ImageLoader {
        this.imageView = view
        return this
    }

    fun withTargetListener(target: TargetListener?): ImageLoader {
        this.target = target
        return this
    }

    fun withListener(listener: ImageListener?): ImageLoader {
        this.listener = listener
        return this
    }

    fun withResourceId(resourceId: Int): ImageLoader {
        this.resourceId = resourceId
        return this
    }

    fun withUri(uri: Uri?): ImageLoader {
        this.uri = uri
        return this
    }

    /**
     * Null is stored as an empty string, never as null; the value is passed through encodeUrl and
     * then trimmed.
     */
    fun withUrl(url: String?): ImageLoader {
        this.url = (url ?: "").encodeUrl().trim()
        return this
    }

    /**
     * Sets the normal placeholder, which is separate from the one set by withErrorPlaceHolder.
     */
    fun withPlaceHolder(resourceId: Int): ImageLoader {
        this.placeHolderId = resourceId
        return this
    }

    /**
     * Takes a dimension resource id, not a pixel value; the default is R.dimen.dimen_2.
     */
    fun withRoundCorners(@DimenRes roundCorners: Int): ImageLoader {
        this.roundCornersRadiusDimen = roundCorners
        return this
    }

    /**
     * create supplies only the context; every other setting starts from the constructor defaults.
     */
    companion object {
        /**
         * To create ImageLoader Instance.
         *
         * @param context context of caller.
         */
        fun create(context: Context) = ImageLoader(context)
    }
}
