/*
 * Room entity storing the whole list of booking summaries in one row, with
 * UserCentricBookingListConverter turning the list into a single column.
 */
package com.valraren.tda.data.storage.provider.tables.bookingsummary

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.booking.summary.BookingSummary
import com.valraren.tda.data.storage.provider.tables.bookingsummary.converter.UserCentricBookingListConverter

@Entity(
    tableName = "bookingSummaries"
)
@TypeConverters(UserCentricBookingListConverter::class)
data class UserCentricBookingEntity(
    @ColumnInfo(name = "booking_summaries")
    val bookingSummaries: List<BookingSummary>,
    @ColumnInfo(name = "time_stamp")
    val timeStamp: Long = 0
) {
    /**
     * rowId stays 0 until insert, when autoGenerate has Room assign the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId: Int = 0

    @Ignore
    constructor() : this(ArrayList())
}
