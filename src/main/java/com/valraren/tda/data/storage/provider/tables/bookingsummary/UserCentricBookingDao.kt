/*
 * Room DAO that keeps the bookingSummaries table as one summary row, which is replaced as a whole
 * and read back as a Single.
 */
package com.valraren.tda.data.storage.provider.tables.bookingsummary

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single

@Dao
abstract class UserCentricBookingDao {
    /**
     * Delete and insert run in one transaction, so a reader never sees the table empty between
     * them.
     */
    @Transaction
    open fun replaceAll(userCentricBookingEntity: UserCentricBookingEntity) {
        deleteAll()
        insert(userCentricBookingEntity)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(userCentricBookingEntity: UserCentricBookingEntity)

    @Query("DELETE FROM bookingSummaries")
    abstract fun deleteAll()

    @Query("SELECT * FROM bookingSummaries")
    abstract fun getAll(): Single<UserCentricBookingEntity>
}
