/*
 * Turns a cached holiday search result entity and the shared pagination settings into one carousel
 * tile model for the map screen. createMapTileUiModel is the entry point and reads each tile field
 * from the entity's holiday. It hands prices to the injected price mapper, launch data to the
 * screen launcher mapper, and date parsing and formatting to the date helper through the public
 * helpers below. The factory model carries the page-wide inputs: the selected holiday id,
 * passengers, deposit flag, per-person price choice, currency settings and shortlist data. No
 * state is kept between calls, so each tile is built on its own.
 */
package com.valraren.tda.components.search.results.map.mappers

import androidx.core.util.Pair
import app.util.date.DateHelper
import com.valraren.network.models.response.search.result.Accommodation
import com.valraren.network.models.response.search.result.Holiday
import com.valraren.network.models.response.search.result.Review
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.longOrZero
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.search.results.common.mapper.ScreenLauncherMapper
import com.valraren.tda.components.search.results.list.mappers.HolidaySearchResultsPriceAndCurrencyMapper
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultEntity
import com.valraren.tda.components.search.results.list.models.ui.Board
import com.valraren.tda.components.search.results.list.models.ui.Hotel
import com.valraren.tda.components.search.results.list.pagination.HolidaySearchResultsDataSourceFactoryModel
import com.valraren.tda.components.search.results.list.util.FormatPriceText
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsCarouselTileUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class HolidaySearchMapResultsDataSourceFactoryMapper(
    private val dateUtils: DateHelper,
    private val stringProvider: StringProvider,
    private val screenLauncherMapper: ScreenLauncherMapper,
    private val formatPriceText: FormatPriceText,
    private val priceAndCurrencyMapper: HolidaySearchResultsPriceAndCurrencyMapper,
) {

    /**
     * Creates a map tile UI model from a HolidaySearchResultEntity and pagination factory model.
     */
    fun createMapTileUiModel(
        entity: HolidaySearchResultEntity,
        factoryModel: HolidaySearchResultsDataSourceFactoryModel,
    ): HolidaySearchMapResultsCarouselTileUiModel {
        val holiday = entity.holiday
        val holidayId = entity.id

        // A tile is selected only when the factory model's selected id equals this entity's id,
        // e.g. selected 42 and entity 42 gives true; a null selection gives false for every tile.
        val isSelected = factoryModel.selectedHolidayId
            ?.let { it == holidayId } ?: false

        // with(holiday) lets the constructor call read the holiday's packageId, accommodation,
        // itinerary and other properties without qualifying them. Missing nested values are turned
        // into empty strings or zeros through orEmpty, intOrZero and longOrZero.
        return with(holiday) {
            // roomCount counts every room, while roomType and reviewImageUrl come only from the
            // first room and the first review.
            HolidaySearchMapResultsCarouselTileUiModel(
                holidayId = holidayId,
                packageId = packageId.orEmpty(),
                image = getCarouselImage(this),
                screen = screenLauncherMapper.toScreenLauncher(
                    holiday,
                    factoryModel.passengers,
                    factoryModel.showDepositMessage
                ),
                location = accommodation?.locationText.orEmpty(),
                departureDate = parseDate(itinerary?.departureDate)
                    ?.time
                    .longOrZero(),
                showDepositMessage = factoryModel.showDepositMessage,
                hotelInfo = createHotel(this.accommodation, productName.orEmpty()),
                departureDateText = buildDateNightsText(holiday),
                price = resolvePricePerPerson(
                    factoryModel.appliedIsPricePerPerson,
                    factoryModel.defaultIsPricePerPerson
                ).let { pricePerPerson ->
                    val (priceAmount, _) = priceAndCurrencyMapper.getDisplayPrice(
                        pricePerPerson,
                        factoryModel.sydalioKeyPerPerson,
                        factoryModel.sydalioKeyTotal,
                        holiday,
                    )
                    // The shown price follows the resolved per-person choice, and the per-person
                    // flag returned with it is discarded. priceTextForShortlist below always asks
                    // getDisplayPrice for the per-person amount and passes the flag it returns to
                    // formatPriceText.
                    priceAndCurrencyMapper.formatPriceWithCurrency(
                        priceAmount,
                        factoryModel.currencyPosition.orEmpty(),
                        factoryModel.currencySymbol.orEmpty()
                    )
                },
                priceTextForShortlist = priceAndCurrencyMapper.getDisplayPrice(
                    true,
                    factoryModel.sydalioKeyPerPerson,
                    factoryModel.sydalioKeyTotal,
                    holiday,
                ).let { (amount, perPerson) ->
                    formatPriceText.formatPrice(
                        priceAndCurrencyMapper.formatPriceWithCurrency(
                            amount,
                            factoryModel.currencyPosition.orEmpty(),
                            factoryModel.currencySymbol.orEmpty()
                        ),
                        perPerson,
                    )?.text.toString()
                },
                board = Board(
                    accommodation?.board.orEmpty(),
                    accommodation?.boardBanner?.boxColor.orEmpty(),
                    accommodation?.boardBanner?.textColor.orEmpty(),
                ),
                numberOfNights = durationInNights.intOrZero(),
                roomCount = accommodation?.rooms?.size.intOrZero(),
                bookingUrl = bookingUrl,
                reviews = mapReviews(accommodation?.reviews),
                isSelected = isSelected,
                reviewImageUrl = accommodation?.reviews?.firstOrNull()?.image.orEmpty(),
                roomType = accommodation?.rooms?.firstOrNull()?.roomType.orEmpty(),
                shortlistId = getShortlistId(
                    factoryModel.isShortListActive,
                    factoryModel.shortlistItems,
                    holiday,
                )
            )
        }
    }

    /**
     * A null list gives an empty list, never null. The network field text is carried over
     * unchanged.
     */
    fun mapReviews(reviews: List<Review>?): List<com.valraren.tda.data.models.search.result.Review> {
        return reviews?.map {
            com.valraren.tda.data.models.search.result.Review(
                providerCode = it.providerCode,
                providerName = it.providerName,
                scaleMin = it.scaleMin,
                scaleMax = it.scaleMax,
                value = it.value,
                reviewCount = it.reviewCount,
                reviewLink = it.reviewLink,
                image = it.image,
                text = it.text,
            )
        } ?: emptyList()
    }

    /**
     * Parsing uses TuiDateFormat.FORMAT_DATE through parseDateOrNull, so null input or text not in
     * that format gives null. Both createMapTileUiModel and buildDateNightsText depend on this.
     */
    fun parseDate(dateToParse: String?): Date? {
        return dateUtils.parseDateOrNull(dateToParse, TuiDateFormat.FORMAT_DATE)
    }

    fun buildDateNightsText(holiday: Holiday): String {
        // Both date pieces are built from itinerary.departureDate: this one through
        // formatShortDate, the next through parseDate and FORMAT_RESULTS_DATE. A missing itinerary
        // or date makes each piece an empty string.
        val departureDate = holiday.itinerary?.departureDate
            ?.let { date -> formatShortDate(date) }
            .orEmpty()

        val returnDate = holiday.itinerary?.departureDate
            ?.let { dateUtils.formatDate(parseDate(it), TuiDateFormat.FORMAT_RESULTS_DATE) }
            .orEmpty()

        val formattedDuration = holiday.durationInDays
        val formattedNights = holiday.durationInNights
        // The placeholder keys are passed with escaped brackets. The from_date slot gets both date
        // strings joined by one space, so with neither date present it holds a single space.
        return stringProvider.getStringWithPairs(
            R.string.search_results_map_item_date_nights,
            Pair("\\[from_date\\]", "$departureDate $returnDate"),
            Pair("\\[number_of_nights\\]", formattedNights.toString()),
            Pair("\\[number_of_days\\]", formattedDuration.toString()),
        )
    }

    /**
     * Returns null when the text does not parse in FORMAT_DATE; otherwise it returns the first
     * three characters of the helper's ISO string for the parsed date.
     */
    fun formatShortDate(dateString: String): String? {
        return dateUtils.parseDateOrNull(dateString, TuiDateFormat.FORMAT_DATE)
            ?.let { dateUtils.toIsoString(it).substring(0, 3) }
    }

    /**
     * Without an accommodation the Hotel carries only the name. With one, the board text fills
     * hotelBanner, and the brand name is null whenever hotelBrand is null.
     */
    fun createHotel(accommodation: Accommodation?, hotelName: String): Hotel {
        return accommodation?.let {
            Hotel(
                hotelName = hotelName,
                ratingImage = it.ratingImage,
                hotelBanner = it.board,
                hotelBrand = it.hotelBrand?.name,
            )
        } ?: Hotel(hotelName)
    }

    fun resolvePricePerPerson(
        appliedIsPricePerPerson: Boolean?,
        defaultIsPricePerPerson: Boolean?,
    ): Boolean {
        // The applied choice overrides the default, e.g. applied null and default true gives true;
        // both null gives false.
        return appliedIsPricePerPerson ?: defaultIsPricePerPerson ?: false
    }

    fun getShortlistId(
        isShortListActive: Boolean,
        shortlistItems: List<ShortlistHolidayEntity>,
        holiday: Holiday,
    ): Long {
        // Only the first shortlist entry with a matching packageId is used, so duplicate entries
        // resolve to the earliest id in the list.
        return when {
            isShortListActive -> {
                // check if th holiday is shortlisted; -1 when it is not
                shortlistItems.firstOrNull { it.packageId == holiday.packageId }
                    ?.id ?: -1L
            }
            else -> {
                // -2 when the shortlist is not active
                -2L
            }
        }
    }

    /**
     * Get the first carousel image from the Holiday's accommodation
     * */
    fun getCarouselImage(holiday: Holiday): CarouselImageViewModel? {
        // Every multimedia item is mapped, but only the first is kept. A missing accommodation,
        // multimedia or item list, or an empty list, gives null.
        return holiday.accommodation?.multimedia
            ?.items
            ?.map { item ->
                CarouselImageViewModel(
                    imageType = item.orientation,
                    imageUrl = item.url,
                )
            }
            ?.firstOrNull()
    }
}
