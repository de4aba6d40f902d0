/*
 * Builds the ordered list of view models for one of four hotel detail tabs from a booking's
 * accommodation data. buildTabItems first keeps only the info sections whose key maps to the
 * requested tab index. It then hands that content to a per-tab builder, which places content rows
 * between separator rows. The overview tab also adds dates, a check-in button or banner, guide
 * links, contact details, a booking reference, ratings and a check-in button. The room, facilities
 * and location tabs add resident cards, key features, a map and monthly temperatures. Apart from
 * its three injected helpers the class keeps no state, so calls can come in any order.
 */
package com.valraren.tda.components.hotel.mapper

import androidx.core.util.Pair
import app.util.date.DateHelper
import app.system.nullToEmpty
import com.google.android.gms.maps.model.LatLng
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.network.models.response.booking.garda.bookingproduct.InfoSection
import com.valraren.network.models.response.booking.garda.bookingproduct.Room
import com.valraren.network.models.response.booking.garda.weather.Weather
import com.valraren.network.models.response.common.cta.CallToActionInterface
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.common.text.TextContentResponse
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.compkit.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.compkit.ui.viewmodels.MapInfoCardViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.compkit.ui.viewmodels.TrapeziumBannerUiModel
import com.valraren.tda.components.guides.GuidesEnumTypes
import com.valraren.tda.components.guides.viewmodels.guides.DestinationMasterListItemUIViewModel
import com.valraren.tda.components.hotel.entities.HotelCheckInAvailability
import com.valraren.tda.components.hotel.utils.MapperUtils
import com.valraren.tda.components.hotel.viewmodels.AverageTempViewModel
import com.valraren.tda.components.hotel.viewmodels.CheckInOutViewModel
import com.valraren.tda.components.hotel.viewmodels.HotelBookingDetailsViewModel
import com.valraren.tda.components.hotel.viewmodels.HotelContactDetailsViewModel
import com.valraren.tda.components.hotel.viewmodels.HotelRatingViewModel
import com.valraren.tda.components.hotel.viewmodels.ResidentsCardViewModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.IconUtils
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.utils.date.TuiDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each call builds fresh lists, and the only fields are the injected string, date and HTML
 * helpers.
 */
