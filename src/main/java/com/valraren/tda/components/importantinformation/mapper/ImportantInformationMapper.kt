/*
 * Rebuilds network response models from stored garda data. toGarda copies the stored entity's
 * booking reference and status and converts the stored bookings through BookingMapper. Both other
 * methods start from its result. toImportantInformation selects one entry by booking reference,
 * and that entry may be null. toBookingResponse passes only the garda to the BookingResponse
 * constructor.
 */
package com.valraren.tda.components.importantinformation.mapper

import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.network.models.response.booking.garda.information.ImportantInformation
import com.valraren.tda.data.models.api.booking.importantInformation
import com.valraren.tda.data.storage.provider.tables.booking.mapper.BookingMapper
import com.valraren.tda.data.storage.provider.tables.garda.GardaData

class ImportantInformationMapper(
    private val bookingMapper: BookingMapper
) {

    fun toImportantInformation(
        gardaData: GardaData,
        bookingRef: String
    ): ImportantInformation? {
        return toGarda(gardaData).importantInformation(bookingRef)
    }

    /**
     * Maps [GardaData] to an API [BookingResponse].
     */
    fun toBookingResponse(gardaData: GardaData): BookingResponse {
        return BookingResponse(
            garda = toGarda(gardaData)
        )
    }

    fun toGarda(gardaData: GardaData): Garda {
        val entity = gardaData.garda
        return Garda(
            bookingRef = entity.bookingReference,
            status = entity.status,
            bookings = bookingMapper.toBookings(gardaData.bookings)
        )
    }
}
