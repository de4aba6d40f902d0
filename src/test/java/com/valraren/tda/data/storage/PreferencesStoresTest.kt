/*
 * Checks the app's preference stores against Robolectric's SharedPreferences. It covers the
 * session repository's encrypted storage and its fallback when the key chain is lost, which values
 * survive clear(), and how the database key persists. Tests write through one module-provided
 * object and read back through a newly provided one, so a pass shows the value came from storage
 * and not from an in-memory copy.
 */
package com.valraren.tda.data.storage

import android.content.Context
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.Session
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.data.storage.modules.SessionModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = StorageTestApplication::class)
class PreferencesStoresTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * A default session whose booking has distinct parts, so the encrypted-storage check can
     * search for RES-1 alone.
     */
    private fun bookedSession() = Session.createDefault().apply {
        currentBooking = BookingIdentifier("GARDA-1", "RES-1")
    }

    @Test
    fun `session is read back through a new repository and is stored only encrypted`() {
        SessionModule.provideSessionRepository().session = bookedSession()

        val readBack = SessionModule.provideSessionRepository().session

        assertEquals(BookingIdentifier("GARDA-1", "RES-1"), readBack.currentBooking)
        val stored = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("user-session", null)
        assertNotNull(stored)
        // The raw value under user-session must exist, yet must not contain the reservation code
        // as plain text.
        assertFalse(stored!!.contains("RES-1"))
    }

    @Test
    fun `a session that no longer decrypts falls back to the default session`() {
        SessionModule.provideSessionRepository().session = bookedSession()
        // A new key chain (the stored key is gone, as after a restore to another device).
        context.getSharedPreferences("stand_in_key_chain", Context.MODE_PRIVATE).edit().clear().commit()

        // With the key-chain file emptied, the stored session can't be decrypted. Reading it gives
        // the default session, whose booking is EMPTY, instead of an error.
        assertEquals(BookingIdentifier.EMPTY, SessionModule.provideSessionRepository().session.currentBooking)
    }

    @Test
    fun `clearing the preferences keeps the database key, first launch date and language choice`() {
        val preferences = SharedPreferencesModule.providePreferences()
        val securePreferences = SharedPreferencesModule.provideSecurePreferences()
        val databaseKey = securePreferences.getSecureToken()
        preferences.expiryDate = Date(2_000)
        preferences.setLocale("de_DE")
        preferences.setDarkMode(true)
        preferences.sessionToken = "DE"
        preferences.launchCount = 4
        securePreferences.setSession(bookedSession())

        // Some of the values set above are expected to survive the clear and others to be reset;
        // the secure store's session is expected back at its default.
        preferences.clear()

        assertEquals(databaseKey, securePreferences.getSecureToken())
        assertEquals(Date(2_000), preferences.expiryDate)
        assertEquals("de_DE", preferences.getDeviceId())
        assertTrue(preferences.isLoggedIn)
        assertNull(preferences.sessionToken)
        assertEquals(-1, preferences.versionCode)
        assertEquals(BookingIdentifier.EMPTY, securePreferences.session!!.currentBooking)
    }

    @Test
    fun `the database key is made once and kept`() {
        // The first read creates the key, which must be 1 to 40 decimal digits. A second provider
        // returns the same value, so the key is stored and not regenerated.
        val first = SharedPreferencesModule.provideSecurePreferences().getSecureToken()

        assertTrue(first.matches(Regex("[0-9]{1,40}")))
        assertEquals(first, SharedPreferencesModule.provideSecurePreferences().getSecureToken())
    }
}
