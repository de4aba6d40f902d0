/*
 * Maps excursion-list data between the network response, the stored entity, the repository model,
 * the backend request, the shortlist entity and the list UI. mapResponse builds the repository
 * model from metadata, excursions and filters, using the injected image, price-details and filters
 * mappers. mapToViewModels turns repository excursions into the displayed list, putting header
 * items first on page 1 only. A card from that list can then pass to toShortlistEntity, which
 * stores the adult price formatted by ExcursionPriceMapper. toEntity and toResponse convert
 * between the response and the stored entity, and only the entity keeps a reservation code.
 */
package com.valraren.tda.components.excursions.mappers

import app.system.anyBlank
import com.valraren.network.models.request.excursions.details.ExcursionsListRequest
import com.valraren.network.models.response.excursions.list.Excursion
import com.valraren.network.models.response.excursions.list.ExcursionsListResponse
import com.valraren.network.models.response.excursions.list.ExcursionsMetaData
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionReassuranceUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsHeaderUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsTitleUIModel
import com.valraren.tda.components.excursions.presenters.ExcursionsListPresenter.ExcursionListData
import com.valraren.tda.components.excursions.presenters.ExcursionsListSearchCriteriaBuilder
import com.valraren.tda.components.excursions.repository.data.ExcursionsList
import com.valraren.tda.components.filters.FiltersMapper
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.data.models.generic.PaxType
import com.valraren.tda.data.models.generic.Price
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.PriceDetailsDtoMapper
import com.valraren.tda.data.storage.provider.tables.excursions.list.ExcursionsListEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity

/**
 * Holds no mutable state of its own; every method builds new objects from its arguments and the
 * injected collaborators.
 */
