package com.valraren.tda.components.search.holiday

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.testing.*
import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.AlertNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.holiday.form.fragments.HolidaySearchFormFragment
import com.valraren.tda.components.search.results.list.fragments.HolidaySearchResultsFragment
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Holiday search (job: holiday search) in the build's own market, signed in, from the home feed's
 * card: the form's pickers offer what the holiday search endpoints answer (destinations found for a
 * query, the airports grouped by region, the days flown), the passenger picker adds a child once
 * its age is picked, the form shows the picks, and the search opens the results for them.
 */
@RunWith(AppProcessRunner::class)
class HolidaySearchTest {

    @get:Rule
    val server = StubServerRule()

    @Before
    fun pickSpinnerRowsAsOnAndroid() {
        // A spinner reports the row picked once it has laid the row out, with its view, as on Android.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    @Test
    fun thePickedDestinationAirportsDayAndPartyAreSearched() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        ui.openSearchHubSignedIn()
        // Submitted empty, each field's hint, label (in error) and value reads on what is behind it.
        ui.openSearchTab()
        val empty = ui.searchTab(0, HolidaySearchFormFragment::class.java).requireView()
        ui.tap(R.id.primary_button, empty)
        for (id in listOf(R.id.where_to_hint, R.id.where_to_label, R.id.where_to_value, R.id.flying_from_hint, R.id.flying_from_label,
                R.id.flying_from_value, R.id.when_hint, R.id.when_label, R.id.when_value, R.id.passengers_hint, R.id.passengers_label, R.id.passengers_value)) {
            val text = empty.requireViewById<TextView>(id)
            if (!text.isShown || text.text.isEmpty()) continue
            val behind = generateSequence(text.parent as View) { it.parent as? View }.firstNotNullOf { (it.background as? ColorDrawable)?.color }
            val contrast = ColorUtils.calculateContrast(text.currentTextColor, behind)
            assertTrue("\"${text.text}\" at $contrast:1", contrast >= 4.5)
        }

        val form = ui.fillHolidayForm("London Gatwick")
        ui.tap(R.id.passengers_container, form)
        ui.tap(R.id.pax_children_add)
        // A child without an age is refused, with the message that asks for it.
        app.tap(string(R.string.Action_label_done))
        app.assertShows(string(R.string.search_panel_child_age_error))
        app.tap(app.waitForView<Spinner>(R.id.pax_spinner))
        app.tapInPopup("5 " + string(R.string.paxpicker_children_years))
        app.tap(string(R.string.Action_label_done))
        assertText(form, R.id.where_to_value, "Palma Nova")
        assertText(form, R.id.flying_from_value, "London Gatwick")
        assertText(form, R.id.when_value, SearchUi.LONDON_PALMA_FIRST_DAY.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault())))
        assertText(form, R.id.passengers_value,
            "2 ${string(R.string.search_panel_adults_title)}, 1 ${string(R.string.search_panel_child_title)}")

        val results = ui.search { ui.tap(R.id.primary_button, form) }
        assertTrue(results is HolidaySearchResultsFragment)
        assertText(results.requireView(), R.id.result_location_tv, "Palma Nova, Majorca, Spain")
    }

    @Test
    fun aTappedRegionsAirportsAreInsertedBelowIt() {
        // Two collapsed regions, the first with two airports: tapping it inserts them after it.
        val region = TreeNode(AlertNode("Spain")).addChild(TreeNode(AlertNode("Palma"))).addChild(TreeNode(AlertNode("Ibiza")))
        val adapter = TreeViewAdapter(listOf(region, TreeNode(AlertNode("Greece"))), emptyList())
        val reported = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { reported += "inserted $positionStart+$itemCount" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { reported += "changed $positionStart+$itemCount" }
        })
        val row = object : RecyclerView.ViewHolder(View(RuntimeEnvironment.getApplication())) {}
        RecyclerView.ViewHolder::class.java.getDeclaredField("mPosition").apply { isAccessible = true }.setInt(row, 0)
        adapter.handleNodeClick(row)
        assertEquals(listOf("inserted 1+2", "changed 3+1"), reported)
    }
}
