/*
 * Drives the travel checklist screens through AppStart against the stub server, as the signed-in
 * traveller of the tuitdamt market. JUnit runs start before each test, so every test begins on the
 * checklist list screen. Both tests use the two helpers: createChecklist adds a list through its
 * form, and rows reads the texts of each shown row. The first test creates a checklist and then
 * renames it. The second adds an item, checks that an empty title is refused, edits the item and
 * ticks it off.
 */
package com.valraren.tda.components.checklist

import com.valraren.tda.testing.*
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.components.checklist.fragments.list.ChecklistFragment
import com.valraren.tda.components.checklist.fragments.listitems.ChecklistItemsFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.ChecklistItemDetailsFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.operations.ChecklistItemCreateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * The travel checklist of the signed-in traveller's booking, from the trip dashboard: the booking's
 * default checklist comes from the backend, the traveller's own checklists and items are kept on
 * the device.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class ChecklistTest {

    /**
     * As a JUnit rule field, the server wraps each test and is already running when start signs
     * in.
     */
    @get:Rule
    val server = StubServerRule()
    /**
     * JUnit builds a new instance for each test method, so each test drives its own AppStart.
     */
    private val app = AppStart()

    @Before
    fun start() {
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        // The route is read from the string resource, so the test opens whatever name the build
        // gives the checklist module.
        app.openRoute(RuntimeEnvironment.getApplication().getString(R.string.module_config_name_checklist))
    }

    /**
     * Ends on the save action without waiting; callers then find the new checklist through
     * waitForText or rows, which wait for it.
     */
    private fun createChecklist(name: String) {
        app.tap(app.waitForView(R.id.checklist_create_btn))
        app.waitForView<TextView>(R.id.et_checklist_name).text = name
        app.menu(R.id.save_checklist)
    }

    /**
     * Only the rows the RecyclerView has attached as children are read, so a long list yields just
     * its laid-out part.
     */
    private fun rows(listId: Int): List<List<String>> {
        val list = app.waitForView<RecyclerView>(listId)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    @Test
    fun checklistsAreListedCreatedAndRenamed() {
        assertTrue(app.visibleFragment() is ChecklistFragment)

        createChecklist("Beach bag")
        // Polled because the new row may appear after the save call; a new empty list reads as the
        // pair ["Beach bag", "Travel checklist counter no items"], and a timeout prints the rows
        // seen.
        waitUntil({ rows(R.id.checklist_items_list).toString() }) { listOf("Beach bag", "Travel checklist counter no items") in rows(R.id.checklist_items_list) }

        // The text's parent is the whole row, and tapping it opens that checklist's items.
        app.tap(app.waitForText("Beach bag").parent as android.view.View)
        app.menu(R.id.edit_checklist)
        app.waitForView<TextView>(R.id.et_checklist_name).text = "Beach bag and towels"
        app.menu(R.id.save_checklist)
        // After an edit is saved, the items screen stays shown instead of going back to the list.
        assertTrue(app.visibleFragment() is ChecklistItemsFragment)
        app.assertShows("Beach bag and towels")
    }

    @Test
    fun itemsAreAddedShownEditedAndTicked() {
        createChecklist("Hand luggage")
        app.tap(app.waitForText("Hand luggage").parent as android.view.View)
        app.tap(app.waitForView(R.id.btn_create_item))
        assertTrue(app.visibleFragment() is ChecklistItemCreateFragment)
        // An empty title is refused: the save entry stays off and nothing is stored.
        app.waitForView<TextView>(R.id.et_checklist_item_description).text = "Factor 50"
        // The description is filled first, so the disabled save entry comes from the empty title
        // alone.
        app.waitForView<TextView>(R.id.et_checklist_item_name).text = ""
        assertFalse(app.waitForView<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.save_checklist_item).isEnabled)
        // The save entry is invoked anyway, and the create screen still showing proves nothing was
        // saved.
        app.menu(R.id.save_checklist_item)
        assertTrue(app.visibleFragment() is ChecklistItemCreateFragment)

        app.waitForView<TextView>(R.id.et_checklist_item_name).text = "Sun cream"
        app.menu(R.id.save_checklist_item)
        assertTrue(app.visibleFragment() is ChecklistItemsFragment)
        app.assertShows("Sun cream", "Factor 50")

        app.tap(app.waitForText("Sun cream").parent as android.view.View)
        assertTrue(app.visibleFragment() is ChecklistItemDetailsFragment)
        app.menu(R.id.checklist_item_details_edit)
        app.waitForView<TextView>(R.id.et_checklist_item_name).text = "Sun cream and hat"
        app.menu(R.id.save_checklist_item)
        app.assertShows("Sun cream and hat")

        // Ticked, the item leaves the to-do tab.
        app.back()
        (app.waitForText("Sun cream and hat").parent as android.view.View).findViewById<android.view.View>(R.id.item_checkbox)!!.performClick()
        // The counters read to-do 0 and all items 1: the ticked item has left to-do but is still
        // counted in all.
        app.assertShows("Travel checklist filter to do 0", "Travel checklist filter all items 1")

    }
}
