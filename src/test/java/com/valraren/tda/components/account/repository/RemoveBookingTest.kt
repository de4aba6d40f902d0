/*
 * Runs BookingCleanerRepository over an in-memory Room database holding two Garda references: one
 * with reservation codes RC1 and RC2, one with RC3. The travel API is a dynamic proxy that records
 * each invalidateBooking argument, and the session cleaner records each reference it gets. After
 * removing GARDA1, the test compares what each recorder received with the rows left in the
 * database.
 */
package com.valraren.tda.components.account.repository

import android.app.Application
import androidx.room.Room
import app.booking.service.TravelApiService
import com.valraren.tda.data.auth.SessionCleaner
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.garda.GardaEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * My bookings -> remove: BookingCleanerRepository, built over the app's Room database as
 * BookingCleanerModule builds it, deletes the removed booking's Garda row and bookings, drops each
 * of its reservation codes' session and API cache, and leaves another booking untouched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoveBookingTest {

    private lateinit var db: TdaRoomDatabase

    @Before
    fun openDatabase() {
        // In-memory, so every test starts empty; main-thread queries are allowed because the DAO
        // calls here run on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TdaRoomDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun closeDatabase() = db.close()

    @Test
    fun removedBookingIsClearedAndTheOtherStays() {
        store("GARDA1", "RC1", "RC2")
        store("GARDA2", "RC3")
        val invalidated = mutableListOf<String>()
        // The proxy answers every TravelApiService method with null and records only
        // invalidateBooking's first argument.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TravelApiService::class.java)) { _, method, args ->
            if (method.name == "invalidateBooking") invalidated += args[0] as String
            null
        } as TravelApiService
        val clearedSessions = mutableListOf<String>()
        val repository = BookingCleanerRepository(
            api, db.gardaDao(), db.messageOnlineDao(), db.highlightsDao(), db.boardingPassDao(),
            db.flightCheckInDao(), db.excursionsListDao(), db.transferInfoDao(), db.destinationDao(),
            object : SessionCleaner {
                override fun clearBookingSession(bookingReference: String) { clearedSessions += bookingReference }
            },
            db.tripDashboardDao(), db.shortlistExcursionDao(), db.recentlyViewedExcursionsDao(), db.flightDetailsDao()
        )

        // test() subscribes to the removal, and await blocks until it ends; assertComplete fails
        // on an error.
        repository.clearBookingByReference("GARDA1").test().await().assertComplete()

        // Both recorders must get RC1 and RC2 in that order, and never RC3, which belongs to the
        // booking that stays.
        assertEquals(listOf("RC1", "RC2"), clearedSessions)
        assertEquals(listOf("RC1", "RC2"), invalidated)
        assertEquals(listOf("RC3"), db.gardaDao().getAllBookings().blockingGet().map { it.reservationCode })
        assertEquals(listOf("GARDA2"), db.gardaDao().getAllGardas().blockingGet().map { it.garda.bookingReference })
    }

    /**
     * Inserts one Garda row for the reference together with one booking per code, each linked back
     * to that reference.
     */
    private fun store(gardaReference: String, vararg reservationCodes: String) =
        db.gardaDao().insertGardaWithBookings(
            GardaEntity("ok", gardaReference),
            reservationCodes.map { BookingEntity().apply { reservationCode = it; bookingReference = gardaReference } }
        )
}
