/*
 * Reads and writes flight_details rows, one per service of a booking. insertAll's REPLACE strategy
 * overwrites any row with the same bookingId and serviceIdHash key, while the update queries
 * change only the check-in columns in place. Reads return RxJava Singles, or a LiveData that Room
 * re-emits when the table changes. Deletes and updates run synchronously on the caller's thread.
 * bookingId matches ignore letter case because that column is NOCASE.
 */
package com.valraren.tda.data.storage.provider.tables.flight

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import com.valraren.tda.data.storage.provider.tables.flight.converters.CheckInListConverter
import com.valraren.tda.data.storage.provider.tables.flight.converters.FlightLegConverter
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface FlightDetailsDao {

    /**
     * Rows come back in rowid order. A row rewritten by insertAll is deleted and reinserted, so it
     * takes a new rowid and sorts after the rest.
     */
    @Query(
        """
        SELECT * FROM flight_details WHERE bookingId = :bookingId ORDER BY rowid ASC
    """
    )
    fun selectByBookingId(bookingId: String): Single<List<FlightDirectionEntity>>

    @Query(
        """
        SELECT * FROM flight_details WHERE bookingId = :bookingId AND serviceId = :serviceId LIMIT 1
    """
    )
    @TypeConverters(FlightLegConverter::class)
    fun observeByService(bookingId: String, serviceId: String): LiveData<FlightDirectionEntity>

    @Query(
        """
        SELECT * FROM flight_details WHERE bookingId = :bookingId AND serviceId = :serviceId LIMIT 1
    """
    )
    /**
     * LIMIT 1 keeps the list at zero or one entity, so an unknown service yields an empty list
     * rather than an error.
     */
    fun selectByService(bookingId: String, serviceId: String): Single<List<FlightDirectionEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entity: List<FlightDirectionEntity>): Completable

    @Query(
        """
        DELETE FROM flight_details WHERE bookingId = :bookingId
    """
    )
    fun deleteByBookingId(bookingId: String)

    @Query(
        """
        DELETE FROM flight_details
    """
    )
    fun deleteAll()

    /**
     * The converter turns checkInList into the stored value of the checkInStatus column. The row's
     * other columns stay as they were.
     */
    @TypeConverters(CheckInListConverter::class)
    @Query(
        """
        UPDATE flight_details SET checkInState = :checkInState, checkInStatus = :checkInList WHERE bookingId = :bookingId AND serviceId = :serviceId
    """
    )
    fun updateCheckInList(bookingId: String, serviceId: String, checkInList: List<CheckInEntity>, checkInState: String)

    @Query(
        """
        UPDATE flight_details SET checkInState = :checkInState WHERE bookingId = :bookingId AND serviceId = :serviceId
    """
    )
    fun updateCheckInStateForService(bookingId: String, serviceId: String, checkInState: String)

    @Query(
        """
        UPDATE flight_details SET checkInState = :checkInState WHERE bookingId = :bookingId
    """
    )
    fun updateCheckInState(bookingId: String, checkInState: String)

    companion object
}
