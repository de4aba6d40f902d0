@file:JvmName("Screens")

package com.valraren.tda.testing

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.valraren.tda.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/*
 * What a user sees and does on the screen of an app started by AppStart. A view counts as shown only
 * when it is visible, lies in the window (View.getGlobalVisibleRect) once the lists and scroll views
 * holding it are scrolled to it, as a user scrolls. Reads that follow background work wait for what
 * they look for (waitFollowing: the screens the app opens meanwhile are delivered) and fail naming
 * what shows.
 */

/** The window the user sees: the dialog on top when one shows, else the current activity's. */
fun AppStart.screen(): View {
    val fragments = (current() as? FragmentActivity)?.supportFragmentManager?.let { dialogs(it) }.orEmpty()
    // A dialog shown over a dialog fragment's (a picker opened from it) is on top.
    val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.ownerActivity.let { owner -> owner == null || owner === current() } }
        ?: fragments.lastOrNull { it.dialog?.isShowing == true }?.dialog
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
    waitFollowing({ "$missing not among ${texts()}" }) {
        missing = expected.filter { !shows(it) }
        missing.isEmpty()
    }
}

/** Waits until the screen shows [text] and returns the view showing it. */
fun AppStart.waitForText(text: String): View {
    var view: View? = null
    waitFollowing({ "nothing shows \"$text\" in ${texts()}" }) { view = withText(screen(), text); view != null }
    return view!!
}

/** Waits until the screen shows the view with [id] and returns it. */
fun <T : View> AppStart.waitForView(id: Int): T {
    var view: View? = null
    waitFollowing({ "no view ${name(id)} shows; the screen shows ${texts()}" }) {
        view = find(screen()) { it.id == id }
        view != null
    }
    @Suppress("UNCHECKED_CAST")
    return view as T
}

/** Waits until the view with [id] shown under [root] shows [expected]; fails naming what it shows. */
fun assertText(root: View, id: Int, expected: String) {
    var shown: String? = null
    waitUntil({ "${name(id)} shows \"$shown\", not \"$expected\"; the screen shows ${texts(root)}" }) {
        shown = (find(root) { it.id == id } as TextView?)?.text?.toString()
        shown == expected
    }
}

/** Waits until the list with [id] shown under [root] holds [count] items; fails naming how many it holds. */
fun assertItems(root: View, id: Int, count: Int) {
    var held: Int? = null
    waitUntil({ "${name(id)} holds $held items, not $count; the screen shows ${texts(root)}" }) {
        held = (find(root) { it.id == id } as RecyclerView?)?.adapter?.itemCount
        held == count
    }
}

/** Runs the main looper until [condition] holds; fails with [message] if it doesn't in time. */
fun waitUntil(message: () -> String, condition: () -> Boolean) {
    if (!AppStart.waitFor { condition() }) throw AssertionError(message())
}

/**
 * Runs the app until [condition] holds, delivering the screens it opens meanwhile (the activities
 * it starts, as [followStarted] does; one meant for another app stays started); fails with
 * [message] if it doesn't in time.
 */
fun AppStart.waitFollowing(message: () -> String, condition: () -> Boolean) =
    waitUntil(message) { deliverStarted(); condition() }

/**
 * Taps what shows [text] (its nearest clickable view), then, with [follow], follows the screens the
 * app opens.
 */
@JvmOverloads
fun AppStart.tap(text: String, follow: Boolean = true): Intent? = tap(waitForText(text), follow)

/** Taps the view with [id] once it shows, then follows the screens the app opens. */
fun AppStart.tapView(id: Int): Intent? = tap(waitForView<View>(id))

/**
 * Taps [view] (or its nearest clickable ancestor) and follows the screens the app opens; returns
 * an intent the app hands to another app (a web page for the phone's browser), which isn't followed.
 */
@JvmOverloads
fun AppStart.tap(view: View, follow: Boolean = true): Intent? {
    // A button the screen greys out takes no tap until the app enables it.
    var target: View? = null
    waitUntil({ "nothing enabled and clickable holds $view" }) {
        target = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AdapterView<*> }
        target?.isEnabled == true
    }
    // A row of a list view (a dialog's list of choices) is tapped through its list.
    val list = target!!.parent as? AdapterView<*>
    if (!target!!.isClickable && list != null) {
        val position = list.getPositionForView(target)
        list.performItemClick(target, position, list.getItemIdAtPosition(position))
    } else {
        target!!.performClick()
    }
    AppStart.settle()
    return if (follow) followStarted() else null
}

/** Taps what shows [text] in a pop-up window (a drop-down or popup menu), then follows the screens the app opens. */
fun AppStart.tapInPopup(text: String): Intent? {
    var view: View? = null
    waitUntil({ "no pop-up window shows \"$text\"" }) {
        view = WindowManagerGlobal.getInstance().windowViews.asReversed().firstNotNullOfOrNull { withText(it, text) }
        view != null
    }
    return tap(view!!)
}

/** Picks entry [id] of the screen's toolbar menu, then follows the screens the app opens. */
fun AppStart.menu(id: Int): Intent? {
    val toolbar = find(screen()) { it is Toolbar && it.menu.findItem(id) != null } as Toolbar?
        ?: throw AssertionError("no toolbar offers ${name(id)}")
    toolbar.menu.performIdentifierAction(id, 0)
    AppStart.settle()
    return followStarted()
}

