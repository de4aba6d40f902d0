/*
 * Asks NativeReviewViewModel whether to offer the review when the user has no booking, using fakes
 * for all its inputs. viewModel() builds it from fixed review settings read from StoredSettings,
 * an API service that throws on any call, a Bookings repository of a given size, trampoline
 * schedulers, and a TdaReviewManager with no current activity. decision() watches both outcome
 * events, runs checkAndPrompt and returns the single event seen. The test seeds the session dates
 * first, because the view model reads them from the same preferences.
 */
package com.valraren.tda.components.review

import android.app.Application
import android.content.Context
import app.booking.service.TravelApiService
import app.core.system.providers.ContextProvider
import app.util.date.DateUtilsHolder
import com.google.android.play.core.review.testing.FakeReviewManager
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.settings.Review
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.account.interactor.GlobalSettingsInteractor
import com.valraren.tda.components.account.repository.AddBookingRepository
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.account.repository.mapper.SettingsDtoMapper
import com.valraren.tda.components.review.viewmodel.NativeReviewViewModel
import com.valraren.tda.components.review.viewmodel.TdaReviewManager
import com.valraren.tda.data.storage.cache.NativeReviewPreferences
import com.valraren.tda.data.storage.fileloader.ResourceFileLoader
import com.valraren.tda.data.storage.provider.tables.settings.GlobalSettingsDao
import com.valraren.tda.data.storage.provider.tables.settings.GlobalSettingsEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The in-app review is not offered when the user has no booking (ReviewPromptTest offers it from
 * the app's start, shows the yearly limit, and that too few starts ask for none).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeReviewPromptTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is the same instance passed to the view model, so session dates the test adds are the
     * ones checkAndPrompt reads.
     */
    private val preferences = NativeReviewPreferences(context)

    private fun viewModel(bookings: Int): NativeReviewViewModel {
        // With minSessions = 2, the two sessions seeded at 214 meet the session minimum. maxByYear
        // = 3 applies to prompts within a year.
        val settings = GlobalSettingsEntity(review = Review(enabled = true, maxByYear = 3, minSessions = 2, prompt = null, requiresLogin = false))
        val settingsRepository = SettingsRepository(noNetwork(), StoredSettings(settings), ResourceFileLoader(context), SettingsDtoMapper())
        val contextProvider = object : ContextProvider {
            override fun getContext(): Context = context
            // With no current activity, TdaReviewManager has nothing to launch Play's flow over
            // (see TdaReviewManagerTest).
            override fun getCurrentActivity() = null
        }
        // Immediate makes both main and io work run on the calling thread, so the event arrives
        // before checkAndPrompt returns.
        return NativeReviewViewModel(
            preferences,
            DateUtilsHolder.getDefault(),
            Bookings(bookings),
            GlobalSettingsInteractor(settingsRepository),
            Immediate,
            TdaReviewManager(contextProvider, FakeReviewManager(context))
        )
    }

    /** What checkAndPrompt decides: "prompt" or "done". */
    private fun NativeReviewViewModel.decision(): String {
        val events = mutableListOf<String>()
        promptEvent.observeForever { events.add("prompt") }
        reviewDoneEvent.observeForever { events.add("done") }
        checkAndPrompt()
        // single() throws when zero or two events were posted, so the test fails unless exactly
        // one outcome is reported.
        return events.single()
    }

    @Test
    fun notOfferedWithoutBookings() {
        // Two sessions equal minSessions, which leaves the zero bookings as the case under test.
        repeat(2) { preferences.addSessionDate() }

        assertEquals("done", viewModel(bookings = 0).decision())
    }

    /**
     * Every method, including toString, equals and hashCode (which Proxy also routes to the
     * handler), throws UnsupportedOperationException naming the method.
     */
    private fun noNetwork(): TravelApiService =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TravelApiService::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as TravelApiService

    private class StoredSettings(private val entity: GlobalSettingsEntity) : GlobalSettingsDao {
        override fun insert(element: GlobalSettingsEntity) = Unit
        /**
         * Always returns the entity passed in, whatever was inserted; insert discards its
         * argument.
         */
        override fun getSettings(): Single<GlobalSettingsEntity> = Single.just(entity)
    }

    private class Bookings(private val count: Int) : AddBookingRepository {
        /**
         * List(count) holds count empty responses; 0 gives an empty list. addBooking never changes
         * it.
         */
        override fun getBookings(): Single<List<BookingResponse>> = Single.just(List(count) { BookingResponse() })
        override fun addBooking(addBookingResponse: BookingResponse): Completable = Completable.complete()
    }

    private object Immediate : SchedulerProvider {
        /**
         * trampoline queues work on the current thread and runs it there, in order.
         */
        override fun getMainScheduler() = Schedulers.trampoline()
        override fun getIoScheduler() = Schedulers.trampoline()
    }
}
