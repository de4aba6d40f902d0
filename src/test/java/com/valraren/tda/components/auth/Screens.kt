package com.valraren.tda.components.auth

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.valraren.tda.testing.AppStart
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What P6's tests read and drive on the screen the app shows. */
object Screens {

    fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    /** The visible screen: a modal's window, else the top fragment's view. */
    fun AppStart.screen(): View {
        val fragment = visibleFragment()!!
        return (fragment as? DialogFragment)?.dialog?.window?.decorView ?: fragment.requireView()
    }

    fun AppStart.type(id: Int, text: String) {
        screen().findViewById<EditText>(id)!!.setText(text)
        AppStart.settle()
    }

    fun AppStart.click(id: Int) = clicked(current().window.decorView.findViewById<View>(id) ?: screen().findViewById(id)!!)

    /** Clicks the shown view whose text is [text]. */
    fun AppStart.click(text: String) = clicked(shown(screen()).first { (it as? TextView)?.text?.toString() == text })

    /** The texts the screen shows, in layout order. */
    fun AppStart.texts(): List<String> = shown(screen()).mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.isNotEmpty() }

    /** The views the screen shows, in layout order. */
    fun AppStart.shownViews(): List<View> = shown(screen())

    /** The message of the snackbar the screen shows, if any. */
    fun AppStart.snackbar(): String? =
        current().window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** A click, then the screens the app opens on it (routes are activity starts). */
    private fun AppStart.clicked(view: View) {
        view.performClick()
        AppStart.settle()
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { follow(it) }
    }

    private fun shown(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList()
    else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())
}
