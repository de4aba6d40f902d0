/*
 * Gathers everything the holiday details screen shows and keeps the package's shortlist entry in
 * step with it. loadHolidayDetails runs six sources together through Single.zip and merges their
 * values with DetailsDataCombiner into a HolidayDetailsDataContainer. The mapper turns that
 * container into the UI model, which then passes through the recently viewed repository before it
 * is emitted. Excursion errors are replaced by a default ExcursionsList, so they cannot fail the
 * load, while an error from any other source fails it. The other methods add, remove, observe,
 * expire and update shortlist entries through the shortlist repository.
 */
package com.valraren.tda.components.holidaydetails

import com.valraren.network.models.request.excursions.details.ExcursionsListRequest
import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.compkit.ui.viewmodels.ReviewUiModel
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.excursions.repository.ExcursionsListRepository
import com.valraren.tda.components.excursions.repository.data.ExcursionsList
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.mappers.HolidayDetailsMapper
import com.valraren.tda.components.holidaydetails.repository.HolidayDetailsRepository
import com.valraren.tda.components.holidaydetails.uimodels.HolidayDetailsUiModel
import com.valraren.tda.components.holidaydetails.utils.HolidayDetailsDataContainer
import com.valraren.tda.components.recentlyviewed.holidays.repository.RecentlyViewedHolidayDetailsRepository
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.repository.HolidaySearchConfigRepository
import com.valraren.tda.components.search.recentsearches.repository.HolidayRecentSearchRepository
import com.valraren.tda.components.shortlist.mapper.HolidayShortlistBuilder
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.components.shortlist.repository.HolidayShortlistRepository
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import app.remoteconfig.RemoteConfigReader
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Function6

/**
 * Suppresses the LongParameterList warning; HolidayDetailsModule.createInteractor passes all
 * eleven dependencies by position, so the constructor order must stay as it is.
 */
