/*
 * Builds ShortlistHolidayEntity rows from four holiday sources: the details screen, a map carousel
 * tile, a list search result and a recently viewed entry. Every builder marks the entity as VALID,
 * stamps createdDate with the current time from DateHelper, fills the country code and language
 * tag from the providers, and leaves modifiedDate null. Data missing from a source falls back to
 * empty strings, zero counts or 0.0 coordinates. The details, map and list builders pass review
 * text through formatReviewText. The recently viewed builder copies its stored review text
 * unchanged. No state is kept between calls apart from the injected providers.
 */
package com.valraren.tda.components.shortlist.mapper

import androidx.core.util.Pair
import app.util.date.DateHelper
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.floatToStringOrEmpty
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.longOrZero
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.compkit.ui.viewmodels.ReviewUiModel
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.uimodels.HolidayDetailsUiModel
import com.valraren.tda.components.holidaydetails.uimodels.RoomUiModel
import com.valraren.tda.components.languagepicker.interactors.LanguageProvider
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedHolidayDetailsUiModel
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchListResultsUiModel
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsCarouselTileUiModel
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import kotlin.text.substringBefore

/**
 * dateHelper, countryProvider and languageProvider feed the fields shared by all builders.
 * stringProvider is used only by formatReviewText to fill the review-count template.
 */