/** Taps the arrow of the screen's toolbar (its navigation button), then follows the screens the app opens. */
fun AppStart.up(): Intent? {
    val toolbar = find(screen()) { it is Toolbar && it.navigationIcon != null } as Toolbar?
        ?: throw AssertionError("no toolbar shows an arrow; the screen shows ${texts()}")
    return tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton && it.drawable === toolbar.navigationIcon })
}

/** Types [text] into the field with [id] once it shows. */
fun AppStart.type(id: Int, text: String) {
    waitForView<TextView>(id).text = text
    AppStart.settle()
}

/**
 * On the retrieve-booking form: types booking [reference], retrieves, types the lead passenger's
 * [firstName] and [surname] and retrieves again; with [follow], follows the screens the app opens.
 */
@JvmOverloads
fun AppStart.retrieveBooking(reference: String, firstName: String, surname: String, follow: Boolean = true) {
    type(R.id.text_field_booking_reference, reference)
    tap(string(R.string.retrieve_bookings_cta_retrieve))
    type(R.id.text_field_username, firstName)
    type(R.id.text_field_surname, surname)
    tap(string(R.string.retrieve_bookings_cta_retrieve), follow)
}

/** Logs in from the Account tab, as a user of the build's own market does; the app then lists the bookings. */
fun AppStart.logInFromAccountTab(email: String, password: String) {
    tapView(R.id.tabAccount)
    tap("Log in")
    logIn(email, password)
}

/** Types [values] into the screen's fields, in reading order, once a field shows. */
fun AppStart.fill(vararg values: String) {
    waitUntil({ "no field shows; the screen shows ${texts()}" }) { find(screen()) { it is EditText } != null }
    val left = values.toMutableList()
    find(screen()) { if (it is EditText && left.isNotEmpty()) it.setText(left.removeAt(0)); left.isEmpty() }
    AppStart.settle()
}

/** Waits until the app starts an activity and returns its intent, taken off the started list, without delivering it. */
fun AppStart.waitForStarted(): Intent {
    var started: Intent? = null
    waitUntil({ "nothing started; the screen shows ${texts()}" }) {
        started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        started != null
    }
    return started!!
}

/** Delivers the activities the app started; returns the first intent meant for another app, taken off the started list. */
fun AppStart.followStarted(): Intent? =
    deliverStarted()?.let { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

/** Delivers the activities the app started up to the first intent meant for another app, which stays started; returns it. */
private fun AppStart.deliverStarted(): Intent? {
    val application = RuntimeEnvironment.getApplication()
    while (true) {
        val next = shadowOf(application).peekNextStartedActivity() ?: return follow(null).let { null }
        val target = application.packageManager.resolveActivity(next, 0)?.activityInfo
        if (target?.packageName != application.packageName) return next
        follow(shadowOf(application).nextStartedActivity)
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
            val first = (root.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            for (position in 0 until (root.adapter?.itemCount ?: 0)) {
                root.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                root.findViewHolderForAdapterPosition(position)?.let { find(it.itemView, matches)?.let { found -> return found } }
            }
            // Read through, the list goes back to where it was.
            root.scrollToPosition(maxOf(first, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        is ViewGroup -> children(root, matches)?.let { return it }
    }
    return null
}

/**
 * Whether [view] shows in its window: scrolled into it as a user would, and some of it inside the
 * window.
 */
fun onScreen(view: View): Boolean {
    val rect = Rect()
    if (!view.getGlobalVisibleRect(rect)) {
        // Scrolled to as a user scrolls a screen; a pager's other pages are not turned to.
        val pages = generateSequence<Any>(view) { (it as? View)?.parent }.zipWithNext()
            .filter { (_, list) -> list is RecyclerView && list.parent is ViewPager2 }.map { it.first as View }
        if (pages.any { !it.getGlobalVisibleRect(Rect()) }) return false
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        if (!view.getGlobalVisibleRect(rect) && !scrollHeaderTo(view)) return false
    }
    return true
}

/**
 * Under collapsing headers (one screen's inside another's), the user scrolls each header back (for
 * a view in it) or away (for the content below it) until [view] shows; whether it then does.
 */
private fun scrollHeaderTo(view: View): Boolean {
    var moved = false
    for (below in generateSequence(view) { it.parent as? View }.filter { it.parent is CoordinatorLayout }) {
        val parent = below.parent as ViewGroup
        (0 until parent.childCount).map { parent.getChildAt(it) }.filterIsInstance<AppBarLayout>().forEach {
            it.setExpanded(below is AppBarLayout, false)
            moved = true
        }
    }
    if (!moved) return false
    shadowOf(Looper.getMainLooper()).idle()
    return view.getGlobalVisibleRect(Rect())
}

private fun children(view: ViewGroup, matches: (View) -> Boolean): View? =
    (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), matches) }

private fun dialogs(manager: FragmentManager): List<DialogFragment> =
    manager.fragments.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }

private fun name(id: Int): String =
    runCatching { RuntimeEnvironment.getApplication().resources.getResourceEntryName(id) }.getOrDefault(id.toString())

/** The app's string [id]. */
fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

/** [model] written to a parcel and read back, as when a screen restores its saved state. */
@Suppress("UNCHECKED_CAST")
fun <T : Parcelable> roundTrip(model: T): T = Parcel.obtain().run {
    writeParcelable(model, 0)
    setDataPosition(0)
    readParcelable<T>(model.javaClass.classLoader) as T
}
