/*
 * Room entity for one recently viewed excursion, keyed by excursion id, holding its title, hotel,
 * dates as strings, city, venue, coordinates, reservation code, image URL and location. Every
 * field except the id is optional.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * timestamp defaults to -1, and getAll sorts it in descending order, so rows left at the default
 * come after any row with a non-negative timestamp.
 */
@Entity(tableName = "recently_viewed_excursions")
data class RecentlyViewedExcursionsEntity(

    @ColumnInfo(name = "excursion_id")
    @PrimaryKey
    val excursionId: String,

    @ColumnInfo(name = "timestamp")
    val timestamp: Long = -1,

    @ColumnInfo(name = "title")
    val title: String? = null,

    @ColumnInfo(name = "hotelId")
    val hotelId: String? = null,

    @ColumnInfo(name = "hotelName")
    val hotelName: String? = null,

    @ColumnInfo(name = "fromDate")
    val fromDate: String? = null,

    @ColumnInfo(name = "toDate")
    val toDate: String? = null,

    @ColumnInfo(name = "cityId")
    val cityId: String? = null,

    @ColumnInfo(name = "venueId")
    val venueId: String? = null,

    @ColumnInfo(name = "latitude")
    val latitude: Double? = null,

    @ColumnInfo(name = "longitude")
    val longitude: Double? = null,

    @ColumnInfo(name = "reservation_code")
    val reservationCode: String? = null,

    @ColumnInfo(name = "image_url")
    val imageUrl: String? = null,

    @ColumnInfo(name = "location")
    val location: String? = null,

    ) {
    companion object
}
