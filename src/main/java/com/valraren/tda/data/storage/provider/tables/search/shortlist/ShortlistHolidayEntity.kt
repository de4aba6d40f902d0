/*
 * Declares the Room table holiday_shortlist_items, with one row per holiday package as set by the
 * unique index on holiday_package_id. Most column names differ from their property names, so SQL
 * written against this table must use the column names. Only bookingUrl and modifiedDate are
 * nullable; every other column is stored as NOT NULL. Room stores showDepositMessage as an
 * integer, 0 or 1.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A shortlisted holiday package, one row per package id, shown for the country and language it
 * was saved under (an empty code matches every locale). shortlistStatusId holds a ShortlistStatus
 * id; createdDate is the epoch millis of the last save or review update.
 */
@Entity(
    tableName = "holiday_shortlist_items",
    indices = [
        Index(value = ["shortlist_item_id"]),
        Index(value = ["holiday_package_id"], unique = true),
    ],
)
/**
 * id defaults to 0, so callers can build a new row without one, and with autoGenerate Room treats
 * 0 as unset on insert. For example, holiday_hotel_room holds hotelDestination, and
 * sharing_deeplink holds modifiedDate.
 */
data class ShortlistHolidayEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "shortlist_item_id")
    val id: Long = 0,

    @ColumnInfo(name = "holiday_package_id")
    val packageId: String,

    @ColumnInfo(name = "holiday_image_url")
    val imageUrl: String,

    @ColumnInfo(name = "holiday_hotel_name")
    val hotelTitle: String,

    @ColumnInfo(name = "holiday_hotel_destination")
    val hotelSubTitle: String,

    @ColumnInfo(name = "holiday_hotel_board")
    val hotelBoard: String,

    @ColumnInfo(name = "holiday_hotel_id")
    val hotelId: String,

    @ColumnInfo(name = "holiday_hotel_lat")
    val hotelGeoLat: Double,

    @ColumnInfo(name = "holiday_hotel_lg")
    val hotelGeoLng: Double,

    // The room type of the first room.
    @ColumnInfo(name = "holiday_hotel_room")
    val hotelDestination: String,

    @ColumnInfo(name = "holiday_hotel_room_count")
    val hotelRoomCount: Int,

    @ColumnInfo(name = "holiday_date")
    val holidayDate: Long,

    @ColumnInfo(name = "holiday_number_nights")
    val holidayNumberNights: Int,

    @ColumnInfo(name = "holiday_pax_adult")
    val holidayPaxAdult: Int,

    @ColumnInfo(name = "holiday_pax_child")
    val holidayPaxChild: Int,

    @ColumnInfo(name = "holiday_pax_infant")
    val holidayPaxInfant: Int,

    @ColumnInfo(name = "holiday_price")
    val holidayHotelPrice: String,

    @ColumnInfo(name = "holiday_trip_advisor_url")
    val holidayReviewImageUrl: String,

    @ColumnInfo(name = "holiday_trip_advisor_rating")
    val holidayReviewText: String,

    @ColumnInfo(name = "holiday_review_value")
    val holidayReviewValue: String,

    @ColumnInfo(name = "holiday_status")
    val shortlistStatusId: Int,

    @ColumnInfo(name = "timestamp")
    val createdDate: Long,

    @ColumnInfo(name = "country_code")
    val countryCode: String,

    @ColumnInfo(name = "language_code")
    val languageCode: String,

    @ColumnInfo(name = "booking_url")
    val bookingUrl: String?,

    @ColumnInfo(name = "sharing_deeplink")
    val modifiedDate: String?,

    @ColumnInfo(name = "search_id")
    val shortlistSearchId: Int,

    @ColumnInfo(name = "show_deposit_message")
    val showDepositMessage: Boolean,

    @ColumnInfo(name = "search_type")
    val searchType: Int,
)
