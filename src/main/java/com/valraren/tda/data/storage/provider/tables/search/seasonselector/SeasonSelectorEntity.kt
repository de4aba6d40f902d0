/*
 * Room entity for one season selector row, keyed by config name, holding a key, display text and a
 * nullable selected flag.
 */
package com.valraren.tda.data.storage.provider.tables.search.seasonselector

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "season_selector_table")
data class SeasonSelectorEntity(
    @ColumnInfo(name = "config_name")
    @PrimaryKey
    val config: String,
    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "text")
    val text: String,
    @ColumnInfo(name = "selected")
    val selected: Boolean?
) {
    companion object
}
