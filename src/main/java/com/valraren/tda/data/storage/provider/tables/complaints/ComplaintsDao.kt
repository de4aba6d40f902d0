/*
 * Declares Room access to the complaints table: counting and listing rows for a reservation code,
 * both as RxJava Singles, and a blocking insert that returns the new row id. The companion
 * constants name the table and columns that ComplaintsEntity maps to.
 */
package com.valraren.tda.data.storage.provider.tables.complaints

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single

@Dao
abstract class ComplaintsDao {

    /**
     * LIKE treats % and _ in the argument as wildcards, so a code containing them can match other
     * codes.
     */
    @Query("SELECT COUNT(*) FROM complaints WHERE reservation_code LIKE :reservationCode")
    abstract fun countByReservationCode(reservationCode: String): Single<Int>

    @Query("SELECT * FROM complaints WHERE reservation_code LIKE :reservationCode")
    abstract fun findByReservationCode(reservationCode: String): Single<List<ComplaintsEntity>>

    @Insert
    abstract fun insertComplaint(item: ComplaintsEntity): Long

    companion object {
        const val TABLE_NAME_COMPLAINTS = "complaints"
        const val COMPLAINTS_ID = "id"
        const val COMPLAINTS_RESERVATION_CODE = "reservation_code"
        const val COMPLAINTS_DATE = "date"
        const val COMPLAINTS_STATUS = "status"
    }
}
