/*
 * Drives the holiday details screen. Construction starts a details load through the interactor,
 * and the screen observes the result in LiveData alongside the loading, error and shortlist-id
 * streams. A failed load goes first to onLoadError, which cleans up stored shortlist and recently
 * viewed data. It then goes to onDetailsError, which either opens the booking URL in the in-app
 * browser or shows the error state. Shortlist changes arrive through observeShortlist and are
 * written back into the header item of the loaded model. In that model, -1 marks a holiday as not
 * shortlisted, and updateShortlist uses it to choose between adding and removing. Subscriptions
 * made with subscribe are registered with the inherited disposables.
 */
package com.valraren.tda.components.holidaydetails.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.parcel.firstNonNull
import app.system.Logger
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.isConnectionError
import com.valraren.tda.compkit.extensions.isServerError
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.holidaydetails.HolidayDetailsInteractor
import com.valraren.tda.components.holidaydetails.analytics.HolidayDetailsAnalytics
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.extras.models.RoomTypeExtras
import com.valraren.tda.components.holidaydetails.uimodels.ExcursionCardUiModel
import com.valraren.tda.components.holidaydetails.uimodels.HolidayDetailsUiModel
import com.valraren.tda.components.recentlyviewed.holidays.interactors.RecentlyViewedHolidayDetailsInteractor
import com.valraren.tda.components.shortlist.analytics.ShortlistAnalytics
import com.valraren.tda.components.shorturl.ShortUrlRepository
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.UrlHelper
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import javax.net.ssl.HttpsURLConnection

