/*
 * Room entity for the flightCheckIn table, holding one check-in response payload per unique
 * booking reference. The payload column is stored through
 * GetFlightCheckInResponsePayloadConverter, and the companion's SQL strings feed
 * FlightCheckInDao's annotations.
 */
package com.valraren.tda.data.storage.provider.tables.flightcheckin

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.flightcheckin.FlightCheckInResponsePayload
import com.valraren.tda.data.storage.provider.tables.flightcheckin.converters.GetFlightCheckInResponsePayloadConverter

@Entity(tableName = "flightCheckIn", indices = [Index(value = ["booking_reference"], unique = true)])
@TypeConverters(GetFlightCheckInResponsePayloadConverter::class)
data class FlightCheckInEntity(

    @ColumnInfo(name = "booking_reference")
    val bookingReference: String? = null,
    @ColumnInfo(name = "flight_check_in_payload")
    val flightCheckInResponsePayload: FlightCheckInResponsePayload? = null
) {
    /**
     * Declared outside the constructor, so it plays no part in equals or hashCode; left at 0,
     * SQLite assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId = 0

    @Ignore
    constructor() : this("", null)

    companion object {
        // LIKE compares ASCII letters case-insensitively and treats % or _ in the reference as
        // wildcards, so a lookup may match more rows than an exact comparison would.
        const val GET_FLIGHT_BY_BOOKING_REFERENCE_ASYNC_QUERY = "SELECT * FROM flightCheckIn WHERE booking_reference LIKE :bookingReference"
        const val GET_FLIGHT_BY_BOOKING_REFERENCE_QUERY = "SELECT * FROM flightCheckIn WHERE booking_reference LIKE :bookingReference"
        const val DELETE_FLIGHT_QUERY = "DELETE FROM flightCheckIn"
        const val DELETE_FLIGHT_BY_BOOKING_REFERENCE_QUERY = "DELETE FROM flightCheckIn WHERE booking_reference LIKE :bookingReference"
    }
}
