package app.system

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Short-named view helpers: dp to pixels, drawables, the soft keyboard. */
object z {
    /** dp in pixels. */
    @JvmStatic
    fun a(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun f(context: Context, @DrawableRes drawableRes: Int): Drawable = ContextCompat.getDrawable(context, drawableRes)!!

    /** dp in whole pixels. */
    @JvmStatic
    fun g(dp: Int, resources: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

    /** Hides the soft keyboard the view has focus in. */
    @JvmStatic
    fun h(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
