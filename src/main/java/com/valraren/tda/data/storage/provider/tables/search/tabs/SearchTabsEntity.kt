/*
 * Defines the Room row for the search_tabs table, holding one SearchTabs payload keyed by country
 * code. The payload column goes through SearchTabsConverter, while id and timestamp are mutable
 * fields outside the constructor. Identity follows content only, not the database id.
 */
package com.valraren.tda.data.storage.provider.tables.search.tabs

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.storage.provider.tables.search.tabs.converters.SearchTabsConverter
import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabs

/**
 * Table of search tabs stored per country
 * @param searchTabs
 * @param countryCode
 */
@Entity(
    tableName = "search_tabs",
    indices = [Index("selected_country_code")]
)
/**
 * Lets Room store the SearchTabs object in one column by way of the converter.
 */
@TypeConverters(SearchTabsConverter::class)
class SearchTabsEntity(
    @ColumnInfo(name = "search_tabs") val searchTabs: SearchTabs,
    @ColumnInfo(name = "selected_country_code") val countryCode: String,
) {
    /**
     * Left at 0, so Room assigns a fresh id when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId: Int = 0

    /**
     * Stays 0 unless a caller sets it before inserting.
     */
    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long = 0L

    /**
     * Ignores rowId and timeStamp, so a new entity equals a stored one with the same tabs and
     * country.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchTabsEntity) return false

        if (searchTabs != other.searchTabs) return false
        if (countryCode != other.countryCode) return false

        return true
    }

    /**
     * Matches equals by hashing only the two content fields, as 31 times the tabs hash plus the
     * country hash.
     */
    override fun hashCode(): Int {
        var result = searchTabs.hashCode()
        result = 31 * result + countryCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchTabsEntity(searchTabs=$searchTabs, countryCode=$countryCode)"
    }

    companion object
}
