package com.valraren.tda.components.languagepicker

import android.content.Context
import com.valraren.tda.components.highlights.fragments.HighlightsFragment
import com.valraren.tda.components.languagepicker.activities.LanguagePickerActivity
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.tap
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * On a device whose language the market does not offer (French, in Switzerland), the first start
 * asks for one; the choice is kept and the app goes on in it.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
@Config(qualifiers = "fr-rCH")
class LanguagePickerTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun languagePickedAtTheFirstStartIsTheAppsLanguage() {
        val start = AppStart()
        start.launch()
        assertTrue(start.current() is LanguagePickerActivity)
        start.assertShows("English", "Deutsch")

        start.tap("Deutsch")
        start.tap("ok")

        assertTrue(start.visibleFragment() is HighlightsFragment)
        // the strings SDK's update brings the German texts (stub server, data/strings.json)
        start.assertShows("Startseite")
        assertEquals(Locale.GERMAN, start.current().resources.configuration.locales[0])
        val kept = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
        assertEquals("de-DE", kept.getString("language_picker_custom_locale", null))
    }

    /** English, the language the launcher was already shown in, applies to the home screen as well. */
    @Test
    fun englishPickedAtTheFirstStartIsTheHomeScreensLanguage() {
        val start = AppStart()
        start.launch()
        start.tap("English")
        start.tap("ok")

        assertTrue(start.visibleFragment() is HighlightsFragment)
        assertEquals(Locale.ENGLISH, start.current().resources.configuration.locales[0])
    }
}
