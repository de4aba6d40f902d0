package com.valraren.tda.core.locale

import android.app.Application
import app.core.system.providers.ContextHolder
import app.system.locale.LocaleProvider
import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.AppScheme
import com.valraren.tda.core.utils.MarketResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * The market comes from R.string.app_config_scheme (tuitdamt in this build); its locales decide
 * the language the app starts in and the context every screen is wrapped in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarketLocaleTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun marketAndLocaleFollowTheConfiguredScheme() {
        val localeConfig = MarketLocaleConfig(app)
        val marketResolver = MarketResolver(StringProvider(ContextHolder(app), localeConfig))

        assertEquals(AppScheme.TUITDAMT, marketResolver.getCurrentAppScheme())
        assertTrue(marketResolver.isMultiMarket())
        assertEquals(Locale("en", "GB"), localeConfig.locale)
        assertEquals(listOf(Locale("en", "GB"), Locale("de", "DE")), localeConfig.getSupportedLocales())

        // choosing another supported language reaches the translation layer, and what the app
        // reads as its current locale follows
        localeConfig.onLocaleChanged(Locale("de", "DE"))
        assertEquals(Locale("de", "DE"), localeConfig.locale)
        assertEquals("de", LocaleProvider.getInstance().locale.language)
    }
}
