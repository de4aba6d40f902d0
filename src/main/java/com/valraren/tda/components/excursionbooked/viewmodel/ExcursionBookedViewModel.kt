/*
 * Drives the booked-excursion screen. On creation it loads the order through the repository, turns
 * it into a details UI model and a support-email subject, and publishes loading, result and error
 * states through LiveData. For the voucher, it opens the document DocumentDownloader already
 * holds; otherwise it fetches the ticket, stores it and opens it. Contact clicks become email or
 * phone events, and navigation goes through RouteFactory. Every Rx subscription is registered with
 * addDisposable, and init configures the document before any download call can run.
 */
package com.valraren.tda.components.excursionbooked.viewmodel

import android.content.ActivityNotFoundException

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valraren.tda.R
import com.valraren.tda.analytics.TripSwitcherSource
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.documents.uimodels.DocumentModel
import com.valraren.tda.components.documents.utils.DocumentDownloader
import com.valraren.tda.components.excursionbooked.analytics.ExcursionBookedAnalytics
import com.valraren.tda.components.excursionbooked.mapper.ExcursionBookedMapper
import com.valraren.tda.components.excursionbooked.repository.ExcursionBookedRepository
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedComposeEmailUiModel
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedDetailsUiModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.routes.factory.RouteFactory

import java.io.IOException

import okhttp3.ResponseBody

