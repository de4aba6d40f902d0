/*
 * Converts excursion details between the network response, the stored entity, the shortlist entity
 * and the ordered list of UI models that the details screen shows. Callers build a request from
 * the fragment extras. They then pass the response to mapToViewModels and mapHeader, or store it
 * with toEntity and later rebuild it with toResponse. The injected mappers handle prices, images
 * and collapsible state, while this class decides section order, which optional sections appear
 * and where separators go. The class keeps no state of its own beyond those mappers and three
 * fixed query parameter names.
 */
package com.valraren.tda.components.excursions.mappers

import android.net.Uri
import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest
import com.valraren.network.models.response.common.GenericContent
import com.valraren.network.models.response.common.currency.PriceDetails
import com.valraren.network.models.response.excursions.details.ExcursionDetailsResponse
import com.valraren.network.models.response.excursions.details.Media
import com.valraren.network.models.response.excursions.details.SegmentGroup
import com.valraren.network.models.response.excursions.details.WhatsIncluded
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.compkit.ui.viewmodels.GenericContentUIModel.Padding
import com.valraren.tda.compkit.ui.viewmodels.GenericContentUIModel.PaddingConfig
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.BaseExcursionsModel
import com.valraren.tda.components.excursions.models.DescriptionUIModel
import com.valraren.tda.components.excursions.models.IncludedUIModel
import com.valraren.tda.components.excursions.models.MediaUIModel
import com.valraren.tda.components.excursions.models.PricingUIModel
import com.valraren.tda.components.excursions.models.ScheduleUIModel
import com.valraren.tda.components.excursions.models.SegmentUIModel
import com.valraren.tda.components.excursions.models.WhatIncludedUIModel
import com.valraren.tda.components.holidaydetails.uimodels.header.HeaderUiModel
import com.valraren.tda.data.models.generic.Collapsible
import com.valraren.tda.data.models.generic.MediaType
import com.valraren.tda.data.models.generic.PaxType
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.PriceDetailsDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper
import com.valraren.tda.data.storage.provider.tables.excursions.details.ExcursionDetailsEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity
import com.valraren.utils.SymbolPosition

