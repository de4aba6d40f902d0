/*
 * Loads one excursion's details the first time uiModel is read, and exposes them to the screen as
 * LiveData together with loading and error states and the current shortlist id. loadDetails builds
 * a request with the mapper, runs the interactor's Single through the scheduler provider, and
 * stores both the model and its header's shortlist id. Failures become a full-screen retryable
 * error. observeShortlist feeds shortlist changes into updateShortlistState, which rewrites the
 * header item inside the loaded model, so it has no effect until details exist. toggleShortlist
 * reads the stored id to choose between adding and removing, and every subscription is handed to
 * addDisposable.
 */
package com.valraren.tda.components.excursions.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.analytics.ExcursionsAnalytics
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.interactors.ExcursionDetailsInteractor
import com.valraren.tda.components.excursions.mappers.ExcursionDetailsMapper
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.ExcursionDetailsUiModel
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shorturl.ShortUrlRepository
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

class ExcursionDetailsViewModel(
    private val excursionDetailsInteractor: ExcursionDetailsInteractor,
    private val appSchedulerProvider: SchedulerProvider,
    private val excursionDetailsMapper: ExcursionDetailsMapper,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val excursionsAnalytics: ExcursionsAnalytics,
    private val shortUrlRepository: ShortUrlRepository,
    private val stringProvider: StringProvider,
    private val sharingUtils: SharingUtils,
    private val excursionId: String,
    private val extras: ExcursionsFragmentExtras?,
) : DisposableViewModel() {

    /**
     * Holds the latest loading or error state; as a MutableLiveData, an observer that attaches
     * later still receives the last value set.
     */
    private val transientStates = MutableLiveData<TransientUIState>()
    /**
     * Carries a shortlist id only when a later shortlist emission turns this excursion from
     * unsaved to saved (see updateShortlistState).
     */
    private val shortlistEvents = SingleLiveEvent<Long>()

    private val uiModelLiveData = MutableLiveData<ExcursionDetailsUiModel>()

    // Details are loaded on first access of the ui model
    private val lazyUiModelLiveData = lazy {
        // The fetch starts on the first read of uiModel; code that reads uiModelLiveData directly
        // does not trigger it, and calling loadDetails again issues a new request.
        loadDetails()
        uiModelLiveData
    }

    val uiModel: LiveData<ExcursionDetailsUiModel> by lazyUiModelLiveData

    /**
     * -1L is the "not shortlisted" marker that updateShortlistState, toggleShortlist and
     * loadDetails all test against or fall back to.
     */
    private val shortlistIdLiveData = MutableLiveData(-1L)
    fun getShortlistIdLiveData(): LiveData<Long> = shortlistIdLiveData

    fun getShortlistEvents(): LiveData<Long> = shortlistEvents

    fun getTransientStates(): LiveData<TransientUIState> = transientStates

    fun trackPrimaryAction() {
        excursionsAnalytics.trackReadMore()
    }

    fun trackSecondaryAction() {
        excursionsAnalytics.trackVideoPlay()
    }

    fun openLink(linkUrl: String, title: String) {
        routeFactory.launchIabPage(iabBuilder.buildIab(linkUrl, title))
    }

    /**
     * If details have not loaded yet, the short URL is requested for an empty URL; errors are
     * ignored by the empty handler, and only the loading flag is reset.
     */
    fun shareExcursion(isRedesigned: Boolean) {
        addDisposable(
            shortUrlRepository.getShortUrl(uiModelLiveData.value?.shareUrl ?: "")
                .scheduleSingleOn(appSchedulerProvider)
                .doOnSubscribe { setTransientState(TransientUIState.LoadingUIState(true)) }
                .doAfterTerminate { setTransientState(TransientUIState.LoadingUIState(false)) }
                .subscribe(
                    {
                        sharingUtils.shareText(
                            stringProvider.getString(R.string.sharing_excursions) +
                                " ${uiModelLiveData.value?.toolbar?.title} $it"
                        )
                    },
                    {}
                )
        )
        // Tracked right after subscribing, so it is recorded whether or not the short URL request
        // later succeeds.
        excursionsAnalytics.trackSocialShare(isRedesigned)
    }

    fun trackProductDetail() {
        excursionsAnalytics.trackScreen("excursions_product_detail")
    }

    /**
     * Looks up this excursion's entry; for example, a matching item with shortlistItemId 7 gives
     * 7, and no match gives -1L. If no model is loaded yet, nothing changes, not even
     * shortlistIdLiveData.
     */
    fun updateShortlistState(shortlistItems: List<ShortlistItemModel.ExcursionShortlist>, isStateFromDB: Boolean) {
        val shortlistId =
            shortlistItems.firstOrNull { it.excursionId == excursionId }?.shortlistItemId ?: -1L

        // The model is posted and lands later, while shortlistEvents and shortlistIdLiveData are
        // set at once through value, which LiveData allows only on the main thread.
        uiModelLiveData.value?.let { model ->
            uiModelLiveData.postValue(
                model.copy(content = model.content.map {
                    if (it is HeaderTitleWithActionsUiModel) {
                        val uiModel = it.copy(
                            shortlistId = shortlistId
                        )

                        // This fires only on a change from the database from unsaved to saved: old
                        // -1L and new 7 emits 7. The first emission from observeShortlist passes
                        // false, so the starting state never raises an event.
                        if (isStateFromDB && it.shortlistId == -1L && shortlistId != -1L) {
                            shortlistEvents.value = shortlistId
                        }

                        shortlistIdLiveData.value = shortlistId

                        return@map uiModel
                    }
                    it
                })
            )
        }
    }

    /**
     * With the default, the current id picks the branch: -1L adds this excursion with its extras,
     * and any other id removes that entry. shortlistIdLiveData itself only changes when
     * observeShortlist delivers new items.
     */
    fun toggleShortlist(shortlistId: Long = shortlistIdLiveData.value ?: -1L) {
        if (shortlistId != -1L) {
            excursionsAnalytics.trackSaveExcursion("unselected")
            addDisposable(
                excursionDetailsInteractor.removeFromShortlist(shortlistId).scheduleAndComplete(appSchedulerProvider)
            )
        } else {
            excursionsAnalytics.trackSaveExcursion("selected")
            addDisposable(
                excursionDetailsInteractor.addToShortlist(
                    excursionId,
                    extras
                ).scheduleAndComplete(appSchedulerProvider)
            )
        }
    }

    private fun setTransientState(transientState: TransientUIState) {
        transientStates.value = transientState
    }

    private fun showError(throwable: Throwable) {
        setTransientState(
            TransientUIState.ErrorUIState(
                ErrorState
                    .FullScreenNetworkErrorWithRetry(throwable.networkErrorOrDefault())
            )
        )
    }

    /**
     * Tracks a saved-excursions view and then opens the shortlist route.
     */
    fun closeScreen() {
        excursionsAnalytics.trackViewSavedExcursions()
        routeFactory.launchExcursionShortlist()
    }
    fun loadDetails() {
        // A blank id yields the full-screen error straight away, with no request and no loading
        // state.
        if (excursionId.isBlank()) {
            showError(IllegalArgumentException("Invalid excursionId!! Cannot be empty!!"))
            return
        }
        val request = excursionDetailsMapper.buildRequest(
            excursionId,
            extras,
        )
        addDisposable(
            excursionDetailsInteractor.createDetailsUiModel(request, extras?.fromHolidayDetails ?: false)
                .doOnSuccess { excursionDetailsInteractor.applyPromoCode(extras?.promo) }
                .scheduleSingleOn(appSchedulerProvider)
                .doOnSubscribe { setTransientState(TransientUIState.LoadingUIState(true)) }
                .doAfterTerminate { setTransientState(TransientUIState.LoadingUIState(false)) }
                .subscribe(
                    {
                        // The id comes from the first header item, or -1L if there is none, and is
                        // set before the model so toggleShortlist works once the content shows.
                        shortlistIdLiveData.value =
                            it.content.filterIsInstance<HeaderTitleWithActionsUiModel>().firstOrNull()?.shortlistId
                                ?: -1L
                        uiModelLiveData.value = it
                    },
                    {
                        showError(it)
                    }
                )
        )
    }

    // The first emission updates the state silently, later ones may raise a shortlist event
    fun observeShortlist() {
        // concatWith subscribes to source a second time only after the first item arrives; that
        // second subscription drops its own first item, so only the items after it are marked
        // true.
        val source = excursionDetailsInteractor.observeShortlist(excursionId).onBackpressureLatest()
        addDisposable(
            source.take(1)
                .map { it to false }
                .concatWith(source.skip(1).map { it to true })
                .scheduleFlowableOn(appSchedulerProvider)
                .subscribe { (items, isStateFromDB) -> updateShortlistState(items, isStateFromDB) }
        )
    }

    /**
     * Opens the deep link as an in-app page with a GET action and the simple style, after tracking
     * the availability check.
     */
    fun openAvailability(checkAvailabilityDeepLink: String) {
        excursionsAnalytics.trackAvailabilityCheck()
        routeFactory.launchIabPage(
            iabBuilder.buildIab(
                url = checkAvailabilityDeepLink,
                action = "GET",
                style = "simple"
            )
        )
    }
}
