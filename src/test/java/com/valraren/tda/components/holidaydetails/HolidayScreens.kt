package com.valraren.tda.components.holidaydetails

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.valraren.tda.testing.AppStart
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the user sees: the window of the dialog on top when one shows, else the activity's. */
fun AppStart.screen(): View {
    val dialog = (current() as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }?.dialog
    return (dialog?.window ?: current().window).decorView
}

/** The texts shown on [screen], in layout order. */
fun AppStart.texts(): List<String> = screen().texts()

private fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

private fun View.find(match: (View) -> Boolean): View? = when {
    visibility != View.VISIBLE -> null
    match(this) -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(match) }
    else -> null
}

/** Taps the view showing [text] (or the view with id [id]) as a finger would: its clickable self or ancestor. */
fun AppStart.tap(text: String? = null, id: Int = View.NO_ID) {
    val view = requireNotNull(screen().find { if (text != null) it is TextView && it.text.toString() == text else it.id == id }) {
        "nothing shows ${text ?: id} in ${texts()}"
    }
    generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    AppStart.settle()
    shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { follow(it) }
}

/** Types [text] into the field with id [id]. */
fun AppStart.type(id: Int, text: String) {
    (screen().find { it.id == id } as TextView).text = text
}

/** Fails, naming what shows instead, unless every one of [expected] shows on [screen]. */
fun AppStart.assertShows(vararg expected: String) {
    val shown = texts()
    val missing = expected.filter { it !in shown }
    if (missing.isNotEmpty()) throw AssertionError("$missing not among $shown")
}
