package com.valraren.tda.components.devoptions

import com.valraren.tda.R
import com.valraren.tda.components.devoptions.styleguide.StyleGuideFragment
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.tap
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The style guide route shows the app's own colours, fonts, buttons and icons, by tab. */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class StyleGuideTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun styleGuideShowsTheAppsColoursAndButtons() {
        val start = AppStart()
        start.launchToHome()
        start.openRoute(RuntimeEnvironment.getApplication().getString(R.string.module_config_style_guide))

        assertTrue(start.visibleFragment() is StyleGuideFragment)
        start.assertShows("Colours", "Buttons", "Icons", "brand_primary", "#1565c0")

        start.tap("Buttons")
        start.assertShows("Primary Button", "Secondary Button", "Tertiary Button", "Tertiary Button With Subtitle (label)")

        start.back()
        assertFalse(start.visibleFragment() is StyleGuideFragment)
    }
}
