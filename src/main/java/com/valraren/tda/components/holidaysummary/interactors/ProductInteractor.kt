/*
 * Loads the booking for a reservation and turns it into product display data through
 * ProductMapper, with one entry point per product kind. Each public method hands a mapping lambda
 * to fetchProductData, which resolves the booking identifiers, fetches the booking and then
 * applies the lambda. Item type and id reach the mapper unchanged.
 */
package com.valraren.tda.components.holidaysummary.interactors

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.holidaysummary.mapper.ProductMapper
import com.valraren.tda.components.holidaysummary.viewmodels.containers.ProductMappedData
import com.valraren.tda.data.auth.BookingProvider
import io.reactivex.Single

class ProductInteractor(
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val productMapper: ProductMapper,
    bookingProvider: BookingProvider
) : BookingIdentifierInteractor(bookingProvider) {

    fun getProductWithTitle(reservationCode: String?, itemType: Int, itemId: String) =
        fetchProductData(reservationCode) { booking -> productMapper.mapExtras(booking, itemType, itemId) }

    /**
     * A booking with no productDetails, or with no accommodations list, is mapped as an empty list
     * instead of failing. The transport and insurance methods below follow the same rule.
     */
    fun getAccommodationProducts(reservationCode: String?, itemType: Int, itemId: String): Single<ProductMappedData> =
        fetchProductData(reservationCode) { booking -> productMapper.mapAccommodations(booking.productDetails?.accommodations ?: emptyList(), itemType, itemId) }

    fun getTransportProducts(reservationCode: String?, itemType: Int, itemId: String): Single<ProductMappedData> =
        fetchProductData(reservationCode) {booking -> productMapper.mapTransports(booking.productDetails?.transports ?: emptyList(), itemType, itemId) }

    fun getInsuranceProducts(reservationCode: String?, itemType: Int, itemId: String): Single<ProductMappedData> =
        fetchProductData(reservationCode) {booking -> productMapper.mapInsurances(booking.productDetails?.insurances ?: emptyList(), itemType, itemId) }

    /**
     * Any error along the way, whether from the identifier lookup, the booking fetch or the
     * mapping, is replaced by the result of mapping null preferences.
     */
    fun getPreferenceProducts(reservationCode: String?, itemType: Int, itemId: String): Single<ProductMappedData> =
        fetchProductData(reservationCode) { booking -> productMapper.mapPreferences(booking.preferences, itemType, itemId) }
            .onErrorReturn { productMapper.mapPreferences(null, itemType, itemId) }

    /**
     * Generic over the mapped type, so each caller keeps its own result type. The type returned by
     * getProductWithTitle is whatever mapExtras returns.
     */
    private fun <V> fetchProductData(
        reservationCode: String?,
        mapBooking: (Booking) -> V
    ): Single<V> =
        fetchBookingIdentifier(reservationCode)
            .flatMap {
                bookingDetailsRepository.getBooking(it.bookingReference, it.reservationCode)
                    .map { booking -> mapBooking(booking) }
            }
}
