/*
 * Room entity for the gardas table, keyed by booking_ref, whose companion holds the SQL that
 * GardaDao's annotations use.
 */
package com.valraren.tda.data.storage.provider.tables.garda

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "gardas")
data class GardaEntity(
    @ColumnInfo(name = "status")
    var status: String?,
    @PrimaryKey
    @ColumnInfo(name = "booking_ref")
    var bookingReference: String
) {
    /**
     * Fills the non-null key with an empty string and sets status to empty; GardaData's
     * no-argument constructor relies on it.
     */
    @Ignore
    constructor() : this("", "")

    companion object {
        const val DELETE_GARDA_BY_GARDA_ID_QUERY = "DELETE FROM gardas WHERE booking_ref LIKE :gardaReference"

        const val DELETE_ALL_GARDAS_QUERY = "DELETE FROM gardas"

        const val GET_ALL_GARDAS_QUERY = "SELECT * FROM gardas"

        const val GET_GARDA_BY_BOOKING_REFERENCE_ASYNC_QUERY = "SELECT * FROM gardas WHERE booking_ref LIKE :bookingReference"
    }
}
