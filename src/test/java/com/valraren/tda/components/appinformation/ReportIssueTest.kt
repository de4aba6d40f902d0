package com.valraren.tda.components.appinformation

import android.content.Context
import app.auth.gigya2.TokenSource
import app.booking.service.TravelApiService
import app.core.system.providers.ContextProvider
import com.valraren.network.models.request.ReportAppRequest
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.appinformation.data.ReportIssue
import com.valraren.tda.components.appinformation.data.ReportIssueMapper
import com.valraren.tda.components.appinformation.data.ReportIssueUiState
import com.valraren.tda.components.appinformation.interactor.ReportIssueInteractor
import com.valraren.tda.components.appinformation.interactor.ReportIssueMetadataMapper
import com.valraren.tda.components.appinformation.repository.ReportIssueRepository
import com.valraren.tda.components.appinformation.viewmodel.ReportIssueViewModel
import com.valraren.tda.core.utils.braze.AppboyProvider
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.testing.TestApplication
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An issue report goes out with the form's fields and the ids support needs (bookings, account,
 * Braze device); the screen shows progress, then the result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ReportIssueTest {

    private val sent = mutableListOf<ReportAppRequest>()
    private val states = mutableListOf<ReportIssueUiState>()

    private fun viewModel(answer: Completable): ReportIssueViewModel {
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TravelApiService::class.java)) { _, method, args ->
            if (method.name != "reportApp") throw UnsupportedOperationException(method.name)
            sent.add(args[0] as ReportAppRequest)
            answer
        } as TravelApiService
        val appboy = AppboyProvider(object : ContextProvider {
            override fun getContext(): Context = RuntimeEnvironment.getApplication()
            override fun getCurrentActivity() = null
        })
        appboy.changeUser("braze-7")
        val account = object : TokenSource {
            override val token: String? = "gigya-42"
        }
        val metadata = ReportIssueMetadataMapper(TwoBookings, account, appboy)
        return ReportIssueViewModel(
            Immediate,
            ReportIssueInteractor(ReportIssueRepository(api, ReportIssueMapper), TwoBookings, metadata)
        ).also { it.getUiState().observeForever { state -> states.add(state) } }
    }

    @Test
    fun reportIsSentWithTheSupportIds() {
        viewModel(Completable.complete()).submitReport(ReportIssue("Ann", "ann@example.com", "Map is empty"))

        val request = sent.single()
        assertEquals("Ann", request.name)
        assertEquals("ann@example.com", request.email)
        assertEquals("Map is empty", request.description)
        assertEquals("TDA2", request.metadata!!["currentlySelectedBookingRef"])
        assertEquals("TDA1, TDA2", request.metadata!!["bookingReferences"])
        assertEquals("gigya-42", request.metadata!!["gigyaCustomerAccountId"])
        assertEquals("braze-7", request.metadata!!["brazeExternalId"])
        assertEquals(
            listOf(ReportIssueUiState.Loading(true), ReportIssueUiState.Success(R.string.app_info_submission_success), ReportIssueUiState.Loading(false)),
            states
        )
    }

    @Test
    fun emptyEmailIsLeftOut() {
        viewModel(Completable.complete()).submitReport(ReportIssue("Ann", "", "Map is empty"))

        assertNull(sent.single().email)
    }

    @Test
    fun failedReportShowsTheSubmissionError() {
        viewModel(Completable.error(IOException("offline"))).submitReport(ReportIssue("Ann", "", "Map is empty"))

        assertEquals(
            ReportIssueUiState.Error(R.string.app_info_submission_error_title, R.string.app_info_submission_error_subtitle),
            states[1]
        )
    }

    private object TwoBookings : BookingProvider {
        override fun getSelectedBooking() = BookingIdentifier("G-2", "TDA2")
        override fun reInitializeSelectedBooking(fireBookingChangedEvent: Boolean, clearSelectedExcursion: Boolean): Single<BookingIdentifier> =
            throw UnsupportedOperationException()
        override fun listBookingIds(): Single<List<String>> = Single.just(listOf("TDA1", "TDA2"))
        override fun findBookingByReservationCode(reservationCode: String?): Single<BookingIdentifier> =
            throw UnsupportedOperationException()
    }

    private object Immediate : SchedulerProvider {
        override fun getMainScheduler() = Schedulers.trampoline()
        override fun getIoScheduler() = Schedulers.trampoline()
    }
}
