/*
 * Loads the cyrovia list for a reservation and turns it into list view models, a deeplinked detail
 * screen, an empty state or a retry error on uiState. loadCyrovia fetches through the interactor
 * and shows loading on subscribe. It then sends the result to handleCyrovia, which stores uiModels
 * before posting the display state. Navigation and landing analytics first resolve a
 * BookingIdentifier through withBookingIdentifier, whose failures share handleError with the
 * fetch.
 */
package com.valraren.tda.components.cyrovia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.extensions.subscribeBookingIdentifier
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.cyrovia.analytics.CyroviaAnalytics
import com.valraren.tda.components.cyrovia.interactor.CyroviaMasterInteractor
import com.valraren.tda.components.cyrovia.mappers.CyroviaListMapper
import com.valraren.tda.components.cyrovia.uimodels.CyroviaEntryViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.data.auth.BookingIdentifier

class CyroviaListViewModel(
    private val interactor: CyroviaMasterInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val mapper: CyroviaListMapper,
    private val reservationCode: String?,
    private val routeFactory: RouteFactory,
    private val cyroviaAnalytics: CyroviaAnalytics
) : DisposableViewModel() {

    private val _uiState = MutableLiveData<TransientUIState>()
    val uiState: LiveData<TransientUIState>
        get() = _uiState

    /**
     * Only replaced when the list is displayed; when a deeplink item is opened it keeps its
     * previous value.
     */
    var uiModels: List<BaseViewModel> = emptyList()

    /**
     * Hands the interactor, reservationCode and scheduler to subscribeBookingIdentifier, with
     * handleError for failures and addDisposable for the subscription, so actions run with the
     * resolved identifier.
     */
    private fun withBookingIdentifier(actions: (BookingIdentifier) -> Unit) {
        subscribeBookingIdentifier(interactor, reservationCode, schedulerProvider, ::handleError, ::addDisposable, actions)
    }

    private fun handleError(throwable: Throwable) {
        val error = throwable.networkErrorOrDefault()
        // A 404 means there are no cyrovia, so the empty state is shown instead of a retry
        // screen.
        _uiState.value = if (error.status == 404) {
            TransientUIState.ErrorUIState(ErrorState.EmptyState())
        } else {
            TransientUIState.ErrorUIState(ErrorState.FullScreenNetworkErrorWithRetry(error))
        }
    }

    private fun handleCyrovia(cyrovia: List<Ancillary>, ancillaryDataID: String) {
        val listItems = mapper.buildListItems(cyrovia)

        // There are three outcomes: no items gives the empty state, a deeplink id opens that item
        // or falls back to the list, and otherwise the list is shown. States are sent with
        // postValue, so observers get them later on the main thread.
        if (listItems.isEmpty()) {
            _uiState.postValue(TransientUIState.ErrorUIState(ErrorState.EmptyState()))
        } else if (ancillaryDataID.isNotEmpty()) {
            openMatchingModel(listItems, ancillaryDataID)
        } else {
            // Assigned before posting, so uiModels is ready when the display state reaches
            // observers.
            uiModels = listItems
            _uiState.postValue(TransientUIState.DisplayDataUIState)
        }
    }

    private fun openMatchingModel(uIModels: List<BaseViewModel>, ancillaryDataId: String) {
        // Matches on dataId. With items "a" and "b", id "b" opens b's details with popLastFragment
        // true and leaves uiState on loading, while id "z" matches nothing and shows the full
        // list.
        uIModels.find { it.dataId == ancillaryDataId }?.let { vm ->
            withBookingIdentifier { bookingIdentifier ->
                routeFactory.launchAncillaryDetails(
                    vm.modelType,
                    vm.dataId,
                    bookingIdentifier.reservationCode,
                    popLastFragment = true
                )
            }
        } ?: run {
            uiModels = uIModels
            _uiState.postValue(TransientUIState.DisplayDataUIState)
        }
    }

    /**
     * A null ancillaryDataID is turned into "" before handleCyrovia, which then shows the plain
     * list.
     */
    fun loadCyrovia(ancillaryDataID: String?) {
        addDisposable(
            interactor.fetchCyrovia(reservationCode).scheduleSingleOn(schedulerProvider)
                .doOnSubscribe {
                    showLoading(true)
                }.subscribe(
                    { cyrovia ->
                        handleCyrovia(cyrovia, ancillaryDataID.orEmpty())
                    },
                    {
                        handleError(it)
                    }
                )
        )
    }

    /**
     * Navigation does not depend on analytics. Tracking happens only for CyroviaEntryViewModel
     * items with a non-null groupId, and a null productSubType is sent as "".
     */
    fun onItemClick(model: BaseViewModel) {
        // Navigation waits for the booking identifier, while the click tracking below runs
        // straight away.
        withBookingIdentifier { bookingIdentifier ->
            routeFactory.launchAncillaryDetails(
                model.modelType,
                model.dataId,
                bookingIdentifier.reservationCode
            )
        }
        (model as? CyroviaEntryViewModel)?.let {
            model.groupId?.let { groupId ->
                cyroviaAnalytics.trackListingClick(
                    it.productSubType.orEmpty(),
                    groupId
                )
            }
        }
    }

    fun showLoading(showLoader: Boolean) {
        // Uses setValue, which LiveData allows only on the main thread.
        _uiState.value = TransientUIState.LoadingUIState(showLoader)
    }

    fun onInfoClicked() {
        // The landing screen is tracked only once the booking identifier resolves; a lookup
        // failure shows an error state instead.
        withBookingIdentifier {
            cyroviaAnalytics.trackLandingScreen(it.toMap())
        }
    }
}
