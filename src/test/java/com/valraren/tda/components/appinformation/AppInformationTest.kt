/*
 * Opens About this app from home through the Account tab and checks the facts shown. It then opens
 * the licences and goes back, sends an issue report, and reads what the stub server stored under
 * "appreports". A second test sends a report with a malformed email, then expects the validation
 * message and nothing stored.
 */
package com.valraren.tda.components.appinformation

import com.valraren.tda.R
import com.valraren.tda.components.appinformation.fragments.OpenSourceLicenseFragment
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.tap
import com.valraren.tda.testing.tapView
import com.valraren.tda.testing.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** About this app (Account tab): the app's facts, the open-source licences, and an issue report sent to support. */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class AppInformationTest {

    @get:Rule
    val server = StubServerRule()
    /**
     * Used for string lookups, so the tapped texts match the market's resources.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun openAbout(): AppStart = AppStart().apply {
        launchToHome()
        tapView(R.id.tabAccount)
        tap("About this app")
    }

    /**
     * Fills the report form's three fields and sends it, so both tests go through the same steps.
     */
    private fun AppStart.sendReport(name: String, email: String, description: String) {
        tap(app.getString(R.string.app_info_report_cta))
        type(R.id.report_issue_user_name_edit_text, name)
        type(R.id.report_issue_user_email_edit_text, email)
        type(R.id.report_issue_text_edit_text, description)
        tap(app.getString(R.string.app_info_report_send_feedback_cta))
    }

    @Test
    fun aboutShowsTheAppsFactsLicencesAndSendsAReport() {
        val start = openAbout()
        start.assertShows("12.8.103", "Android 15", app.getString(R.string.app_info_see_licenses))

        start.tap(app.getString(R.string.app_info_see_licenses))
        assertTrue(start.visibleFragment() is OpenSourceLicenseFragment)
        start.back()

        start.sendReport("Ann", "ann@example.com", "The map stays empty")

        // single() fails if no report, or more than one, was stored.
        val report = server.data().stored("appreports").single() as Map<*, *>
        assertEquals(listOf("Ann", "ann@example.com", "The map stays empty"), listOf(report["name"], report["email"], report["description"]))
    }

    @Test
    fun aReportWithAMalformedEmailIsNotSent() {
        val start = openAbout()
        // The email has no "@", so the form must reject it.
        start.sendReport("Ann", "ann.example.com", "The map stays empty")

        start.assertShows(app.getString(R.string.app_info_report_invalid_email_format))
        // An empty list proves no report reached the server.
        assertEquals(emptyList<Any>(), server.data().stored("appreports"))
    }
}
