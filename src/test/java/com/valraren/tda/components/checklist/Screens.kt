package com.valraren.tda.components.checklist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.valraren.tda.R
import com.valraren.tda.testing.AppStart
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What a user does on a screen reached through AppStart (the checklist's and the guide chat's
 * tests): a tap or a toolbar entry, and what follows of the activities it starts.
 */
object Screens {

    fun <T : View> AppStart.find(id: Int): T = visibleFragment()!!.requireView().findViewById<T>(id)!!

    /** Taps [view] and delivers what the tap starts, as [AppStart.follow] does. */
    fun AppStart.tap(view: View) {
        view.performClick()
        AppStart.settle()
        follow(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** Picks the visible screen's toolbar entry [id] (a disabled entry does nothing). */
    fun AppStart.menu(id: Int) {
        find<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        AppStart.settle()
        follow(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** The visible screen's view showing exactly [text]. */
    fun AppStart.findText(text: String): TextView {
        fun search(view: View): TextView? = when (view) {
            is TextView -> view.takeIf { it.text.toString() == text }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { search(view.getChildAt(it)) }
            else -> null
        }
        return search(visibleFragment()!!.requireView())!!
    }

    /** The texts [view] shows, in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
