package com.valraren.tda.components.search.excursion

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.excursions.fragments.ExcursionsListFragment
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.testing.AppProcessRunner
import com.valraren.tda.testing.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Excursion search (job: excursion search): the destination typed is looked up on GET
 * /v4/excursions/search/autocomplete, the dates are picked in the calendar, and the search lists
 * the excursions of the place chosen.
 */
@RunWith(AppProcessRunner::class)
class ExcursionSearchTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(StubServer.DEFAULT_PORT, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun thePlaceFoundAndTheDatesListItsExcursions() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        val form = ui.fillExcursionForm()
        assertEquals("Palma", ui.text(form, R.id.where_to_value))
        ui.tap(R.id.search_button, form)

        assertTrue(app.visibleFragment() is ExcursionsListFragment)
        val list = app.visibleFragment()!!.requireView().requireViewById<RecyclerView>(R.id.base_recycler_list)
        assertTrue(ui.shows("Caves of Drach boat trip"))
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppStart.settle()
        assertTrue(ui.shows("Palma old town walking tour"))
        assertFalse(ui.shows("Mount Teide sunset tour"))
    }
}
