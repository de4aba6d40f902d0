package com.valraren.tda.components.shortlist

import com.valraren.tda.testing.*
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.inflate
import com.valraren.tda.compkit.ui.viewholders.HeaderTitleWithActionsViewHolder
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.shortlist.fragments.ShortlistTabsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Shortlist (job: shortlist): a result hearted is saved on the device and listed in the holiday
 * shortlist the snackbar opens, with its board and price; once the package is no longer offered
 * (its details answer 204) it is flagged and its menu offers a new search instead of sharing;
 * deleted from its menu, the list is empty.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class ShortlistTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun aHeartedHolidayIsListedFlaggedWhenNoLongerOfferedAndRemoved() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        ui.searchHolidays()
        ui.tap(R.id.shortlist) // the first result's heart
        ui.tap(R.id.snackbar_action)

        // The shortlist lists the hearted holiday with its board and price.
        assertTrue(app.visibleFragment() is ShortlistTabsFragment)
        val name = app.waitForView<android.widget.TextView>(R.id.hotel_name).text.toString()
        app.waitForView<android.view.View>(R.id.hotel_board)
        app.waitForView<android.view.View>(R.id.holiday_price)

        @Suppress("UNCHECKED_CAST")
        val holidays = server.data().file("holidays.json") as MutableMap<String, Any?>
        (holidays["packages"] as MutableList<Map<String, Any?>>).removeAll { it["name"] == name }
        server.data().replace("holidays.json", holidays)
        app.tap(name)
        app.back()
        assertText(app.screen(), R.id.holiday_status, "Shortlist item not available")

        ui.tap(R.id.shortlist_more_cta)
        app.assertShows("Shortlist search again")
        assertFalse(app.shows("Shortlist share option"))
        app.tap("Action label delete")
        app.assertShows("Shortlist holidays empty title")
    }

    @Test
    fun aHeaderReboundWithShortlistingOffHidesItsHeart() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = HeaderTitleWithActionsViewHolder(parent.inflate(R.layout.header_title_with_actions_viewholder))
        holder.bind(HeaderTitleWithActionsUiModel("Hotel Sol Playa", shortlistId = 7, isShortlistActive = true))
        holder.bind(HeaderTitleWithActionsUiModel("Hotel Sol Playa"))
        assertEquals(View.GONE, holder.binding.shortlistCheckBox.visibility)
    }
}
