/*
 * One stored form field value for a guest, together with its valid flag.
 */
package com.valraren.tda.data.storage.provider.tables.hotel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * paxId holds the guest row's generated id, not its pax_id; each key occurs once per guest, which
 * is what lets the REPLACE insert overwrite a field.
 */
@Entity(
    tableName = "hotel_check_in_pax_saved_field",
    foreignKeys = [
        ForeignKey(
            entity = HotelCheckInPaxEntity::class,
            parentColumns = ["id"],
            childColumns = ["pax_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["key", "pax_id"], name = "hotel_check_in_pax_saved_field_index", unique = true)
    ]
)
data class HotelCheckInPaxSavedFieldEntity constructor(

    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "value")
    val value: String,
    @ColumnInfo(name = "valid")
    val isValid: Boolean,
    @ColumnInfo(name = "pax_id")
    val paxId: String
) {
    /**
     * Changes whenever a field is saved again, since REPLACE deletes the old row.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0

    companion object
}
