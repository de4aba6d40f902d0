package com.valraren.tda.components.bookholiday

import com.valraren.tda.R
import com.valraren.tda.components.bookholiday.fragments.BookHolidayFragment
import com.valraren.tda.testing.*
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The logged-out search page of the German market (tuidemt, the build's own; job: DE-MT logged-out
 * search page): its Search tab is the book-holiday page (NavigationTabBuilderImpl), which for a user
 * with no booking (BookHolidayInteractor) shows the agencies' inspiration, and signed in with a
 * booking, also its agency's contact.
 */
@RunWith(AppProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the agency pages take their real sizes in the window
class DeMtSearchPageTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun theLoggedOutSearchTabShowsTheAgenciesInspiration() {
        val app = AppStart()
        app.launchToHome()
        app.tapView(R.id.tabSearch)

        app.assertShows(
            string(R.string.agency_inspiration_screen_heading),
            string(R.string.agency_inspiration_heading),
            string(R.string.agency_inspiration_intro_text),
            string(R.string.agency_inspiration_tui_blue_title),
            string(R.string.agency_inspiration_tui_blue_text)
        )
        assertTrue(app.visibleFragment() is BookHolidayFragment)
    }

    @Test
    fun theSignedInSearchTabShowsTheBookingsAgencyAddress() {
        val app = AppStart()
        app.launchToHome()
        app.logInFromAccountTab("anna.smith@example.com", "Sunshine2031")
        app.tapView(R.id.tabSearch)

        // TDA123456's agency: its street and postcode, then its town.
        app.assertShows("Customer care", "1 Travel Way, LU1 3ZZ\nLuton")
    }
}
