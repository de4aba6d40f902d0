/*
 * Turns a booking into the flat list of view models shown by the guides list. buildBookingItems
 * handles each booking destination in turn, emitting a country item when the destination type is
 * COUNTRY and then region items. A destination with regions gets one region per entry, holding
 * hotel sections for the accommodations matched to it, a separator and the region's guide details.
 * A destination without regions falls back to building one region per accommodation whose resort
 * list names that destination. Every title passes through stringProvider and htmlFormatter, and
 * the combined list is deduplicated once at the end.
 */
package com.valraren.tda.components.guides.viewmodels.guides.mappers

import android.annotation.SuppressLint

import com.valraren.network.models.response.booking.destination.BookingDestinationResponse
import com.valraren.network.models.response.booking.destination.DestinationDetailResponse
import com.valraren.network.models.response.booking.destination.DestinationInfoResponse
import com.valraren.network.models.response.booking.destination.DestinationRegionResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.Excursion
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.network.models.response.common.cta.CallToActionInterface
import com.valraren.network.models.response.common.cta.richcta.Action
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.guides.GuidesEnumTypes
import com.valraren.tda.components.guides.utils.MapperUtils
import com.valraren.tda.components.guides.viewmodels.guides.CountryUIViewModel
import com.valraren.tda.components.guides.viewmodels.guides.DestinationDetailsUIViewModel
import com.valraren.tda.components.guides.viewmodels.guides.DestinationMasterListItemUIViewModel
import com.valraren.tda.components.guides.viewmodels.guides.HotelDetailsUIViewModel
import com.valraren.tda.components.guides.viewmodels.guides.RegionDetailsTitleUIViewModel
import com.valraren.tda.components.guides.viewmodels.guides.RegionUIViewModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.tda.data.models.booking.destination.mappers.BookingDestinationDtoMapper
import com.valraren.tda.data.models.booking.destination.mappers.getId
import com.valraren.tda.data.models.booking.destination.mappers.getDisplayName
import com.valraren.tda.data.models.booking.destination.mappers.getResortName
import com.valraren.tda.data.models.booking.destination.mappers.getRegionName
import com.valraren.tda.data.models.booking.destination.mappers.getDestinationName

/**
 * Holds no mutable state: stringProvider supplies translations and resource strings, htmlFormatter
 * turns titles into parcelable spannables, and accommodationUtils supplies the data id for each
 * hotel details item.
 */
