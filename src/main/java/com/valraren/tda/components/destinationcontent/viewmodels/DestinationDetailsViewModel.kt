/*
 * Loads and exposes the details of one destination, starting the request as soon as the view model
 * is built. The repository result for the bundle's destination, category and category details plus
 * the reservation code is mapped to a UI model and published through detailsLiveData. Loading,
 * display and error states go through the inherited postUiState. Each click handler records an
 * analytics event and then navigates, either through openUri, a maps search or an in-app browser
 * page built by iabBuilder.
 */
package com.valraren.tda.components.destinationcontent.viewmodels

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.destinationcontent.analytics.DestinationsAnalytics
import com.valraren.tda.components.destinationcontent.mappers.details.ui.DestinationDetailsScreenMapper
import com.valraren.tda.components.destinationcontent.repository.DestinationDetailsRepository
import com.valraren.tda.components.destinationcontent.uimodels.DestinationDetailsUiModel
import com.valraren.tda.components.destinationcontent.viewmodels.bundle.DestinationsQueryBundle
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.UrlHelper

class DestinationDetailsViewModel(
    bundle: DestinationsQueryBundle,
    routeFactory: RouteFactory,
    private val repository: DestinationDetailsRepository,
    private val uiMapper: DestinationDetailsScreenMapper,
    schedulerProvider: SchedulerProvider,
    private val reservationCode: String?,
    private val toolbarTitle: String?,
    private val sharingUtils: SharingUtils,
    private val iabBuilder: IabBuilder,
    private val analytics: DestinationsAnalytics,
    uriHelper: UrlHelper,
) : BaseDestinationsViewModel(
    bundle,
    routeFactory,
    schedulerProvider,
    uriHelper
) {

    private val mutableDetailsLiveData = MutableLiveData<DestinationDetailsUiModel>()
    val detailsLiveData: LiveData<DestinationDetailsUiModel> get() = mutableDetailsLiveData

    /**
     * Every instance fires the load on construction, so observers attached later still receive the
     * last posted values through LiveData.
     */
    init {
        loadDestinationDetails()
    }

    fun onExcursionClick(target: String, selectedExcursion: String) {
        analytics.trackCarousel(selectedExcursion)
        openUri(buildUri(target))
    }

    fun onRecommendationClick(target: String, selectedRecommendation: String) {
        analytics.trackSitesOfInterest(selectedRecommendation)
        openUri(buildUri(target))
    }

    /**
     * The toolbarTitle parameter shadows the constructor field, so the caller's value, not the
     * field, is appended to the target URI.
     */
    fun onCategoryRecommendationClick(
        target: String,
        category: String,
        selectedRecommendation: String,
        toolbarTitle: String?
    ) {
        analytics.trackExploreInfo(category, selectedRecommendation)
        openUri(buildUri(target), toolbarTitle)
    }

    fun onNameSelected(name: String) = analytics.trackMap(name)

    fun onContactEmail(contact: String) {
        analytics.trackAddress(contact)
        sharingUtils.openMapsSearch(contact)
    }

    fun onSectionClick(sectionTitle: String) = analytics.trackTravelAdvice(sectionTitle)

    /**
     * Any other contact type is ignored without tracking.
     */
    fun onContactAction(contactType: Int, contact: String) {
        // 0: website, 11: address
        when(contactType) {
            0 -> openContactUrl(contact)
            11 -> onContactEmail(contact)
            else -> {}
        }
    }

    fun onDestinationClick(target: String) {
        analytics.trackViewAll()
        openUri(buildUri(target))
    }

    fun trackScreen() {
        analytics.trackLatestTravelAdvice()
    }

    private fun openContactUrl(contact: String) {
        analytics.trackWebsite(contact)
        routeFactory.launchIabPage(iabBuilder.buildIab(contact))
    }

    /**
     * The display state is posted before the data, so observers see the state switch ahead of the
     * new model.
     */
    private fun showData(uiModel: DestinationDetailsUiModel) {
        postUiState(TransientUIState.DisplayDataUIState)
        mutableDetailsLiveData.value = uiModel
    }

    /**
     * A null category becomes an empty string in both the repository call and the mapper, which
     * keeps them consistent. Loading(true) is posted on subscribe and Loading(false) in doFinally,
     * so the loading state clears on success and on error alike. Any error from the fetch or the
     * mapping lands in showNetworkError, and the subscription is registered with addDisposable.
     */
    @VisibleForTesting
    fun loadDestinationDetails() {
        repository.getDetailsByReservation(
            bundle.destinationId,
            bundle.category.orEmpty(),
            bundle.categoryDetails,
            reservationCode
        )
            .map { uiMapper.map(it, bundle.category.orEmpty(), bundle.categoryDetails, toolbarTitle) }
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { postUiState(TransientUIState.LoadingUIState(true)) }
            .doFinally { postUiState(TransientUIState.LoadingUIState(false)) }
            .subscribe(
                { showData(it) },
                { showNetworkError() },
            )
            .also { addDisposable(it) }
    }

    private fun showNetworkError() {
        postUiState(
            TransientUIState.ErrorUIState(
                ErrorState.FullScreenNetworkErrorAndRetryWith {
                    // Retry reruns the whole load, creating a new subscription with its own
                    // loading cycle.
                    loadDestinationDetails()
                }
            )
        )
    }
}
