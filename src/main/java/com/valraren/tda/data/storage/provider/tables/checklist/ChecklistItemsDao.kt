/*
 * Room DAO for checklist items that covers inserts and updates, per-checklist lists and counts,
 * and completion toggling and deletion by item id. It also provides a flat join of every item with
 * its checklist's booking. LiveData and Flowable reads re-run when the queried tables change,
 * while findById blocks and returns directly.
 */
package com.valraren.tda.data.storage.provider.tables.checklist

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
abstract class ChecklistItemsDao {

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract fun insert(destination: ChecklistItemEntity): Long

	/**
	 * Rows are matched by checklist_item_id, so the entity must carry the id returned from insert.
	 * An id of 0 updates no row.
	 */
	@Update
	abstract fun update(destination: ChecklistItemEntity)

	@Query("SELECT * FROM  checklist_items WHERE checklist_id LIKE :checklistId ORDER BY creation_date DESC")
	abstract fun findByChecklistId(checklistId: Long): LiveData<List<ChecklistItemEntity>>

	@Query("SELECT * FROM  checklist_items WHERE checklist_id LIKE :checklistId AND is_completed LIKE 0 ORDER BY creation_date DESC")
	abstract fun findIncompleteByChecklistId(checklistId: Long): LiveData<List<ChecklistItemEntity>>

	/**
	 * COUNT(is_completed) skips only nulls, so with the LIKE 0 filter it counts incomplete items,
	 * giving 0 when there are none.
	 */
	@Query("SELECT COUNT (is_completed) FROM  checklist_items WHERE checklist_id LIKE :checklistId AND is_completed LIKE 0")
	abstract fun countIncompleteByChecklistId(checklistId: Long): LiveData<Int>

	@Query("SELECT COUNT (*) FROM  checklist_items WHERE checklist_id LIKE :checklistId")
	abstract fun countByChecklistId(checklistId: Long): LiveData<Int>

	@Query("SELECT * FROM  checklist_items WHERE checklist_item_id LIKE :checklistItemId")
	abstract fun findById(checklistItemId: Long): ChecklistItemEntity

	@Query("SELECT * FROM  checklist_items WHERE checklist_item_id LIKE :checklistItemId")
	abstract fun findLiveById(checklistItemId: Long): LiveData<ChecklistItemEntity>

	/**
	 * status is an Int because Room stores the Boolean column as 0 or 1: pass 1 to complete an
	 * item and 0 to reopen it. Returns the number of changed rows, which is 0 for an unknown id.
	 */
	@Query("UPDATE checklist_items SET is_completed = :status WHERE  checklist_item_id = :itemId")
	abstract fun updateCompletedStatus(itemId: Long, status: Int): Int

	@Query("DELETE FROM checklist_items WHERE checklist_item_id LIKE :itemId")
	abstract fun deleteById(itemId: Long)

	/**
	 * The LEFT JOINs keep every item, and booking fields come back null when no checklist or
	 * booking matches.
	 */
	@Query("SELECT checklist_items.checklist_item_id as checklistItemId," +
			" checklist_items.checklist_id as checklistId," +
			" checklist_items.is_completed as completed," +
			" cl.booking_reservation_code as bookingReservationCode," +
			" bk.garda_booking_ref as bookingReference," +
			" bk.start_date as bookingStartDate" +
			" FROM checklist_items" +
			" LEFT JOIN (SELECT checklist.booking_reservation_code, checklist.checklist_id" +
			" FROM checklist)" +
			" cl ON checklist_items.checklist_id=cl.checklist_id" +
			" LEFT JOIN (SELECT bookings.reservation_code, bookings.start_date, bookings.garda_booking_ref" +
			" FROM bookings)" +
			" bk ON cl.booking_reservation_code=bk.reservation_code")
	abstract fun findWithBookingDetails(): Flowable<List<JoinChecklistItemBookingReservationCode>>

	companion object
}
