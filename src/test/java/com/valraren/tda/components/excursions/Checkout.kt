package com.valraren.tda.components.excursions

import com.valraren.tda.R
import com.valraren.tda.testing.*

/** The excursion checkout's steps as a user takes them, for the P10 tests. */
object Checkout {

    /**
     * Opens the configuration of the Caves of Drach trip as its availability page does, keeps the
     * proposed day and option and selects [adults] and [children] tickets: the summary shows.
     */
    fun toSummary(app: AppStart, adults: Int, children: Int) {
        app.openRoute("meltemex_config?excursionId=EXC-MAJ-CAVES&bookingRef=TDA123456")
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
}
