/*
 * Room entity for the excursion search form, storing the chosen destination and a date range in
 * one row; type goes through DestinationTypeConverter.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.data.storage.provider.tables.search.excursions.converters.DestinationTypeConverter

import java.util.Date

@Entity(tableName = "excursion_search_form")
@TypeConverters(DestinationTypeConverter::class)
data class ExcursionsSearchFormEntity(
    @ColumnInfo(name = "placeId")
    val placeId: String? = null,

    @ColumnInfo(name = "title")
    val title: String = "",

    @ColumnInfo(name = "hint")
    val hint: String? = null,

    @ColumnInfo(name = "type")
    val type: DestinationType? = null,

    @ColumnInfo(name = "dateFrom")
    val dateFrom: Date? = null,

    @ColumnInfo(name = "dateTo")
    val dateTo: Date? = null
    ){
    /**
     * With autoGenerate off, every entity left at the default rowId 0 maps to the same row, so a
     * REPLACE insert overwrites it, and the DAO's UPDATE queries target _id 0.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    var rowId = 0

    companion object
}
