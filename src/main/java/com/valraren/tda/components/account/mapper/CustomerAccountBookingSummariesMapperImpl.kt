/*
 * Maps customer account booking responses, whether fresh from the network or stored in
 * CustomerAccountBookingSummariesResponseEntity, into CustomerAccountBooking models. toEntity
 * stores the responses untouched, so mapEntity on that entity gives the same result as
 * mapResponses on the original list. Nested parts (booking details, ownership role, passengers,
 * excursion identifier, unsupported info) each go through a small helper. Each helper gives null
 * for null input instead of a default object.
 */
package com.valraren.tda.components.account.mapper

import com.valraren.network.models.response.customeraccount.BookingDetailsResponse
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.network.models.response.customeraccount.ExcursionIdentifierResponse
import com.valraren.network.models.response.customeraccount.PaxDetailsResponse
import com.valraren.network.models.response.customeraccount.UnsupportedResponse
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.models.customeraccount.BookingDetails
import com.valraren.tda.data.models.customeraccount.CustomerAccountBooking
import com.valraren.tda.data.models.customeraccount.ExcursionIdentifier
import com.valraren.tda.data.models.customeraccount.OwnershipRole
import com.valraren.tda.data.models.customeraccount.PaxDetails
import com.valraren.tda.data.models.customeraccount.Unsupported
import com.valraren.tda.data.storage.provider.tables.customeraccount.CustomerAccountBookingSummariesResponseEntity

class CustomerAccountBookingSummariesMapperImpl(
    private val packageTypeMapper: PackageTypeMapper
) : CustomerAccountBookingSummariesMapper {
    /**
     * When parsePackageType gives null, the package type falls back to PackageType.UNSUPPORTED, so
     * the domain model always has one.
     */
    override fun mapResponses(response: List<CustomerAccountBookingResponse>) =
        response.map { summary ->
            CustomerAccountBooking(
                reservationCode = summary.reservationCode,
                packageType = packageTypeMapper.parsePackageType(summary.packageType) ?: PackageType.UNSUPPORTED,
                gardaReference = summary.gardaReference,
                bookingDetails = mapBookingDetails(summary.bookingDetails),
                unsupported = mapUnsupported(summary.unsupported),
                includeInHighlights = summary.includeInHighlights,
            )
        }

    /**
     * Repeats the mapResponses body over the stored bookings. The two must change together, or
     * cached and fresh data will map differently.
     */
    override fun mapEntity(entity: CustomerAccountBookingSummariesResponseEntity) =
        entity.bookings.map { summary ->
            CustomerAccountBooking(
                reservationCode = summary.reservationCode,
                packageType = packageTypeMapper.parsePackageType(summary.packageType) ?: PackageType.UNSUPPORTED,
                gardaReference = summary.gardaReference,
                bookingDetails = mapBookingDetails(summary.bookingDetails),
                unsupported = mapUnsupported(summary.unsupported),
                includeInHighlights = summary.includeInHighlights,
            )
        }

    /**
     * No conversion happens here; the response objects are kept as they are for later mapping.
     */
    override fun toEntity(bookings: List<CustomerAccountBookingResponse>) =
        CustomerAccountBookingSummariesResponseEntity(bookings = bookings)

    private fun mapBookingDetails(
        bookingDetailsResponse: BookingDetailsResponse?,
    ): BookingDetails? {
        return bookingDetailsResponse?.let {
            // The arguments are positional, so their order must match the BookingDetails
            // constructor. Swapping two parameters of the same type there would compile and
            // silently mix up values.
            BookingDetails(
                it.startDate,
                it.endDate,
                mapOwnershipRole(it.ownershipRole),
                it.image,
                it.title,
                it.destination,
                mapPaxDetails(it.pax),
                mapExcursionIdentifier(it.excursionIdentifier)
            )
        }
    }

    private fun mapExcursionIdentifier(excursionIdentifierResponse: ExcursionIdentifierResponse?): ExcursionIdentifier? {
        return excursionIdentifierResponse?.let {
            // Also positional: itemsUuid, excursionId, then orderUuid.
            ExcursionIdentifier(
                it.itemsUuid,
                it.excursionId,
                it.orderUuid
            )
        }
    }

    private fun mapOwnershipRole(ownershipRole: String?): OwnershipRole? {
        return ownershipRole?.let {
            // Matching is exact and case-sensitive against the enum names. "OWNER" maps to OWNER,
            // while "owner" or any other text maps to UNKNOWN. A null role stays null.
            when(it) {
                OwnershipRole.OWNER.name -> OwnershipRole.OWNER
                OwnershipRole.GUEST.name -> OwnershipRole.GUEST
                else -> OwnershipRole.UNKNOWN
            }
        }
    }

    private fun mapPaxDetails(paxDetailsResponse: List<PaxDetailsResponse>?): List<PaxDetails>? {
        // A null passenger list stays null and an empty list stays empty. Only first and last
        // names are carried over.
        return paxDetailsResponse?.map {
            PaxDetails(
                it.firstName,
                it.lastName
            )
        }
    }

    private fun mapUnsupported(unsupportedResponse: UnsupportedResponse?): Unsupported? {
        return unsupportedResponse?.let {
            // The code, message and cta pass through unchanged, in that positional order.
            Unsupported(
                it.code,
                it.message,
                it.cta
            )
        }
    }
}
