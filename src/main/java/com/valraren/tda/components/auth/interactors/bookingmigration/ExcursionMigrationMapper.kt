/*
 * Turns booked excursion entities into booking association models. The key used for association is
 * the order UUID for provider "MUS" (in any case) when it is not blank, and the reference
 * otherwise. mapExcursions keeps one entity per key, while mapExcursion maps a single entity
 * without deduplication.
 */
package com.valraren.tda.components.auth.interactors.bookingmigration

import com.valraren.network.models.request.AssociateBookingRequest
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.data.models.booking.BookingAssociationMethod
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity

object ExcursionMigrationMapper {

    fun mapExcursion(bookedExcursions: BookedExcursionsEntity) =
        toBookingModel(bookedExcursions)

    /**
     * Groups keep first-seen order and are never empty, so firstOrNull never drops one: two MUS
     * entities with orderUuid U1 and references R1 then R2 yield a single model with
     * bookingReference R1 and bookingId U1.
     */
    fun mapExcursions(bookedExcursions: List<BookedExcursionsEntity>): List<AssociateBookingModel> =

        bookedExcursions
            .groupBy { resolveGroupKey(it) }       // <-- always group by resolved value
            .mapNotNull { (_, entities) -> entities.firstOrNull() }
            .map(::toBookingModel)


    private fun resolveGroupKey(bookedExcursions: BookedExcursionsEntity): String {
        return when {
            bookedExcursions.provider.equals("MUS", ignoreCase = true) -> {
                val orderUuid = bookedExcursions.orderUuid
                if (orderUuid.isNullOrBlank())
                    bookedExcursions.reference
                else
                    orderUuid
            }
            else -> bookedExcursions.reference
        }
    }

    private fun toBookingModel(bookedExcursions: BookedExcursionsEntity): AssociateBookingModel =
        AssociateBookingModel(
            bookingReference = bookedExcursions.reference,
            associateBookingRequestBody = AssociateBookingRequest(
                bookingId = resolveGroupKey(bookedExcursions),
                additionalInfo = "EXCURSION",
                associationMethod = BookingAssociationMethod.AUTOMATIC.name,
                departureDate = bookedExcursions.experienceDate
            )
        )
}
