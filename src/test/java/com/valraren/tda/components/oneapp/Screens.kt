package com.valraren.tda.components.oneapp

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valraren.tda.testing.AppStart
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What a user reads and taps on a screen, for the tests of the country, language and settings screens. */
object Screens {

    /** Every text shown under [root] (visible views only). */
    fun texts(root: View): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun find(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Taps the view showing [text] (or the row holding it), then follows the screens the app opens. */
    fun AppStart.tap(root: View, text: String) {
        var view: View = find(root, text) ?: error("no \"$text\" in ${texts(root)}")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        AppStart.settle()
        follow(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** What the screen on top shows. */
    fun AppStart.screen(): View = current().window.decorView

    /** The window of the dialog on top (a dialog fragment or an alert). */
    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView
}
