/*
 * Defines the Room row for one complaint, linked to a booking by reservation code.
 */
package com.valraren.tda.data.storage.provider.tables.complaints

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import java.util.Date

/**
 * The CASCADE foreign key means deleting a booking also deletes its complaints, and inserting a
 * complaint whose reservation code has no booking fails.
 */
@Entity(
    tableName = ComplaintsDao.TABLE_NAME_COMPLAINTS,
    foreignKeys = [
        ForeignKey(
            entity = BookingEntity::class,
            parentColumns = ["reservation_code"],
            childColumns = [ComplaintsDao.COMPLAINTS_RESERVATION_CODE],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class ComplaintsEntity(

    @ColumnInfo(name = ComplaintsDao.COMPLAINTS_RESERVATION_CODE)
    val reservationCode: String,

    @ColumnInfo(name = ComplaintsDao.COMPLAINTS_DATE)
    val date: Date,

    @ColumnInfo(name = ComplaintsDao.COMPLAINTS_STATUS)
    val status: Int
) {
    /**
     * Kept out of the constructor and left at 0 so Room lets SQLite assign the key on insert, the
     * value insertComplaint returns.
     */
    @ColumnInfo(name = ComplaintsDao.COMPLAINTS_ID)
    @PrimaryKey(autoGenerate = true)
    var complaintId: Long = 0

    /**
     * The status column holds the statusId, so a submitted complaint is stored as 0.
     */
    enum class ComplaintStatus(val statusId: Int) {
        SUBMITTED(0)
    }

    companion object {
    }
}
