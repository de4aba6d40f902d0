package app.system

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Colours from resources and from the colour strings the backend sends. Callers name it in
 * several ways.
 */
object ColorResolver {

    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * The colour the string names ("#RRGGBB", "#AARRGGBB" or a colour name); when it is missing or
     * unreadable, the colour resource; without one, the fallback colour (transparent if none).
     */
    @JvmStatic
    @ColorInt
    fun resolveColor(context: Context, colorString: String?, @ColorInt colorFallback: Int?, @ColorRes colorRes: Int?): Int {
        colorString?.takeIf { it.isNotBlank() }?.let { string ->
            try {
                return Color.parseColor(string.trim())
            } catch (unreadable: IllegalArgumentException) {
                // falls through to the resource and the fallback
            }
        }
        if (colorRes != null && colorRes != 0) return getColor(context, colorRes)
        return colorFallback ?: Color.TRANSPARENT
    }

    @JvmStatic
    @ColorInt
    fun getColor(context: Context, colorString: String?, @ColorInt colorFallback: Int?, @ColorRes colorRes: Int?): Int =
        resolveColor(context, colorString, colorFallback, colorRes)

    @JvmStatic
    fun setTint(drawable: Drawable, @ColorInt color: Int) = DrawableCompat.setTint(drawable, color)
}

@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ColorResolver.getColor(this, colorRes)
