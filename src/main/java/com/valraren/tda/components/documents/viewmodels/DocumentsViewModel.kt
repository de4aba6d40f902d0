/*
 * Drives a documents screen for one reservation code: on construction it loads the document list
 * through the interactor, publishes it or an empty or error state as LiveData, and records
 * train-ticket flags in secure preferences. Opening a document first waits for the booking
 * identifier, and train-to-flight vouchers of an inactive booking raise
 * bookingIdentifierRequiredLiveData instead of opening. Other documents are opened from the
 * downloader's stored copy, or are downloaded, stored and then opened, with the loading and
 * downloading flags set around the request. Each subscription made here is handed to
 * addDisposable, and failures end up in uiState.
 */
package com.valraren.tda.components.documents.viewmodels

import android.content.ActivityNotFoundException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.extensions.subscribeBookingIdentifier
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.documents.analytics.DocumentsAnalytics
import com.valraren.tda.components.documents.interactors.DocumentsInteractor
import com.valraren.tda.components.documents.uimodels.DocumentModel
import com.valraren.tda.components.documents.utils.DocumentDownloader
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.excursions.models.TransientUIState.ErrorUIState
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.cache.SecurePreferences
import java.io.IOException
import okhttp3.ResponseBody

class DocumentsViewModel(
    private val interactor: DocumentsInteractor,
    private val analytics: DocumentsAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val securePreferences: SecurePreferences,
    private val documentDownloader: DocumentDownloader,
    private val reservationCode: String?
) : DisposableViewModel() {

    /**
     * Holds empty and error states, written only by showDownloadError and handleError.
     */
    private val _uiState = MutableLiveData<TransientUIState>()
    /**
     * True while the document list request or a file download is running.
     */
    private val _loadingLiveData = SingleLiveEvent<Boolean>()
    /**
     * True only while a file download is running.
     */
    private val _downloadingLiveData = SingleLiveEvent<Boolean>()
    private val _documents = MutableLiveData<List<BaseViewModel>>()
    /**
     * True when the chosen document needs the booking identifier before it can be opened, false
     * when it was opened directly.
     */
    private val _bookingIdentifierRequiredLiveData = SingleLiveEvent<Boolean>()

    val uiState: LiveData<TransientUIState>
        get() = _uiState
    val loadingLiveData: LiveData<Boolean>
        get() = _loadingLiveData
    val downloadingLiveData: LiveData<Boolean>
        get() = _downloadingLiveData
    val documents: LiveData<List<BaseViewModel>>
        get() = _documents
    val bookingIdentifierRequiredLiveData: LiveData<Boolean>
        get() = _bookingIdentifierRequiredLiveData

    private var documentModel: DocumentModel? = null

    init {
        // Loading starts as soon as the view model is built, so the list request is already
        // running when the screen first observes it.
        loadDocuments()
    }

    /**
     * The interactor emits a pair of the list and the train-ticket flag; doFinally clears the
     * loading flag after both success and error.
     */
    fun loadDocuments() {
        interactor.loadDocuments(reservationCode)
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { _loadingLiveData.value = true }
            .doFinally { _loadingLiveData.value = false }
            .subscribe(
                { handleGetDocumentsResponse(it) },
                { handleError(it) }
            )
            .also { addDisposable(it) }
    }

    fun trackListing() {
        analytics.trackListing()
    }

    /**
     * The decision waits for the booking identifier, so nothing happens until it arrives. Example:
     * a document with category "TrainToFlightVoucher" (any case), for a reservation that has a
     * booking reference but is not active, sets the event to true and opens nothing.
     */
    fun downloadDocumentModel(model: DocumentModel) {
        withBookingIdentifier {
            this.documentModel = model
            if (needsBookingIdentifier(model, it)) {
                _bookingIdentifierRequiredLiveData.value = true
            } else {
                _bookingIdentifierRequiredLiveData.value = false
                openDocument(model)
            }
        }
    }

    private fun needsBookingIdentifier(documentModel: DocumentModel, bookingIdentifier: BookingIdentifier): Boolean {
        return isTrainVoucher(documentModel, bookingIdentifier) &&
            !securePreferences.isBookingActive(bookingIdentifier.reservationCode)
    }

    // Runs the block with the booking identifier of the reservation; failures go to handleError.
    private fun withBookingIdentifier(block: (BookingIdentifier) -> Unit) {
        subscribeBookingIdentifier(
            interactor,
            reservationCode,
            schedulerProvider,
            ::handleError,
            ::addDisposable,
            { block(it) }
        )
    }

    /**
     * Unlike loadDocuments, this request sets no loading flag.
     */
    fun loadTrainDocuments() {
        interactor.getDocumentViewModels(reservationCode)
            .scheduleSingleOn(schedulerProvider)
            .subscribe(::handleTrainDocumentsResponse, ::handleError)
            .also { addDisposable(it) }
    }

    /**
     * The downloader is pointed at the model first, because documentExists, open and storeDocument
     * take no arguments and act on the document set here.
     */
    private fun openDocument(model: DocumentModel) {
        documentDownloader.setDocument(model)

        try {
            if (documentDownloader.documentExists()) {
                documentDownloader.open()
                trackDownload(model)
            } else {
                model.documentUrl?.let {
                    downloadAndSave(it)
                }
                trackDownload(model)
            }
        } catch (e: ActivityNotFoundException) {
            showDownloadError()
        }
    }

    private fun trackDownload(model: DocumentModel) {
        analytics.trackDownload(model.title)
    }

    /**
     * Both flags turn on at subscription and off after success or failure, and a failed request
     * only shows the transient download error.
     */
    private fun downloadAndSave(documentUrl: String) {
        interactor.downloadFile(documentUrl)
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe {
                _loadingLiveData.value = true
                _downloadingLiveData.value = true
            }
            .doFinally {
                _loadingLiveData.value = false
                _downloadingLiveData.value = false
            }
            .subscribe(
                { saveAndOpenDocument(it) },
                { showDownloadError() }
            )
            .also { addDisposable(it) }
    }

    /**
     * The stream is written before opening. A write failure and a missing viewer both lead to the
     * same error.
     */
    private fun saveAndOpenDocument(response: ResponseBody) {
        try {
            documentDownloader.storeDocument(response.byteStream())
            documentDownloader.open()
        } catch (e: IOException) {
            showDownloadError()
        } catch (e: ActivityNotFoundException) {
            showDownloadError()
        }
    }

    private fun showDownloadError() {
        _uiState.value = ErrorUIState(ErrorState.TransientError(R.string.documents_download_error))
    }

    /**
     * A 404 status means there is nothing to show, so it becomes the empty state. Any other status
     * becomes a full-screen error with retry that carries the error.
     */
    private fun handleError(throwable: Throwable) {
        val error = throwable.networkErrorOrDefault()
        _uiState.value =
            if (error.status == 404) ErrorUIState(ErrorState.EmptyState())
            else ErrorUIState(ErrorState.FullScreenNetworkErrorWithRetry(error))
    }

    /**
     * The Boolean in the pair is the flag for generating train tickets. The preference update runs
     * whenever the booking identifier arrives, independently of the list update below. An empty
     * list sets the empty state and leaves documents at its previous value.
     */
    private fun handleGetDocumentsResponse(pair: Pair<List<BaseViewModel>, Boolean>) {
        withBookingIdentifier {
            updateTrainTicketsPreference(pair.second, it.reservationCode)
        }
        when {
            pair.first.isEmpty() -> _uiState.value = ErrorUIState(ErrorState.EmptyState())
            else -> _documents.value = pair.first
        }
    }

    /**
     * The list is published even when it is empty, but only a non-empty list marks the tickets as
     * generated.
     */
    private fun handleTrainDocumentsResponse(documentsList: List<BaseViewModel>) {
        if (documentsList.isNotEmpty()) {
            withBookingIdentifier {
                securePreferences.setTrainTicketGenerated(it.reservationCode, true)
            }
        }
        _documents.value = documentsList
    }

    /**
     * Example: true stores the group flag as true and resets generated to false, so the tickets
     * count as not yet generated. False stores the group flag as false and leaves generated
     * untouched.
     */
    private fun updateTrainTicketsPreference(
        hasToGenerateTrainTickets: Boolean,
        reservationCode: String
    ) {
        securePreferences.setTrainTicketGroup(reservationCode, hasToGenerateTrainTickets)
        if (hasToGenerateTrainTickets) {
            securePreferences.setTrainTicketGenerated(reservationCode, false)
        }
    }

    /**
     * Both checks must pass: the reservation has a stored booking reference and the category
     * matches without regard to case.
     */
    private fun isTrainVoucher(documentModel: DocumentModel, bookingIdentifier: BookingIdentifier): Boolean {
        return securePreferences.hasBookingReference(bookingIdentifier.reservationCode) &&
            documentModel.documentCategory.equals("trainToFlightVoucher", ignoreCase = true)
    }
}