class ExcursionDetailsMapper(
    private val priceMapper: ExcursionPriceMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val priceDetailsMapper: PriceDetailsDtoMapper,
    private val collapsibleDtoMapper: CollapsibleDtoMapper,
) {
    /**
     * Query parameter names read from a video URL in addMedia. For example, a URL ending in
     * "?accountID=a&policyKey=b&id=c" yields a, b and c.
     */
    private val accountIdParam = "accountID"
    private val policyKeyParam = "policyKey"
    private val idParam = "id"

    /**
     * With null extras, the request carries only the excursion id, and the hotel, dates and
     * booking reference are all null.
     */
    fun buildRequest(excursionId: String, extras: ExcursionsFragmentExtras?): ExcursionDetailsRequest {
        return ExcursionDetailsRequest(
            hotelId = extras?.hotelId,
            hotelName = extras?.hotelName,
            fromDate = extras?.fromDate,
            toDate = extras?.toDate,
            bookingRef = extras?.bookingRef,
            excursionId = excursionId
        )
    }

    /**
     * Sections are added in a fixed order: header, description, schedule, an optional video,
     * optional inclusions, pricing, then generic sections. A null response gives an empty list
     * rather than an error.
     */
    fun mapToViewModels(
        response: ExcursionDetailsResponse?,
        shortlistItemId: Long?,
    ): List<BaseViewModel> {
        val baseViewModels = mutableListOf<BaseViewModel>()
        response?.let {
            // Null segments become an empty list, so the description and schedule lookups simply
            // find no matching group.
            val descriptionSegments = response.segments ?: emptyList()
            baseViewModels.add(createHeader(response.title, shortlistItemId))
            baseViewModels.add(mapDescription(response.description, descriptionSegments, response.title))
            baseViewModels.add(mapSchedule(response.availability, descriptionSegments))
            // Only the first media item is considered, and no separator follows it here.
            addMedia(baseViewModels, response.mediaGroup?.media?.firstOrNull(), withSeparator = false)
            response.whatsIncluded?.let {
                baseViewModels.add(mapWhatIncluded(it))
            }
            baseViewModels.add(mapPricing(response.priceDetails, response.pricePromise))
            // Each of these sections is added only if it has a title and text. The first three are
            // each followed by a separator, and the last one is not.
            addGenericContent(baseViewModels, response.exclusiveToTUI, withSeparator = true)
            addGenericContent(baseViewModels, response.furtherInfo, withSeparator = true)
            addGenericContent(baseViewModels, response.howETicketsWork, withSeparator = true)
            addGenericContent(baseViewModels, response.whyTui)
        }
        return baseViewModels.toList()
    }

    private fun addGenericContentWithPadding(
        genericContentUIModels: MutableList<BaseViewModel>,
        genericContent: GenericContent?
    ) {
        // Content gets 16 of top padding and the section root gets 8 of bottom padding, unlike the
        // default PaddingConfig used by the other sections.
        val contentPadding = Padding(top = 16)
        val padding = Padding(bottom = 8)
        val genericContentUIModel = mapGenericContent(genericContent, paddings = PaddingConfig(rootPadding = padding, contentPadding = contentPadding))
        genericContentUIModels.add(genericContentUIModel)
    }

    private fun addGenericContent(
        baseViewModels: MutableList<BaseViewModel>,
        content: GenericContent?,
        withSeparator: Boolean = false
    ) {
        // A null content, a null or empty title, or null text skips the section entirely,
        // including its separator. So an absent section never leaves a stray separator.
        if (!content?.title.isNullOrEmpty() && content?.text != null) {
            addGenericContentWithPadding(baseViewModels, content)
            if (withSeparator) {
                baseViewModels.add(separator())
            }
        }
    }

    private fun addMedia(
        baseViewModels: MutableList<BaseViewModel>,
        media: Media?,
        withSeparator: Boolean = false
    ) {
        media?.let {
            // The type is compared case-insensitively with the enum name, so "video" matches. Any
            // other type adds no media model, but the separator is still added when requested.
            if (media.type.equals(MediaType.VIDEO.name, ignoreCase = true)) {
                baseViewModels.add(
                    MediaUIModel(
                        Uri.parse(media.url).getQueryParameter(accountIdParam).orEmpty(),
                        Uri.parse(media.url).getQueryParameter(policyKeyParam).orEmpty(),
                        Uri.parse(media.url).getQueryParameter(idParam).orEmpty()
                    )
                )
            }
            if (withSeparator) {
                baseViewModels.add(separator())
            }
        }
    }

    private fun mapDescription(
        description: GenericContent?,
        segments: List<SegmentGroup>,
        title: String?
    ): DescriptionUIModel {
        // The response title is only a fallback, because mapGenericContent prefers the
        // description's own title.
        val descriptionUIModel = mapGenericContent(description, title)
        return DescriptionUIModel(
            descriptionUIModel,
            segments.firstOrNull { it.groupCode == "TITLE" }?.segments?.map {
                SegmentUIModel(it.code, it.description)
            } ?: emptyList()
        )
    }

    private fun createHeader(title: String?, itemId: Long?): HeaderTitleWithActionsUiModel {
        // A missing shortlist item id is passed on as -1.
        val shortlistItemIdSafe = itemId ?: -1L

        return HeaderTitleWithActionsUiModel(
            title = title.orEmpty(),
            shortlistId = shortlistItemIdSafe,
            isShortlistActive = true
        )
    }

    private fun mapPricing(priceDetails: PriceDetails, pricePromise: GenericContent?): PricingUIModel {
        val priceDetailsDto = priceDetailsMapper.mapPriceDetails(priceDetails)
        // Both strings come from the shared fold below. A price with neither pax type, or an
        // unhandled symbol position, leaves the empty default.
        val (adultPrices, childPrices) = splitPricesByPaxType(priceDetailsDto)
        val currency = priceDetails.currency.symbol
        val promisedTitle = pricePromise?.title.orEmpty()
        // Only the first text item of the price promise is shown, and it is empty when there is
        // none.
        val promisedItems = pricePromise?.text?.items?.firstOrNull().orEmpty()
        return PricingUIModel(adultPrices, childPrices, currency, promisedTitle, promisedItems)
    }

    // Returns the formatted adult price first and the formatted child price second.
    private fun splitPricesByPaxType(priceDetails: com.valraren.tda.data.models.generic.PriceDetails) =
        priceDetails.prices.fold("" to "") { pair, price ->
            when (priceDetails.currency.position) {
                // Each price overwrites its slot, so with prices [ADULT, CHILD] and position
                // BEFORE the result is (adult text, child text). With two ADULT prices, the later
                // one wins.
                SymbolPosition.BEFORE, SymbolPosition.AFTER -> {
                    when (price.paxType.type) {
                        PaxType.Type.ADULT -> pair.copy(
                            first = priceMapper.formatPrice(
                                priceDetails.currency,
                                price
                            )
                        )
                        PaxType.Type.CHILD -> pair.copy(
                            second = priceMapper.formatPrice(
                                priceDetails.currency,
                                price
                            )
                        )
                        else -> pair
                    }
                }
                else -> pair
            }
        }

    /**
     * For example, availability ["Mon", "Wed"] becomes "Mon, Wed". The second string joins the
     * descriptions from the first "SCHEDULE" group, and it is empty when that group is absent.
     */
    private fun mapSchedule(
        schedules: List<String>,
        segments: List<SegmentGroup>
    ) = ScheduleUIModel(
        schedules.joinToString(", "),
        segments.firstOrNull { it.groupCode == "SCHEDULE" }?.segments?.joinToString(", ") {
            it.description
        }.orEmpty()
    )

    private fun mapGenericContent(
        genericContent: GenericContent?,
        title: String? = defaultTitle(),
        paddings: PaddingConfig = PaddingConfig(),
    ): GenericContentUIModel {
        // The same flag sets both the initial collapsed state and whether the expand indicator is
        // shown.
        val isCollapsed = isCollapsed(genericContent)
        return GenericContentUIModel(
            collapsible = collapsibleDtoMapper.mapCollapsible(genericContent?.collapsible),
            title = genericContent?.title ?: title,
            images = imageDtoMapper.mapImages(genericContent?.images),
            text = TextItemsDtoMapper.mapTextItems(genericContent?.text),
            links = genericContent?.links?.map { it.url },
            isCollapsed = isCollapsed,
            paddingConfig = paddings,
            showIndicator = isCollapsed
        )
    }

    private fun mapWhatIncluded(whatsIncluded: WhatsIncluded): WhatIncludedUIModel {
        val genericContent = mapGenericContent(whatsIncluded.content)
        // The list is mapped in full and then cut to its first three items. A null included list
        // stays null.
        val mappedIncluded = whatsIncluded.included?.map {
            IncludedUIModel(
                includedType = IncludedType.getIconRes(it.included),
                image = it.image,
                tag = it.tag
            )
        }?.take(3)
        return WhatIncludedUIModel(genericContent, mappedIncluded)
    }

    fun mapHeader(response: ExcursionDetailsResponse): HeaderUiModel {
        // With no media group or no images, the header gets an empty carousel.
        val images = response.mediaGroup?.images ?: listOf()
        val carouselImageViewModel = images.map {
            CarouselImageViewModel(
                imageUrl = imageDtoMapper.getImageUrl(it),
            )
        }
        return HeaderUiModel(images = carouselImageViewModel)
    }

    /**
     * A thin separator row (the details adapter's view type 4) between two sections.
     */
    private fun separator(): BaseViewModel = BaseExcursionsModel(4)

    /**
     * With no title passed, a section shows only its content's own title.
     */
    private fun defaultTitle(): String? = null

    private fun isCollapsed(genericContent: GenericContent?): Boolean {
        // This is an exact, case-sensitive match against the enum name, so a null collapsible or
        // any other type counts as expanded.
        return genericContent?.collapsible?.type == Collapsible.CollapsibleType.COLLAPSED.name
    }

    /**
     * Reverses toEntity field by field. Only the price details need converting back to the network
     * shape, and every other field is passed through as stored.
     */
    fun toResponse(excursionDetailsEntity: ExcursionDetailsEntity): ExcursionDetailsResponse = ExcursionDetailsResponse(
        id = excursionDetailsEntity.id,
        checkAvailabilityDeepLink = excursionDetailsEntity.checkAvailabilityDeepLink,
        mediaGroup = excursionDetailsEntity.media,
        title = excursionDetailsEntity.title,
        description = excursionDetailsEntity.description,
        segments = excursionDetailsEntity.segments,
        priceDetails = priceDetailsMapper.mapPriceDetailsToResponse(excursionDetailsEntity.priceDetails),
        pricePromise = excursionDetailsEntity.pricePromise,
        availability = excursionDetailsEntity.availability,
        whatsIncluded = excursionDetailsEntity.whatsIncluded,
        exclusiveToTUI = excursionDetailsEntity.exclusiveToTUI,
        furtherInfo = excursionDetailsEntity.furtherInfo,
        howETicketsWork = excursionDetailsEntity.howETicketsWork,
        whyTui = excursionDetailsEntity.whyTui,
        shareUrl = excursionDetailsEntity.shareUrl
    )

    fun toShortlistEntity(
        excursionDetailsResponse: ExcursionDetailsResponse,
        excursionsFragmentExtras: ExcursionsFragmentExtras?
    ): ShortlistExcursionEntity =
        ShortlistExcursionEntity(
            excursionId = excursionDetailsResponse.id,
            title = excursionDetailsResponse.title,
            image = excursionDetailsResponse.mediaGroup?.images?.map { imageDtoMapper.getImageUrl(it) }
                ?.firstOrNull().orEmpty(),
            location = excursionsFragmentExtras?.location.orEmpty(),
            transfer = excursionDetailsResponse.whatsIncluded?.included?.any { it.included == IncludedType.TRANSFER.name }
                ?: false,
            price = splitPricesByPaxType(
                priceDetailsMapper.mapPriceDetails(excursionDetailsResponse.priceDetails)
            ).first,
            requestMetaData = excursionsFragmentExtras?.let {
                // Metadata is kept only when extras exist, so the same request can be rebuilt
                // later. With null extras it is null.
                ShortlistExcursionEntity.RequestMetaData(
                    hotelId = it.hotelId,
                    hotelName = it.hotelName,
                    fromDate = it.fromDate,
                    toDate = it.toDate,
                    bookingRef = it.bookingRef
                )
            }
        )

    /**
     * Null segments are stored as an empty list, and the price details are converted to the data
     * model with the same mapper that toResponse reverses.
     */
    fun toEntity(excursionDetailsResponse: ExcursionDetailsResponse): ExcursionDetailsEntity =
        ExcursionDetailsEntity(
            id = excursionDetailsResponse.id,
            checkAvailabilityDeepLink = excursionDetailsResponse.checkAvailabilityDeepLink,
            media = excursionDetailsResponse.mediaGroup,
            title = excursionDetailsResponse.title,
            description = excursionDetailsResponse.description,
            segments = excursionDetailsResponse.segments ?: emptyList(),
            priceDetails = priceDetailsMapper.mapPriceDetails(excursionDetailsResponse.priceDetails),
            pricePromise = excursionDetailsResponse.pricePromise,
            availability = excursionDetailsResponse.availability,
            whatsIncluded = excursionDetailsResponse.whatsIncluded,
            exclusiveToTUI = excursionDetailsResponse.exclusiveToTUI,
            furtherInfo = excursionDetailsResponse.furtherInfo,
            howETicketsWork = excursionDetailsResponse.howETicketsWork,
            whyTui = excursionDetailsResponse.whyTui,
            shareUrl = excursionDetailsResponse.shareUrl
        )
}
