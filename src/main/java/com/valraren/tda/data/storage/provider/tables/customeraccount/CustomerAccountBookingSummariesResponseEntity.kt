/*
 * Stores the customer account's booking summary list as one Room row, the list turned into a
 * single column value by CustomerAccountBookingsConverter.
 */
package com.valraren.tda.data.storage.provider.tables.customeraccount

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.tda.data.storage.provider.tables.booking.converters.CustomerAccountBookingsConverter

@Entity(
    tableName = "customer_account_booking_summaries"
)
@TypeConverters(CustomerAccountBookingsConverter::class)
data class CustomerAccountBookingSummariesResponseEntity (

    @ColumnInfo(name = "bookings")
    val bookings: List<CustomerAccountBookingResponse>
){
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = false)
    var summaryId: Int = 0

    companion object {
    }
}
