/*
 * Turns a list of remote home cards into the ordered list of view models shown in the highlights
 * feed. mapCards drives the flow. It drops cards with no type, an unknown template or a rejected
 * action target, turns the template into an integer view type and picks an image URL. It then
 * dispatches each card to one create function, chosen first by view type and then by card type.
 * Each create function fills a UI model from the card's layout, action and params; the countdown,
 * destination and hotel builders also attach a share model built from the selected booking with
 * placeholder replacements. The list gets a leading spacer when there are input cards and always a
 * trailing spacer.
 */
package com.valraren.tda.components.highlights.mappers

import androidx.core.util.Pair
import app.util.date.DateHelper
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.common.cta.richcta.SearchAndBookTab
import com.valraren.network.models.response.homecards.CarouselItemCard
import com.valraren.network.models.response.homecards.FlightHomeCardParams
import com.valraren.network.models.response.homecards.HomeCard
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.isAnyOf
import com.valraren.tda.compkit.extensions.isIn
import com.valraren.tda.compkit.sharing.ShareModel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.SpacingDividerUIModel
import com.valraren.tda.components.highlights.viewmodels.CountDownCardUIModel
import com.valraren.tda.components.highlights.viewmodels.CtaCardUIModel
import com.valraren.tda.components.highlights.viewmodels.FlightCardUIModel
import com.valraren.tda.components.highlights.viewmodels.HighlightsBaseUIModel
import com.valraren.tda.components.highlights.viewmodels.HighlightsCarouselUIModel
import com.valraren.tda.components.highlights.viewmodels.HolidayRecentSearchCardUIModel
import com.valraren.tda.components.highlights.viewmodels.InterchangeableCardUIModel
import com.valraren.tda.components.highlights.viewmodels.SearchAndBookTabsUIModel
import com.valraren.tda.components.highlights.viewmodels.WeatherCardUIModel
import com.valraren.tda.components.search.holiday.utils.FormTextLengthBinder
import com.valraren.tda.components.sharing.SharingBookingTimeResources
import com.valraren.tda.core.featureswitch.FeatureSwitches
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.RouteValidator
import com.valraren.tda.data.models.booking.BookingType
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.data.utils.BookingUtils
import com.valraren.tda.data.utils.MapperUtils
import com.valraren.utils.date.TuiDateFormat
import java.util.Date
import kotlin.math.abs

/**
 * Holds no mutable fields of its own. The route validator gates action targets and the feature
 * switches gate the manage-booking card. The string provider translates titles and backs the share
 * texts, while the booking and date helpers supply departure dates, booking phases and day counts.
 */
