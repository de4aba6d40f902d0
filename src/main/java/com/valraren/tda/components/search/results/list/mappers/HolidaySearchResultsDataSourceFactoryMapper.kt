/*
 * Builds one row of the holiday search results list by turning a network Holiday, an optional
 * departure Info and the shared DataSourceFactoryModel into a HolidaySearchListResultsUiModel.
 * mapHoliday decides once whether prices are per person or total. That choice then drives the main
 * price, the early-bird text, the previous price and the deposit message. Price formatting goes to
 * the injected price, optional-line, screen-launcher and deposit mappers. The public helpers below
 * map reviews, banners, the hotel, the carousel image, the shortlist id and the departure date.
 * Missing response fields mostly become empty strings, zero or null rather than failing the
 * mapping.
 */
package com.valraren.tda.components.search.results.list.mappers

import app.util.date.DateHelper
import com.valraren.network.models.response.search.result.Holiday
import com.valraren.network.models.response.search.result.Info
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.longOrZero
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.search.results.common.mapper.ScreenLauncherMapper
import com.valraren.tda.components.search.results.list.models.ui.Board
import com.valraren.tda.components.search.results.list.models.ui.Deal
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchListResultsUiModel
import com.valraren.tda.components.search.results.list.models.ui.Hotel
import com.valraren.tda.components.search.results.list.models.ui.Price
import com.valraren.tda.components.search.results.list.pagination.HolidaySearchResultsDataSourceFactoryModel
import com.valraren.tda.components.search.results.list.util.FormatPriceText
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.tda.data.models.search.result.HotelBrandBanner
import com.valraren.tda.data.models.search.result.Review
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