class ExcursionBookedViewModel(
    private val orderUuid: String,
    private val excursionId: String,
    items: List<String>,
    private val analytics: ExcursionBookedAnalytics,
    private val repository: ExcursionBookedRepository,
    private val schedulerProvider: SchedulerProvider,
    private val mapper: ExcursionBookedMapper,
    private val documentDownloader: DocumentDownloader,
    private val routeFactory: RouteFactory
) : DisposableViewModel() {
    private val loading = MutableLiveData<Boolean>()
    private val details = MutableLiveData<ExcursionBookedDetailsUiModel>()
    private val transientState = MutableLiveData<TransientUIState>()
    private val downloadEnabled = MutableLiveData<Boolean>()
    private val detailsLoaded = MutableLiveData<Boolean>()
    private val voucherAvailable = MutableLiveData<Boolean>()
    private val composeEmailEvent = SingleLiveEvent<ExcursionBookedComposeEmailUiModel>()
    private val phoneCallEvent = SingleLiveEvent<String>()
    /**
     * The mapper sets this subject after a successful load; until then it is empty, so an early
     * email click sends an empty subject.
     */
    private var email: String = ""

    /** The items the screen was opened with; without them, those of the order once it is loaded. */
    var items: List<String> = items
        private set

    /**
     * Starts the load at once, then registers a PDF voucher whose title comes from the order and
     * excursion, e.g. order "a1" and excursion "7" give voucher_a1_7.
     */
    init {
        loadDetails()
        documentDownloader.setDocument(
            DocumentModel(
                documentUrl = "",
                documentType = FILE_TYPE_PDF,
                title = "voucher_${orderUuid}_$excursionId",
                documentId = "",
                date = "",
                shareable = true
            )
        )
    }

    /**
     * Requests the order with a fallback and passes null instead of an empty item list. Loading is
     * true from subscription until success or failure, and each call adds another subscription.
     */
    fun loadDetails() {
        addDisposable(
            repository.getExcursionOrderWithFallback(
                orderUuid = orderUuid,
                excursionId = excursionId,
                orderItems = getNonEmptyItems()
            )
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { loading.value = true }
                .doFinally { loading.value = false }
                .map {
                    // The repository keeps the order under its items, which the cancel page asks for.
                    items = items.ifEmpty { it.order.orderItems }
                    // This mapping runs inside the Rx chain, so items and email are updated before
                    // details are posted, and a mapper exception goes to the error branch.
                    email = mapper.createSupportEmailSubject(it)
                    mapper.toDetailsUiModel(it)
                }
                .subscribe(
                    {
                        details.value = it
                        voucherAvailable.value = it.showExclamationImage
                        detailsLoaded.value = true
                    },
                    {
                        showNetworkError(it)
                        // detailsLoaded is false after a failed load and true after a successful
                        // one, so observers can tell failure apart from no value yet.
                        detailsLoaded.value = false
                    }
                )
        )
    }

    /**
     * Uses the stored file when there is one. Otherwise it fetches the ticket and saveDocument
     * stores and opens it; any fetch error shows the document error.
     */
    fun downloadOrOpenDocument() {
        if (documentDownloader.documentExists()) {
            openDownloadedDocument()
        } else {
            addDisposable(
                repository.getExcursionTicket(
                    uuid = orderUuid,
                    excursionId = excursionId
                )
                    .scheduleSingleOn(schedulerProvider)
                    .doOnSubscribe {
                        loading.value = true
                        // downloadEnabled is true only while the ticket request is running and
                        // false once it ends, either way.
                        downloadEnabled.value = true
                    }
                    .doFinally {
                        loading.value = false
                        downloadEnabled.value = false
                    }
                    .subscribe(
                        { saveDocument(it) },
                        { showDocumentError() }
                    )
            )
        }
    }

    /**
     * contactType 0 sends an email event with the loaded subject and 1 sends a phone event with
     * the contact; any other value does nothing and tracks nothing.
     */
    fun onContactClick(contactType: Int, contact: String) {
        when (contactType) {
            TYPE_EMAIL -> {
                analytics.trackContactByEmail()
                composeEmailEvent.value = ExcursionBookedComposeEmailUiModel(
                    emailAddress = contact,
                    emailSubject = email
                )
            }

            TYPE_PHONE -> {
                analytics.trackContactByPhone()
                phoneCallEvent.value = contact
            }
        }
    }

    /**
     * Storing, opening and tracking run in that order, so the download is tracked only after the
     * file was written and a viewer opened. An IO failure or no app to open the file shows the
     * document error instead.
     */
    internal fun saveDocument(responseBody: ResponseBody) {
        try {
            documentDownloader.storeDocument(responseBody.byteStream())
            documentDownloader.open()
            trackDocumentDownloaded()
        } catch (exception: IOException) {
            showDocumentError()
        } catch (exception: ActivityNotFoundException) {
            showDocumentError()
        }
    }

    /**
     * Opens the stored file without fetching it, so only the missing-viewer case is caught.
     */
    private fun openDownloadedDocument() {
        try {
            documentDownloader.open()
            trackDocumentDownloaded()
        } catch (exception: ActivityNotFoundException) {
            showDocumentError()
        }
    }

    /**
     * Maps an empty list to null, e.g. [] gives null and ["x"] stays ["x"].
     */
    internal fun getNonEmptyItems(): List<String>? {
        return items.ifEmpty { null }
    }

    internal fun showNetworkError(throwable: Throwable) {
        transientState.value = TransientUIState.ErrorUIState(
            ErrorState.FullScreenNetworkErrorWithRetry(throwable.networkErrorOrDefault())
        )
    }

    /**
     * One fixed message covers every ticket fetch, store or open failure.
     */
    private fun showDocumentError() {
        transientState.value = TransientUIState.ErrorUIState(
            ErrorState.TransientError(
                R.string.excursions_booking_details_doc_error
            )
        )
    }

    fun trackClose() {
        analytics.trackBookingDetails()
    }

    fun switchTrip(source: TripSwitcherSource) {
        analytics.trackSwitcherChange(source)
        routeFactory.launchAccountBookings()
    }

    /**
     * Uses the arguments, not this model's own order fields.
     */
    fun openExcursionDetails(orderUuid: String, excursionId: String, items: List<String>) {
        routeFactory.launchExcursionOrder(orderUuid, excursionId, items)
    }

    private fun trackDocumentDownloaded() {
        analytics.trackDownloadTicket()
    }

    /**
     * Each getter exposes its mutable holder as read-only LiveData, so only this class posts
     * values.
     */
    fun getTransientState(): LiveData<TransientUIState> {
        return transientState
    }

    fun getComposeEmailEvent(): LiveData<ExcursionBookedComposeEmailUiModel> {
        return composeEmailEvent
    }

    fun getDetailsLiveData(): LiveData<ExcursionBookedDetailsUiModel> {
        return details
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getDownloadEnabled(): LiveData<Boolean> {
        return downloadEnabled
    }

    fun getPhoneCallEvent(): LiveData<String> {
        return phoneCallEvent
    }

    fun getVoucherAvailable(): LiveData<Boolean> {
        return voucherAvailable
    }

    fun getDetailsLoaded(): LiveData<Boolean> {
        return detailsLoaded
    }

    companion object {
        private const val FILE_TYPE_PDF = "pdf"

        // Contact types passed to onContactClick
        private const val TYPE_EMAIL = 0
        private const val TYPE_PHONE = 1
    }
}