class HighlightsMapper(
    private val routeValidator: RouteValidator,
    private val featureSwitches: FeatureSwitches,
    private val stringProvider: StringProvider,
    private val mapperUtils: MapperUtils,
    private val dateHelper: DateHelper,
    private val formTextLengthBinder: FormTextLengthBinder,
    private val bookingUtils: BookingUtils,
) {

    /**
     * Maps a booking phase to the text resource for each kind of share message; the countdown,
     * destination and hotel share builders each query it with the phase from bookingUtils.
     */
    private val sharingBookingTimeResources = SharingBookingTimeResources()

    /**
     * A card with a null or empty target counts as valid, so cards without navigation still show.
     * Only a non-empty target is checked against the route validator, and a rejected one makes
     * mapCards drop the whole card.
     */
    private fun isTargetValid(card: HomeCard): Boolean {
        val target = card.getActionTarget()
        return if (!target.isNullOrEmpty()) {
            routeValidator.isValidRoute(target)
        } else {
            true
        }
    }

    private fun createManageBookingCard(
        card: HomeCard,
        cardType: String,
        index: Int,
        landscapeImageUrl: String?,
    ): HighlightsBaseUIModel? {
        // When the switch is off this returns null and mapCards adds nothing for the card, so no
        // empty slot appears in the feed.
        return if (featureSwitches.isManageBookingEnabled()) {
            createBaseCard(
                card = card,
                cardType = cardType,
                index = index,
                imageUrl = landscapeImageUrl,
            )
        } else {
            null
        }
    }

    /**
     * Produces one item model per rich call to action, in the same order. Each item gets a fresh
     * CarouselItemCard wrapping that call to action's layout and action, so an item carries its
     * own target rather than the parent card's. A missing target becomes an empty deeplink and a
     * missing landscape image an empty URL.
     */
    private fun createCarouselItems(
        richCallToAction: List<RichCallToAction>,
        viewType: Int,
        card: HomeCard,
        index: Int,
        cardType: String,
    ): List<HighlightsBaseUIModel> = richCallToAction.map { rca ->
        val carouselItemCard = CarouselItemCard(layout = rca.layout)
        carouselItemCard.action = rca.action
        // The item's base type comes from the parent card's template, so every item in one
        // carousel shares the same view type.
        createCarouselItemModel(viewType, rca, card, index, cardType).apply {
            deeplink = rca.action?.target ?: ""
            homeCard = carouselItemCard
            imageUrl = carouselItemCard.layout?.image?.landscape ?: ""
        }
    }

    /**
     * Used for view type 9. Besides the common fields it exposes the action method as the footer
     * and the action params' iabStyle as the badge, the same pairing the CTA card uses.
     */
    private fun createPromotionCard(
        viewType: Int,
        index: Int,
        cardType: String,
        card: HomeCard,
        imageUrl: String?,
    ) = HighlightsBaseUIModel(viewType, index, cardType, card.analytics).apply {
        homeCard = card
        footer = card.action?.method
        deeplink = card.getActionTarget()
        badge = card.action?.params?.iabStyle
        this.imageUrl = imageUrl.orEmpty()
    }

    /**
     * Returns null, meaning no share option, when there is no booking or no location text can be
     * found.
     */
    private  fun createCountdownShareModel(
        selectedBooking: Booking?,
        card: HomeCard,
    ): ShareModel? {
        if (selectedBooking == null) {
            return null
        }

        // The second string of the PRE text entry is used as the location. When that entry has
        // fewer than two strings, or no PRE entry exists (an empty list comes back), the booking's
        // destination summary is used instead. If the card has no texts at all, the safe call
        // stops before getOrElse and the result is null. For example PRE texts ["Only", "Majorca"]
        // give "Majorca", while ["Only"] gives the summary.
        val placeholderTexts = card.findHomeCardTexts(PRE_DEPARTURE)
            ?.getOrElse(1) {
                mapperUtils.getDestinationSummary(
                    BookingType.fromString(selectedBooking.bookingType),
                    selectedBooking.destinations,
                )
            }

        // The destination summary can itself be empty, which also turns sharing off.
        if (placeholderTexts.isNullOrEmpty()) return null

        val replacements = selectedBooking.buildPlaceholderPairs(
            location = placeholderTexts,
            countDownDate = bookingUtils.getDepartureDate(selectedBooking),
        )
        // The text resource depends on the booking phase, and the same phase value also decides in
        // buildPlaceholderPairs whether a day count replacement is added.
        val textRes = sharingBookingTimeResources.getCountdownText(
            bookingUtils.getBookingPhase(selectedBooking),
        )

        return ShareModel(
            stringProvider = stringProvider,
            shareAction = ANALYTICS_CONTENT_TYPE_COUNTDOWN,
            stringResource = textRes,
            substitutionPairs = replacements,
        )
    }

    /**
     * Same flow as the countdown share, but the location is the destination already resolved by
     * createDestinationCard. An empty or missing destination, or no booking, means no share
     * option.
     */
    private  fun createDestinationShareModel(
        selectedBooking: Booking?,
        destination: String?,
    ): ShareModel? {
        if (destination.isNullOrEmpty() || selectedBooking == null) {
            return null
        }

        val replacements = selectedBooking.buildPlaceholderPairs(
            location = destination,
            countDownDate = bookingUtils.getDepartureDate(selectedBooking),
        )
        val textRes = sharingBookingTimeResources.getDestinationText(
            bookingUtils.getBookingPhase(selectedBooking),
        )

        return ShareModel(
            stringProvider = stringProvider,
            shareAction = ANALYTICS_CONTENT_TYPE_DESTINATION,
            stringResource = textRes,
            substitutionPairs = replacements,
        )
    }

    /**
     * Same flow again with the hotel name, which createHotelCard takes from the booking's first
     * accommodation.
     */
    private  fun createHotelShareModel(
        selectedBooking: Booking?,
        hotelName: String?,
    ): ShareModel? {
        if (hotelName.isNullOrEmpty() || selectedBooking == null) {
            return null
        }

        val replacements = selectedBooking.buildPlaceholderPairs(
            location = hotelName,
            countDownDate = bookingUtils.getDepartureDate(selectedBooking),
        )
        val textRes = sharingBookingTimeResources.getHotelText(
            bookingUtils.getBookingPhase(selectedBooking),
        )

        return ShareModel(
            stringProvider = stringProvider,
            shareAction = ANALYTICS_CONTENT_TYPE_HOTEL,
            stringResource = textRes,
            substitutionPairs = replacements,
        )
    }

    /**
     * Used for view type 12. Each tab keeps its action, priority, icon and analytics name and gets
     * a translated title. A card with no items yields an empty tab list rather than being dropped,
     * and a missing layout title is translated from an empty key.
     */
    private fun createSearchTabsCard(
        index: Int,
        cardType: String,
        card: HomeCard,
        imageUrl: String?,
    ) = SearchAndBookTabsUIModel(
        type = mapTemplateToViewType(card.template),
        cardId = index,
        cardType = cardType,
        analyticsEventName = card.analytics,
        cardTitle = stringProvider.getTranslation(card.layout?.title ?: ""),
        items = card.items?.map { item ->
            SearchAndBookTab(
                action = item.action,
                priority = item.priority,
                icon = item.icon,
                title = stringProvider.getTranslation(item.title ?: ""),
                analyticsEventName = item.analyticsEventName,
            )
        } ?: emptyList(),
    ).apply {
        homeCard = card
        deeplink = card.getActionTarget()
        this.imageUrl = imageUrl.orEmpty()
        cardTitle = stringProvider.getTranslation(card.layout?.title ?: "")
    }

    /**
     * Splits on the exact sequence comma plus space, so "Paris, Rome" gives two items but
     * "Paris,Rome" stays one. An empty string gives a single item holding an empty name, and null
     * gives an empty list. Only the second field of each SelectionItem is filled.
     */
    private fun parseSelectionItems(stringItems: String?): List<SelectionItem> {
        return stringItems?.split(", ")?.map { destination ->
            SelectionItem("", destination, "", "")
        } ?: emptyList()
    }

    /**
     * Used for TRANSFER, HOTEL_TRANSFER and AIRPORT_TRANSFER cards that no earlier view-type
     * branch in mapCards has claimed.
     */
    private fun createTransferCard(
        viewType: Int,
        index: Int,
        cardType: String,
        card: HomeCard,
        imageUrl: String?,
    ) = InterchangeableCardUIModel(
        viewType,
        index,
        cardType,
        card.analytics,
    ).apply {
        homeCard = card
        footer = card.action?.method
        deeplink = card.getActionTarget() + "$TRANSFER_TITLE_PARAM${card.layout?.title}"
        badge = card.action?.params?.iabStyle
        this.imageUrl = imageUrl.orEmpty()
        setActionTitle(resolveCardCopy(viewType, card))
    }

    /**
     * Used for CLIMATE and WEATHER cards. The type is fixed at 2, the value the weather templates
     * map to, whatever the card's own template. Title, subtitle and icon fall back to empty
     * strings and are not translated.
     */
    private  fun createWeatherCard(
        index: Int,
        cardType: String,
        card: HomeCard,
        imageUrl: String?,
    ) = WeatherCardUIModel(
        type = 2,
        cardId = index,
        cardType = cardType,
        analyticsEventName = card.analytics,
    ).apply {
        homeCard = card

        iconUrl = card.layout?.icon ?: EMPTY_STRING

        setTitle(card.layout?.title ?: EMPTY_STRING)

        setSubtitle(card.layout?.subtitle ?: EMPTY_STRING)

        // An absent range becomes an empty string, so the model always receives text.
        temperatureRange = card.extractTemperatureRange()

        deeplink = card.getActionTarget()
        this.imageUrl = imageUrl.orEmpty()
    }

    /**
     * Creates a generic card UI model for ancillary cards.
     */
    private fun createAncillaryCard(
        card: HomeCard,
        cardType: String,
        index: Int,
        imageUrlLandscape: String?,
        viewType: Int,
    ): HighlightsBaseUIModel = createBaseCard(
        card = card,
        cardType = cardType,
        index = index,
        imageUrl = imageUrlLandscape,
        cardCopy = resolveCardCopy(viewType, card)
    )

    /**
     * Creates a feedback card unless the stored preferences flag is set.
     */
    private  fun createFeedbackCard(
        card: HomeCard,
        index: Int,
        cardType: String,
        imageUrl: String?,
        viewType: Int,
    ): HighlightsBaseUIModel? {
        // While the preferences report a first launch the card is left out; mapCards skips null
        // models. The preferences are read through the static provider on every call rather than
        // injected.
        if (SharedPreferencesModule.providePreferences().isFirstLaunch()) {
            return null
        }

        return InterchangeableCardUIModel(
            type = mapTemplateToViewType(card.template),
            cardId = index,
            cardType = cardType,
            analyticsEventName = card.analytics,
        ).apply {
            homeCard = card
            deeplink = card.getActionTarget()
            this.imageUrl = imageUrl.orEmpty()
            setActionTitle(resolveCardCopy(viewType, card))
        }
    }

    /**
     * Like the base card, but the layout title is translated and set as a custom title as well.
     */
    private fun createBoardingPassCard(
        card: HomeCard,
        index: Int,
        cardType: String,
        imageUrl: String?,
        viewType: Int
    ) = InterchangeableCardUIModel(
        type = mapTemplateToViewType(card.template),
        cardId = index,
        cardType = cardType,
        analyticsEventName = card.analytics,
    ).apply {
        homeCard = card
        setCustomTitle(stringProvider.getTranslation(card.layout?.title ?: EMPTY_STRING))
        deeplink = card.getActionTarget()
        this.imageUrl = imageUrl.orEmpty()
        setActionTitle(resolveCardCopy(viewType, card))
    }

    /**
     * Maps a list of HomeCard remote models to a list of Highlight UI models.
     *
     * Each [HomeCard] in the [cards] list is processed individually. The method determines the correct
     * UI model to create based on the view type of its template and the `type` of the `HomeCard`.
     */
    fun mapCards(cards: List<HomeCard>, selectedBooking: Booking?): List<BaseViewModel> {
        val mapperHĥBaseViewModelList = buildList<BaseViewModel> {
            // The top spacer, sized by the welcome-message container height with priority
            // Int.MAX_VALUE, is added whenever the input is non-empty, even if every card is later
            // dropped.
            if (cards.isNotEmpty()) {
                add(
                    SpacingDividerUIModel(
                        backgroundColor = android.R.color.transparent,
                        heightDimen = R.dimen.highlights_welcome_message_container_height,
                        priority = Int.MAX_VALUE,
                    ),
                )
            }
            // The index is the card's position in the input list and becomes its cardId, so
            // skipped cards leave gaps. If card 1 of three is dropped, the models carry ids 0 and
            // 2.
            cards.forEachIndexed { index, card ->
                // Validate Home Card data
                val cardType = card.type
                // Three checks drop a card silently. The first is a null or empty type. The second
                // is a template that maps to -1; a null or empty template maps to 6 and passes.
                // The third is an action target the route validator rejects.
                if (cardType.isNullOrEmpty()) return@forEachIndexed
                val viewType = mapTemplateToViewType(card.template)
                if (viewType == -1) return@forEachIndexed
                if (!isTargetValid(card)) return@forEachIndexed
                // The layout's landscape image wins. Only when it is null or empty is the
                // landscape entry of the card's image list used, and that may itself be empty.
                val landscapeImageUrl = card.findImageUrlByOrientation(LANDSCAPE_ORIENTATION)
                val layoutImageUrl = card.getLayoutImageUrl(isLandscape = true)
                val finalImageUrl = if (layoutImageUrl.isNullOrEmpty()) landscapeImageUrl else layoutImageUrl
                //Home Card mapping
                val model = when {
                    // Branch order matters. View types 9, 8, 10, 11, 13, 14, 17 and 12 are tested
                    // before any card type, so a COUNT_DOWN card with PROMOTION_BANNER_TEMPLATE
                    // becomes a promotion card. View types 15 and 16 are checked only after all
                    // card types, so a TRANSFER card on template 15 is still a transfer card.
                    viewType == 9 -> createPromotionCard(
                        viewType = viewType,
                        index = index,
                        cardType = cardType,
                        card = card,
                        imageUrl = finalImageUrl,
                    )

                    viewType == 8 -> createCtaCard(
                        viewType = viewType,
                        index = index,
                        cardType = cardType,
                        card = card,
                        imageUrl = finalImageUrl,
                    )

                    viewType.isIn(listOf(10, 11, 13, 14, 17)) -> createCarouselCard(
                        index = index,
                        cardType = cardType,
                        card = card,
                        imageUrl = finalImageUrl,
                        viewType = viewType,
                    )

                    viewType == 12 -> createSearchTabsCard(
                        index = index,
                        cardType = cardType,
                        card = card,
                        imageUrl = finalImageUrl,
                    )

                    // The countdown, weather and flight builders ignore viewType and fix their own
                    // types: 0, 2 and 1.
                    cardType == "COUNT_DOWN" -> createCountDownCard(
                        card = card,
                        index = index,
                        cardType = cardType,
                        selectedBooking = selectedBooking,
                        imageUrl = finalImageUrl,
                    )

                    cardType.isAnyOf(listOf("CLIMATE", "WEATHER")) -> createWeatherCard(
                        index = index,
                        cardType = cardType,
                        card = card,
                        imageUrl = finalImageUrl,
                    )

                    cardType.isAnyOf(
                        listOf(
                            "FLIGHT",
                            "FLIGHT_OUTBOUND",
                            "FLIGHT_INBOUND",
                        ),
                    ) -> createFlightCard(
                        card = card,
                        index = index,
                        cardType = cardType,
                        imageUrl = finalImageUrl,
                    )

                    cardType == "FEEDBACK" -> createFeedbackCard(
                        card = card,
                        index = index,
                        cardType = cardType,
                        imageUrl = finalImageUrl,
                        viewType = viewType,
                    )

                    cardType == "HOTEL_NORMAL" -> createHotelCard(
                        card = card,
                        index = index,
                        cardType = cardType,
                        selectedBooking = selectedBooking,
                        imageUrl = finalImageUrl,
                        viewType = viewType,
                    )

                    cardType == "DESTINATION" -> createDestinationCard(
                        selectedBooking = selectedBooking,
                        card = card,
                        index = index,
                        cardType = cardType,
                        imageUrl = finalImageUrl,
                        viewType = viewType,
                    )

                    cardType == "ANCILLARY" -> createAncillaryCard(
                        card = card,
                        cardType = cardType,
                        index = index,
                        imageUrlLandscape = finalImageUrl,
                        viewType = viewType,
                    )

                    // These card types need no extra data and share the base card, with the action
                    // title from resolveCardCopy.
                    cardType.isAnyOf(
                        listOf(
                            "CONTACT_US",
                            "BOOKINGS",
                            "MY_DOCUMENTS",
                            "BOOK_ANOTHER_HOLIDAY",
                            "CUSTOMER_MESSAGE",
                            "POST_HOLIDAY",
                            "URL",
                            "FLIGHT_EXTRAS",
                            "HOLIDAY_EXTRAS",
                            "GUIDES",
                            "GUIDE_ONLINE",
                            "MANAGE_PAYMENT",
                        ),
                    ) -> createBaseCard(
                        card = card,
                        cardType = cardType,
                        index = index,
                        imageUrl = finalImageUrl,
                        cardCopy = resolveCardCopy(viewType, card)
                    )

                    cardType == "MANAGE_BOOKING" -> createManageBookingCard(
                        card = card,
                        cardType = cardType,
                        index = index,
                        landscapeImageUrl = finalImageUrl,
                    )

                    cardType == "BOARDING_PASS" -> createBoardingPassCard(
                        card = card,
                        index = index,
                        cardType = cardType,
                        imageUrl = finalImageUrl,
                        viewType = viewType,
                    )

                    cardType.isAnyOf(
                        listOf(
                            "TRANSFER",
                            "HOTEL_TRANSFER",
                            "AIRPORT_TRANSFER",
                        ),
                    ) -> createTransferCard(
                        viewType = viewType,
                        index = index,
                        cardType = cardType,
                        card = card,
                        imageUrl = finalImageUrl,
                    )

                    // Reached only by card types not listed in the branches above.
                    viewType.isIn(listOf(15, 16)) -> createBottomTextImageCard(
                        viewType = viewType,
                        index = index,
                        cardType = cardType,
                        card = card,
                        imageUrl = finalImageUrl,
                    )

                    else -> createDefaultCard(
                        viewType = viewType,
                        index = index,
                        cardType = cardType,
                        card = card,
                        imageUrl = finalImageUrl,
                    )
                }
                // The manage-booking, feedback, carousel and flight builders can return null, and
                // such cards are skipped. For the rest, the action headers and body are copied
                // onto the model before it is added.
                model?.apply {
                    metadata = card.action?.headers
                    trackingId = card.action?.body
                    add(model)
                }
            }
            // The bottom spacer is always added, so even an empty input yields a list holding just
            // this divider.
            add(
                SpacingDividerUIModel(
                    backgroundColor = android.R.color.transparent,
                    priority = -100000,
                ),
            )
        }
        return mapperHĥBaseViewModelList
    }

    /**
     * Shared builder for the plain interchangeable card. It takes its type from the template, its
     * deeplink from the target and an empty string for a missing image. cardCopy becomes the
     * action title and stays null when the caller passes none, as the manage-booking card does.
     */
    private fun createBaseCard(
        card: HomeCard,
        cardType: String,
        index: Int,
        imageUrl: String?,
        cardCopy: String? = null,
    ) = InterchangeableCardUIModel(
        type = mapTemplateToViewType(card.template),
        cardId = index,
        cardType = cardType,
        analyticsEventName = card.analytics,
    ).apply {
        homeCard = card
        deeplink = card.getActionTarget()
        this.imageUrl = imageUrl.orEmpty()
        setActionTitle(cardCopy)
    }

    /**
     * Used for view types 10, 11, 13, 14 and 17. A card without carousel items returns null and is
     * dropped. The parent keeps its own target and image, the carousel action title defaults to
     * empty, and title and subtitle are set untranslated and may be null.
     */
    private fun createCarouselCard(
        index: Int,
        cardType: String,
        card: HomeCard,
        imageUrl: String?,
        viewType: Int,
    ): HighlightsBaseUIModel? {
        val carouselItems = card.layout?.carousel?.carouselItems
        if (carouselItems.isNullOrEmpty()) return null
        return HighlightsCarouselUIModel(
            type = mapTemplateToViewType(card.template),
            cardId = index,
            cardType = cardType,
            analyticsEventName = card.analytics,
            carouselCards = createCarouselItems(
                carouselItems,
                viewType,
                card,
                index,
                cardType,
            ),
            actionTitle = card.layout?.carousel?.actionTitle ?: "",
        ).apply {
            deeplink = card.getActionTarget()
            homeCard = card
            this.imageUrl = imageUrl.orEmpty()
            setCustomTitle(card.layout?.title)
            setCustomSubtitle(card.layout?.subtitle)
        }
    }

    /**
     * The date is parsed from layout params, and the PRE text entry is passed to the model as its
     * text list. deeplink is set to null explicitly, so this card carries no navigation target
     * even when the home card has one.
     */
    private fun createCountDownCard(
        card: HomeCard,
        index: Int,
        cardType: String,
        selectedBooking: Booking?,
        imageUrl: String?,
    ) = CountDownCardUIModel(
        date = card.parseCountDownDate(),
        pre = card.findHomeCardTexts(PRE_DEPARTURE),
        type = 0,
        cardId = index,
        cardType = cardType,
        analyticsEventName = card.analytics,
        stringProvider = stringProvider,
    ).apply {
        homeCard = card
        shareModel = createCountdownShareModel(selectedBooking, card)
        deeplink = null
        this.imageUrl = imageUrl.orEmpty()
    }

    /**
     * Used for view type 8. The button background and text colours come straight from layout
     * params and stay null when absent.
     */
    private fun createCtaCard(
        viewType: Int,
        index: Int,
        cardType: String,
        card: HomeCard,
        imageUrl: String?,
    ) = CtaCardUIModel(
        type = viewType,
        cardId = index,
        cardType = cardType,
        analyticsEventName = card.analytics,
    ).apply {
        homeCard = card
        footer = card.action?.method
        deeplink = card.getActionTarget()
        badge = card.action?.params?.iabStyle
        this.imageUrl = imageUrl.orEmpty()
        buttonBackgroundColor = card.layout?.params?.ctaBackgroundColor
        textColor = card.layout?.params?.ctaTextColor
    }

    private fun createDestinationCard(
        selectedBooking: Booking?,
        card: HomeCard,
        index: Int,
        cardType: String,
        imageUrl: String?,
        viewType: Int
    ): HighlightsBaseUIModel {
        // With a selected booking, the destination matching the card's serviceId is looked up
        // among the booking's destinations; without one it stays null. That value drives both the
        // custom title and the share model, so with no destination the custom title is null and
        // sharing is off.
        val destination = selectedBooking?.let {
            mapperUtils.findServiceDestination(it.destinations, card.serviceId!!)
        }
        val cardTitle = card.layout?.title ?: ""
        val customTitle = replaceDestinationPlaceholder(cardTitle, destination)

        return InterchangeableCardUIModel(
            type = mapTemplateToViewType(card.template),
            cardId = index,
            cardType = cardType,
            analyticsEventName = card.analytics,
        ).apply {
            homeCard = card
            shareModel = createDestinationShareModel(selectedBooking, destination)
            setCustomTitle(customTitle)
            deeplink = card.getActionTarget()
            this.imageUrl = imageUrl.orEmpty()
            setActionTitle(resolveCardCopy(viewType, card))
        }
    }

    /**
     * Layout params are cast to FlightHomeCardParams. Absent params, or any missing airport name
     * or code, flight number, carrier, date or time, drop the card by returning null. Check-in
     * text, boarding-pass text and multi-leg data are optional.
     */
    private fun createFlightCard(
        card: HomeCard,
        index: Int,
        cardType: String,
        imageUrl: String?,
    ): HighlightsBaseUIModel? {
        val flightParams = card.layout!!.params as FlightHomeCardParams?
        if (flightParams == null
            || flightParams.departureAirportName == null || flightParams.departureAirportCode == null
            || flightParams.arrivalAirportName == null || flightParams.arrivalAirportCode == null
            || flightParams.flightNumber == null || flightParams.carrierName == null
            || flightParams.departureDate == null || flightParams.departureTime == null
            || flightParams.arrivalTime == null
        ) return null
        // Airport codes are wrapped in parentheses, so "LGW" is shown as "(LGW)". The logo flag is
        // set when the carrier name contains ALIAS_TUI in any letter case.
        return FlightCardUIModel(
            arrivalAirportCode = "(${flightParams.arrivalAirportCode})",
            arrivalAirportName = flightParams.arrivalAirportName,
            departureAirportCode = "(${flightParams.departureAirportCode})",
            departureAirportName = flightParams.departureAirportName,
            flightNumber = flightParams.flightNumber,
            carrierName = flightParams.carrierName,
            isAirlinesLogo = flightParams.carrierName.toString().contains(ALIAS_TUI, true),
            departureDate = flightParams.departureDate,
            departureTime = flightParams.departureTime,
            arrivalTime = flightParams.arrivalTime,
            checkInText = flightParams.checkInText,
            mbpText = flightParams.mbpText,
            mbpIcon = card.layout?.icon ?: "",
            multiLeg = flightParams.multiLeg,
            type = 1,
            cardId = index,
            flightCardType = cardType,
            flightAnalyticsEventName = card.analytics,
        ).apply {
            deeplink = card.getActionTarget()
            homeCard = card
            this.imageUrl = imageUrl.orEmpty()
        }
    }

    /**
     * Fallback for card types and view types not handled above. It keeps the computed viewType and
     * translates both title and subtitle, using empty keys for missing ones.
     */
    private  fun createDefaultCard(
        viewType: Int,
        index: Int,
        cardType: String,
        card: HomeCard,
        imageUrl: String?,
    ) = InterchangeableCardUIModel(
        type = viewType,
        cardId = index,
        cardType = cardType,
        analyticsEventName = card.analytics
    ).apply {

        homeCard = card

        setCustomTitle(stringProvider.getTranslation(card.layout?.title ?: EMPTY_STRING))

        setCustomSubtitle(stringProvider.getTranslation(card.layout?.subtitle ?: EMPTY_STRING))

        deeplink = card.getActionTarget()

        this.imageUrl = imageUrl.orEmpty()

        setActionTitle(resolveCardCopy(viewType, card))
    }

    private fun Booking?.getFirstAccommodation(): Accommodation? {
        // Null at any level gives null, and an empty accommodations list gives null too.
        return this?.productDetails?.accommodations?.firstOrNull()
    }

    /**
     * The tall image template uses the layout theme as its copy, which may be null. Every other
     * view type uses the layout copy, falling back to an empty string.
     */
    private fun resolveCardCopy(viewType: Int, card: HomeCard): String? {
        return when (viewType) {
            7 /*TALL_IMAGE_TEMPLATE*/ -> card.layout?.theme
            else -> card.layout?.copy ?: EMPTY_STRING
        }

    }

    private fun createCarouselItemModel(
        viewType: Int,
        richCallToAction: RichCallToAction,
        card: HomeCard,
        index: Int,
        cardType: String,
    ): HighlightsBaseUIModel {
        // For view type 17 each item becomes a recent-search card. The layout title is read as a
        // comma-and-space list of destinations and the subtitle as departures. Each list goes
        // through the text length binder with a fallback string resource for an empty list, which
        // is what a null title or subtitle produces. Other carousel types get a plain base model.
        return if (viewType == 17) {
            val titleText = richCallToAction.layout?.title
                .let { parseSelectionItems(stringItems = it) }
                .let { selectionItemList ->
                    formTextLengthBinder.createTextLengthBinding(
                        list = selectionItemList,
                        fallBackInCaseOfEmptyStringId = R.string.search_panel_my_recent_searches_destination,
                    )
                }

            val subtitleText = richCallToAction.layout?.subtitle
                .let { parseSelectionItems(stringItems = it) }
                .let { selectionItemList ->
                    formTextLengthBinder.createTextLengthBinding(
                        list = selectionItemList,
                        fallBackInCaseOfEmptyStringId = R.string.search_panel_my_recent_searches_departure,
                    )
                }

            HolidayRecentSearchCardUIModel(
                type = mapTemplateToViewType(card.template),
                id = index,
                cardType = cardType,
                analyticsEventName = card.analytics,
                fitDestinationsText = titleText,
                fitDeparturesText = subtitleText,
            )
        } else {
            HighlightsBaseUIModel(
                type = mapTemplateToViewType(card.template),
                cardId = index,
                cardType = cardType,
                analyticsEventName = card.analytics,
            )
        }
    }

    /**
     * Reads the countdown date from layout params in the home-cards timestamp format; the result
     * is nullable and is passed unchanged to the countdown model.
     */
    private  fun HomeCard.parseCountDownDate(): Date? {
        return dateHelper.parseDateOrNull(
            layout?.params?.countDownDate,
            TuiDateFormat.FORMAT_ZONE_HOMECARDS_TIMESTAMP,
        )
    }

    private  fun replaceDestinationPlaceholder(
        cardTitle: String,
        locationName: String?,
    ): String? {
        // Returns null rather than the raw title when there is no location, so the destination
        // card gets a null custom title instead of text with an unfilled placeholder.
        return if (!locationName.isNullOrEmpty()) {
            stringProvider.applyPlaceholders(
                cardTitle,
                Pair(LOCATION_RESORT_PLACEHOLDER, locationName),
            )
        } else {
            null
        }
    }

    /**
     * Only called with true here, so the layout's landscape image is the one used.
     */
    private fun HomeCard.getLayoutImageUrl(isLandscape: Boolean) = if (isLandscape) layout?.image?.landscape else layout?.image?.portrait

    /**
     * Returns the first image whose type equals the orientation ignoring case, preferring its url
     * over its link. No list, an empty list or no match gives an empty string. The search stops at
     * the first match even if its url and link are both null.
     */
    private fun HomeCard.findImageUrlByOrientation(orientation: String): String {
        val images = image
        if (images.isNullOrEmpty()) {
            return ""
        } else {
            for (imageResponse in images) {
                if (imageResponse.type!!.equals(orientation, ignoreCase = true)) {
                    val imageUrl = imageResponse.url ?: imageResponse.link
                    return imageUrl ?: ""
                }
            }
            return ""
        }
    }

    /**
     * Builds the placeholder replacements used by the shared cards.
     *
     * The given [location] is paired with the location name, destination and hotel name placeholders.
     * When the booking phase is 0, the number of days between now and [countDownDate] is added too.
     *
     * @param location The text that replaces the placeholders.
     * @param countDownDate The booking departure date used for the number of days.
     * @return A list of string replacement pairs.
     */
    private fun Booking.buildPlaceholderPairs(
        location: String,
        countDownDate: Date,
    ): List<Pair<String, String>> {
        val list = mutableListOf<Pair<String, String>>()
        list.add(Pair(LOCATION_NAME_PLACEHOLDER, location))
        // The same location fills three placeholders, so one template text can use whichever name
        // it needs. The destination key is written inline with the same escaped brackets as the
        // constants.
        list.add(Pair("\\[destination\\]", location))
        list.add(Pair(HOTEL_NAME_PLACEHOLDER, location))
        // Only phase 0 gets a day count. abs removes the sign from daysBetween, so a departure ten
        // days away gives "10" whichever order the helper counts in, and a past departure also
        // gives a positive number.
        if (bookingUtils.getBookingPhase(this) == 0) {
            val numberOfDays = dateHelper.daysBetween(dateHelper.getNow(), countDownDate)
            list.add(Pair(NUMBER_OF_DAYS_PLACEHOLDER, abs(numberOfDays).toString()))
        }
        return list
    }

    private fun HomeCard.getActionTarget(): String? = action?.target

    private fun HomeCard.extractTemperatureRange(): String = layout?.params?.temperatureRange ?: ""

    /**
     * Returns null when the card has no texts at all. Otherwise it returns the text list of the
     * first entry whose type matches ignoring case, or an empty list when none matches, so callers
     * can tell the two cases apart.
     */
    private fun HomeCard.findHomeCardTexts(type: String): List<String>? {
        val texts = layout?.params?.texts ?: return null
        return texts
            .filter { it.type.equals(type, ignoreCase = true) }
            .let { filteredList ->
                if (filteredList.isNotEmpty()) filteredList.first().text else emptyList()
            }
    }

    /**
     * Unknown template names give -1, which mapCards treats as a reason to drop the card. A null
     * template and an empty name both give 6, the big image type. No template maps to 4.
     */
    private fun mapTemplateToViewType(template: String?): Int {
        return template?.let {
            when (template) {
                "COUNTDOWN_TEMPLATE" -> 0
                "FLIGHTS_TEMPLATE" -> 1
                "CLIMATE_TEMPLATE", "WEATHER_TEMPLATE" -> 2
                "TEXT_ONLY_TEMPLATE" -> 3
                "SMALL_IMAGE_TEMPLATE" -> 5
                "BIG_IMAGE_TEMPLATE", "" -> 6
                "TALL_IMAGE_TEMPLATE" -> 7
                "CTA_STYLE_TEMPLATE" -> 8
                "PROMOTION_BANNER_TEMPLATE" -> 9
                "CAROUSEL_TOP_BUTTON_TEMPLATE" -> 10
                "CAROUSEL_BOTTOM_BUTTON_TEMPLATE" -> 11
                "SEARCH_TABS_TEMPLATE" -> 12
                "CAROUSEL_TOP_BUTTON_MINI_TEMPLATE" -> 13
                "MULTI_CARD_TEMPLATE" -> 14
                "BOTTOM_TEXT_IMAGE_TEMPLATE" -> 15
                "TOP_TEXT_IMAGE_TEMPLATE" -> 16
                "CAROUSEL_RECENT_SEARCHES_TEMPLATE" -> 17
                else -> -1
            }
        } ?: 6
    }

    /**
     * Used for HOTEL_NORMAL cards. The share model uses the name of the booking's first
     * accommodation. With no booking, no accommodations or no name, sharing is off.
     */
    private fun createHotelCard(
        card: HomeCard,
        index: Int,
        cardType: String,
        selectedBooking: Booking?,
        imageUrl: String?,
        viewType: Int,
    ) = InterchangeableCardUIModel(
        type = mapTemplateToViewType(template = card.template),
        cardId = index,
        cardType = cardType,
        analyticsEventName = card.analytics,
    ).apply {
        homeCard = card
        shareModel = createHotelShareModel(
            selectedBooking,
            selectedBooking.getFirstAccommodation()?.name,
        )
        deeplink = card.getActionTarget()
        this.imageUrl = imageUrl.orEmpty()
        setActionTitle(resolveCardCopy(viewType, card))
    }

    /**
     * Used for view types 15 and 16 when no card-type branch matched. Title and subtitle come
     * untranslated from the layout and are empty when absent.
     */
    private fun createBottomTextImageCard(
        viewType: Int,
        index: Int,
        cardType: String,
        card: HomeCard,
        imageUrl: String?,
    ) = InterchangeableCardUIModel(
        type = viewType,
        cardId = index,
        cardType = cardType,
        analyticsEventName = card.analytics,
    ).apply {
        homeCard = card
        this.imageUrl = imageUrl.orEmpty()
        setCustomTitle(card.layout?.title ?: "")
        setCustomSubtitle(card.layout?.subtitle ?: "")
        deeplink = card.getActionTarget()
    }

    /**
     * The placeholder keys are stored with backslash-escaped brackets. The analytics constants
     * become each share model's shareAction, PRE_DEPARTURE and LANDSCAPE_ORIENTATION are compared
     * ignoring case, and TRANSFER_TITLE_PARAM is appended to transfer deeplinks.
     */
    private companion object {
        private const val TRANSFER_TITLE_PARAM = "&transfer_title="
        private const val PRE_DEPARTURE = "PRE"
        private const val ANALYTICS_CONTENT_TYPE_COUNTDOWN = "Countdown"
        private const val ANALYTICS_CONTENT_TYPE_DESTINATION = "Destination"
        private const val ANALYTICS_CONTENT_TYPE_HOTEL = "Hotel"
        private const val EMPTY_STRING = ""
        private const val LANDSCAPE_ORIENTATION = "landscape"
        private const val ALIAS_TUI = "tui"
        private const val LOCATION_RESORT_PLACEHOLDER = "\\[destination_resort\\]"
        private const val LOCATION_NAME_PLACEHOLDER = "\\[location_name\\]"
        private const val HOTEL_NAME_PLACEHOLDER = "\\[hotel_name\\]"
        private const val NUMBER_OF_DAYS_PLACEHOLDER = "\\[number_of_days\\]"
    }
}
