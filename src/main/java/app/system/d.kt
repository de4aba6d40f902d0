package app.system

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/** Short-named colour helpers. */
object d {
    /** The colour a "#RRGGBB" / "#AARRGGBB" or colour-name string stands for. */
    @JvmStatic
    @ColorInt
    @Suppress("UNUSED_PARAMETER")
    fun c(context: Context, color: String): Int = Color.parseColor(color)

    /** Tints the (DrawableCompat-wrapped) drawable with the colour. */
    @JvmStatic
    fun d(drawable: Drawable, @ColorInt tint: Int) = DrawableCompat.setTint(drawable, tint)
}