@Suppress("LongParameterList")
class HolidaySearchResultsDataSourceFactoryMapper(
    private val dateHelper: DateHelper,
    private val formatPriceText: FormatPriceText,
    private val priceAndCurrencyMapper: HolidaySearchResultsPriceAndCurrencyMapper,
    private val screenLauncherMapper: ScreenLauncherMapper,
    private val optionalLineMapper: HolidaySearchResultsOptionalLineMapper,
    private val depositMessageMapper: HolidaySearchResultsDepositMessageMapper
) {

    fun mapHoliday(
        item: Holiday,
        departureItem: Info?,
        model: HolidaySearchResultsDataSourceFactoryModel
    ): HolidaySearchListResultsUiModel {

        // The basis is resolved once here and reused for every price-dependent field below, so all
        // of them agree on per-person versus total.
        val isThisHolidayPricePerPerson =
            isPricePerPerson(model.appliedIsPricePerPerson, model.defaultIsPricePerPerson)
        // The pair's first element is the amount that gets formatted, and its second is the key
        // passed on as sydalioKey and to formatPrice.
        val displayPriceCurrency = priceAndCurrencyMapper.getDisplayPrice(
            isThisHolidayPricePerPerson,
            model.sydalioKeyPerPerson,
            model.sydalioKeyTotal,
            item
        )
        // A null currency position or symbol is passed as an empty string, so formatting still
        // runs without currency data.
        val formattedPriceWithCurrency = priceAndCurrencyMapper.formatPriceWithCurrency(
            displayPriceCurrency.first,
            model.currencyPosition.orEmpty(),
            model.currencySymbol.orEmpty()
        )
        val priceCurrencySpannableString = formatPriceText.formatPrice(
            formattedPriceWithCurrency,
            displayPriceCurrency.second
        )

        // This price is always taken per person, whatever basis was resolved above, so in total
        // mode it differs from the main price.
        val strikeThroughDisplayPriceCurrency = priceAndCurrencyMapper.getDisplayPrice(
            isPricePerPerson = true,
            sydalioKeyPerPerson = model.sydalioKeyPerPerson,
            sydalioKeyTotal = model.sydalioKeyTotal,
            holiday = item
        )
        val strikeThroughFormattedPriceWithCurrency = priceAndCurrencyMapper.formatPriceWithCurrency(
            strikeThroughDisplayPriceCurrency.first,
            model.currencyPosition.orEmpty(),
            model.currencySymbol.orEmpty()
        )
        val strikeThroughPriceCurrencySpannableString = formatPriceText.formatPrice(
            strikeThroughFormattedPriceWithCurrency,
            strikeThroughDisplayPriceCurrency.second
        )

        // The early-bird text comes from the same per-person or total block as the main price, and
        // is empty when that block or its text is missing.
        val earlyBirdPriceText = if (isThisHolidayPricePerPerson) {
            item.price?.perPerson?.earlyBirdPriceText.orEmpty()
        } else {
            item.price?.total?.earlyBirdPriceText.orEmpty()
        }
        // The previous price uses the same basis as the main price, and null means there is
        // nothing to strike through.
        val strikeThroughPriceFloat = if (isThisHolidayPricePerPerson) {
            item.price?.perPerson?.previousPrice
        } else {
            item.price?.total?.previousPrice
        }
        // With no previous price the result is an empty string, otherwise it gets the same
        // currency formatting as the main price.
        val strikeThroughPrice = strikeThroughPriceFloat ?.let {
            priceAndCurrencyMapper.formatPriceWithCurrency(
                strikeThroughPriceFloat.toFloat(),
                model.currencyPosition.orEmpty(),
                model.currencySymbol.orEmpty()
            )
        }.orEmpty()

        val hotelCardUrgencyMessage   = item.urgencyMessage.orEmpty()
        // Only the first room is read; getOrNull(0) gives empty text for a null or empty rooms
        // list instead of throwing.
        val roomUrgencyMessageAlert   = item.accommodation?.rooms?.getOrNull(0)?.urgencyMessage.orEmpty()
        val roomUrgencyMessageToolTip = item.accommodation?.rooms?.getOrNull(0)?.urgencyMessageToolTip.orEmpty()
        val boardText = item.accommodation?.board.orEmpty()
        val boardBoxColor = item.accommodation?.boardBanner?.boxColor.orEmpty()
        val boardTextColor = item.accommodation?.boardBanner?.textColor.orEmpty()
        val dealTextMobile: String = item.dealText.orEmpty()
        val boardDealBoxColor: String = item.dealBanner?.boxColor.orEmpty()
        val boardDealTextColor: String = item.dealBanner?.textColor.orEmpty()
        // A missing packageId gives an empty row id.
        val id: String = item.packageId.orEmpty()
        val screenLauncher: ScreenLauncher = screenLauncherMapper.toScreenLauncher(
            item,
            model.passengers,
            model.showDepositMessage
        )
        // Only the first multimedia item is used, so the row holds one image or null.
        val carouselImageViewModel = mapCarouselImages(item)

        // The product name doubles as the hotel name shown on the card.
        val destinationName = item.productName.orEmpty()
        val hotel = buildHotel(
            accommodation = item.accommodation,
            hotelNameText = destinationName
        )
        val hotelBrandBanner = mapHotelBrandBanner(item.accommodation)

        // The departure text is a template filled from the holiday, and with no departure Info an
        // empty template is formatted.
        val optionalLineText = departureItem?.text.orEmpty()
        val resultText = optionalLineMapper.formatTemplate(optionalLineText, item)

        val reviews = mapReviews(item.accommodation?.reviews)

        val locationTextMobile = item.accommodation?.locationText.orEmpty()
        val priceUiModel = Price(
            price = priceCurrencySpannableString,
            sydalioKey = displayPriceCurrency.second,
            priceExtra = earlyBirdPriceText,
            previousPrice = strikeThroughPrice
        )
        val strikeThroughPriceCurrency = strikeThroughPriceCurrencySpannableString?.text.toString()
            val deal = Deal(dealTextMobile, boardDealBoxColor, boardDealTextColor)
            val board = Board(boardText, boardBoxColor, boardTextColor)
            // This is either a real shortlist id or one of the sentinel values described at
            // findShortlistId.
            val holidayShortListId = findShortlistId(
                model.isShortListActive,
                model.shortlistItems,
                item
            )
            // A null or unparseable departure date gives a null timestamp, which longOrZero turns
            // into 0 below.
            val timeStamp: Long? = parseDepartureDate(item.itinerary?.departureDate)?.time
            // Most arguments are positional, so their order must match the UI model's constructor.
            return HolidaySearchListResultsUiModel(
                id,
                screenLauncher,
                carouselImageViewModel,
                hotel,
                hotelBrandBanner,
                resultText,
                reviews,
                locationTextMobile,
                priceUiModel,
                strikeThroughPriceCurrency,
                hotelCardUrgencyMessage,
                deal,
                roomUrgencyMessageAlert,
                roomUrgencyMessageToolTip,
                board,
                departureDate = timeStamp.longOrZero(),
                holidayShortListId,
                item.durationInNights.intOrZero(),
                item.accommodation?.rooms?.getOrNull(0)?.roomType.orEmpty(),
                item.accommodation?.rooms?.count().intOrZero(),
                showDepositMessage = model.showDepositMessage,
                depositMessage = depositMessageMapper.buildDepositMessage(
                    isThisHolidayPricePerPerson,
                    item,
                    model.currencySymbol.orEmpty()
                ),
                bookingUrl = item.bookingUrl
            )
        }

    /**
     * The applied value wins over the default, and false means total pricing. For example, (null,
     * true) gives true, (false, true) gives false, and (null, null) gives false.
     */
    fun isPricePerPerson(appliedIsPricePerPerson: Boolean?, defaultIsPricePerPerson: Boolean?): Boolean =
        appliedIsPricePerPerson ?: defaultIsPricePerPerson ?: false

    /**
     * Each network review is copied field by field into the data-layer Review, keeping the order;
     * a null list gives an empty list.
     */
    fun mapReviews(reviewResponses: List<com.valraren.network.models.response.search.result.Review>?): List<Review> {
        return reviewResponses?.map { review ->
            Review(
                providerCode = review.providerCode,
                providerName = review.providerName,
                scaleMin = review.scaleMin,
                scaleMax = review.scaleMax,
                value = review.value,
                reviewCount = review.reviewCount,
                reviewLink = review.reviewLink,
                image = review.image,
                text = review.text
            )
        }.orEmpty()
    }

    /**
     * The result is null when either the accommodation or its brand banner is missing.
     */
    fun mapHotelBrandBanner(accommodation: com.valraren.network.models.response.search.result.Accommodation?): HotelBrandBanner? {
        return accommodation?.hotelBrandBanner?.let {
            HotelBrandBanner(
                image = it.image,
                boxColor = it.boxColor,
                textColor = it.textColor
            )
        }
    }

    /**
     * Without an accommodation the hotel carries only its name; with one, the board text is reused
     * as hotelBanner.
     */
    fun buildHotel(
        accommodation: com.valraren.network.models.response.search.result.Accommodation?,
        hotelNameText: String
    ) =
        if (accommodation != null) {
            Hotel(
                hotelNameText,
                ratingImage = accommodation.ratingImage,
                hotelBanner = accommodation.board,
                hotelBrand = accommodation.hotelBrand?.name
            )
        } else {
            Hotel(hotelNameText)
        }

    /**
     * The result is null when accommodation, multimedia or items is null or the items list is
     * empty.
     */
    fun mapCarouselImages(item: Holiday) =
        item.accommodation?.multimedia?.items
            ?.map {
                CarouselImageViewModel(
                    imageType = it.orientation,
                    imageUrl = it.url
                )
            }
            ?.firstOrNull()

    /**
     * The result is the matching entity's id when the shortlist is active and the packageId
     * matches. It is -1 when the shortlist is active but has no match, and -2 when the shortlist
     * is inactive. With duplicate packageIds, the first match wins.
     */
    fun findShortlistId(
        shortListVisible: Boolean,
        shortListHolidaysList: List<ShortlistHolidayEntity>,
        holiday: Holiday
    ): Long {
        val shortListId: Long = if (shortListVisible) {
            val holidayInShortList = shortListHolidaysList.firstOrNull {
                it.packageId == holiday.packageId
            }
            holidayInShortList?.id ?: -1
        } else {
            -2
        }
        return shortListId
    }

    /**
     * The date string must be in FORMAT_DATE, and any other shape gives null.
     */
    fun parseDepartureDate(dateToParse: String?): Date? =
        dateHelper.parseDateOrNull(dateToParse, TuiDateFormat.FORMAT_DATE)
}
