/*
 * Room row holding one package's location content, coordinates and marker title. The content
 * object is stored in one column through GenericContentWithTextArrayConverter. Rows are keyed by
 * id, which callers set themselves.
 */
package com.valraren.tda.data.storage.provider.tables.holidaydetails

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.network.models.response.common.GenericContentWithTextArray
import com.valraren.tda.data.storage.provider.common.converters.GenericContentWithTextArrayConverter

@Entity(
    indices = [Index(value = ["_id"])],
    tableName = "location_and_map"
)
@TypeConverters(GenericContentWithTextArrayConverter::class)
data class LocationAndMapEntity(
    @ColumnInfo(name = "package_id")
    val packageId: String,
    @ColumnInfo(name = "location_and_map")
    val locationAndMap: GenericContentWithTextArray?,
    @ColumnInfo(name = "latitude")
    val latitude: Double?,
    @ColumnInfo(name = "longitude")
    val longitude: Double?,
    @ColumnInfo(name = "marker_title")
    val markerTitle: String,
) {
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = false)
    var id = 0

    /**
     * Room skips this constructor and builds rows with the primary one; callers get blank strings,
     * an empty content object and 0.0 coordinates.
     */
    @Ignore
    constructor() : this(
        "",
        GenericContentWithTextArray(),
        0.0,
        0.0,
        ""
    )

    companion object
}
