/*
 * Builds the flat list of itinerary display items from an Itinerary and, optionally, the raw
 * Booking it belongs to. buildViewModels emits one booking card first, then for each itinerary
 * section a header followed by one item per section item. It ends with an excursion header and
 * banner when the booking passes isExcursionEligible. Colors from the itinerary arrive as nullable
 * strings and are paired with int colors in ColorProperty, black for text and white for
 * backgrounds, while the excursion block uses color resources. The Booking contributes only the
 * flight PNR, the hotel reference and the excursion data and dates.
 */
package com.valraren.tda.components.holidaysummary.mapper.summary

import android.graphics.Color
import androidx.annotation.ColorRes
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TrapeziumBannerUiModel
import com.valraren.tda.components.holidaysummary.viewmodels.ItineraryBookingViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.ItineraryHeaderViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.ItineraryItemViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.base.ColorProperty
import com.valraren.tda.components.holidaysummary.viewmodels.base.TextProperty
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.itinerary.Itinerary
import com.valraren.tda.data.models.itinerary.ItineraryBooking
import com.valraren.tda.data.models.itinerary.ItineraryItem
import com.valraren.tda.data.models.itinerary.ItineraryPassengers
import com.valraren.tda.data.models.itinerary.ItinerarySection
import app.util.date.DateHelper

/**
 * Holds one itinerary and booking for its whole lifetime; each buildViewModels call builds a new
 * list from them.
 */
