/*
 * Reads and writes the one-row booking summaries table: insertSummaries replaces the row with the
 * same key, findSummaries emits it, and clear empties the table.
 */
package com.valraren.tda.data.storage.provider.tables.customeraccount.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valraren.tda.data.storage.provider.tables.customeraccount.CustomerAccountBookingSummariesResponseEntity
import io.reactivex.Single

@Dao
interface CustomerAccountBookingSummariesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSummaries(entity: CustomerAccountBookingSummariesResponseEntity): Long

    /**
     * Emits the first row; on an empty table Room's Single fails with EmptyResultSetException
     * rather than emitting null.
     */
    @Query("SELECT * FROM customer_account_booking_summaries")
    fun findSummaries(): Single<CustomerAccountBookingSummariesResponseEntity>

    @Query("DELETE FROM customer_account_booking_summaries")
    fun clear()

    companion object {
    }
}