class HolidayShortlistBuilder(
    private val dateHelper: DateHelper,
    private val countryProvider: CountryProvider,
    private val languageProvider: LanguageProvider,
    private val stringProvider: StringProvider
) {
    /**
     * Identity and trip data (packageId, hotelId, geo, date, nights, passengers, bookingUrl,
     * deposit flag) come from the non-null extras. Display data comes from holiday, which may be
     * null. When holiday is null, every display string is empty and hotelRoomCount is 0. The
     * review count is fixed at 0 here, so a BECSQ review is reduced to its first word.
     */
    fun fromHolidayDetails(
        extras: HolidayDetailsExtras,
        holiday: HolidayDetailsUiModel?,
        id: Int,
        type: Int
    ): ShortlistHolidayEntity {
        // Only the first content item of each UI model type is used, so the order of
        // holiday.content decides which header, review and room block is read.
        val header = holiday?.content?.filterIsInstance<HeaderTitleWithActionsUiModel>()
            ?.firstOrNull()
        val review = holiday?.content?.filterIsInstance<ReviewUiModel>()?.firstOrNull()
        // The room name of the first card in the first RoomUiModel becomes hotelDestination, and
        // the number of cards becomes hotelRoomCount. For example, 3 cards whose first is "Double
        // Room" give "Double Room" and 3.
        val hotel = holiday?.content?.filterIsInstance<RoomUiModel>()?.firstOrNull()

        // id and type are stored as shortlistSearchId and searchType exactly as the caller passes
        // them.
        return ShortlistHolidayEntity(
            packageId = extras.packageId,
            imageUrl = holiday?.header?.images?.firstOrNull()?.imageUrl ?: "",
            hotelTitle = header?.title ?: "",
            hotelSubTitle = header?.subtitle ?: "",
            hotelBoard = review?.boardBasis ?: "",
            hotelDestination = hotel?.cards?.firstOrNull()?.room ?: "",
            hotelRoomCount = hotel?.cards?.size ?: 0,
            hotelId = extras.hotelId,
            hotelGeoLng = extras.geo.longitude,
            hotelGeoLat = extras.geo.latitude,
            holidayDate = extras.holidayDate,
            holidayNumberNights = extras.holidayNumberNights,
            holidayPaxAdult = extras.holidayPaxAdult,
            holidayPaxChild = extras.holidayPaxChild,
            holidayPaxInfant = extras.holidayPaxInfant,
            shortlistStatusId = ShortlistStatus.VALID.statusId,
            holidayHotelPrice = holiday?.footer?.price ?: "",
            holidayReviewText = formatReviewText(
                review?.reviewProviderCode.orEmpty(), review?.reviewText.orEmpty(), 0
            ),
            holidayReviewImageUrl = review?.reviewImage ?: "",
            holidayReviewValue = review?.reviewValue.floatToStringOrEmpty(),
            createdDate = dateHelper.getNow().time,
            countryCode = countryProvider.getCountryCode().orEmpty(),
            languageCode = languageProvider.getCurrentLanguageTag(),
            bookingUrl = extras.bookingUrl,
            modifiedDate = null,
            shortlistSearchId = id,
            searchType = type,
            showDepositMessage = extras.showDepositMessage,
        )
    }

    /**
     * Display data is read directly from the tile. Passenger counts are tallied by type; for
     * example, [ADULT, ADULT, CHILD] gives 2 adults, 1 child and 0 infants. A null passengers list
     * gives 0 for all three.
     */
    fun fromMapResultsTile(
        model: HolidaySearchMapResultsCarouselTileUiModel,
        passengers: List<Passenger>?,
        id: Int,
        type: Int
    ): ShortlistHolidayEntity {
        // Only the first review drives the review text, image and value. An empty reviews list
        // leaves all three empty.
        val review = model.reviews.firstOrNull()
        // Extras exist only when the tile launches a Native screen. In that case its value must be
        // a HolidayDetailsExtras, or the cast throws. Any other launcher gives null extras, so
        // hotelId becomes "" and both coordinates become 0.0.
        val extras = (model.screen as? ScreenLauncher.Native)?.let { it.value as HolidayDetailsExtras }

        return ShortlistHolidayEntity(
            packageId = model.packageId,
            imageUrl = model.image?.imageUrl ?: "",
            hotelTitle = model.hotelInfo.hotelName,
            hotelSubTitle = model.location,
            hotelBoard = model.board.boardName,
            hotelDestination = model.roomType,
            hotelRoomCount = model.roomCount,
            hotelId = extras?.hotelId ?: "",
            hotelGeoLng = extras?.geo?.longitude ?: 0.0,
            hotelGeoLat = extras?.geo?.latitude ?: 0.0,
            holidayDate = model.departureDate,
            holidayNumberNights = model.numberOfNights,
            holidayPaxAdult = passengers?.count { it.type == Passenger.Type.ADULT } ?: 0,
            holidayPaxChild = passengers?.count { it.type == Passenger.Type.CHILD } ?: 0,
            holidayPaxInfant = passengers?.count { it.type == Passenger.Type.INFANT } ?: 0,
            shortlistStatusId = ShortlistStatus.VALID.statusId,
            holidayHotelPrice = model.priceTextForShortlist,
            holidayReviewText = formatReviewText(
                review?.providerCode.orEmpty(), review?.text.orEmpty(), review?.reviewCount.intOrZero()
            ),
            holidayReviewImageUrl = review?.image ?: "",
            holidayReviewValue = review?.value.floatToStringOrEmpty(),
            createdDate = dateHelper.getNow().time,
            countryCode = countryProvider.getCountryCode().orEmpty(),
            languageCode = languageProvider.getCurrentLanguageTag(),
            bookingUrl = model.bookingUrl,
            modifiedDate = null,
            shortlistSearchId = id,
            searchType = type,
            showDepositMessage = model.showDepositMessage,
        )
    }

    /**
     * Maps a list result field for field in the same way as fromMapResultsTile, so a change to the
     * shortlist mapping needs to be made in both methods to keep tile and list entries consistent.
     */
    fun fromListResults(
        model: HolidaySearchListResultsUiModel,
        passengers: List<Passenger>?,
        id: Int,
        type: Int
    ): ShortlistHolidayEntity {
        // As with the map tile, only the first review is used.
        val review = model.reviews.firstOrNull()
        // Same precondition as the map tile: a Native launcher's value must be
        // HolidayDetailsExtras. Non-Native screens leave hotelId empty and coordinates at 0.0.
        val extras = (model.screen as? ScreenLauncher.Native)?.let { it.value as HolidayDetailsExtras }

        return ShortlistHolidayEntity(
            packageId = model.packageId,
            imageUrl = model.image?.imageUrl ?: "",
            hotelTitle = model.hotelInfo.hotelName,
            hotelSubTitle = model.location,
            hotelBoard = model.board.boardName,
            hotelDestination = model.roomType,
            hotelRoomCount = model.roomCount,
            hotelId = extras?.hotelId ?: "",
            hotelGeoLng = extras?.geo?.longitude ?: 0.0,
            hotelGeoLat = extras?.geo?.latitude ?: 0.0,
            holidayDate = model.departureDate,
            holidayNumberNights = model.numberOfNights,
            holidayPaxAdult = passengers?.count { it.type == Passenger.Type.ADULT } ?: 0,
            holidayPaxChild = passengers?.count { it.type == Passenger.Type.CHILD } ?: 0,
            holidayPaxInfant = passengers?.count { it.type == Passenger.Type.INFANT } ?: 0,
            shortlistStatusId = ShortlistStatus.VALID.statusId,
            holidayHotelPrice = model.priceTextForShortlist,
            holidayReviewText = formatReviewText(
                review?.providerCode.orEmpty(), review?.text.orEmpty(), review?.reviewCount.intOrZero()
            ),
            holidayReviewImageUrl = review?.image ?: "",
            holidayReviewValue = review?.value.floatToStringOrEmpty(),
            createdDate = dateHelper.getNow().time,
            countryCode = countryProvider.getCountryCode().orEmpty(),
            languageCode = languageProvider.getCurrentLanguageTag(),
            bookingUrl = model.bookingUrl,
            modifiedDate = null,
            shortlistSearchId = id,
            searchType = type,
            showDepositMessage = model.showDepositMessage,
        )
    }

    /**
     * Hotel name, image, hotel id and passengers come from the model itself. Everything else comes
     * from the nullable shortlistExtras. When those extras are null, the result keeps the name and
     * image but has empty package, board and price, zero nights, date and room count, and
     * showDepositMessage false.
     */
    fun fromRecentlyViewed(
        model: RecentlyViewedHolidayDetailsUiModel
    ): ShortlistHolidayEntity {
        // The review text, image and value were already stored in these extras, so they are copied
        // without going through formatReviewText.
        val shortlistExtras = model.shortlistExtras
        // There is no search behind a recently viewed entry, so shortlistSearchId and searchType
        // are both set to -1.
        return ShortlistHolidayEntity(
            packageId = shortlistExtras?.packageId ?: "",
            imageUrl = model.imageUrl,
            hotelTitle = model.hotelName,
            hotelSubTitle = shortlistExtras?.hotelDestination ?: "",
            hotelBoard = shortlistExtras?.hotelBoard ?: "",
            hotelDestination = shortlistExtras?.roomType ?: "",
            hotelRoomCount = shortlistExtras?.roomCount.intOrZero(),
            hotelId = model.holidayId,
            hotelGeoLng = shortlistExtras?.geo?.longitude ?: 0.0,
            hotelGeoLat = shortlistExtras?.geo?.latitude ?: 0.0,
            holidayDate = shortlistExtras?.holidayDate.longOrZero(),
            holidayNumberNights = shortlistExtras?.holidayNumberNights.intOrZero(),
            holidayPaxAdult = model.passengers.count { it.type == Passenger.Type.ADULT },
            holidayPaxChild = model.passengers.count { it.type == Passenger.Type.CHILD },
            holidayPaxInfant = model.passengers.count { it.type == Passenger.Type.INFANT },
            shortlistStatusId = ShortlistStatus.VALID.statusId,
            holidayHotelPrice = shortlistExtras?.hotelHolidayPrice ?: "",
            holidayReviewText = shortlistExtras?.holidayReviewText.orEmpty(),
            holidayReviewImageUrl = shortlistExtras?.holidayReviewImageUrl.orEmpty(),
            holidayReviewValue = shortlistExtras?.holidayReviewValue.orEmpty(),
            createdDate = dateHelper.getNow().time,
            countryCode = countryProvider.getCountryCode().orEmpty(),
            languageCode = languageProvider.getCurrentLanguageTag(),
            bookingUrl = shortlistExtras?.bookingUrl,
            modifiedDate = null,
            showDepositMessage = shortlistExtras?.showDepositMessage ?: false,
            shortlistSearchId = -1,
            searchType = -1,
        )
    }

    // Reviews from the "BECSQ" provider show the review count text instead of the raw review text when a count is known
    private fun formatReviewText(reviewProviderCode: String, reviewText: String, reviewCount: Int): String {
        // Only an exact, case-sensitive match on the provider code gets special handling.
        return if (reviewProviderCode == "BECSQ") {
            // A positive count replaces the review text with the localized
            // shortlist_hotel_details_review_text template. Its [review_count] token is filled
            // with the count; for example, 12 yields that template with "12" in place of the
            // token.
            if (reviewCount > 0) {
                stringProvider.getStringWithPairs(
                    R.string.shortlist_hotel_details_review_text,
                    Pair("\\[review_count\\]", reviewCount.toString())
                )
            } else {
                // With a count of 0 or less, only the text before the first space is kept. For
                // example, "Excellent reviews" becomes "Excellent", and text without a space is
                // returned whole.
                reviewText.substringBefore(" ")
            }
        } else {
            // Other providers, including the empty code used when no review exists, return the
            // text unchanged, which is "" when the review is missing.
            reviewText
        }
    }
}
