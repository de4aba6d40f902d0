package com.valraren.tda.data.storage.provider.tables.search.shortlist

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valraren.tda.components.shortlist.models.ShortlistStatus

@Entity(
    tableName = "excursion_shortlist_items",
    indices = [
        Index(value = ["excursion_id"], unique = true),
    ],
)
/**
 * shortlistItemId defaults to 0, which Room treats as unset and swaps for a generated id on
 * insert.
 */
data class ShortlistExcursionEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "shortlist_item_id")
    val shortlistItemId: Long = 0,

    @ColumnInfo(name = "excursion_id")
    val excursionId: String = "",

    @ColumnInfo(name = "title")
    val title: String = "",

    @ColumnInfo(name = "image")
    val image: String = "",

    @ColumnInfo(name = "location")
    val location: String = "",

    @ColumnInfo(name = "transfer")
    val transfer: Boolean = false,

    @ColumnInfo(name = "price")
    val price: String = "",

    @ColumnInfo(name = "status")
    val status: Int = ShortlistStatus.VALID.statusId,

    @ColumnInfo(name = "timestamp")
    val timestamp: Long = 0L,

    @Embedded
    val requestMetaData: RequestMetaData? = null
){
    /**
     * Room reads this block back as null when all five columns are null, which is the state
     * ShortlistExcursionDao.clearBooking leaves a row in.
     */
    data class RequestMetaData(
        @ColumnInfo(name = "hotel_id")
        val hotelId: String? = null,

        @ColumnInfo(name = "hotel_name")
        val hotelName: String? = null,

        @ColumnInfo(name = "from_date")
        val fromDate: String? = null,

        @ColumnInfo(name = "to_date")
        val toDate: String? = null,

        @ColumnInfo(name = "booking_ref")
        val bookingRef: String? = null,
    )

    companion object
}
