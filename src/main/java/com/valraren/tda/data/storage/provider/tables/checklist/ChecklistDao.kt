/*
 * Room DAO for checklists that finds, inserts, renames and deletes rows by id and counts a
 * booking's default checklists. It also builds two aggregate views joined with checklist_items and
 * bookings. Observable reads return LiveData or Flowable. The default count has a blocking form
 * and an RxJava Single form over identical SQL.
 */
package com.valraren.tda.data.storage.provider.tables.checklist

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class ChecklistDao {

	@Query("SELECT * FROM  checklist WHERE checklist_id = :checklistId")
	abstract fun findById(checklistId: Long): LiveData<ChecklistEntity>

	/**
	 * Counts completed and total items per checklist in two grouped subqueries. The LEFT JOINs
	 * keep checklists that have no items, and ifnull turns their missing counts into 0. For
	 * example, 3 items with 1 completed give 1 and 3, while an empty checklist gives 0 and 0. The
	 * aliases must match the JoinChecklistAndItemsCountEntity properties.
	 */
	@Query("SELECT checklist.checklist_id as checklistId," +
			" checklist.name as checklistName," +
			" checklist.is_default as isDefault," +
			" ifnull(ci.completedItemsCount, 0) as completedItemsCount," +
			" ifnull(ti.totalItemsCount, 0) as totalItemsCount" +
			" FROM checklist" +
			" LEFT JOIN (SELECT checklist_items.checklist_id, COUNT(*) as completedItemsCount" +
			" FROM checklist_items WHERE checklist_items.is_completed LIKE 1" +
			" GROUP BY checklist_items.checklist_id) ci" +
			" ON checklist.checklist_id=ci.checklist_id" +
			" LEFT JOIN (SELECT checklist_items.checklist_id, COUNT(*) as totalItemsCount" +
			" FROM checklist_items" +
			" GROUP BY checklist_items.checklist_id) ti" +
			" ON checklist.checklist_id=ti.checklist_id" +
			" WHERE booking_reservation_code LIKE :reservationCode" +
			" GROUP BY checklist.checklist_id")
	abstract fun findChecklistSummaries(reservationCode: String): LiveData<List<JoinChecklistAndItemsCountEntity>>

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract fun insert(destination: ChecklistEntity): Long

	@Query("UPDATE checklist SET name = :checklistName WHERE  checklist_id = :checklistId")
	abstract fun updateName(checklistId: Long, checklistName: String): Int

	/**
	 * Runs the same SQL as the blocking variant below, but the query waits until the Single is
	 * subscribed to.
	 */
	@Query("SELECT COUNT(*) FROM checklist WHERE booking_reservation_code LIKE :reservationCode AND is_default LIKE 1")
	abstract fun countDefaultByReservationCodeSingle(reservationCode: String): Single<Int>

	@Query("SELECT COUNT(*) FROM checklist WHERE booking_reservation_code LIKE :reservationCode AND is_default LIKE 1")
	abstract fun countDefaultByReservationCode(reservationCode: String): Int

	@Query("DELETE FROM checklist WHERE checklist_id LIKE :checklistId")
	abstract fun deleteById(checklistId: Long): Int

	/**
	 * Lists every booking, including ones without checklists, with its count of non-default
	 * checklists. A booking with none gets 0 through ifnull.
	 */
	@Query("SELECT bookings.reservation_code as bookingReservationCode," +
			" bookings.garda_booking_ref as bookingReference," +
			" bookings.start_date as startDate," +
			" ifnull(cl.countNonDefault, 0) as nonDefaultCount" +
			" FROM bookings" +
			" LEFT JOIN (SELECT checklist.booking_reservation_code, COUNT(*) as countNonDefault" +
			" FROM checklist" +
			" WHERE checklist.is_default like 0" +
			" GROUP BY checklist.booking_reservation_code)" +
			" cl ON cl.booking_reservation_code=bookings.reservation_code")
	abstract fun findBookingsWithChecklistCounts(): Flowable<List<JoinChecklistsBookingStartDate>>

	companion object
}
