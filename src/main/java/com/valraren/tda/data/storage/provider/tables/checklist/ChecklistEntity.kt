/*
 * Defines the checklist table, where each row is tied to one booking by reservation code.
 */
package com.valraren.tda.data.storage.provider.tables.checklist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import java.util.Date

/**
 * The foreign key requires a bookings row with this reservation_code, and deleting that booking
 * deletes its checklists. The index serves this key and the DAO's per-booking filters.
 */
@Entity(
    tableName = "checklist",
    indices = [Index("booking_reservation_code")],
    foreignKeys = [
        ForeignKey(
            entity = BookingEntity::class,
            parentColumns = arrayOf("reservation_code"),
            childColumns = arrayOf("booking_reservation_code"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)

data class ChecklistEntity(

    @ColumnInfo(name = "booking_reservation_code")
    var bookingReservationCode: String,

    @ColumnInfo(name = "name")
    var name: String,

    @ColumnInfo(name = "creation_date")
    var creationDate: Date,

    @ColumnInfo(name = "is_default")
    var isDefault: Boolean

){
    // Room sets this on insert. Because it is declared in the body, it is left out of equals and
    // copy.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "checklist_id")
    var checklistId: Long = 0

    companion object
}
