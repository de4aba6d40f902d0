/*
 * Room DAO for holiday_shortlist_items. Room generates the abstract methods, while deleteById and
 * updateItems are concrete helpers that route through the generated deleteByIds and
 * updateReviewAndBooking. The three locale queries return the same rows as a one-shot Single, as
 * LiveData and as a Flowable. Methods without an Rx or LiveData return type run synchronously on
 * the caller's thread.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class ShortlistHolidayDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(shortlistItemEntity: ShortlistHolidayEntity)

    @Query("SELECT * FROM holiday_shortlist_items WHERE holiday_package_id like :packageId")
    abstract fun getByPackageId(packageId: String): Flowable<List<ShortlistHolidayEntity>>

    /**
     * A row matches when its code is LIKE the argument or is empty, so items stored without a
     * country or language appear for every locale. Results come back highest shortlist_item_id
     * first.
     */
    @Query("SELECT * FROM holiday_shortlist_items WHERE (country_code like :countryCode OR country_code = '') AND (language_code like :languageTag OR language_code = '') ORDER BY shortlist_item_id DESC")
    abstract fun getSingleByLocale(countryCode: String, languageTag: String): Single<List<ShortlistHolidayEntity>>

    @Query("SELECT * FROM holiday_shortlist_items WHERE (country_code like :countryCode OR country_code = '') AND (language_code like :languageTag OR language_code = '') ORDER BY shortlist_item_id DESC")
    abstract fun getLiveByLocale(countryCode: String, languageTag: String): LiveData<List<ShortlistHolidayEntity>>

    @Query("SELECT * FROM holiday_shortlist_items WHERE (country_code like :countryCode OR country_code = '') AND (language_code like :languageTag OR language_code = '') ORDER BY shortlist_item_id DESC")
    abstract fun getFlowableByLocale(countryCode: String, languageTag: String): Flowable<List<ShortlistHolidayEntity>>

    @Query("DELETE FROM holiday_shortlist_items")
    abstract fun deleteAll()

    /**
     * Wraps the single id in an array so single and bulk deletes share one query; for example,
     * deleteById(7) runs the delete with IN (7).
     */
    fun deleteById(shortlistItemId: Long) {
        deleteByIds(longArrayOf(shortlistItemId))
    }

    @Query("DELETE FROM holiday_shortlist_items WHERE shortlist_item_id IN (:shortlistItemIds)")
    abstract fun deleteByIds(shortlistItemIds: LongArray)

    @Query("UPDATE holiday_shortlist_items SET holiday_status = :updateStatus WHERE holiday_package_id like :packageId")
    abstract fun updateStatusByPackage(updateStatus: Int, packageId: String)

    /**
     * Rows whose holiday_date is 0 are left alone even though 0 is below any positive cutoff. For
     * example, with untilTimestamp 1000, a row dated 900 is updated, but rows dated 0 or 1000 are
     * not, and neither is any row whose status is in ignoreStatus.
     */
    @Query(
        "UPDATE holiday_shortlist_items SET holiday_status = :updateStatus " +
            "WHERE (holiday_status NOT IN (:ignoreStatus)) AND holiday_date < :untilTimestamp AND holiday_date != 0"
    )
    abstract fun updateStatusBefore(updateStatus: Int, ignoreStatus: List<Int>, untilTimestamp: Long)

    /**
     * Review text is written to holiday_trip_advisor_rating and the image URL to
     * holiday_trip_advisor_url; unlike updateReviewAndBooking, booking_url is not touched.
     */
    @Query("UPDATE holiday_shortlist_items SET holiday_price = :price, holiday_trip_advisor_rating = :reviewText , holiday_trip_advisor_url = :reviewImageUrl, holiday_review_value = :reviewValue, timestamp = :timestamp WHERE shortlist_item_id like :shortlistItemId")
    abstract fun updateReview(shortlistItemId: Long, price: String, reviewText: String, reviewImageUrl: String, reviewValue: String, timestamp: Long)

    @Query("UPDATE holiday_shortlist_items SET holiday_price = :price, holiday_trip_advisor_rating = :reviewText , holiday_trip_advisor_url = :reviewImageUrl, holiday_review_value = :reviewValue, booking_url = :bookingUrl, timestamp = :timestamp WHERE shortlist_item_id like :shortlistItemId")
    abstract fun updateReviewAndBooking(
        shortlistItemId: Long,
        price: String,
        reviewText: String,
        reviewImageUrl: String,
        reviewValue: String,
        timestamp: Long,
        bookingUrl: String?,
    )

    /**
     * Runs all per-item updates in one transaction, so a failure rolls back the whole batch, and
     * every row gets the same timestamp. Items are matched by id only: an id missing from the
     * table changes nothing and is not inserted.
     */
    @Transaction
    open fun updateItems(updatedItems: List<ShortlistHolidayEntity>, timestamp: Long) {
        updatedItems.forEach {
            updateReviewAndBooking(
                shortlistItemId = it.id,
                price = it.holidayHotelPrice,
                reviewText = it.holidayReviewText,
                reviewImageUrl = it.holidayReviewImageUrl,
                reviewValue = it.holidayReviewValue,
                timestamp = timestamp,
                bookingUrl = it.bookingUrl,
            )
        }
    }

    companion object
}