@Suppress("LongParameterList")
class HolidayDetailsInteractor(
    private val holidayRecentSearchRepository: HolidayRecentSearchRepository,
    private val holidayDetailsRepository: HolidayDetailsRepository,
    private val holidaySearchConfigRepository: HolidaySearchConfigRepository,
    private val excursionsListRepository: ExcursionsListRepository,
    private val recentlyViewedHolidayDetailsRepository: RecentlyViewedHolidayDetailsRepository,
    private val mapper: HolidayDetailsMapper,
    private val holidayShortlistRepository: HolidayShortlistRepository,
    private val settingsRepository: SettingsRepository,
    private val holidayShortlistBuilder: HolidayShortlistBuilder,
    private val countryProvider: CountryProvider,
    private val firebaseRemoteConfigUtils: RemoteConfigReader
) {
    /**
     * Single.zip emits once, after every source has emitted, and fails on the first error from any
     * source; the mapped model is then handed to the recently viewed repository, and whatever
     * Single that returns becomes the result.
     */
    fun loadHolidayDetails(extras: HolidayDetailsExtras): Single<HolidayDetailsUiModel> {
        // Zip passes the sources to DetailsDataCombiner by position, so their order here must
        // match its type parameters; first(emptyList()) takes only the first shortlist emission,
        // or an empty list if that stream completes empty, so a stream that stays open cannot
        // stall the zip.
        return Single.zip(
            holidayDetailsRepository.fetchDetails(extras),
            holidaySearchConfigRepository.loadHolidaySearchData(countryProvider.getCountryCode()),
            fetchExcursions(extras),
            getShortlistEntities(extras.packageId).first(emptyList()),
            settingsRepository.getSettingsFromLocalOrFallback(),
            isCarouselVisible(),
            DetailsDataCombiner
        )
            .map(mapper::map)
            .flatMap { uiModel ->
                recentlyViewedHolidayDetailsRepository.retrieveRecentlyViewedHolidayDetails(extras, uiModel)
            }
    }

    /**
     * Errors from the excursions request are replaced through ExcursionsErrorFallback, so an
     * excursions failure never fails loadHolidayDetails.
     */
    private fun fetchExcursions(detailsExtras: HolidayDetailsExtras): Single<ExcursionsList> {
        return excursionsListRepository
            .getExcursionsList(buildExcursionsRequest(detailsExtras), 1)
            .onErrorReturn(ExcursionsErrorFallback)
    }

    /**
     * Single.just captures the remote config flag when loadHolidayDetails builds its zip, so a
     * config change later does not affect a load already built.
     */
    private fun isCarouselVisible(): Single<Boolean> {
        return Single.just(firebaseRemoteConfigUtils.isHolidayDetailsCarouselEnabled)
    }

    /**
     * Looks up the latest search id, with the deep link flag passed through, then builds a
     * shortlist entity from the extras, the possibly null uiModel and the search type, and inserts
     * it; nothing is inserted if the id lookup fails.
     */
    fun addToShortlist(
        extras: HolidayDetailsExtras,
        uiModel: HolidayDetailsUiModel?,
        searchType: Int,
        isDeepLink: Boolean = false
    ) = holidayRecentSearchRepository.getLatestSearchId(isDeepLink)
        .flatMapCompletable { searchId ->
            holidayShortlistRepository.insertEntity(
                holidayShortlistBuilder.fromHolidayDetails(extras, uiModel, searchId, searchType)
            )
        }

    fun removeFromShortlist(shortlistId: Long) = holidayShortlistRepository.removeItem(shortlistId)

    /**
     * Centres the excursion search on the package's coordinates, converted to Float, and asks for
     * the first page with the carousel's result count of 7.
     */
    private fun buildExcursionsRequest(detailsExtras: HolidayDetailsExtras): ExcursionsListRequest {
        return ExcursionsListRequest(
            latitude = detailsExtras.geo.latitude.toFloat(),
            longitude = detailsExtras.geo.longitude.toFloat(),
            numberOfResultPerPage = DEFAULT_EXCURSION_HOTEL_DETAILS_CAROUSEL_RESULT_COUNT,
            pageNumber = 1
        )
    }

    /**
     * Swallow Excursion Exceptions. If loading the excursions fails an empty list is used instead.
     */
    private object ExcursionsErrorFallback : Function<Throwable, ExcursionsList> {
        override fun apply(t: Throwable): ExcursionsList {
            return ExcursionsList()
        }
    }

    /**
     * Type parameters follow the zip order; the config container arrives second but is only placed
     * into the container here.
     */
    private object DetailsDataCombiner : Function6<
        HolidayDetailsResponse,
        ConfigContainer,
        ExcursionsList,
        List<ShortlistHolidayEntity>,
        Settings,
        Boolean,
        HolidayDetailsDataContainer
        > {
        override fun apply(
            t1: HolidayDetailsResponse,
            t2: ConfigContainer,
            t3: ExcursionsList,
            t4: List<ShortlistHolidayEntity>,
            t5: Settings,
            t6: Boolean
        ): HolidayDetailsDataContainer {
            // Only the first shortlist entity is kept, and it is null when the package has none on
            // the shortlist.
            return HolidayDetailsDataContainer(
                detailsResponse = t1,
                excursionList = t3,
                configContainer = t2,
                shortlistItems = t4.firstOrNull(),
                settings = t5,
                shouldShowExcursionCarousel = t6
            )
        }
    }

    /**
     * Returns the repository's stream for the package; loadHolidayDetails takes only its first
     * value, while other callers may keep observing it.
     */
    fun getShortlistEntities(packageId: String) =
        holidayShortlistRepository.observeByPackageId(packageId)

    /**
     * Sets the shortlist status stored for the package to EXPIRED.
     */
    fun expireShortlist(packageId: String) =
        holidayShortlistRepository.updateStatus(packageId, ShortlistStatus.EXPIRED)

    /**
     * Copies the shown price and review into the shortlist entry whose id sits on the first
     * HeaderTitleWithActionsUiModel in the content.
     */
    fun updateShortlistReview(uiModel: HolidayDetailsUiModel) {
        val shortlistId =
            uiModel.content.filterIsInstance<HeaderTitleWithActionsUiModel>().firstOrNull()
                ?.shortlistId
        // Nothing is written when there is no header, its shortlistId is null, or it equals -1.
        if (shortlistId != null && shortlistId != -1L) {
            val price = uiModel.footer.price
            // All three review lookups take the first ReviewUiModel, so they read the same item;
            // missing values become empty strings, and the review value is stored as its toString
            // text.
            val rating =
                uiModel.content.filterIsInstance<ReviewUiModel>()
                    .firstOrNull()?.reviewValue?.toString() ?: ""
            val reviewText =
                uiModel.content.filterIsInstance<ReviewUiModel>().firstOrNull()?.reviewText
                    ?: ""
            val reviewImage =
                uiModel.content.filterIsInstance<ReviewUiModel>().firstOrNull()?.reviewImage
                    ?: ""
            holidayShortlistRepository.updateReview(
                shortlistId = shortlistId,
                price = price,
                reviewImageUrl = reviewImage,
                reviewText = reviewText,
                reviewValue = rating
            )
        }
    }

    companion object {
        /**
         * Page size of the excursions carousel request built in buildExcursionsRequest.
         */
        private const val DEFAULT_EXCURSION_HOTEL_DETAILS_CAROUSEL_RESULT_COUNT = 7
    }
}
