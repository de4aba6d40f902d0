/*
 * Reaches the style guide from the menu of the Account tab's log-in screen. Checks each tab
 * through the texts it shows, then that back leaves the guide.
 */
package com.valraren.tda.components.devoptions

import com.valraren.tda.R
import com.valraren.tda.components.devoptions.styleguide.StyleGuideFragment
import com.valraren.tda.testing.AppProcessRunner
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.menu
import com.valraren.tda.testing.tap
import com.valraren.tda.testing.tapView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The login screen's menu opens the style guide: the app's own colours, fonts, buttons and icons, by tab. */
@RunWith(AppProcessRunner::class)
class StyleGuideTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun styleGuideShowsTheAppsColoursButtonsAndIcons() {
        val start = AppStart()
        start.launchToHome()
        start.tapView(R.id.tabAccount)
        start.tap("Log in")
        // The style guide entry sits in the menu of the log-in screen, so "Log in" must be tapped
        // first.
        start.menu(R.id.style_guide_menu_item)

        assertTrue(start.visibleFragment() is StyleGuideFragment)
        // The Colours tab is shown first; its entries include a resource name and a hex value,
        // such as brand_primary and #1565c0.
        start.assertShows("Colours", "Buttons", "Icons", "brand_primary", "#1565c0")

        start.tap("Buttons")
        // Tapping the tab's title switches the content; these four labels come only from the
        // Buttons tab.
        start.assertShows("Primary Button", "Secondary Button", "Tertiary Button", "Tertiary Button With Subtitle (label)")

        // Every drawable by its name, the password field's eye among them.
        start.tap("Icons")
        // The animated drawables are listed by resource name, next to plain ones such as
        // accommodation.
        start.assertShows("accommodation", "avd_hide_password", "avd_show_password")

        start.back()
        // Only checks that the style guide is no longer visible, not which screen comes back.
        assertFalse(start.visibleFragment() is StyleGuideFragment)
    }
}