class GuidesMapper(
    private val stringProvider: StringProvider,
    private val htmlFormatter: HtmlFormatter,
    private val accommodationUtils: AccommodationUtils,
) {

    /**
     * Returns an empty list when the booking has no destinations. distinct keeps the first of any
     * items that are equal under the view models' equals, so the order of first appearance is
     * preserved.
     */
    fun buildBookingItems(
        booking: Booking,
    ): List<BaseViewModel> {
        return booking.destinations?.flatMap { bookingDestination ->
            val destinations = buildCountryItems(bookingDestination)
            // Accommodations and excursions belong to the whole booking and are passed unchanged
            // for every destination; the per-destination filtering happens later, during matching.
            val accommodations = booking.productDetails?.accommodations
            val destinationRegions = buildDestinationItems(
                responseDestination = bookingDestination,
                accommodations = accommodations,
                excursions = booking.excursions
            )
            // The country item, if any, always precedes that destination's region items.
            destinations + destinationRegions
        }?.distinct() ?: emptyList()
    }

    private fun buildCountryItems(
        destination: BookingDestinationResponse?,
    ): List<CountryUIViewModel> {
        // The nullable-receiver String equals returns false for a null type, so a destination
        // without a type is not treated as a country; "country" in any case does match.
        val isCountry = destination
            ?.destinationType
            .equals(
                other = COUNTRY_TYPE,
                ignoreCase = true
            )
        // The null test also lets the compiler smart-cast destination to non-null in the else
        // branch.
        return if (destination == null || !isCountry) {
            emptyList()
        } else {
            listOf(
                CountryUIViewModel(
                    id = destination.getId(),
                    name = MapperUtils.joinNames(destination.destinationInfos),
                )
            )
        }
    }

    private fun buildDestinationItems(
        responseDestination: BookingDestinationResponse?,
        accommodations: List<Accommodation>?,
        excursions: List<Excursion>?,
    ): List<BaseViewModel> {
        // A null destination produces nothing, so it is never passed to the accommodation
        // fallback.
        val destination = responseDestination ?: return emptyList()
        val hasRegions = !destination.destinationRegions.isNullOrEmpty()
        return if (hasRegions) {
            // groupId is shared by all regions of this destination. Each hotel section takes the
            // current value and then increments it, and the region details take the value left
            // afterwards. Example: region A with two hotels gives hotels 1 and 2 and details 3; a
            // following region B with one hotel gives hotel 3 and details 4.
            var groupId = 1
            destination.destinationRegions?.let { destinationRegions ->
                buildList {
                    destinationRegions.forEach { destinationRegion ->
                        val regionAccommodations = mapAccommodationsForRegion(
                            destinationRegion = destinationRegion,
                            accommodations = accommodations
                                .orEmpty()
                        )
                        val regionDetails = buildList {
                            regionAccommodations.forEach {
                                addAll(buildHotelSection(it, groupId))
                                groupId++
                            }
                            // The separator only appears between hotel sections and region
                            // details, so a region with no matched accommodation starts directly
                            // with its details.
                            if (regionAccommodations.isNotEmpty()) {
                                add(SeparatorViewModel(20005))
                            }
                            addAll(
                                buildRegionDetails(destinationRegion, groupId, excursions)
                            )
                        }
                        // One region item is added per destination region, in the response's
                        // order, even when no accommodation matched it.
                        add(
                            RegionUIViewModel(
                                id = destinationRegion.getId(),
                                details = regionDetails,
                                name = destinationRegion.getDisplayName(),
                            )
                        )
                    }
                }
            }.orEmpty()
        } else {
            // Reached only when destinationRegions is null or empty.
            buildAccommodationRegions(
                accommodations = accommodations,
                destination = destination,
                excursions = excursions
            )
        }
    }

    /**
     * Puts the region name first, skipping it when empty, then each resort's destination name,
     * joined by commas. Example: region "North" with resorts "A" and "B" gives "North, A, B"; with
     * null resorts it gives just "North".
     */
    private fun DestinationRegionResponse.joinResortNames(): String {
        val parts = buildList {
            val regionName = getRegionName()
            if (regionName.isNotEmpty()) add(regionName)
            addAll((resorts?.map { it.getDestinationName() }).orEmpty())
        }
        return parts.joinToString(separator = ", ")
    }

    /**
     * Entries without an id are dropped, and a null list gives an empty one.
     */
    private fun collectRegionIds(regions: List<DestinationInfoResponse>?): List<String> {
        return regions?.mapNotNull { it.id }.orEmpty()
    }

    private fun DestinationRegionResponse.collectResortIds(): List<String> {
        return resorts?.map { it.getId() }.orEmpty()
    }

    /**
     * Key 0 holds the region info ids and key 1 the resort ids. The lint suppression allows a
     * plain Map with Int keys.
     */
    @SuppressLint("UseSparseArrays")
    private fun DestinationRegionResponse.buildRegionIdMap(): Map<Int, List<String>> {
        return mapOf(
            0 to collectRegionIds(regionInfo),
            1 to collectResortIds()
        )
    }

    /**
     * Each resort entry of an accommodation is checked on its own. A resort match is tried before
     * a region match. An accommodation matching through more than one resort entry is added only
     * once, and so it gets a single hotel section.
     */
    private fun mapAccommodationsForRegion(
        destinationRegion: DestinationRegionResponse,
        accommodations: List<Accommodation>
    ): List<Accommodation> {
        // The result keeps the order of the accommodations list, not the order of the resorts.
        return buildList {
            accommodations.forEach { accommodation ->
                accommodation.resort?.forEach { hotelResortInfo ->
                    val resortAccommodation = matchResortAccommodation(
                        resorts = destinationRegion.resorts,
                        accommodation = accommodation,
                        hotelResortInfo = hotelResortInfo
                    )
                    // Both matchers return the accommodation they were given, or null, so this
                    // value is the current accommodation whenever its resort entry matches either
                    // a resort or the region info of this region.
                    val accommodation =
                        resortAccommodation ?: matchRegionAccommodation(
                            destinationRegions = destinationRegion.regionInfo,
                            accommodation = accommodation,
                            hotelResortInfo = hotelResortInfo,
                        )
                    // Identity (===) rather than equals is checked, so only the same instance
                    // matched twice is skipped.
                    if (accommodation != null && none { it === accommodation }) {
                        add(accommodation)
                    }
                }
            }
        }
    }

    /**
     * Yields the accommodation when any resort's destinationInfo holds an entry with the same id
     * as hotelResortInfo. A null resort list or no match yields null.
     */
    private fun matchResortAccommodation(
        resorts: List<DestinationDetailResponse>?,
        accommodation: Accommodation?,
        hotelResortInfo: DestinationInfoResponse,
    ): Accommodation? {
        return resorts?.firstOrNull { resort ->
            resort.destinationInfo?.any { info -> info.id == hotelResortInfo.id } ?: false
        }?.let { accommodation }
    }

    /**
     * Same as the resort match, but compared directly against the region's own info entries.
     */
    private fun matchRegionAccommodation(
        destinationRegions: List<DestinationInfoResponse>?,
        accommodation: Accommodation?,
        hotelResortInfo: DestinationInfoResponse,
    ): Accommodation? {
        return destinationRegions?.firstOrNull { info ->
            info.id == hotelResortInfo.id
        }?.let { accommodation }
    }

    /**
     * Uses only the first excursion of the booking, so every region receives an equivalent
     * excursion item. A null or empty list yields null, and missing CTA fields become empty
     * strings.
     */
    private fun buildExcursionItem(excursions: List<Excursion>?): DestinationMasterListItemUIViewModel? {
        return excursions?.firstOrNull()?.let { item ->
            DestinationMasterListItemUIViewModel(
                type = GuidesEnumTypes.EXCURSION.guideTypeId,
                title = stringProvider.getTranslation(item.cta?.title.orEmpty()),
                subtitle = stringProvider.getTranslation(item.cta?.subtitle.orEmpty()),
                target = item.cta?.target.orEmpty(),
                imageUrl = item.cta?.image.orEmpty(),
                headers = mutableMapOf(),
                layoutStyle = ""
            )
        }
    }

    private fun buildRegionDetails(
        destination: DestinationRegionResponse,
        groupId: Int,
        excursions: List<Excursion>?,
    ): List<BaseViewModel> {
        return buildList {
            // Falls back to the resort name when the display name is empty.
            val regionName = destination.getDisplayName().takeIf { it.isNotEmpty() }
                ?: destination.getResortName()

            add(
                RegionDetailsTitleUIViewModel(
                    title = formatTitleResource(R.string.guides_my_destination_guide),
                    locationName = formatHtmlTitle(regionName)
                )
            )

            // The details item carries the comma-joined resort names and the id map with both
            // keys, 0 and 1.
            add(
                DestinationDetailsUIViewModel(
                    dataId = destination.getId(),
                    destinationDetailsUIViewModelGroupId = groupId,
                    title = destination.joinResortNames(),
                    destinationsMap = destination.buildRegionIdMap()
                )
            )

            buildExcursionItem(excursions)?.let { add(it) }
        }
    }

    /**
     * An accommodation contributes a region only when one of its resort entries has the
     * destination's id and a non-null name. That name becomes the region name, and unmatched
     * accommodations are skipped, so an empty accommodation list gives an empty result.
     */
    @SuppressLint("UseSparseArrays")
    private fun buildAccommodationRegions(
        accommodations: List<Accommodation>?,
        destination: BookingDestinationResponse,
        excursions: List<Excursion>?,
    ): List<BaseViewModel> {
        return buildList {
            accommodations?.forEach { accommodation ->
                accommodation.resort?.find { it.id == destination.getId() }?.name?.let { name ->
                    add(
                        RegionUIViewModel(
                            id = BookingDestinationDtoMapper.getId(destination),
                            details = buildList {
                                // The hotel section here always uses group id 1.
                                addAll(buildHotelSection(accommodation, 1))
                                // buildHotelSection always adds at least a title and a details
                                // item, so this check always passes and the separator is always
                                // added.
                                if (isNotEmpty()) {
                                    add(SeparatorViewModel(20005))
                                }
                                // The first destination info's name serves both as the guide
                                // heading and as the details title, and it may be null.
                                val title = destination.destinationInfos?.firstOrNull()?.name

                                // The heading and its separator are added whenever
                                // destinationInfos is non-null, even when it is empty;
                                // locationName is then null if no name was found.
                                destination.destinationInfos?.let {
                                    add(
                                        RegionDetailsTitleUIViewModel(
                                            title = formatTitleResource(R.string.guides_my_destination_guide),
                                            locationName = formatHtmlTitle(title)
                                        )
                                    )
                                    add(SeparatorViewModel(20005))
                                }

                                val destinationInfoIds = destination
                                    .destinationInfos
                                    ?.mapNotNull { it.id }
                                    .orEmpty()

                                // Unlike buildRegionIdMap, this map carries only key 0.
                                val idMap = hashMapOf(0 to destinationInfoIds)

                                // The details item needs a name, which serves as both dataId and
                                // title, with a fixed group id of 2.
                                title?.let {
                                    add(
                                        DestinationDetailsUIViewModel(
                                            dataId = it,
                                            destinationDetailsUIViewModelGroupId = 2,
                                            title = it,
                                            destinationsMap = idMap
                                        )
                                    )
                                }

                                val excursion = buildExcursionItem(excursions)
                                excursion?.let {
                                    add(it)
                                }
                            },
                            name = name
                        )
                    )
                }
            }
        }
    }

    /**
     * Each section is a hotel heading, a details item whose id comes from accommodationUtils, then
     * one list item per usable hotel CTA.
     */
    private fun buildHotelSection(accommodation: Accommodation, groupId: Int): List<BaseViewModel> {
        return buildList {
            add(
                RegionDetailsTitleUIViewModel(
                    title = formatTitleResource(R.string.guides_my_hotel_guide),
                    locationName = formatHtmlTitle(accommodation.name)
                )
            )
            add(
                HotelDetailsUIViewModel(
                    id = accommodationUtils.getUniqueDataId(accommodation),
                    groupId = groupId,
                    title = accommodation.name.orEmpty()
                )
            )
            addAll(mapHotelItems(accommodation.hotelItems))
        }
    }

    private fun mapHotelItems(hotelItems: Map<String, CallToActionInterface>?): List<BaseViewModel> {
        // A null or empty map adds no items to the section.
        if (hotelItems.isNullOrEmpty()) {
            return emptyList()
        }
        return buildList {
            // Items appear in the map's key iteration order, and each key becomes the item's type.
            hotelItems.keys.forEach { key ->
                val item = hotelItems[key]
                // Rich CTAs are checked and built separately; any other CTA needs a non-null
                // target, image and title, while a missing subtitle becomes empty.
                if (item is RichCallToAction) {
                    addRichCallToAction(
                        viewModelList = this,
                        callToAction = item,
                        key = key
                    )
                } else {
                    // The non-null assertions below rest on this same check of target and image.
                    if (item?.target != null && item.image != null && item.title != null) {
                        add(
                            DestinationMasterListItemUIViewModel(
                                type = key,
                                title = stringProvider.getTranslation(item.title.orEmpty()),
                                subtitle = stringProvider.getTranslation(item.subtitle.orEmpty()),
                                target = item.target!!,
                                imageUrl = item.image!!,
                                headers = item.iabHeaders,
                                layoutStyle = item.layoutStyle
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Looks up the resource string, then converts its HTML into a parcelable spannable.
     */
    private fun formatTitleResource(title: Int): ParcelableSpannableString {
        return htmlFormatter.toParcelableSpannable(
            input = stringProvider.getString(title)
        )
    }

    /**
     * Returns a nullable spannable, because the location name may be absent.
     */
    private fun formatHtmlTitle(title: String?): ParcelableSpannableString? {
        return htmlFormatter.toParcelableOrNull(
            input = title,
        )
    }

    companion object {
        /**
         * Matched against destinationType while ignoring case.
         */
        private const val COUNTRY_TYPE = "COUNTRY"
    }

    /**
     * Appends at most one item to viewModelList, and only when the CTA has an action. The image
     * comes from the action, falling back to the layout's landscape image when null or empty, and
     * missing headers become an empty mutable map.
     */
    private fun addRichCallToAction(
        viewModelList: MutableList<BaseViewModel>,
        callToAction: RichCallToAction,
        key: String,
    ) {
        val action = callToAction.action
        if (callToAction.action != null) {
            var image = action?.image
            if (image.isNullOrEmpty()) {
                image = callToAction.layout?.image?.landscape
            }
            viewModelList.add(
                DestinationMasterListItemUIViewModel(
                    type = key,
                    title = stringProvider.getTranslation(callToAction.title.orEmpty()),
                    subtitle = stringProvider.getTranslation(callToAction.layout?.subtitle.orEmpty()),
                    target = (callToAction.action as Action).target,
                    imageUrl = image,
                    headers = callToAction.iabHeaders ?: mutableMapOf(),
                    layoutStyle = callToAction.layoutStyle,
                )
            )
        }
    }
}
