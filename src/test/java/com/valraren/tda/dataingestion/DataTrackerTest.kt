/*
 * Runs DataTracker against a stub server on a free port and inspects what the server stored.
 * tracker() fixes the identity, language and search-country providers and uses the trampoline
 * scheduler. With that scheduler, trackEvent sends on the test thread and its result is in place
 * when it returns, without waiting. One test checks the posted event's metadata and payload; the
 * other stops the server first and checks the logged error.
 */
package com.valraren.tda.dataingestion

import android.app.Application
import android.util.Log
import app.system.DependencyLocator
import com.valraren.tda.core.analytics.event.ScreenOpened
import com.valraren.tda.dataingestion.event.AnalyticsIdentityProvider
import com.valraren.tda.dataingestion.event.AppLanguageProvider
import com.valraren.tda.dataingestion.event.AppSearchCountryProvider
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataTrackerTest {

    private lateinit var server: StubServer

    private val identity = object : AnalyticsIdentityProvider {
        override fun getAnalyticsId(): String? = "account-7"
    }
    private val language = object : AppLanguageProvider {
        override fun getAppLanguage() = "de"
    }
    private val searchCountry = object : AppSearchCountryProvider {
        override fun getAppSearchCountry() = "DEU"
    }

    @Before
    fun startServer() {
        // Port 0 picks a free port, which server.port() reads back for the collector URL.
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun tracker(collector: String) = DataTracker(
        context = RuntimeEnvironment.getApplication(),
        dataTrackerParams = DataTrackerParams(appId = "tuide", appConfigScheme = "tuide", ingestionApiUrl = collector),
        scheduler = Schedulers.trampoline(),
        logUtils = DependencyLocator.logger,
        analyticsIdentityProvider = identity,
        languageProvider = language,
        searchCountryProvider = searchCountry
    )

    @Suppress("UNCHECKED_CAST")
    @Test
    fun screenOpenedIsPostedToTachyonWithMetadataAndPayload() {
        // as ScreenOpenedEventProvider sends it
        val event = ScreenOpened(screenName = "Highlights")
        tracker("http://localhost:${server.port()}/")
            .trackEvent(event.eventName, false, event.toJson())

        // The stub keeps each event's name at the top level and the sent JSON under body; single()
        // fails on a missing or repeated post.
        val stored = server.data().stored("events").single() as Map<String, Any?>
        assertEquals("ScreenOpened", stored["eventName"])
        val body = stored["body"] as Map<String, Any?>
        val metadata = body["metadata"] as Map<String, Any?>
        assertEquals("ScreenOpened", metadata["eventName"])
        // The market is expected upper-cased, TUIDE, while module keeps the lower-case tuide given
        // as appId and appConfigScheme.
        assertEquals("TUIDE", metadata["market"])
        assertEquals("tuide", metadata["module"])
        assertEquals(false, metadata["pd"])
        assertEquals("account-7", (body["customerDomainMetadata"] as Map<String, Any?>)["gigyaCustomerAccountId"])
        val tdaMetadata = body["tdaMetadata"] as Map<String, Any?>
        assertEquals("de", tdaMetadata["tdaAppLanguage"])
        assertEquals("DEU", tdaMetadata["tdaAppSearchCountry"])
        // The payload is the event's own JSON, holding just its screenName.
        assertEquals(mapOf("screenName" to "Highlights"), body["payload"])
    }

    @Test
    fun anUnreachableCollectorLogsTheFailedEvent() {
        val port = server.port()
        // Stopping the server while keeping its port makes the connection fail, so the tracker's
        // failure path runs. The trampoline scheduler writes the log before trackEvent returns.
        server.stop()
        tracker("http://localhost:$port/").trackEvent("AppStart", false, org.json.JSONObject())

        assertTrue(ShadowLog.getLogsForTag("DataTracker")
            .any { it.type == Log.ERROR && it.msg.startsWith("CDS: Sending event failed for: AppStart.") })
    }
}
