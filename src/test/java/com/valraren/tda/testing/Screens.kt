@file:JvmName("Screens")

package com.valraren.tda.testing

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/*
 * What a user sees and does on the screen of an app started by AppStart. A view counts as shown only
 * when it is visible, lies in the window (View.getGlobalVisibleRect) once the lists and scroll views
 * holding it are scrolled to it, as a user scrolls, and no view drawn after it covers it. Reads that
 * follow background work wait for what they look for (AppStart.waitFor) and fail naming what shows.
 */

/** The window the user sees: the dialog on top when one shows, else the current activity's. */
fun AppStart.screen(): View {
    val fragments = (current() as? FragmentActivity)?.supportFragmentManager?.let { dialogs(it) }.orEmpty()
    val dialog = fragments.lastOrNull { it.dialog?.isShowing == true }?.dialog
        ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    return (dialog?.window ?: current().window).decorView
}

/** The texts the screen shows, in reading order, each list read item by item. */
fun AppStart.texts(): List<String> = texts(screen())

/** The texts shown under [root], in reading order. */
fun texts(root: View): List<String> {
    val texts = mutableListOf<String>()
    find(root) {
        if (it is TextView && it.text.isNotEmpty() && onScreen(it)) texts += it.text.toString()
        false
    }
    return texts
}

/** The view shown under [root] that shows exactly [text], or null. */
fun withText(root: View, text: String): View? = find(root) { it is TextView && it.text.toString() == text }

/** Whether the screen shows [text] now. */
fun AppStart.shows(text: String): Boolean = withText(screen(), text) != null

/** Waits until the screen shows each of [expected]; fails naming what shows instead. */
fun AppStart.assertShows(vararg expected: String) {
    var missing = expected.toList()
    waitUntil({ "$missing not among ${texts()}" }) {
        missing = expected.filter { !shows(it) }
        missing.isEmpty()
    }
}

/** Waits until the screen shows [text] and returns the view showing it. */
fun AppStart.waitForText(text: String): View {
    var view: View? = null
    waitUntil({ "nothing shows \"$text\" in ${texts()}" }) { view = withText(screen(), text); view != null }
    return view!!
}

/** Waits until the screen shows the view with [id] and returns it. */
fun <T : View> AppStart.waitForView(id: Int): T {
    var view: View? = null
    waitUntil({ "no view ${name(id)} shows; the screen shows ${texts()}" }) {
        view = find(screen()) { it.id == id }
        view != null
    }
    @Suppress("UNCHECKED_CAST")
    return view as T
}

/** Runs the main looper until [condition] holds; fails with [message] if it doesn't in time. */
fun waitUntil(message: () -> String, condition: () -> Boolean) {
    if (!AppStart.waitFor { condition() }) throw AssertionError(message())
}

/** Taps what shows [text] (its nearest clickable view), then follows the screens the app opens. */
fun AppStart.tap(text: String): Intent? = tap(waitForText(text))

/** Taps the view with [id] once it shows, then follows the screens the app opens. */
fun AppStart.tapView(id: Int): Intent? = tap(waitForView<View>(id))

/**
 * Taps [view] (or its nearest clickable ancestor) and follows the screens the app opens; returns
 * an intent the app hands to another app (a web page for the phone's browser), which isn't followed.
 */
fun AppStart.tap(view: View): Intent? {
    generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }
        ?.performClick() ?: throw AssertionError("nothing clickable holds $view")
    AppStart.settle()
    return followStarted()
}

/** Picks entry [id] of the screen's toolbar menu, then follows the screens the app opens. */
fun AppStart.menu(id: Int): Intent? {
    val toolbar = find(screen()) { it is Toolbar && it.menu.findItem(id) != null } as Toolbar?
        ?: throw AssertionError("no toolbar offers ${name(id)}")
    toolbar.menu.performIdentifierAction(id, 0)
    AppStart.settle()
    return followStarted()
}

/** Types [text] into the field with [id] once it shows. */
fun AppStart.type(id: Int, text: String) {
    waitForView<TextView>(id).text = text
    AppStart.settle()
}

/** Types [values] into the screen's fields, in reading order. */
fun AppStart.fill(vararg values: String) {
    val left = values.toMutableList()
    find(screen()) { if (it is EditText && left.isNotEmpty()) it.setText(left.removeAt(0)); left.isEmpty() }
    AppStart.settle()
}

/** The message of the snackbar the screen shows, once one shows. */
fun AppStart.snackbar(): String = (waitForView<TextView>(com.google.android.material.R.id.snackbar_text)).text.toString()

/** Delivers the activities the app started; returns the first intent meant for another app. */
fun AppStart.followStarted(): Intent? {
    val application = RuntimeEnvironment.getApplication()
    while (true) {
        val next = shadowOf(application).nextStartedActivity ?: return follow(null).let { null }
        val target = application.packageManager.resolveActivity(next, 0)?.activityInfo
        if (target?.packageName != application.packageName) return next
        follow(next)
    }
}

/** The first view shown under [root], in reading order, that [matches]; lists are scrolled to it. */
fun find(root: View, matches: (View) -> Boolean): View? {
    if (!root.isShown) return null
    if (matches(root) && onScreen(root)) return root
    when (root) {
        // A pager's pages are read as they are shown, not paged through.
        is RecyclerView -> if (root.parent is ViewPager2) {
            children(root, matches)?.let { return it }
        } else {
            for (position in 0 until (root.adapter?.itemCount ?: 0)) {
                root.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                root.findViewHolderForAdapterPosition(position)?.let { find(it.itemView, matches)?.let { found -> return found } }
            }
        }
        is ViewGroup -> children(root, matches)?.let { return it }
    }
    return null
}

/**
 * Whether [view] shows in its window: scrolled into it as a user would, some of it inside the
 * window, and no view drawn after it covering it.
 */
fun onScreen(view: View): Boolean {
    val rect = Rect()
    if (!view.getGlobalVisibleRect(rect)) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        if (!view.getGlobalVisibleRect(rect)) return false
    }
    return !covered(view, rect)
}

/** Whether a view drawn after [view] (a later sibling of it or of an ancestor) hides all of [rect]. */
private fun covered(view: View, rect: Rect): Boolean {
    var child = view
    var parent = view.parent as? ViewGroup
    val over = Rect()
    while (parent != null) {
        for (i in parent.indexOfChild(child) + 1 until parent.childCount) {
            val sibling = parent.getChildAt(i)
            if (sibling.id != android.R.id.statusBarBackground && sibling.id != android.R.id.navigationBarBackground &&
                sibling.isShown && sibling.z >= child.z && sibling.background != null &&
                sibling.getGlobalVisibleRect(over) && over.contains(rect)) return true
        }
        child = parent
        parent = parent.parent as? ViewGroup
    }
    return false
}

private fun children(view: ViewGroup, matches: (View) -> Boolean): View? =
    (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), matches) }

private fun dialogs(manager: FragmentManager): List<DialogFragment> =
    manager.fragments.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }

private fun name(id: Int): String =
    runCatching { RuntimeEnvironment.getApplication().resources.getResourceEntryName(id) }.getOrDefault(id.toString())
