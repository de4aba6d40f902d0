package com.valraren.tda.components.search

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R
import com.valraren.tda.components.search.excursion.fragments.ExcursionSearchFormFragment
import com.valraren.tda.components.search.holiday.form.fragments.HolidaySearchFormFragment
import com.valraren.tda.testing.*
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives the search screens as a user does, on an app started by [AppStart]: taps, typing into a
 * picker's search field, and every screen the app opens in answer. An intent the app hands to
 * another app (a web page for the phone's browser) is returned rather than followed.
 */
class SearchUi(val app: AppStart) {

    /** Taps the view with [id] on the visible screen once it shows, or the one within [root]. */
    fun tap(id: Int, root: View? = null): Intent? = app.tap(root?.requireViewById(id) ?: app.waitForView(id))

    /** Lets a user's pause pass (delayed work the app posts after a tap). */
    fun pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppStart.settle()
    }

    /** Types [text] into the visible picker's search field and waits for what it finds. */
    fun type(text: String) {
        app.waitForView<SearchView>(R.id.search_view).setQuery(text, false)
        AppStart.settle()
    }

    /**
     * In the build's own market: logs in through the Account tab, then opens the search hub through
     * the home feed's card, as a signed-in user does.
     */
    fun openSearchHubSignedIn() {
        app.logInFromAccountTab("anna.smith@example.com", "Sunshine2031")
        app.tapView(R.id.tabHighlights)
        app.tap("Urlaub finden")
    }

    /** Opens the Search tab of the bottom navigation, unless it is open (a home card opened the search hub there). */
    fun openSearchTab() {
        val tabs = app.current().requireViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        if (tabs.selectedItemId != R.id.tabSearch) tabs.selectedItemId = R.id.tabSearch
        AppStart.settle()
    }

    /** Selects the search hub's tab at [position] and returns its page. */
    fun <T : Fragment> searchTab(position: Int, page: Class<T>): T {
        // The hub's tabs come with the server's answer, and the page with the tab.
        var tab: TabLayout.Tab? = null
        waitUntil({ "the search hub shows no tab $position; the screen shows ${app.texts()}" }) {
            tab = app.current().findViewById<TabLayout>(R.id.holiday_search_tab)?.getTabAt(position)
            tab != null
        }
        tab!!.select()
        var shown: T? = null
        waitUntil({ "the search hub shows no ${page.simpleName}; the screen shows ${app.texts()}" }) {
            shown = find(activity().supportFragmentManager, page)
            shown != null
        }
        return shown!!
    }

    /** Taps [date] in the visible calendar (the day cell of its month, titled in the app's language). */
    fun tapDay(date: LocalDate): Intent? {
        val month = app.waitForText(date.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))).parent as View
        return app.tap(withText(month, date.dayOfMonth.toString())!!)
    }

    /**
     * Fills the holiday form through its pickers: to Palma Nova, from [from] (the London group, or
     * one airport listed under its group), on the first day offered. Returns the form.
     */
    fun fillHolidayForm(from: String = "London"): View {
        openSearchTab()
        val form = searchTab(0, HolidaySearchFormFragment::class.java).requireView()
        tap(R.id.where_to_container, form)
        type("Pal")
        tap(R.id.item_layout)
        tap(R.id.toolbar_action_button)
        tap(R.id.flying_from_container, form)
        app.tap(from)
        pause()
        tap(R.id.toolbar_action_button)
        tap(R.id.when_container, form)
        tapDay(LONDON_PALMA_FIRST_DAY)
        return form
    }

    /** Runs the holiday search of [fillHolidayForm] and returns the screen it opens. */
    fun searchHolidays(): Fragment = fillHolidayForm().let { form -> search { tap(R.id.primary_button, form) } }

    /** Fills the excursion form: Palma, from three to ten days from today. Returns the form. */
    fun fillExcursionForm(): View {
        openSearchTab()
        val form = searchTab(2, ExcursionSearchFormFragment::class.java).requireView()
        tap(R.id.where_to_background, form)
        type("Pal")
        app.tap("Palma")
        tap(R.id.when_background, form)
        tapDay(LocalDate.now().plusDays(3))
        tapDay(LocalDate.now().plusDays(10))
        tap(R.id.save_selection_cta)
        return form
    }

    /** Runs the excursion search of [fillExcursionForm] and returns the screen it opens. */
    fun searchExcursions(): Fragment = fillExcursionForm().let { form -> search { tap(R.id.search_button, form) } }

    /** Runs [start] from the filled search screen and waits for the screen the search opens. */
    fun search(start: () -> Unit): Fragment {
        val form = app.visibleFragment()
        start()
        // The app opens the next screen once the search is answered, through a route it starts.
        app.waitFollowing({ "the search opened nothing; the screen shows ${app.texts()}" }) {
            app.visibleFragment().let { it != null && it !== form }
        }
        return app.visibleFragment()!!
    }

    private fun activity() = app.current() as FragmentActivity

    private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? {
        for (fragment in manager.fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment)
            find(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    companion object {
        /** Installs the phone's web browser, which the app hands web pages to. */
        fun installBrowser() {
            val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
            val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            packages.addActivityIfNotPresent(browser)
            packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("http")
            })
        }

        /** The first day London Gatwick flies to Palma (search.json: 124 days from today). */
        val LONDON_PALMA_FIRST_DAY: LocalDate get() = LocalDate.now().plusDays(124)
    }
}
