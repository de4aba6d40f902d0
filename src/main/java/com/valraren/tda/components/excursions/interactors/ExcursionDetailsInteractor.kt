/*
 * Loads excursion details for display and manages the excursion's shortlist entry and promotion
 * code. loadDetailsWithRequest first asks whether a booking with the request's reference is
 * cached, lets ExcursionDetailsRequestValidator adjust the request to that answer, then fetches
 * details with the adjusted request and returns both. createDetailsUiModel joins that pair with
 * the current shortlist state into one ExcursionDetailsUiModel, building the availability deeplink
 * from the adjusted request's dates. addToShortlist maps the details held by getFromDatabase into
 * a shortlist entity and inserts it.
 */
package com.valraren.tda.components.excursions.interactors

import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest
import com.valraren.network.models.response.excursions.details.ExcursionDetailsResponse
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.mappers.ExcursionDetailsMapper
import com.valraren.tda.components.excursions.models.ExcursionDetailsUiModel
import com.valraren.tda.components.excursions.presenters.CheckAvailabilityDeeplinkBuilder
import com.valraren.tda.components.excursions.repository.ExcursionDetailsRepository
import com.valraren.tda.components.excursions.repository.ExcursionDetailsRequestValidator
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.repository.ExcursionShortlistRepository
import com.valraren.tda.core.promotions.Promotion
import com.valraren.tda.core.promotions.PromotionRepository
import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class ExcursionDetailsInteractor(
    private val excursionDetailsRepository: ExcursionDetailsRepository,
    private val promotionRepository: PromotionRepository,
    private val excursionDetailsMapper: ExcursionDetailsMapper,
    private val excursionShortlistRepository: ExcursionShortlistRepository,
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val requestValidator: ExcursionDetailsRequestValidator,
    private val checkAvailabilityDeeplinkBuilder: CheckAvailabilityDeeplinkBuilder
) {


    /**
     * The Completable fails if the database read, the mapping or the insert fails; extras goes
     * straight to the mapper and may be null.
     */
    fun addToShortlist(excursionId: String, extras: ExcursionsFragmentExtras?): Completable {
        return excursionDetailsRepository.getFromDatabase(excursionId)
            .map { response ->
                excursionDetailsMapper.toShortlistEntity(response, extras)
            }
            .flatMapCompletable { shortlistExcursionEntity ->
                excursionShortlistRepository.insertWithLocation(shortlistExcursionEntity)
            }
    }

    fun removeFromShortlist(shortlistId: Long): Completable {
        return excursionShortlistRepository.removeItem(shortlistId)

    }
    /**
     * The adjusted request is returned with the response because its dates, not the caller's, feed
     * the deeplink in createDetailsUiModel.
     */
    fun loadDetailsWithRequest(request: ExcursionDetailsRequest): Single<Pair<ExcursionDetailsRequest, ExcursionDetailsResponse>> {
        // The booking reference fills both BookingIdentifier arguments, so the cache check depends
        // on that reference alone.
        return bookingDetailsRepository
            .hasBookingByIdentifier(
                BookingIdentifier(
                    request.bookingRef?:"",
                    request.bookingRef?:""
                ))
            .flatMap { hasCachedBooking ->
                val filteredRequest = requestValidator.filterByBookingAccess(
                    request,
                    hasCachedBooking
                )

                // Details are always fetched with filteredRequest, so fields the validator removes
                // never reach the repository.
                excursionDetailsRepository
                    .getExcursionDetails(filteredRequest)
                    .map { filteredRequest to it }
            }
    }
    fun createDetailsUiModel(
        request: ExcursionDetailsRequest,
        readOnly: Boolean
    ): Single<ExcursionDetailsUiModel> {
        // zip subscribes to both sources and fails if either fails; first(emptyList()) takes the
        // first shortlist emission, or an empty list if the Flowable completes without one. Only
        // the first shortlisted entity's id is passed to the mapper, null when nothing is
        // shortlisted, and the third constructor argument is the inverse of readOnly.
        return Single.zip(
            loadDetailsWithRequest(request),
            observeShortlist(request.excursionId).first(emptyList()),
            { (filteredRequest, excursionDetails), shortlistedExcursionEntities ->
                ExcursionDetailsUiModel(
                    excursionDetailsMapper.mapToViewModels(
                        excursionDetails,
                        shortlistedExcursionEntities.firstOrNull()?.shortlistItemId
                    ),
                    excursionDetailsMapper.mapHeader(excursionDetails),
                    !readOnly,
                    checkAvailabilityDeeplinkBuilder.buildDeeplink(
                        excursionDetails.checkAvailabilityDeepLink,
                        filteredRequest.fromDate,
                        filteredRequest.toDate
                    ),
                    ToolbarUiModel(
                        excursionDetails.title,
                        true,
                        true
                    ),
                    excursionDetails.shareUrl
                )
            }
        )
    }

    /**
     * Returns a Flowable, so callers that need a single value must limit it, as
     * createDetailsUiModel does with first.
     */
    fun observeShortlist(excursionId: String): Flowable<List<ShortlistItemModel.ExcursionShortlist>> {
        return excursionShortlistRepository.observeByExcursionId(excursionId)
    }

    /**
     * Runs synchronously and wraps even a null code in a Promotion before storing it.
     */
    fun applyPromoCode(promoCode: String?) {
        promotionRepository.setPromotion(Promotion(promoCode))
    }

}
