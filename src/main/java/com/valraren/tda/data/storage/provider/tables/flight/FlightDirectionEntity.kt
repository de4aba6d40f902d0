/*
 * Defines one flight_details row: a single service within a booking, with its legs, passengers,
 * calls to action, disclaimers and check-in data. The listed converters store each list and the
 * passengers object as a single column value. The primary key pairs bookingId with serviceIdHash,
 * an Int the caller supplies. Nothing here derives it from serviceId.
 */
package com.valraren.tda.data.storage.provider.tables.flight

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import com.valraren.tda.data.storage.provider.tables.flight.converters.CheckInListConverter
import com.valraren.tda.data.storage.provider.tables.flight.converters.CtasConverter
import com.valraren.tda.data.storage.provider.tables.flight.converters.FlightLegConverter
import com.valraren.tda.data.storage.provider.tables.flight.converters.PassengersSectionConverter
import com.valraren.tda.data.storage.provider.tables.flight.converters.StringListConverter
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.Cta
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLeg
import com.valraren.tda.data.storage.provider.tables.flight.models.details.PassengersSection

/**
 * The NOCASE collation on bookingId also governs this key, so booking ids that differ only in
 * letter case collide, and insertAll replaces one with the other.
 */
@Entity(
    tableName = "flight_details",
    primaryKeys = ["bookingId", "serviceIdHash"]
)
@TypeConverters(
    CtasConverter::class,
    PassengersSectionConverter::class,
    FlightLegConverter::class,
    StringListConverter::class,
    CheckInListConverter::class
)
/**
 * checkInStatus and checkInState are vars defaulting to null. They are the only columns the DAO's
 * update queries change.
 */
data class FlightDirectionEntity(

    @ColumnInfo(name = "bookingId", collate = ColumnInfo.NOCASE)
    val bookingId: String,

    @ColumnInfo(name = "serviceId")
    val serviceId: String,

    @ColumnInfo(name = "title")
    val title: String,

    @ColumnInfo(name = "headerDisclaimer")
    val headerDisclaimer: String?,

    @ColumnInfo(name = "flightLegs")
    val flightLegs: List<FlightLeg>,

    @ColumnInfo(name = "checkInStatus")
    var checkInStatus: List<CheckInEntity>? = null,

    @ColumnInfo(name = "checkInState")
    var checkInState: String? = null,

    @ColumnInfo(name = "passengersSection")
    val passengersSection: PassengersSection?,

    @ColumnInfo(name = "ctas")
    val ctas: List<Cta>?,

    @ColumnInfo(name = "disclaimers")
    val disclaimers: List<String>?,

    @ColumnInfo(name = "serviceIdHash")
    val serviceIdHash: Int
) {
    companion object
}