class ExcursionsListMapper(
    private val stringProvider: StringProvider,
    private val marketResolver: MarketResolver,
    private val excursionsListSearchCriteriaBuilder: ExcursionsListSearchCriteriaBuilder,
    private val priceMapper: ExcursionPriceMapper,
    private val priceDetailsMapper: PriceDetailsDtoMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val filtersMapper: FiltersMapper
) {

    // region UI models

    /**
     * Converts excursion list data to a list of view models
     */
    fun mapToViewModels(
        excursions: List<ExcursionsList.Excursion>,
        pageNumber: Int,
        excursionListData: ExcursionListData?,
        hasBookedExcursions: Boolean,
        shortlistItems: List<ShortlistItemModel.ExcursionShortlist>?
    ): List<BaseViewModel> {
        // Items are appended in display order: title, bookings header and reassurance banner on
        // page 1, then the excursion cards.
        val viewModels = mutableListOf<BaseViewModel>()

        // Add first page only models
        if (pageNumber == 1) {

            // The title is added only when createTitleModel returns a model, which needs both
            // dates and a hotel name and a list not opened from the search form.
            createTitleModel(excursionListData)?.let {
                viewModels.add(it)
            }

            // The header needs page 1, the market check, no search-form origin and existing
            // bookings, all together.
            if (shouldShowBookings(pageNumber, excursionListData, hasBookedExcursions)) {
                viewModels.add(
                    ExcursionsHeaderUIModel(
                        excursionsBookingsCta = stringProvider.getString(R.string.excursions_bookings_cta)
                    )
                )
            }

            // The reassurance banner is added on every first page, with no further condition.
            viewModels.add(
                createReassuranceModel()
            )
        }

        // Add excursion card models
        viewModels.addAll(
            excursions.map { excursion ->
                val priceDetails = excursion.priceDetails
                // The first price whose pax type is ADULT is used; when none exists, a
                // default-constructed Price keeps the card's field non-null.
                val adultPrice = priceDetails.prices
                    .find { it.paxType.type == PaxType.Type.ADULT }
                    ?: Price()
                // The child price is chosen the same way, so a card for an excursion with no child
                // price still gets a default Price.
                val childPrice = priceDetails.prices
                    .find { it.paxType.type == PaxType.Type.CHILD }
                    ?: Price()

                // One card is made per excursion, in input order, so later pages add only cards.
                ExcursionsCardUIModel(
                    excursionId = excursion.id,
                    title = excursion.title.orEmpty(),
                    imageUrl = excursion.image.url,
                    days = excursion.availability,
                    transferIncluded = excursion.transferIncluded,
                    currency = priceDetails.currency,
                    priceAdult = adultPrice,
                    priceChild = childPrice,
                    shortlistId = shortlistItems?.find {
                        // The first shortlist entry with the same excursion id gives the id; no
                        // match, or a null shortlist, gives -1L.
                        it.excursionId == excursion.id
                    }?.shortlistItemId ?: -1L,
                )
            }
        )

        // The list is returned as a read-only List view of the mutable list built above.
        return viewModels
    }

    /**
     * A null excursionListData counts as not coming from the search form, because null != true is
     * true. For example: page 1, market check true, null data and existing bookings give true.
     */
    private fun shouldShowBookings(
        pageNumber: Int,
        excursionListData: ExcursionListData?,
        hasBookedExcursions: Boolean
    ): Boolean =
        pageNumber == 1 &&
                marketResolver.isDeMtOrTc() &&
                excursionListData?.fromExcursionSearchForm != true &&
                hasBookedExcursions

    /**
     * The title is the date-range label from the search criteria builder, or null when the checks
     * below fail.
     */
    private fun createTitleModel(excursionListData: ExcursionListData?): ExcursionsTitleUIModel? {
        val fromDate = excursionListData?.fromDate
        val toDate = excursionListData?.toDate
        val hotelName = excursionListData?.hotelName
        // The non-null assertions below hold only when anyBlank returns true for every null among
        // the three values; a null that passes this check throws NullPointerException.
        return if (fromDate.anyBlank(toDate, hotelName) || excursionListData?.fromExcursionSearchForm == true) {
            null
        } else {
            ExcursionsTitleUIModel(
                text = excursionsListSearchCriteriaBuilder.buildDateRangeLabel(
                    fromDate = fromDate!!,
                    toDate = toDate!!,
                    hotelName = hotelName!!
                )
            )
        }
    }

    /**
     * The banner text comes only from a string resource and depends on no input data.
     */
    private fun createReassuranceModel(): ExcursionReassuranceUIModel {
        return ExcursionReassuranceUIModel(
            reassuranceText = stringProvider.getString(R.string.excursion_reassurance)
        )
    }

    // endregion

    // region Mappers

    /**
     * Converts a backend API response model to an excursion list db model
     * @param response for Excursions list backend call
     * @param reservationCode the reservation code stored with the db model
     */
    fun toEntity(
        response: ExcursionsListResponse,
        reservationCode: String?
    ): ExcursionsListEntity {
        // The entity is built from the response's metadata and excursion list only; the filters in
        // the response are not stored.
        return ExcursionsListEntity(
            response.excursionsMetaData,
            response.excursions
        ).apply {
            // The reservation code is set after construction, and a null code is stored as an
            // empty string.
            this.reservationCode = reservationCode.orEmpty()
        }
    }

    /**
     * Converts a db model to a backend API response model
     *
     * @param entity for Excursions list stored in db
     */
    fun toResponse(
        entity: ExcursionsListEntity
    ): ExcursionsListResponse {
        // The stored reservation code is not carried into the response, so a round trip through
        // toEntity and toResponse keeps only metadata and excursions.
        return ExcursionsListResponse(
            excursionsMetaData = entity.excursionsMetaData,
            excursions = entity.excursions
        )
    }

    /**
     * Creates search request to be sent to the backend
     *
     * @param requestCode request code to associate the request with the data
     * @param numberOfResultPerPage number of excursions to be requested per page
     * @param pageNumber the page number to be requested
     * @param data used to add list filters
     * @param sortId sort option used to order the list
     */
    fun buildRequest(
        requestCode: String,
        numberOfResultPerPage: Int,
        pageNumber: Int,
        data: ExcursionListData,
        sortId: String?
    ) = ExcursionsListRequest(
        requestCode = requestCode,
        hotelId = data.hotelId,
        fromDate = data.fromDate,
        toDate = data.toDate,
        reservationCode = data.reservationCode,
        campaign = data.campaign,
        categoryId = data.categoryId,
        cityId = data.cityId,
        venueId = data.venueId,
        excursionId = data.excursionId,
        latitude = data.coordinates?.latitude?.toFloat(),
        longitude = data.coordinates?.longitude?.toFloat(),
        numberOfResultPerPage = numberOfResultPerPage,
        pageNumber = pageNumber,
        sortId = sortId,
        selectedFilters = data.filters,
        text = data.text,
        categoryIn = data.categoryIn
    )

    /**
     * Data mapping for updating the shortlist
     */
    fun toShortlistEntity(
        excursionsCardUIModel: ExcursionsCardUIModel,
        excursionListData: ExcursionListData?
    ) = ShortlistExcursionEntity(
        excursionId = excursionsCardUIModel.excursionId,
        title = excursionsCardUIModel.title,
        image = excursionsCardUIModel.imageUrl,
        location = excursionListData?.location.orEmpty(),
        transfer = excursionsCardUIModel.transferIncluded,
        price = priceMapper.formatPrice(excursionsCardUIModel.currency, excursionsCardUIModel.priceAdult),
        requestMetaData = excursionListData?.let {
            // requestMetaData is null when no list data is given. In that case location above also
            // falls back to an empty string. The price stored above is always the card's adult
            // price.
            ShortlistExcursionEntity.RequestMetaData(
                hotelId = it.hotelId,
                hotelName = it.hotelName,
                fromDate = it.fromDate,
                toDate = it.toDate,
                bookingRef = it.reservationCode
            )
        }
    )

    /**
     * Copies the response metadata field by field into the repository model, including page counts
     * used for paging.
     */
    fun mapMetaData(metaData: ExcursionsMetaData): ExcursionsList.ExcursionsMetaData =
        ExcursionsList.ExcursionsMetaData(
            numberOfResultsPerPage = metaData.numberOfResultsPerPage,
            totalNumberOfResults = metaData.totalNumberOfResults,
            pageNumber = metaData.pageNumber,
            numberOfPages = metaData.numberOfPages,
            fromDate = metaData.fromDate,
            toDate = metaData.toDate,
            hotelId = metaData.hotelId,
            hotelName = metaData.hotelName,
            recommended = metaData.recommended
        )

    /**
     * Keeps the order and count of the input list. Image and price details go through the injected
     * mappers, and other fields are copied as they are.
     */
    fun mapExcursions(excursions: List<Excursion>): List<ExcursionsList.Excursion> =
        excursions.map {
            ExcursionsList.Excursion(
                id = it.id,
                image = imageDtoMapper.mapImage(it.image),
                title = it.title,
                priceDetails = priceDetailsMapper.mapPriceDetails(it.priceDetails),
                availability = it.availability,
                transferIncluded = it.transferIncluded
            )
        }

    /**
     * errorStatus defaults to 0 when the caller passes none; filters are converted to their stored
     * form through filtersMapper.
     */
    fun mapResponse(response: ExcursionsListResponse, errorStatus: Int = 0): ExcursionsList =
        ExcursionsList(
            excursionsMetaData = mapMetaData(response.excursionsMetaData),
            excursions = mapExcursions(response.excursions),
            filters = filtersMapper.convertApiToDb(response.filters),
            errorStatus = errorStatus
        )

    // endregion
}
