/*
 * Gathers the locally stored bookings to be sent for association. For user-centric markets it
 * emits an empty list and reads nothing. Otherwise it zips the stored holiday bookings with the
 * booked excursions, turns each holiday booking into a model using its reservation params and a
 * date-only departure date, and appends the deduplicated excursion models after the holiday
 * bookings.
 */
package com.valraren.tda.components.auth.interactors.bookingmigration

import app.util.date.DateHelper
import com.valraren.network.models.request.AssociateBookingRequest
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.components.excursions.repository.BookedExcursionsRepository
import com.valraren.tda.core.routes.MarketBooleanConfig
import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.models.booking.BookingAssociationMethod
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.Single

class BookingsCollector (
    private val marketBooleanConfig: MarketBooleanConfig,
    private val gardaDao: GardaDao,
    private val authManager: AuthManager,
    private val dateHelper: DateHelper,
    private val bookedExcursionsRepository: BookedExcursionsRepository,
    private val excursionMigrationMapper: ExcursionMigrationMapper,
){
    fun collectBookings(): Single<List<AssociateBookingModel>> {
        return if (marketBooleanConfig.isUserCentric) {
            Single.just(emptyList())
        } else {
            // Zip waits for both sources; if either one fails, the whole Single fails.
            Single.zip(
                gardaDao.getAllBookings(),
                bookedExcursionsRepository.getBookedExcursions(),
                { holidayBookings, excursions ->
                    mapBookings(holidayBookings) + excursionMigrationMapper.mapExcursions(excursions)
                }
            )
        }
    }

    private fun mapBookings(bookings: List<BookingEntity>) =
        bookings.map(::toAssociateBookingModel)

    private fun toAssociateBookingModel(bookingEntity: BookingEntity): AssociateBookingModel {
        // Null params or a missing "additionalInfo" key leave additionalInfo null, and the request
        // then falls back to an empty string.
        val bookingParams = authManager.getReservationParams(bookingEntity.reservationCode)
        val additionalInfo = bookingParams?.get("additionalInfo")
        // An empty start date gives a null departureDate instead of passing an empty value to the
        // converter.
        val startDate = if (bookingEntity.startDate.isEmpty()) {
            null
        } else {
            // Reformats the stored zoned timestamp into the date-only format the request carries.
            dateHelper.convertDate(
                inputDate = bookingEntity.startDate,
                inputFormat = TuiDateFormat.FORMAT_ZONE_TIMESTAMP,
                outputFormat = TuiDateFormat.FORMAT_DATE
            )
        }

        return AssociateBookingModel(
            bookingReference = bookingEntity.reservationCode,
            associateBookingRequestBody = AssociateBookingRequest(
                bookingId = bookingEntity.reservationCode,
                additionalInfo = additionalInfo ?: "",
                associationMethod = BookingAssociationMethod.AUTOMATIC.name,
                departureDate = startDate
            )
        )
    }
}
