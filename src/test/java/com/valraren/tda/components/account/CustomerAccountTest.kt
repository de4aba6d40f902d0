package com.valraren.tda.components.account

import com.valraren.tda.R
import com.valraren.tda.testing.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The customer (Gigya) account's jobs, from the start of the app built for a Gigya market (tuitdatf),
 * signed in through its login as the stub server's account: the details edited, the emergency
 * contact saved, a travel companion added and removed, my bookings (listed, one removed) and a
 * booking added to the account by reference and surname (CustomerAccountRetrieveBookingSource).
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdatf")
class CustomerAccountTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()

    @Before
    fun signIn() {
        app.launchToHome()
        app.openRoute(string(R.string.module_config_group_customer_account_login))
        app.logIn("anna.smith@example.com", "Sunshine2031")
    }

    @Test
    fun editedDetailsAreSaved() {
        app.openRoute(string(R.string.module_config_route_customer_account_mydetails))
        app.assertShows("Anna Smith", "anna.smith@example.com")
        app.menu(R.id.edit_profile_page)
        app.type(R.id.personal_details_name, "Anne")
        app.type(R.id.profile_address_line1, "Rue Haute 12")
        app.type(R.id.profile_address_city, "Brussels")
        app.type(R.id.profile_address_post_code, "1000")
        app.tap(string(R.string.customer_account_details_edit_save))

        app.waitForText("Mr Anne Smith")
        app.assertShows("Rue Haute 12\n1000\nBrussels")
    }

    @Test
    fun emergencyContactIsSaved() {
        app.openRoute(string(R.string.module_config_group_customer_account_emergency_contact))
        app.tap(string(R.string.customer_account_emergency_edit))
        app.type(R.id.emergency_contact_personal_details_name, "Tom")
        app.type(R.id.emergency_contact_personal_details_surname, "Smith")
        app.type(R.id.emergency_contact_phone_number, "7700900456")
        app.type(R.id.emergency_contact_relationship, "Brother")
        app.tap(string(R.string.customer_account_emergency_edit_save))

        app.waitForText("Tom Smith")
        app.assertShows("7700900456", "Brother")
    }

    @Test
    fun travelCompanionIsAddedAndRemoved() {
        app.openRoute(string(R.string.module_config_travel_companion))
        app.tap(string(R.string.customer_account_travel_companion_cta))
        app.type(R.id.add_travel_companion_name, "Lena")
        app.type(R.id.add_travel_companion_surname, "Smith")
        app.tap(string(R.string.customer_account_add_companion_cta))

        // Managed from its card: removed, the account has no companion left.
        app.tap("Mr Lena Smith")
        app.tap(string(R.string.customer_account_travel_companion_cta_delete))
        app.tap("yes")
        app.waitForText(string(R.string.customer_account_travel_companion_title))
    }

    @Test
    fun myBookingsListTheAccountsAndOneIsRemoved() {
        app.openRoute(string(R.string.module_config_name_account))
        app.assertShows("Albufeira", "14 jul. 2029 - 21 jul. 2029")
        app.tapView(R.id.booking_summary_menu)
        app.tapInPopup(string(R.string.booking_list_remove))
        app.tap("yes")

        waitUntil({ "the booking still shows: ${app.texts()}" }) { !app.shows("Albufeira") }
    }

    @Test
    fun addedBookingJoinsTheAccount() {
        app.openRoute(string(R.string.module_config_name_account))
        app.tap(string(R.string.booking_list_add_booking_cta))
        app.retrieveBooking("TDA654321", "Klaus", "Müller")

        // Its trip opens; my bookings then list it beside the account's own.
        app.waitForText("Palma de Mallorca")
        app.openRoute(string(R.string.module_config_name_account))
        app.assertShows("Palma de Mallorca", "Albufeira")
    }
}
