/*
 * Converts holiday data between three shapes: a search result card with its search form into a
 * stored recently-viewed entity, stored entities into list UI models, and holiday-details screen
 * content into shortlist extras. toUiModels calls formatDateAndPastFlag and getShortlistId for
 * each entity. formatReviewText builds the review line for both toRecentlyViewedEntity and
 * toShortListExtras. The current time is read from dateHelper on each call, so saved timestamps
 * and past flags depend on when the mapping runs.
 */
package com.valraren.tda.components.recentlyviewed.holidays.mapper

import app.util.date.DateHelper
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.floatToStringOrEmpty
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.compkit.ui.viewmodels.ReviewUiModel
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.extras.models.RecentlyViewedShortListExtras
import com.valraren.tda.components.holidaydetails.uimodels.HolidayDetailsUiModel
import com.valraren.tda.components.holidaydetails.uimodels.RoomUiModel
import com.valraren.tda.components.languagepicker.interactors.LanguageProvider
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedHolidayDetailsContainer
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedHolidayDetailsUiModel
import com.valraren.tda.components.search.holiday.utils.PassengersTextBuilder
import com.valraren.tda.components.search.results.common.models.HolidaySearchResultsUiModel
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import com.valraren.utils.date.TuiDateFormat

class RecentlyViewedHolidayDetailsMapper(
    private val passengersTextBuilder: PassengersTextBuilder,
    private val stringProvider: StringProvider,
    private val countryProvider: CountryProvider,
    languageProvider: LanguageProvider,
    private val dateHelper: DateHelper,
) {

    /**
     * Stamps the entity with the current time from dateHelper. A missing image or review field
     * becomes an empty string or zero rather than null. The final constructor argument falls back
     * to url when extras or its hotelId is null, so entities built without extras are keyed by
     * their url.
     */
    fun toRecentlyViewedEntity(
        selectCardModel: HolidaySearchResultsUiModel,
        extras: HolidayDetailsExtras?,
        latestFormData: HolidaySearchFormEntity,
        url: String
    ): RecentlyViewedHolidayDetailEntity {
        // Only the first review feeds the shortlist extras. With no reviews, formatReviewText gets
        // an empty provider code and returns an empty review text.
        val review = selectCardModel.reviews.firstOrNull()
        return RecentlyViewedHolidayDetailEntity(
            dateHelper.currentTimeMillis(),
            selectCardModel.image?.imageUrl ?: "",
            selectCardModel.hotelInfo.hotelName,
            selectCardModel.location,
            "",
            url,
            extras,
            latestFormData,
            RecentlyViewedShortListExtras(
                packageId = selectCardModel.packageId,
                hotelBoard = selectCardModel.board.boardName,
                hotelDestination = selectCardModel.location,
                hotelHolidayPrice = selectCardModel.priceTextForShortlist,
                holidayReviewText = formatReviewText(
                    review?.providerCode.orEmpty(),
                    review?.text.orEmpty(),
                    review?.reviewCount.intOrZero()
                ),
                holidayReviewImageUrl = review?.image ?: "",
                holidayReviewValue = review?.value.floatToStringOrEmpty(),
                holidayNumberNights = selectCardModel.numberOfNights,
                holidayDate = selectCardModel.departureDate,
                roomType = selectCardModel.roomType,
                roomCount = selectCardModel.roomCount,
                showDepositMessage = extras?.showDepositMessage ?: false,
                bookingUrl = selectCardModel.bookingUrl,
                geo = extras?.geo ?: Coordinate()
            ),
            extras?.hotelId ?: url,
        )
    }

    /**
     * Keeps the container's list order, one UI model per entity. Null passengers become an empty
     * list for both the raw list and the formatted passenger text, so the builder is never given
     * null.
     */
    fun toUiModels(container: RecentlyViewedHolidayDetailsContainer): List<RecentlyViewedHolidayDetailsUiModel> =
        container.recentlyViewedList.map { entity ->
            RecentlyViewedHolidayDetailsUiModel(
                entity.holidayId,
                entity.holidayName,
                entity.destinationName,
                entity.recentlyViewedShortListExtras,
                entity.holidaySearchFormEntity.passengers ?: emptyList(),
                passengersTextBuilder.formatPassengers(entity.holidaySearchFormEntity.passengers ?: emptyList()),
                formatDateAndPastFlag(entity),
                entity.holidayPictureUrl,
                getShortlistId(
                    container.isShortListActive,
                    container.shortListItems,
                    entity
                )
            )
        }

    /**
     * Formats the search form's departure date for the date picker and pairs it with a past flag.
     * The flag is true only when the departure is strictly before dateHelper.getNow(). A null
     * departure date gives false, while the date string comes from whatever getStringFromDate
     * returns for null.
     */
    fun formatDateAndPastFlag(entity: RecentlyViewedHolidayDetailEntity): Pair<String, Boolean> {
        val entityHolidaySearchFormEntity = entity.holidaySearchFormEntity
        val date = dateHelper.getStringFromDate(
            entityHolidaySearchFormEntity.departureDate,
            TuiDateFormat.FORMAT_TUI_DATE_PICKER
        )
        return date to (entityHolidaySearchFormEntity.departureDate?.before(dateHelper.getNow()) ?: false)
    }

    // -1 when the holiday is not in the shortlist, -2 when the shortlist is inactive or there are no extras
    fun getShortlistId(
        isActive: Boolean,
        shortlistItems: List<ShortlistHolidayEntity>,
        recentlyViewedHolidayDetailEntity: RecentlyViewedHolidayDetailEntity
    ): Long {
        // The extras null check picks between -1 and -2. Inside it, the first shortlist item with
        // the same packageId wins, so duplicate package ids resolve to the earliest item. For
        // example, with an active shortlist, packageId "P1" and an item (id 42, "P1"), the result
        // is 42. With no match the result is -1.
        return if (isActive && recentlyViewedHolidayDetailEntity.recentlyViewedShortListExtras != null) {
            shortlistItems.firstOrNull {
                it.packageId == recentlyViewedHolidayDetailEntity.recentlyViewedShortListExtras?.packageId
            }?.id ?: -1L
        } else {
            -2L
        }
    }

    /**
     * Each details field comes from the first content item of the matching type, so when details
     * is null every such field is empty and roomCount is 0. roomType is the room of the first card
     * of the first RoomUiModel, and roomCount is that model's card count. The review count passed
     * is always 0, so "BECSQ" reviews keep only the text after the first space. geo is copied into
     * a new Coordinate.
     */
    fun toShortListExtras(
        extras: HolidayDetailsExtras,
        details: HolidayDetailsUiModel?
    ) = RecentlyViewedShortListExtras(
        packageId = extras.packageId,
        hotelBoard = details?.content?.filterIsInstance<ReviewUiModel>()?.firstOrNull()?.boardBasis
            .orEmpty(),
        hotelDestination = details?.content?.filterIsInstance<HeaderTitleWithActionsUiModel>()
            ?.firstOrNull()?.subtitle.orEmpty(),
        holidayReviewText = formatReviewText(
            details?.content?.filterIsInstance<ReviewUiModel>()?.firstOrNull()?.reviewProviderCode
                .orEmpty(),
            details?.content?.filterIsInstance<ReviewUiModel>()?.firstOrNull()?.reviewText.orEmpty(),
            0
        ),
        hotelHolidayPrice = details?.footer?.price.orEmpty(),
        holidayReviewImageUrl = details?.content?.filterIsInstance<ReviewUiModel>()?.firstOrNull()?.reviewImage
            .orEmpty(),
        holidayReviewValue = details?.content?.filterIsInstance<ReviewUiModel>()?.firstOrNull()?.reviewValue
            .floatToStringOrEmpty(),
        holidayNumberNights = extras.holidayNumberNights,
        holidayDate = extras.holidayDate,
        roomType = details?.content?.filterIsInstance<RoomUiModel>()?.firstOrNull()?.cards?.firstOrNull()
            ?.room.orEmpty(),
        roomCount = details?.content?.filterIsInstance<RoomUiModel>()?.firstOrNull()?.cards?.size ?: 0,
        showDepositMessage = extras.showDepositMessage,
        bookingUrl = extras.bookingUrl,
        geo = Coordinate(latitude = extras.geo.latitude, longitude = extras.geo.longitude)
    )

    /**
     * Only the "BECSQ" provider code gets special handling; any other code, including an empty
     * one, returns reviewText unchanged.
     */
    fun formatReviewText(providerCode: String, reviewText: String, reviewCount: Int): String {
        return when (providerCode) {
            "BECSQ" -> {
                // A positive count replaces the text with a string resource, passing the escaped
                // [review_count] placeholder pattern paired with the count. For example, a count
                // of 120 supplies "120".
                if (reviewCount > 0) {
                    return stringProvider.getStringWithPairs(
                        R.string.shortlist_hotel_details_review_text,
                        androidx.core.util.Pair("\\[review_count\\]", reviewCount.toString())
                    )
                }
                // Drops everything up to and including the first space, so "4.5 Excellent" becomes
                // "Excellent". Text with no space is returned whole.
                return reviewText.substringAfter(" ")
            }
            else -> {
                return reviewText
            }
        }
    }
}
