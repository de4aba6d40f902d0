/*
 * Room entity holding one booking's transfer details: vehicle, pickup, hotel, airport, flight and
 * lead passenger data, plus an optional route list. Rows live in transfers_info and are read,
 * replaced and deleted through TransferInfoDao.
 */
package com.valraren.tda.data.storage.provider.tables.transfer

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import com.valraren.network.models.response.transfer.TransferRoute
import com.valraren.tda.data.storage.provider.tables.transfer.converters.TransferRouteConverter
import java.util.Date

/**
 * The composite key allows one row per booking per pickup date. TransferInfoDao's REPLACE insert
 * overwrites the row for the same pair, and deleteByBookingId clears all dates of a booking.
 * TransferRouteConverter lets the transferRoute list fit in one column. Fields defaulting to null
 * may be omitted, but pickupTime and pickupPointMapUrl are nullable without defaults, so they must
 * still be passed.
 */
@Entity(tableName = "transfers_info", primaryKeys = ["bookingId", "pickupDate"])
@TypeConverters(TransferRouteConverter::class)
data class TransferInfoEntity(

    @ColumnInfo(name = "bookingId")
    val bookingId: String,

    @ColumnInfo(name = "busSign")
    val busSign: String? = null,

    @ColumnInfo(name = "plateNumber")
    val plateNumber: String? = null,

    @ColumnInfo(name = "pickupDescription")
    val pickupDescription: String? = null,

    @ColumnInfo(name = "vehicleType")
    val vehicleType: String? = null,

    @ColumnInfo(name = "transferType")
    val transferType: String,

    @ColumnInfo(name = "hotelDescription")
    val hotelDescription: String,

    @ColumnInfo(name = "airportDescription")
    val airportDescription: String,

    @ColumnInfo(name = "totalPax")
    val totalPax: Int,

    @ColumnInfo(name = "pickupDate")
    val pickupDate: Date,

    @ColumnInfo(name = "transferRoute")
    val transferRoute: List<TransferRoute>?,

    @ColumnInfo(name = "airportId")
    val airportId: String,

    @ColumnInfo(name = "cmdHotelId")
    val cmdHotelId: String? = null,

    @ColumnInfo(name = "flightDate")
    val flightDate: Date,

    @ColumnInfo(name = "flightTime")
    val flightTime: String,

    @ColumnInfo(name = "flightNumber")
    val flightNumber: String,

    @ColumnInfo(name = "sourceMarketGroup")
    val sourceMarketGroup: String? = null,

    @ColumnInfo(name = "receptiveId")
    val receptiveId: Int,

    @ColumnInfo(name = "leadPaxLastName")
    val leadPaxLastName: String,

    @ColumnInfo(name = "pickupTime")
    val pickupTime: String?,

    @ColumnInfo(name = "pickupPointMapUrl")
    val pickupPointMapUrl: String?,

    @ColumnInfo(name = "supplierId")
    val supplierId: String? = null,

    @ColumnInfo(name = "externalId")
    val externalId: String? = null
) {
    // The empty companion gives a receiver for companion extension members.
    companion object
}