class HolidayDetailsViewModel(
    private val holidayDetailsAnalytics: HolidayDetailsAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val extras: HolidayDetailsExtras,
    private val searchType: Int,
    private val recentlyViewedHolidayDetailsId: String,
    private val recentlyViewedHolidayDetailsInteractor: RecentlyViewedHolidayDetailsInteractor,
    private val shortUrlRepository: ShortUrlRepository,
    private val sharingUtils: SharingUtils,
    private val urlHelper: UrlHelper,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val holidayDetailsInteractor: HolidayDetailsInteractor,
    private val shortlistAnalytics: ShortlistAnalytics,
    private val stringProvider: StringProvider,
    private val logUtils: Logger,
) : DisposableViewModel() {

    /**
     * Holds the loaded model and stays empty until the first successful load. isShortlisted,
     * applyShortlistItems and addToShortlist all read its current value.
     */
    private val uiModel = MutableLiveData<HolidayDetailsUiModel>()
    private val errorVisible = MutableLiveData<Boolean>()
    private val shortlisted = MutableLiveData<Boolean>()
    /**
     * Single-shot event, so the snackbar shows once per newly added shortlist entry instead of
     * replaying when the screen observes again.
     */
    private val snackbarShortlistId = SingleLiveEvent<Long>()
    private val loading = MutableLiveData<Boolean>()
    /**
     * Starts at -1, the not-shortlisted marker, so updateShortlist adds rather than removes if it
     * is called before any load or shortlist emission.
     */
    private val shortlistId = MutableLiveData(-1L)

    fun getSnackbarShortlistId(): LiveData<Long> = snackbarShortlistId

    /**
     * Called from the load subscriber's error path, after onLoadError has already run.
     */
    fun onDetailsError(throwable: Throwable) {
        // A server error with a non-empty booking URL opens that URL instead. Server errors
        // without a URL, and all other errors, show the error state.
        if (throwable.isServerError() && !this.extras.bookingUrl.isNullOrEmpty()) {
            // If server returned error and there is fallback url, launch iab.
            openBookingUrl()
        } else {
            // Otherwise show the error state
            errorVisible.value = true
        }
    }

    fun shareHoliday() {
        // Shares the short form of the URL carried in the booking URL's url query parameter,
        // prefixed by the sharing string and the holiday title. A failed lookup shares nothing,
        // and doAfterTerminate clears loading either way.
        shortUrlRepository.getShortUrl(
            originalUrl = this.extractBookingUrlParam(extras.bookingUrl)
        )
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { loading.value = true }
            .doAfterTerminate { loading.value = false }
            .subscribe(
                { shortUrl ->
                    sharingUtils.shareText(
                        "${stringProvider.getString(R.string.sharing_holidays)} " +
                            "${this.extras.title} $shortUrl"
                    )
                },
                { _ -> }
            )
            .addToDisposables()
    }

    /**
     * Runs from loadDetails before the error reaches onDetailsError, so cleanup starts whatever
     * the screen later shows.
     */
    fun onLoadError(id: String, throwable: Throwable) {
        val networkError = throwable.networkErrorOrDefault()
        // A 204 status marks this package's shortlist entry as expired.
        if (HttpsURLConnection.HTTP_NO_CONTENT == networkError.status) {
            holidayDetailsInteractor.expireShortlist(extras.packageId)
                .scheduleAndComplete(schedulerProvider)
        }
        // With searchType 2, the recently viewed entry is deleted only for errors that are neither
        // server nor connection errors. Those two kinds of error leave it in place.
        if (searchType == 2) {
            if (!throwable.isServerError() && !throwable.isConnectionError()) {
                recentlyViewedHolidayDetailsInteractor.deleteSearch(id).scheduleAndComplete(schedulerProvider)
            }
        }
    }

    /**
     * Reads the header inside the current model rather than the shortlistId LiveData. Returns
     * false while there is no model or no header.
     */
    fun isShortlisted(): Boolean {
        val item = uiModel.value
            ?.content
            ?.filterIsInstance<HeaderTitleWithActionsUiModel>()
            ?.firstOrNull()
        return (item != null && item.shortlistId != -1L)
    }

    fun openExcursion(excursionUiModel: ExcursionCardUiModel) {
        val extras = ExcursionsFragmentExtras(
            excursionId = excursionUiModel.excursionId,
            fromHolidayDetails = true
        )
        // fromHolidayDetails marks the excursion screen as opened from here.
        routeFactory.launchExcursionItem(excursionUiModel.excursionId, extras)
    }

    fun openRoomType(roomType: String, imageUrl: String, description: String, features: List<String>) {
        routeFactory.launchRoomTypeDetails(RoomTypeExtras(roomType, imageUrl, description, features))
    }

    fun openBookingUrl() {
        val iab = iabBuilder.buildIab(
            url = extras.bookingUrl.orEmpty(),
            title = extras.title,
            "GET"
        )
        routeFactory.launchIabBrowser(iab)
    }

    /**
     * Must run after the details have loaded. applyShortlistItems does nothing while uiModel is
     * empty, so earlier emissions change nothing.
     */
    fun observeShortlist() {
        val items = holidayDetailsInteractor.getShortlistEntities(extras.packageId)
            .onBackpressureLatest()
        // The first list is applied without a snackbar, so an already shortlisted holiday gives no
        // notice on open. andThen then subscribes to items again, and skip(1) drops that
        // subscription's first list, so later changes pass on with showSnackbar true.
        val updater = items.take(1)
            .doOnNext { shortlistItems -> applyShortlistItems(shortlistItems, showSnackbar = false) }
            .ignoreElements()
            .andThen(items.skip(1))
        updater.scheduleFlowableOn(schedulerProvider)
            .subscribe { shortlistItems -> applyShortlistItems(shortlistItems, showSnackbar = true) }
            .addToDisposables()
    }

    /**
     * -1 means not shortlisted. For example, shortlistId 42 removes entry 42, while -1 adds the
     * holiday built from extras and the current model. Each branch fires its own analytics event
     * first.
     */
    fun updateShortlist(shortlistId: Long = this.shortlistId.value.firstNonNull(-1L)) {
        if (shortlistId != -1L) {
            shortlistAnalytics.unshortlistHoliday(extras.packageId)
            holidayDetailsInteractor.removeFromShortlist(shortlistId)
                .scheduleAndComplete(schedulerProvider)
        } else {
            shortlistAnalytics.selectHolidayShortlist(
                packageId = extras.packageId,
                departureDate = extras.holidayDate
            )
            holidayDetailsInteractor.addToShortlist(
                extras,
                uiModel.value,
                searchType
            ).scheduleAndComplete(schedulerProvider)
        }
    }

    fun goBack() {
        routeFactory.launchHolidayShortlist()
    }

    fun trackPageView() {
        holidayDetailsAnalytics.trackHeaderView()
    }

    /**
     * Only expanding is tracked; collapsing records nothing.
     */
    fun trackInfoExpanded(expandedInfo: String, isExpanded: Boolean) {
        if (isExpanded) {
            holidayDetailsAnalytics.trackExpandInfo(expandedInfo)
        }
    }

    fun trackInfoTap() {
        holidayDetailsAnalytics.trackFacilitiesTap()
    }

    fun trackScrollEnd() {
        holidayDetailsAnalytics.trackDetailsScreen()
    }

    fun trackGalleryOpened() {
        holidayDetailsAnalytics.trackLocationTap()
    }

    fun trackPersonalise() {
        holidayDetailsAnalytics.trackPersonaliseTap()
    }

    fun trackReviewsOpened() {
        holidayDetailsAnalytics.trackPriceBreakdownTap()
    }

    fun trackExpandedState(expanded: Boolean) {
        holidayDetailsAnalytics.trackSocialShare(expanded)
    }

    fun trackShortlistOpened() {
        shortlistAnalytics.trackSnackBarView()
    }

    /**
     * Pulls the url query parameter out of the booking URL; a null booking URL is parsed as an
     * empty string.
     */
    private fun extractBookingUrlParam(bookingUrl: String?): String =
        urlHelper.getQueryParamFromUri(urlHelper.parseUri(bookingUrl.orEmpty()), "url").toString()

    /**
     * doOnSuccess and doOnError sit before scheduling, so the shortlist review update and
     * onLoadError run ahead of the subscriber's own handling.
     */
    private fun loadDetails() {
        holidayDetailsInteractor.loadHolidayDetails(extras)
            .doOnSuccess { model ->
                holidayDetailsInteractor.updateShortlistReview(model)
            }
            .doOnError { throwable -> onLoadError(recentlyViewedHolidayDetailsId, throwable) }
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { loading.value = true }
            .doAfterTerminate { loading.value = false }
            .subscribe(
                { model ->
                    val item = model.content
                        .filterIsInstance<HeaderTitleWithActionsUiModel>()
                        .firstOrNull()
                    // -1 when the content has no header. Clearing errorVisible below hides any
                    // error state left by an earlier failure.
                    shortlistId.value = item?.shortlistId ?: -1L
                    uiModel.value = model
                    errorVisible.value = false
                },
                { throwable ->
                    onDetailsError(throwable)
                    // Logs only the cause, so the message reads null when the throwable has none.
                    logUtils.logError("HolidayDetailsViewModel", "Error fetching holiday details caused by: ${throwable.cause}")

                }
            )
            .addToDisposables()
    }

    fun getErrorVisible(): LiveData<Boolean> = errorVisible

    fun getUiModel(): LiveData<HolidayDetailsUiModel> = uiModel

    /**
     * Declared after the LiveData fields, so they are initialised before loadDetails writes to
     * them. Loading starts as soon as the view model is built.
     */
    init {
        loadDetails()
    }

    fun getShortlisted(): LiveData<Boolean> = shortlisted

    fun getLoading(): LiveData<Boolean> = loading

    fun getShortlistId(): LiveData<Long> = shortlistId

    /**
     * Looks up the entity for this package, using -1 when there is none, and rewrites only header
     * items with that id. For example, a header at -1 and a found id 7 with showSnackbar true
     * fires snackbar 7. Going from 7 to 7, or from 7 to -1, fires nothing.
     */
    private fun applyShortlistItems(shortlistItems: List<ShortlistHolidayEntity>, showSnackbar: Boolean) {
        val foundItem: ShortlistHolidayEntity? = shortlistItems.find { entity ->
            entity.packageId == extras.packageId
        }
        val id: Long = foundItem?.id ?: -1L

        uiModel.value?.let { state ->
            val newContent = state.content.map { item ->
                when (item) {
                    is HeaderTitleWithActionsUiModel -> {
                        if (showSnackbar &&
                            item.shortlistId == -1L &&
                            id != -1L
                        ) {
                            snackbarShortlistId.value = id.toLong()
                        }
                        // postValue makes both updates asynchronous, while the snackbar event
                        // above is set at once.
                        shortlistId.postValue(id)
                        item.copy(
                            shortlistId = id
                        )
                    }
                    else -> item
                }
            }
            // Only content changes; footer, header, toolbar and priceBreakdown are carried over
            // from the current state.
            uiModel.postValue(
                HolidayDetailsUiModel(
                    content = newContent,
                    footer = state.footer,
                    header = state.header,
                    toolbar = state.toolbar,
                    priceBreakdown = state.priceBreakdown
                )
            )
        }
    }
}
