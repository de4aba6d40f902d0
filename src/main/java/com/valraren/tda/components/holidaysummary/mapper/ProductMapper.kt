/*
 * Maps each kind of booked product into ProductMappedData by creating a new single-product mapper
 * on every call and handing it the helpers this class holds. Because each call uses its own
 * mapper, rows gathered by one call never appear in another call's result. ImageDtoMapper is not
 * injected; it is referenced directly by name in every branch. The extras path also returns the
 * subtype that the mapper exposes after mapping.
 */
package com.valraren.tda.components.holidaysummary.mapper

import app.util.date.DateHelper
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.BookingPreferences
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.network.models.response.booking.garda.bookingproduct.Insurance
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport
import com.valraren.tda.components.holidaysummary.viewmodels.containers.ProductMappedData
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.models.api.booking.InfoListItemDtoMapper
import com.valraren.tda.data.models.api.booking.TransportUtils
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper

class ProductMapper(
    private val stringProvider: StringProvider,
    private val dateHelper: DateHelper,
    private val htmlFormatter: HtmlFormatter,
    private val infoListItemDtoMapper: InfoListItemDtoMapper,
    private val accommodationUtils: AccommodationUtils,
    private val transportUtils: TransportUtils
) {

    fun mapAccommodations(
        accommodations: List<Accommodation>,
        itemType: Int,
        itemId: String
    ): ProductMappedData =
        AccommodationExtraMapper(
            itemType = itemType,
            itemId = itemId,
            stringProvider = stringProvider,
            dateHelper = dateHelper,
            htmlFormatter = htmlFormatter,
            infoListItemDtoMapper = infoListItemDtoMapper,
            accommodationUtils = accommodationUtils,
            imageDtoMapper = ImageDtoMapper
        ).also {
            // The accommodations list is set as a property rather than passed as an argument. It
            // is assigned inside also, so it is in place before toProductMappedData runs.
            it.accommodations = accommodations
        }.toProductMappedData()

    fun mapExtras(
        booking: Booking,
        itemType: Int,
        itemId: String
    ): Pair<ProductMappedData, String> {
        // A booking without product details or extras maps an empty list instead of failing.
        val extras = booking.productDetails?.extras ?: emptyList()
        return ExtraMapper(
            itemType = itemType,
            itemId = itemId,
            dateHelper = dateHelper,
            stringProvider = stringProvider,
            htmlFormatter = htmlFormatter,
            infoListItemDtoMapper = infoListItemDtoMapper,
            imageDtoMapper = ImageDtoMapper
        ).run {
            // productSubType is read only after mapExtras has run on the same instance, and a null
            // subtype becomes an empty string in the pair.
            mapExtras(extras) to productSubType.orEmpty()
        }
    }

    fun mapInsurances(
        insurances: List<Insurance>,
        itemType: Int,
        itemId: String
    ): ProductMappedData =
        InsuranceMapper(
            itemType = itemType,
            itemId = itemId,
            dateHelper = dateHelper,
            stringProvider = stringProvider,
            imageDtoMapper = ImageDtoMapper
        ).mapInsurances(insurances)

    /**
     * Null preferences are allowed here; the mapper then returns an empty label with no rows or
     * images.
     */
    fun mapPreferences(
        preferences: BookingPreferences?,
        itemType: Int,
        itemId: String
    ): ProductMappedData =
        PreferencesExtraMapper(
            itemType = itemType,
            itemId = itemId,
            preferences = preferences,
            htmlFormatter = htmlFormatter,
            imageDtoMapper = ImageDtoMapper
        ).mapPreferences()

    /**
     * Unlike the other branches, transports go through mapProductData with the list as its
     * argument.
     */
    fun mapTransports(
        transports: List<Transport>,
        itemType: Int,
        itemId: String
    ): ProductMappedData =
        TransportExtraMapper(
            itemType = itemType,
            itemId = itemId,
            stringProvider = stringProvider,
            dateHelper = dateHelper,
            infoListItemDtoMapper = infoListItemDtoMapper,
            transportUtils = transportUtils,
            imageDtoMapper = ImageDtoMapper
        ).mapProductData(transports)
}
