package com.valraren.tda.i18n

import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.assertShows
import java.nio.file.Files
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * The strings SDK's update, which the app starts as it starts (its locale setup), brings the texts
 * of the translation host (the stub server's data/strings.json): a text changed there shows.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class StringsUpdateTest {

    companion object {
        private var server: StubServer? = null

        /** The host answers before the app starts, as it does when a phone starts the app. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            val data = Files.createTempDirectory("stub-data")
            Files.list(StubServer.defaultDataDirectory()).use { files -> files.forEach { Files.copy(it, data.resolve(it.fileName)) } }
            val strings = data.resolve("strings.json")
            Files.writeString(strings, Files.readString(strings)
                .replace("\"navigation_tab_highlights\": \"Home\"", "\"navigation_tab_highlights\": \"Discover\""))
            server = StubServer.start(StubServer.DEFAULT_PORT, data)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }

    @Test
    fun aTextChangedOnTheTranslationHostShowsAfterTheAppStarts() {
        val start = AppStart()
        start.launchToHome()

        start.assertShows("Discover")
    }
}
