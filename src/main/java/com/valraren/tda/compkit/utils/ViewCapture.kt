package com.valraren.tda.compkit.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Instances are created only through Builder, because the constructor is private.
 */
class ViewCapture private constructor(
    val view: View,
    private val backgroundProperties: BackgroundProperties? = null
) {
    /**
     * Saves the [view] together with the background drawable if exist
     * and returns a (shareable) Uri of that cached screenshot.
     */
    fun getShareUri(fileProviderAuthority: String): Uri {
        // The capture is drawn, written to the cache and exposed through FileProvider, in that
        // order. Each step needs the result of the one before it.
        val bitmap = drawViewToBitmap(view, backgroundProperties)
        val file = saveBitmapToCache(bitmap)
        // The authority must match a declared FileProvider whose paths cover cacheDir. Otherwise
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(view.context, fileProviderAuthority, file)
    }

    fun drawViewToBitmap(view: View, background: BackgroundProperties?): Bitmap {
        // The size comes from the last measure pass, so the view must already be measured. A width
        // or height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (background?.backgroundDrawable != null) {
            // A BitmapDrawable is drawn at its own bitmap size. Any other drawable is drawn at the
            // view size when no backgroundResId is set. Otherwise it is replaced by
            // backgroundResId, decoded and scaled to backgroundWidth x backgroundHeight.
            val backgroundBitmap = if (background.backgroundDrawable is BitmapDrawable) {
                background.backgroundDrawable.bitmap
            } else if (background.backgroundResId == -1) {
                drawableToBitmap(background.backgroundDrawable, view.measuredWidth, view.measuredHeight)
            } else {
                val bmp = BitmapFactory.decodeResource(
                    view.resources,
                    background.backgroundResId
                )
                Bitmap.createScaledBitmap(
                    bmp,
                    background.backgroundWidth,
                    background.backgroundHeight,
                    false
                )
            }

            // The background is drawn first at the origin so the view paints over it.
            canvas.drawBitmap(backgroundBitmap, 0f, 0f, null)
        }
        view.draw(canvas)
        return bitmap
    }

    private fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val oldBounds = drawable.copyBounds()
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bmp))
        drawable.bounds = oldBounds
        return bmp
    }

    fun saveBitmapToCache(bitmap: Bitmap): File {
        // The millisecond timestamp keeps captures apart. Two captures in the same millisecond
        // share a file, and the later one overwrites it.
        val fileName = "temp-screenshot-${System.currentTimeMillis()}.jpg"
        val file = File(view.context.cacheDir, fileName)
        val out = FileOutputStream(file)
        // JPEG keeps no alpha, so transparent areas of the view do not stay transparent in the
        // file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.flush()
        out.close()
        return file
    }

    /**
     *
     * Attributes:
     *  - [backgroundDrawable]
     *  drawable that will be drawn under the [ViewCapture] layout
     *  - [backgroundResId]
     *  drawable res id that will be drawn under the [ViewCapture] layout
     *  - [backgroundWidth], [backgroundHeight]
     *  size of the background drawable that will be drawn under the [ViewCapture] layout
     */
    data class BackgroundProperties (
        val backgroundDrawable: Drawable? = null,
        @DrawableRes val backgroundResId: Int = -1,
        val backgroundWidth: Int = 0,
        val backgroundHeight: Int = 0,
    )

    data class Builder(
        val view: View
    ) {
        private var backgroundProperties: BackgroundProperties? = null

        fun setBackgroundDrawable(drawable: Drawable?) =
            apply { backgroundProperties = BackgroundProperties(backgroundDrawable = drawable) }

        fun build(): ViewCapture {
            return ViewCapture(
                view = view,
                backgroundProperties
            )
        }
    }
}
