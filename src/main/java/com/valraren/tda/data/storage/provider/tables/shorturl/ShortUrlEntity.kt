/*
 * Room entity that maps one original URL to its short URL in the short_url table.
 */
package com.valraren.tda.data.storage.provider.tables.shorturl

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "short_url")
data class ShortUrlEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "short_url_id")
    val id: Int = 0,

    @ColumnInfo(name = "short_url")
    val shortUrl: String,

    @ColumnInfo(name = "original_url")
    val originalUrl: String
) {
    companion object
}
