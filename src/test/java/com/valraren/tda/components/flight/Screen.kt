package com.valraren.tda.components.flight

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valraren.tda.testing.AppStart
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Reads and works a screen as a user does: the texts it shows, top to bottom, each list scrolled
 * through item by item; taps on what shows a text; text typed into its fields in order. Used by the
 * P9 and P10 tests.
 */
object Screen {

    fun view(app: AppStart): View = app.visibleFragment()!!.requireView()

    fun texts(app: AppStart): List<String> = texts(view(app))

    fun texts(view: View): List<String> {
        val texts = mutableListOf<String>()
        find(view) { (it as? TextView)?.let { text -> texts += text.text.toString() }; false }
        return texts
    }

    /**
     * Taps the view on top that shows [text] (or its nearest clickable parent), then, with [follow],
     * delivers what the app starts.
     */
    fun tap(app: AppStart, text: String, follow: Boolean = true) {
        var target = find(view(app)) { it is TextView && it.text.toString() == text }
        while (target != null && !target.isClickable) target = target.parent as? View
        checkNotNull(target) { "nothing shows \"$text\" in ${texts(app)}" }.performClick()
        AppStart.settle()
        if (follow) app.follow(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** Types [values] into the screen's fields, in reading order. */
    fun fill(app: AppStart, vararg values: String) {
        val left = values.toMutableList()
        find(view(app)) { if (it is EditText && left.isNotEmpty()) it.setText(left.removeAt(0)); left.isEmpty() }
        AppStart.settle()
    }

    /** The first shown view, in reading order, that [matches]; lists are scrolled to it. */
    fun find(view: View, matches: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (matches(view)) return view
        when (view) {
            // A pager's pages are read as they are shown, not paged through.
            is RecyclerView -> if (view.parent is ViewPager2) {
                children(view, matches)?.let { return it }
            } else {
                for (position in 0 until (view.adapter?.itemCount ?: 0)) {
                    view.scrollToPosition(position)
                    shadowOf(Looper.getMainLooper()).idle()
                    view.findViewHolderForAdapterPosition(position)?.let { find(it.itemView, matches)?.let { found -> return found } }
                }
            }
            is ViewGroup -> children(view, matches)?.let { return it }
        }
        return null
    }

    private fun children(view: ViewGroup, matches: (View) -> Boolean): View? =
        (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), matches) }
}
