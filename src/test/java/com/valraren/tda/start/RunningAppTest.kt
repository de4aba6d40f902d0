package com.valraren.tda.start

import com.adobe.mobile.Analytics
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.testing.*
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * What the network, storage and analytics parts built, in the app as it runs from its start: the
 * API client with its interceptors and re-authentication, the Room database the app opens, the
 * screen views the analytics SDKs (stand-ins) receive, and the start events sent to the app's
 * analytics backend.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class RunningAppTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun theScreensShownAreRecordedAsScreenViews() {
        val screens = { ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("logEvent screen_view ") } }
        val app = AppStart()
        app.launchToHome()
        waitUntil({ screens().toString() }) { screens().any { it.endsWith("screen_name=home") } }
        app.tapView(R.id.tabSearch)
        waitUntil({ screens().toString() }) { screens().last().endsWith("screen_name=book_a_holiday_tabs") }
        // The tab tapped in the bottom bar, by its label.
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue(events.toString(), events.any { it.startsWith("logEvent globalNavigation ") && it.contains("globalElement=Search") })
        // A first start records the device's language and country once (AppStartHelper).
        assertEquals(1, events.count { it.startsWith("logEvent appInitializationLanguage ") })
        assertTrue(Analytics.getQueueSize() > 0)

        // The start reached the analytics backend as a first open; left and come back to, the app
        // reports a reopen.
        app.leaveAndReturn()
        waitUntil({ startTypes().toString() }) { startTypes() == listOf("FirstOpen", "ReopenFromBackground") }
    }

    @Test
    @Config(application = LaterStartApplication::class)
    fun aLaterStartIsReportedAsAColdStart() {
        AppStart().launchToHome()
        waitUntil({ startTypes().toString() }) { startTypes() == listOf("ColdStart") }
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").none { it.msg.startsWith("logEvent appInitializationLanguage") })
    }

    /** The start types of the AppStart events the stub's ingestion endpoint received. */
    private fun startTypes() = server.data().stored("events").map { it as Map<*, *> }.filter { it["eventName"] == "AppStart" }
        .map { ((it["body"] as Map<*, *>)["payload"] as Map<*, *>)["startType"] }

    @Test
    fun signedInCallsCarryTheSessionAndARefusedSessionIsRenewed() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        assertEquals("TDA123456", bookingsOnTheAccount())
        // The account's booking is stored in the database the app opened.
        assertEquals("TDA123456", TdaApplication.getRoomDatabase().userCentricBookingDao().getAll().subscribeOn(Schedulers.io()).blockingGet()
            .bookingSummaries.single().reservationCode)

        // The backend ends the session (as on a log out elsewhere): the next call is refused, the
        // app signs in again with the stored credentials and repeats the call.
        val token = AuthManagerImpl.getAuthenticationToken()!!.token
        logOutOnTheServer(token)
        assertEquals("TDA123456", bookingsOnTheAccount())
        assertNotEquals(token, AuthManagerImpl.getAuthenticationToken()!!.token)
    }

    private fun bookingsOnTheAccount() =
        NetworkApi.getApi().getBookingSummaries().blockingGet().bookingSummaries!!.joinToString { it.reservationCode }

    private fun logOutOnTheServer(token: String) {
        val connection = URL("http://localhost:${StubServer.DEFAULT_PORT}/api/auth/logout").openConnection() as HttpURLConnection
        connection.setRequestProperty("mw-token", token)
        assertEquals(200, connection.responseCode)
    }
}

/** The app on a phone it has run on before: the first start's date is kept between starts, as the app stores it. */
class LaterStartApplication : TdaApplication() {
    override fun onCreate() {
        getSharedPreferences("prefs", MODE_PRIVATE).edit().putString("first_launch_date", "1765000000000").commit()
        super.onCreate()
    }
}
