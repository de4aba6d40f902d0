/*
 * Stores a latitude and longitude pair as a row of the location table.
 */
package com.valraren.tda.data.storage.provider.tables.location

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "location")
data class LocationEntity (
    @ColumnInfo(name = "latitude") val latitude: Double,
    @ColumnInfo(name = "longitude") val longitude: Double
) {
    /**
     * The id is left at 0, so each replacing insert overwrites the same single row.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    var locationId: Int = 0

    companion object
}
