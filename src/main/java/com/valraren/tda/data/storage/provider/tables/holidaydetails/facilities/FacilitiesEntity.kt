/*
 * Room row pairing a package id with its facilities content, which the converter stores in one
 * column. The id key is assigned by the caller, not by Room.
 */
package com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities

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
    tableName = "facilities"
)
@TypeConverters(GenericContentWithTextArrayConverter::class)
data class FacilitiesEntity(
    @ColumnInfo(name = "package_id")
    val packageId: String,
    @ColumnInfo(name = "facilities")
    val facilities: GenericContentWithTextArray
) {
    /**
     * Stays 0 unless set, so a REPLACE insert of a new entity overwrites any row already at id 0.
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = false)
    var id = 0

    /**
     * Ignored by Room; gives callers an empty package id and an empty content object.
     */
    @Ignore
    constructor() : this(
        "",
        GenericContentWithTextArray()
    )

    companion object
}
