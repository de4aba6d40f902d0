/*
 * Room row caching one highlights response for a booking reference, along with a timestamp. The
 * response is stored in one column through HighlightsResponseConverter.
 */
package com.valraren.tda.data.storage.provider.tables.homecard

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.network.models.response.highlights.HighlightsResponse
import com.valraren.tda.data.storage.provider.tables.homecard.converters.HighlightsResponseConverter

@Entity(tableName = "homecards")
@TypeConverters(HighlightsResponseConverter::class)
data class HighlightsEntity(
    @ColumnInfo(name = "highlights_response")
    val highlightsResponse: HighlightsResponse?,
    @ColumnInfo(name = "booking_reference")
    val bookingReference: String,
    @ColumnInfo(name = "time_stamp")
    val timeStamp: Long = 0
) {
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var id = 0

    /**
     * Ignored by Room; yields a null response, an empty booking reference and timeStamp 0, the
     * kind of row findFirst matches.
     */
    @Ignore
    constructor() : this(null, "")

    companion object
}
