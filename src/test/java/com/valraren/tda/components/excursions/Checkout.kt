package com.valraren.tda.components.excursions

import android.content.Intent
import android.webkit.WebView
import com.valraren.tda.R
import com.valraren.tda.testing.*
import java.net.HttpURLConnection
import java.net.URL

/** The excursion checkout's steps as a user takes them, for the P10 tests. */
object Checkout {

    /**
     * Opens the configuration of the Caves of Drach trip as its availability page does, keeps the
     * proposed day and option and selects [adults] and [children] tickets: the summary shows.
     */
    fun toSummary(app: AppStart, adults: Int, children: Int) {
        app.openRoute("meltemex_config?excursionId=EXC-MAJ-CAVES&bookingRef=TDA123456")
        tickets(app, adults, children)
    }

    /** On the configuration shown, keeps its day and option and selects [adults] and [children] tickets: the summary shows. */
    fun tickets(app: AppStart, adults: Int, children: Int) {
        app.tap("Select tickets")
        app.waitForView<android.view.View>(R.id.ticket_add_image_view)
        val add = mutableListOf<android.view.View>()
        find(app.screen()) { if (it.id == R.id.ticket_add_image_view) add += it; false }
        // The buttons take one tap a second.
        repeat(adults) { add[0].performClick(); AppStart.settle() }
        repeat(children) { add[1].performClick(); AppStart.settle() }
        app.tap("Continue")
    }

    /** Fills in the cart of one adult and one child ticket and continues to the payment. */
    fun payFor(app: AppStart) {
        app.fill("Anna", "Smith", "anna.smith@example.com", "Hotel Praia da Oura", "", "Anna", "Smith", "Tom", "Smith")
        app.tap("Excursions pax continue cta", follow = false)
    }

    /** Where the payment page [page] sends the browser when asked with [method]: its hand-back link. */
    fun handBackLink(page: String, method: String): String =
        (URL(page).openConnection() as HttpURLConnection).run {
            instanceFollowRedirects = false
            requestMethod = method
            getHeaderField("Location").also { disconnect() }
        }

    /** The in-app [browser] opens the payment page, which sends it to [link]: the browser's client hands it on. */
    fun handBack(app: AppStart, browser: Intent, link: String) {
        app.follow(browser)
        val web = app.current().findViewById<WebView>(R.id.view_webview)!!
        web.webViewClient.shouldOverrideUrlLoading(web, link)
        app.follow(app.waitForStarted())
    }
}