class HotelTabDetailsDataMapper(
    private val stringProvider: StringProvider,
    private val dateHelper: DateHelper,
    private val htmlFormatter: HtmlFormatter
) {

    /**
     * The list order is the display order. A tabType that matches none of the TAB_TYPE constants
     * yields an empty list, after the section filtering has already run.
     */
    fun buildTabItems(
        tabType: Int,
        accommodation: Accommodation,
        booking: Booking?,
        hotelCheckIn: HotelCheckInAvailability
    ): List<BaseViewModel> =
        with(accommodation) {
            // Filtering runs once before the branch, so each tab builder receives only the content
            // of sections that MapperUtils maps to this tab's index.
            val filteredContent = filterContentBySection(tabType, infoSections)
            when (tabType) {
                TAB_TYPE_OVERVIEW -> buildDefaultTabItems(
                    contents = filteredContent,
                    accommodation = accommodation,
                    booking = booking,
                    hotelCheckInAvailability = hotelCheckIn
                )

                // The accommodation name is passed down as the label for rooms whose translated
                // name comes back empty.
                TAB_TYPE_ROOM -> buildRoomItems(
                    contents = filteredContent,
                    rooms = rooms,
                    accommodationName = name.orEmpty(),
                    cta = selectYourRoom
                )

                TAB_TYPE_FACILITIES -> buildFacilitiesItems(
                    textContent = filteredContent,
                    accommodation = accommodation
                )

                // Only the booking's first weather entry is used. A null booking or an empty
                // weather list leaves out the temperature row.
                TAB_TYPE_LOCATION -> buildLocationItems(
                    textContent = filteredContent,
                    coordinate = geoCoords,
                    weather = booking?.weathers?.firstOrNull()
                )

                else -> emptyList()
            }
        }

    private fun buildCheckInBannerModel(
        hotelCheckIn: HotelCheckInAvailability,
    ): InfoBannerUiModel? {
        // There is no banner model when the availability carries no banner. Only a banner titled
        // HOTEL_CHECKED_IN gets the tick icon, and any other title has no icon.
        return hotelCheckIn.hotelBanner?.let { hotelBanner ->
            val icon = when (hotelBanner.title) {
                HOTEL_CHECKED_IN -> R.drawable.ic_tick_circle
                else -> null
            }
            InfoBannerUiModel(
                title = stringProvider.getTranslation(hotelBanner.title),
                subTitle = stringProvider.getTranslation(hotelBanner.subtitle.orEmpty()),
                iconRes = icon
            )
        }
    }

    private fun buildCheckInButtonModel(
        hotelCheckIn: HotelCheckInAvailability
    ): PrimaryButtonViewModel? {
        // A CTA is discarded unless it has both a title and a target. A null result lets
        // buildCheckInItem fall back to the banner.
        return hotelCheckIn.cta?.takeIf {
            !it.title.isNullOrEmpty() && !it.target.isNullOrEmpty()
        }?.let { cta ->
            PrimaryButtonViewModel(
                title = stringProvider.getTranslation(cta.title.orEmpty()),
                target = cta.target.orEmpty()
            )
        }
    }

    private fun buildCheckInItem(
        booking: Booking?,
        hotelCheckInAvailability: HotelCheckInAvailability
    ): BaseViewModel? {
        // The check-in row shows only before the stay. A null booking, a null start date, or a
        // start date that dateHelper does not report as future all give null.
        val startDate = booking?.startDate ?: return null
        if (!dateHelper.isFutureDate(startDate)) {
            return null
        }
        // When both a valid button and a banner exist, the button wins.
        return buildCheckInButtonModel(hotelCheckInAvailability)
            ?: buildCheckInBannerModel(hotelCheckInAvailability)
    }

    private fun buildCheckInOutViewModel(startDate: Date?, endDate: Date?): CheckInOutViewModel {
        // Either date may be null. The formatted dates fall back to empty strings, while the
        // week-day strings pass through as dateHelper returns them.
        return CheckInOutViewModel(
            checkInDate = dateHelper.formatTimestamp(startDate).orEmpty(),
            checkOut = dateHelper.formatTimestamp(endDate).orEmpty(),
            checkInWeekDay = dateHelper.getStringFromDate(startDate, TuiDateFormat.FORMAT_DAY_OF_WEEK),
            checkOutWeekDay = dateHelper.getStringFromDate(endDate, TuiDateFormat.FORMAT_DAY_OF_WEEK),
            checkInLabel = stringProvider.getString(R.string.core_check_in_label),
            checkOutLabel = stringProvider.getString(R.string.core_check_out_label)
        )
    }

    /**
     * Yields one list row per guide type id that has a usable CTA in the map, in the fixed order
     * of getHotelGuideTypeIds.
     */
    private fun buildHotelItemViewModels(hotelItems: Map<String, CallToActionInterface>?): List<BaseViewModel> {
        val viewModels = mutableListOf<BaseViewModel>()
        val hotelGuideTypeIds = getHotelGuideTypeIds()
        // The output order follows the guide id list and not the map's own order. An id that is
        // missing from the map, or a null map, pairs with null, falls into the else branch and is
        // skipped.
        hotelGuideTypeIds.associateWith { typeId ->
            hotelItems?.get(key = typeId)
        }.forEach { (key, callToAction) ->
            when (callToAction) {
                is RichCallToAction -> addRichCallToAction(viewModels, callToAction, key)
                else -> {
                    // A plain CTA must have both a title and a target. The subtitle and headers
                    // fall back to empty values.
                    if (callToAction?.title != null && callToAction.target != null) {
                        viewModels.add(
                            DestinationMasterListItemUIViewModel(
                                type = key,
                                title = stringProvider.getTranslation(callToAction.title),
                                subtitle = stringProvider.getTranslation(callToAction.subtitle.orEmpty()),
                                target = callToAction.target,
                                imageUrl = callToAction.image,
                                headers = callToAction.iabHeaders.orEmpty(),
                                layoutStyle = callToAction.layoutStyle,
                                actionLabel = stringProvider.getString(R.string.common_view)
                            )
                        )
                    }
                }
            }
        }
        return viewModels
    }

    /**
     * Each content entry becomes a description row. A title row is added only for an untitled
     * first entry, and it uses the parent block's title.
     */
    private fun mapContentSections(textContent: TextContentResponse): MutableList<BaseViewModel> {
        val contentList = textContent.content
        // A null or empty content list returns a new empty list, so callers can addAll without
        // checks.
        if(contentList.isNullOrEmpty()) return mutableListOf()
        val viewModels = mutableListOf<BaseViewModel>()
        for (index in contentList.indices) {
            if (contentList.isNotEmpty()) {
                val title = stringProvider.getTranslation(contentList[index].title.orEmpty())
                // The entry's description strings are merged into one paragraph by MapperUtils
                // before the HTML conversion.
                val content = MapperUtils.joinAndTrimDescriptions(
                    contentList[index].descriptions.orEmpty()
                )
                // An untitled entry gets only a paragraph. A titled entry carries its translated
                // title inside the same DescriptionViewModel.
                if (title.isEmpty()) {
                    if (index == 0) {
                        viewModels.add(
                            TitleViewModel(
                                title = stringProvider.getTranslation(textContent.title.orEmpty())
                            )
                        )
                    }
                    viewModels.add(
                        DescriptionViewModel(
                            paragraph = htmlFormatter.toParcelableSpannable(content)
                        )
                    )
                } else {
                    viewModels.add(
                        DescriptionViewModel(
                            title = htmlFormatter.toParcelableSpannable(
                                stringProvider.getTranslation(contentList[index].title.orEmpty())
                            ),
                            paragraph = htmlFormatter.toParcelableSpannable(content)
                        )
                    )
                }
                // Separators go between entries but never after the last one. For example, three
                // entries give rows A, sep, B, sep, C.
                if (index < contentList.size - 1) {
                    viewModels.add(SeparatorViewModel(SEPARATOR_XSMALL))
                }
            }
        }
        return viewModels
    }

    private fun filterContentBySection(
        tabType: Int,
        tabSection: List<InfoSection>?
    ): List<TextContentResponse> {
        // Each section key is mapped through MapperUtils.mapSectionTypeToIndex. The content lists
        // of all matching sections are then joined in section order, and a null section list gives
        // an empty result.
        val sectionContent = tabSection
            ?.filter { tabType == MapperUtils.mapSectionTypeToIndex(it.key) }
            ?.flatMap { it.content }

        return sectionContent.orEmpty()
    }

    private fun buildDefaultTabItems(
        contents: List<TextContentResponse>,
        accommodation: Accommodation,
        booking: Booking?,
        hotelCheckInAvailability: HotelCheckInAvailability
    ): List<BaseViewModel> {
        // Fixed row order: dates, check-in item, guide items, contact card, separator, booking
        // reference, text content, ratings, check-in button, and a closing small separator.
        return buildList {
            val hotelContactDetails = accommodation.hotelContactDetails
            // This is true when any one of address, email or phone is non-null.
            val shouldShowDetails = hotelContactDetails?.address != null ||
                hotelContactDetails?.email != null ||
                hotelContactDetails?.phone != null

            val hotelItems = mapHotelItems(accommodation.hotelItems)
            // The contact card itself comes from the overview section's first CTA.
            // hotelContactDetails only decides whether the card is shown.
            val hotelContactDetailsViewModel = createOverviewViewModel(accommodation.infoSections)

            // The date row needs a start date. The end date may be null.
            accommodation.startDate?.let { startDate ->
                add(buildCheckInOutViewModel(startDate, accommodation.endDate))
            }

            buildCheckInItem(booking, hotelCheckInAvailability)?.let {
                add(it)
            }

            addAll(hotelItems)

            // The card is added only when contact details exist, at least one field is set, and
            // the overview CTA produced a model.
            if (hotelContactDetails != null &&
                shouldShowDetails &&
                hotelContactDetailsViewModel != null
            ) {
                add(hotelContactDetailsViewModel)
            }

            // This checks only whether guide items exist or a contact model was built. It does not
            // repeat the contact-detail conditions used above.
            if (hotelItems.isNotEmpty() || hotelContactDetailsViewModel != null) {
                add(SeparatorViewModel(SEPARATOR_XSMALL))
            }

            // A null or empty booking reference adds no row.
            accommodation.hotelBookingReference?.takeIf { it.isNotEmpty() }?.let { bookingRef ->
                add(HotelBookingDetailsViewModel(bookingRef))
            }

            // Within each content block, top-level descriptions come before its titled sections.
            contents.forEach { content ->
                addAll(mapDescriptions(content.descriptions.orEmpty()))
                addAll(mapContentSections(content))
            }

            addAll(buildRatingItems(accommodation))
            addAll(buildCheckInButtonItems(accommodation))
            add(SeparatorViewModel(SEPARATOR_SMALL))
        }
    }

    private fun buildRoomItems(
        contents: List<TextContentResponse>,
        rooms: List<Room>?,
        accommodationName: String,
        cta: CallToActionInterface?
    ): List<BaseViewModel> {
        return buildList {
            // Each room adds a resident card, a small separator, and then its matching content.
            // Null rooms add no cards.
            rooms?.forEach { room ->
                val isRoomNameEmpty = stringProvider.getTranslation(room.name.orEmpty()).isEmpty()
                // Emptiness is tested on the translated name, but a non-empty room name is passed
                // on untranslated.
                val roomName = if (isRoomNameEmpty) accommodationName else room.name
                val passengerNames = MapperUtils.joinPassengerNames(room.passengers.orEmpty())

                add(
                    ResidentsCardViewModel(
                        residents = passengerNames,
                        roomName = roomName.orEmpty(),
                        boardName = room.boardName.orEmpty()
                    )
                )
                add(SeparatorViewModel(SEPARATOR_SMALL))

                // Content ids are matched to roomTypeId ignoring case. A block whose id matches
                // several rooms is repeated under each of them.
                val roomContents = contents.filter { content ->
                    room.roomTypeId.equals(content.id, ignoreCase = true)
                }
                val contentViewModels = roomContents.flatMap { mapContentSections(it) }
                addAll(contentViewModels)
            }

            // When the CTA target is non-empty, cta must be non-null, so requireNotNull cannot
            // throw here. Otherwise the tab ends with a small separator.
            if (!cta?.target.isNullOrEmpty()) {
                addAll(buildSelectRoomItems(requireNotNull(cta)))
            } else {
                add(SeparatorViewModel(SEPARATOR_SMALL))
            }
        }
    }

    private fun createOverviewViewModel(
        infoSections: List<InfoSection>?
    ): HotelContactDetailsViewModel? {
        // Section keys are upper-cased with the default locale before the comparison, so
        // "overview" also matches. Only the first content block of the first matching section is
        // read, and a missing CTA gives null.
        return infoSections
            .orEmpty()
            .firstOrNull { section ->
                section.key.uppercase(Locale.getDefault()) == OVERVIEW_SECTION
            }
            ?.content?.firstOrNull()
            ?.cta?.let { cta ->
                HotelContactDetailsViewModel(
                    titleId = stringProvider.getStringResourceId(cta.layout?.title.orEmpty()),
                    target = cta.action?.target.orEmpty(),
                    slideButtonType = 4
                )
            }
    }

    /**
     * Builds the facilities tab: each content block is followed by the key features under an
     * "other" heading, and a small separator closes the list.
     */
    private fun buildFacilitiesItems(
        textContent: List<TextContentResponse>,
        accommodation: Accommodation
    ): List<BaseViewModel> {
        return buildList {
            textContent.forEach { content ->
                val iconResId = IconUtils.getDrawableResource(content.icon)
                // The icon separator is added only when IconUtils resolves the block's icon to a
                // resource other than -1.
                if (iconResId != -1) {
                    add(SeparatorViewModel(SEPARATOR_TITLE_ICON_END, iconResource = iconResId))
                }
                addAll(mapDescriptions(content.descriptions.orEmpty()))
                addAll(mapContentSections(content))
            }

            // The key features are joined into one paragraph, one per line. For example,
            // ["Pool","Spa"] becomes "Pool", a line separator, then "Spa". A null list or an empty
            // joined string adds neither the separator nor the row.
            accommodation.keyFeatures
                ?.joinToString(System.lineSeparator())
                ?.takeIf { it.isNotEmpty() }
                ?.let { description ->
                    add(SeparatorViewModel(SEPARATOR_XSMALL))
                    add(
                        DescriptionViewModel(
                            title = htmlFormatter.toParcelableSpannable(
                                stringProvider.getString(R.string.hotel_details_facilities_other)
                            ),
                            paragraph = htmlFormatter.toParcelableSpannable(description)
                        )
                    )
                }
            add(SeparatorViewModel(SEPARATOR_SMALL))
        }
    }

    private fun mapDescriptions(descriptions: List<String>): List<BaseViewModel> {
        // Empty strings are dropped first. Each remaining string is translated and then turned
        // into a parcelable spannable, one row per string.
        return descriptions.filter { it.isNotEmpty() }.map { description ->
            DescriptionViewModel(
                paragraph = htmlFormatter.toParcelableSpannable(
                    stringProvider.getTranslation(description)
                )
            )
        }
    }

    private fun buildSelectRoomItems(cta: CallToActionInterface): List<BaseViewModel> {
        // Always returns exactly two rows: an extra-small separator, then a banner that links to
        // the CTA target.
        return listOf(
            SeparatorViewModel(SEPARATOR_XSMALL),
            TrapeziumBannerUiModel(
                sectionHeader = stringProvider.getString(R.string.hotels_recommended_for_you_title),
                bannerTitle = stringProvider.getString(R.string.hotels_select_your_room_text),
                bannerDescription = stringProvider.getString(R.string.hotels_select_your_room_description),
                bannerUrl = cta.target.orEmpty()
            )
        )
    }

    /**
     * Yields at most one button, taken from the check-in entity's CTA, and none when that entity
     * is null.
     */
    private fun buildCheckInButtonItems(accommodation: Accommodation): List<BaseViewModel> {
        return buildList {
            accommodation.hotelCheckInEntity?.let { checkInEntity ->
                add(
                    PrimaryButtonViewModel(
                        title = stringProvider.getTranslation(checkInEntity.cta.title),
                        target = checkInEntity.cta.target.nullToEmpty()
                    )
                )
            }
        }
    }

    private fun buildRatingItems(accommodation: Accommodation): List<BaseViewModel> {
        // Reads two ratings: the first whose category contains "Trip advisor" and the first
        // containing "TUI", each needing a positive value. A rating counts as available only when
        // its image URL is non-null.
        return buildList {
            var isTripAdvisorInfoAvailable = false
            var isTuiInfoAvailable = false
            var tripAdvisorLogoUrl: String? = null
            var tripAdvisorRatingDescription = ""

            accommodation.ratings
                ?.firstOrNull { it.category.orEmpty().contains("Trip advisor") && it.value > 0 }
                ?.let { tripAdvisorRating ->
                    tripAdvisorLogoUrl = tripAdvisorRating.image
                    isTripAdvisorInfoAvailable = tripAdvisorLogoUrl != null

                    // Inside this block the value is already known to be positive, so the review
                    // count decides. For example, a value of 4.5 with 120 reviews fills the
                    // placeholders with "4.5" and "120", while 0 reviews leaves the text empty.
                    tripAdvisorRatingDescription = if (tripAdvisorRating.value > 0 &&
                        tripAdvisorRating.reviewCount.intOrZero() > 0
                    ) {
                        stringProvider.getStringWithPairs(
                            R.string.search_results_tripadvisor_text,
                            Pair("\\[tripadvisor_average\\]", tripAdvisorRating.value.toString()),
                            Pair("\\[tripadvisor_count\\]", tripAdvisorRating.reviewCount.toString())
                        )
                    } else ""
                }

            var tuiRatingUrl: String? = null
            accommodation.ratings
                ?.firstOrNull { it.category.orEmpty().contains("TUI") && it.value > 0 }
                ?.let { tuiRating ->
                    tuiRatingUrl = tuiRating.image
                    isTuiInfoAvailable = tuiRatingUrl != null
                }

            // The row and its leading separator appear only if at least one rating has an image.
            // Any missing URL becomes an empty string.
            if (isTripAdvisorInfoAvailable || isTuiInfoAvailable) {
                add(SeparatorViewModel(SEPARATOR_XSMALL))
                add(
                    HotelRatingViewModel(
                        title = stringProvider.getString(R.string.hotelResort_ratings),
                        tuiRatingImageUrl = tuiRatingUrl.orEmpty(),
                        tripAdvisorDescriptionText = tripAdvisorRatingDescription,
                        tripAdvisorImageUrl = tripAdvisorLogoUrl.orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Builds the location tab: text content first, then a separator, title and map card when
     * coordinates exist, then the temperature row, then a closing small separator.
     */
    private fun buildLocationItems(
        textContent: List<TextContentResponse>,
        coordinate: Coordinate?,
        weather: Weather?
    ): List<BaseViewModel> {
        return buildList {
            textContent.forEach { content ->
                addAll(mapDescriptions(content.descriptions.orEmpty()))
                addAll(mapContentSections(content))
            }

            coordinate?.let {
                val position = LatLng(
                    /* latitude = */ it.latitude,
                    /* longitude = */ it.longitude
                )
                add(SeparatorViewModel(SEPARATOR_XSMALL))
                add(
                    TitleViewModel(
                        title = stringProvider.getString(R.string.hotel_details_location_map),
                        padding = TitleViewModel.Padding(0, 0, 16, 0)
                    )
                )
                add(MapInfoCardViewModel(position, ""))
            }

            // One value is taken per climate month, in list order. An empty month list adds no
            // temperature row.
            weather?.climate?.months
                ?.map { it.temperature.avgMax }
                ?.takeIf { it.isNotEmpty() }
                ?.let { temperatures ->
                    add(AverageTempViewModel(temperatures.toIntArray()))
                }

            add(SeparatorViewModel(SEPARATOR_SMALL))
        }
    }

    /**
     * Wraps the guide rows for the overview tab.
     */
    private fun mapHotelItems(
        hotelItems: Map<String, CallToActionInterface>?
    ): List<BaseViewModel> {
        val viewModels = mutableListOf<BaseViewModel>()
        val itemViewModels = buildHotelItemViewModels(hotelItems)

        // Guide rows are preceded by an extra-small and then a small separator. With no rows the
        // list stays empty, so the overview adds neither separator.
        if (itemViewModels.isNotEmpty()) {
            viewModels.add(SeparatorViewModel(SEPARATOR_XSMALL))
            viewModels.add(SeparatorViewModel(SEPARATOR_SMALL))
            viewModels.addAll(itemViewModels)
        }

        return viewModels
    }

    /**
     * The order of this list is the display order of the guide rows.
     */
    private fun getHotelGuideTypeIds(): List<String> = listOf(
        GuidesEnumTypes.HOTEL_RICH_CONTENT.guideTypeId,
        GuidesEnumTypes.HOTEL_ACTIVITIES.guideTypeId,
        GuidesEnumTypes.HOTEL_BOOKINGS.guideTypeId,
        GuidesEnumTypes.HOTEL_OFFERS.guideTypeId,
        GuidesEnumTypes.MEET_THE_TEAM.guideTypeId
    )

    /**
     * Adds one row for a rich CTA; the title, target and image are read from different parts of
     * the CTA.
     */
    private fun addRichCallToAction(
        viewModelList: MutableList<BaseViewModel>,
        callToAction: RichCallToAction,
        typeId: String
    ) {
        val action = callToAction.action
        // A rich CTA without an action is skipped.
        if (action != null) {
            // A non-empty action image is preferred. Otherwise the layout's landscape image is
            // used, and it may be null.
            val imageUrl = action.image?.takeIf { it.isNotEmpty() }
                ?: callToAction.layout?.image?.landscape

            val title = stringProvider.getTranslation(callToAction.title.orEmpty())
            // The subtitle is taken from the layout, while the title and headers come from the CTA
            // itself. Missing headers become a new empty map.
            val subtitle = stringProvider.getTranslation(
                callToAction.layout?.subtitle.orEmpty()
            )

            viewModelList.add(
                DestinationMasterListItemUIViewModel(
                    type = typeId,
                    title = title,
                    subtitle = subtitle,
                    target = action.target,
                    imageUrl = imageUrl,
                    headers = callToAction.iabHeaders ?: mutableMapOf(),
                    layoutStyle = callToAction.layoutStyle,
                    actionLabel = stringProvider.getString(R.string.common_view)
                )
            )
        }
    }

    companion object {
        /**
         * These indices are compared both with tabType in buildTabItems and with the values
         * returned by MapperUtils.mapSectionTypeToIndex.
         */
        private const val TAB_TYPE_OVERVIEW = 0
        private const val TAB_TYPE_ROOM = 1
        private const val TAB_TYPE_FACILITIES = 2
        private const val TAB_TYPE_LOCATION = 3

        private const val OVERVIEW_SECTION = "OVERVIEW"
        private const val HOTEL_CHECKED_IN = "hotel_checkin_checkedin"

        // Separator view types
        private const val SEPARATOR_TITLE_ICON_END = 20004
        private const val SEPARATOR_SMALL = 20005
        private const val SEPARATOR_XSMALL = 20008
    }
}
