/*
 * Room entity that holds one excursions list per row. Its metadata, excursions and optional
 * filters are stored through the listed converters, and each row is keyed by an auto id.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.list

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.network.models.response.common.filters.FiltersApi
import com.valraren.network.models.response.excursions.list.Excursion
import com.valraren.network.models.response.excursions.list.ExcursionsMetaData
import com.valraren.tda.data.storage.provider.tables.excursions.list.converters.ExcursionsListConverter
import com.valraren.tda.data.storage.provider.tables.excursions.list.converters.ExcursionsMetaDataConverter
import com.valraren.tda.data.storage.provider.tables.search.results.converters.FiltersApiConverter

/**
 * Because hash_id is unique, inserting a row with an existing hash_id replaces that row under the
 * DAO's REPLACE strategy.
 */
@Entity(
    tableName = "excursions",
    indices = [
        Index(
            value = ["hash_id"],
            unique = true
        )]
)
@TypeConverters(
    ExcursionsMetaDataConverter::class,
    ExcursionsListConverter::class,
    FiltersApiConverter::class
)
data class ExcursionsListEntity(@ColumnInfo(name = "metaData") val excursionsMetaData: ExcursionsMetaData,
                           @ColumnInfo(name = "excursions") val excursions: List<Excursion> = emptyList(),
                           @ColumnInfo(name = "filters") var filters: FiltersApi? = null) {

    /**
     * If left at 0, Room assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var localId: Int = 0

    /**
     * Rows that keep the -1 default share one hash_id, so each such insert replaces the previous
     * one.
     */
    @ColumnInfo(name = "hash_id")
    var hashId: Int = -1

    @ColumnInfo(name = "reservation_code")
    var reservationCode: String = ""

    /**
     * Room ignores this constructor and builds rows through the primary one. It yields empty
     * metadata and no excursions.
     */
    @Ignore
    constructor() : this(ExcursionsMetaData(), emptyList())

    companion object
}