class ItineraryMapper(
    private val itinerary: Itinerary,
    private val booking: Booking?,
    private val stringProvider: StringProvider,
    private val dateUtils: DateHelper,
) {

    /**
     * Order matters to the display: booking card, then sections, then excursions. For example, two
     * sections with three and one items plus an eligible booking give 1 + (1+3) + (1+1) + 2 = 9
     * items.
     */
    fun buildViewModels(): List<BaseViewModel> {

        val viewModels = mutableListOf<BaseViewModel>()

        // Create and add booking view model
        viewModels.add(
            createBookingViewModel(
                itinerary.booking,
                itinerary.passengers,
                booking
            )
        )

        // Create and add sections and their items
        itinerary.itinerarySections.forEach { section ->

            // Add section header
            viewModels.add(createSectionHeader(section))

            // Add item view models for each section
            viewModels.addAll(createItemViewModels(section))
        }

        // A null booking skips the excursion block entirely, since the eligibility check needs its
        // excursions, destinations, accommodations and end date.
        if (booking != null && booking.isExcursionEligible()) {

            viewModels.addAll(createExcursionViewModels())
        }

        return viewModels
    }

    /**
     * Pairs each color string, which may be null, with an int color in a ColorProperty, and wraps
     * the given texts as the content.
     */
    private fun createTextProperty(
        textColor: String?,
        textFallbackColor: Int,
        backgroundColor: String?,
        backgroundFallbackColor: Int,
        texts: List<String>
    ): TextProperty = TextProperty(
        textColor = ColorProperty(textColor, textFallbackColor),
        backgroundColor = ColorProperty(backgroundColor, backgroundFallbackColor),
        content = texts
    )

    /**
     * Resource-based variant used by the excursion block; the background defaults to
     * header_section_default_background, so callers pass only the text color.
     */
    private fun createResourceTextProperty(
        @ColorRes textColorRes: Int,
        @ColorRes backgroundColorRes: Int = R.color.header_section_default_background,
        texts: List<String>
    ): TextProperty = TextProperty(
        textColor = ColorProperty(colorRes = textColorRes),
        backgroundColor = ColorProperty(colorRes = backgroundColorRes),
        content = texts
    )

    /**
     * All five conditions must hold: at least one excursion, a non-empty CTA target on the first
     * one, exactly one destination, exactly one accommodation, and an end date later than
     * getNow(). Null lists fail the size checks because null == 1 is false, and a null endDate
     * fails because null == true is false. A booking with two accommodations is therefore never
     * eligible.
     */
    private fun Booking.isExcursionEligible(): Boolean = !excursions.isNullOrEmpty()
        && excursions?.firstOrNull()?.cta?.target.orEmpty().isNotEmpty()
        && destinations?.size == 1
        && productDetails?.accommodations?.size == 1
        && endDate?.let { it > dateUtils.getNow() } == true

    /**
     * Checks eligibility again, so on the buildViewModels path it runs twice; it returns null for
     * an ineligible booking.
     */
    private fun getExcursionTarget(booking: Booking): String? = if (booking.isExcursionEligible()) {
        booking.excursions?.firstOrNull()?.cta?.target
    } else {
        null
    }

    /**
     * Produces one item view model per section item, keeping the section's order.
     */
    private fun createItemViewModels(section: ItinerarySection) = section.items.map { item ->

        createItemViewModel(
            item,
            createSubHeadings(
                item
            ),
            createDetailInfo(
                item
            )
        )
    }

    /**
     * The item background falls back to white, and the heading is black on white unless the item
     * supplies colors. The button receives item.target unchanged.
     */
    private fun createItemViewModel(
        item: ItineraryItem,
        subHeadingList: List<TextProperty>,
        detailInfoList: List<TextProperty>
    ) = ItineraryItemViewModel(
        priority = item.priority,
        backgroundColor = ColorProperty(item.backgroundColor, Color.WHITE),
        iconUrl = item.iconURL.orEmpty(),
        heading = createTextProperty(
            textColor = item.heading.textColor,
            textFallbackColor = Color.BLACK,
            backgroundColor = item.heading.backgroundColor,
            backgroundFallbackColor = Color.WHITE,
            texts = listOf(item.heading.text)
        ),
        subHeadings = subHeadingList,
        detailInfo = detailInfoList,
        button = item.target
    )

    /**
     * Each detail entry becomes one TextProperty holding a single text. The lambda parameter is
     * named subHeading here as well, but it iterates detailInfo.
     */
    private fun createDetailInfo(item: ItineraryItem): MutableList<TextProperty> {

        val detailInfoList = mutableListOf<TextProperty>()
        item.detailInfo.forEach { subHeading ->

            detailInfoList.add(
                createTextProperty(
                    textColor = subHeading.properties.textColor,
                    textFallbackColor = Color.BLACK,
                    backgroundColor = subHeading.properties.backgroundColor,
                    backgroundFallbackColor = Color.WHITE,
                    texts = listOf(subHeading.properties.text)
                )
            )
        }
        return detailInfoList
    }

    /**
     * Same shape as createDetailInfo, applied to the item's subHeadings list.
     */
    private fun createSubHeadings(item: ItineraryItem): MutableList<TextProperty> {

        val subHeadingList = mutableListOf<TextProperty>()
        item.subHeadings.forEach { subHeading ->

            subHeadingList.add(
                createTextProperty(
                    textColor = subHeading.properties.textColor,
                    textFallbackColor = Color.BLACK,
                    backgroundColor = subHeading.properties.backgroundColor,
                    backgroundFallbackColor = Color.WHITE,
                    texts = listOf(subHeading.properties.text)
                )
            )
        }
        return subHeadingList
    }

    /**
     * The section's day and date each become a TextProperty holding a single text, over a
     * background that falls back to white.
     */
    private fun createSectionHeader(section: ItinerarySection) = ItineraryHeaderViewModel(
        priority = section.priority,
        backgroundColor = ColorProperty(section.backgroundColor, Color.WHITE),
        day = createTextProperty(
            textColor = section.day.textColor,
            textFallbackColor = Color.BLACK,
            backgroundColor = section.day.backgroundColor,
            backgroundFallbackColor = Color.WHITE,
            texts = listOf(section.day.text)
        ),
        date = createTextProperty(
            textColor = section.date.textColor,
            textFallbackColor = Color.BLACK,
            backgroundColor = section.date.backgroundColor,
            backgroundFallbackColor = Color.WHITE,
            texts = listOf(section.date.text)
        )
    )

    /**
     * The PNR comes from the first transport and the hotel reference from the first accommodation
     * of the raw booking. When the booking or either value is missing, that property stays null.
     * Both use fixed black text on white with no color string. Passenger names keep the whole list
     * as content, unlike the single-text fields.
     */
    private fun createBookingViewModel(
        itineraryBooking: ItineraryBooking,
        itineraryPassenger: ItineraryPassengers,
        booking: Booking?
    ): ItineraryBookingViewModel {

        // Declared as vars because they are assigned inside the let lambdas below.
        var pnrProperty: TextProperty? = null
        var camsRefProperty: TextProperty? = null

        val accommodation = booking?.productDetails?.accommodations?.firstOrNull()
        val flight = booking?.productDetails?.transports?.firstOrNull()

        flight?.flightPnr?.let { flightPnr ->
            pnrProperty = TextProperty(
                textColor = ColorProperty(null, Color.BLACK),
                backgroundColor = ColorProperty(null, Color.WHITE),
                content = listOf(flightPnr)
            )
        }

        accommodation?.hotelBookingReference?.let { hotelBookingReference ->
            camsRefProperty = TextProperty(
                textColor = ColorProperty(null, Color.BLACK),
                backgroundColor = ColorProperty(null, Color.WHITE),
                content = listOf(hotelBookingReference)
            )
        }

        return ItineraryBookingViewModel(
            bookingTitle = createTextProperty(
                textColor = itineraryBooking.title.textColor,
                textFallbackColor = Color.BLACK,
                backgroundColor = itineraryBooking.title.backgroundColor,
                backgroundFallbackColor = Color.WHITE,
                texts = listOf(itineraryBooking.title.text)
            ),
            bookingRef = createTextProperty(
                textColor = itineraryBooking.reference.textColor,
                textFallbackColor = Color.BLACK,
                backgroundColor = itineraryBooking.reference.backgroundColor,
                backgroundFallbackColor = Color.WHITE,
                texts = listOf(itineraryBooking.reference.text)
            ),
            passengersTitle = createTextProperty(
                textColor = itineraryPassenger.title.textColor,
                textFallbackColor = Color.BLACK,
                backgroundColor = itineraryPassenger.title.backgroundColor,
                backgroundFallbackColor = Color.WHITE,
                texts = listOf(itineraryPassenger.title.text)
            ),
            passengersName = createTextProperty(
                textColor = itineraryPassenger.names.textColor,
                textFallbackColor = Color.BLACK,
                backgroundColor = itineraryPassenger.names.backgroundColor,
                backgroundFallbackColor = Color.WHITE,
                texts = itineraryPassenger.names.texts
            ),
            pnrNumber = pnrProperty,
            hotelBookingRef = camsRefProperty

        )
    }

    /**
     * Header plus banner for excursions. The banner URL is the first excursion's CTA target, or
     * empty when that target is null.
     */
    private fun createExcursionViewModels(): List<BaseViewModel> {

        val viewModels = mutableListOf<BaseViewModel>()

        // Add header view model
        viewModels.add(
            ItineraryHeaderViewModel(
                priority = HEADER_TYPE_PRIORITY,
                backgroundColor = ColorProperty(colorRes = R.color.header_section_default_background),
                day = createResourceTextProperty(
                    textColorRes = R.color.header_section_default_text_color,
                    texts = listOf(
                        stringProvider.getString(
                            R.string.excursions_itinerary_header_title
                        )
                    )
                ),
                date = createResourceTextProperty(
                    textColorRes = R.color.header_section_default_text_color,
                    texts = listOf(
                        stringProvider.getString(
                            R.string.excursions_itinerary_header_subtitle
                        )
                    )
                )
            )
        )

        // target of the first excursion's call to action
        val target = booking?.let { getExcursionTarget(it) }

        // add excursion card
        val excursionsCardViewModel = TrapeziumBannerUiModel(
            bannerTitle = stringProvider.getString(R.string.excursions_itinerary_banner_title),
            bannerDescription = stringProvider.getString(R.string.excursions_itinerary_banner_subtitle),
            bannerUrl = target.orEmpty()
        )

        viewModels.add(excursionsCardViewModel)

        return viewModels
    }

    companion object {
        /**
         * Priority given to the excursion header; itinerary sections and items take their priority
         * from the data instead.
         */
        private const val HEADER_TYPE_PRIORITY = 1000
    }
}
