/*
 * Caches chat messages per booking reference and reservation code in the messages_online table.
 * Reads come as a Single or a Flowable. Rows are matched with LIKE, so ASCII case is ignored and %
 * or _ in the arguments act as wildcards.
 */
package com.valraren.tda.data.storage.provider.tables.messageonline

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class MessageOnlineDao {

    /**
     * The delete and the insert share one transaction. Every row for the booking is dropped before
     * the new one is written, and a failed insert restores them.
     */
    @Transaction
    open fun replaceMessages(
        bookingRef: String,
        messageOnlineEntity: MessageOnlineEntity
    ) {
        deleteByBookingReference(bookingRef)
        insert(messageOnlineEntity)
    }

    /**
     * REPLACE also removes any existing row with the same reservation_code, because that column
     * has a unique index.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(messageOnlineEntity: MessageOnlineEntity)

    @Query("SELECT * FROM messages_online WHERE booking_reference LIKE :bookingReference AND reservation_code LIKE :reservationCode")
    abstract fun getMessage(bookingReference: String, reservationCode: String)
            : Single<MessageOnlineEntity>

    @Query("SELECT * FROM messages_online WHERE booking_reference LIKE :bookingReference AND reservation_code LIKE :reservationCode")
    abstract fun observeMessage(bookingReference: String, reservationCode: String):
            Flowable<MessageOnlineEntity>

    @Query("DELETE FROM messages_online WHERE booking_reference LIKE :bookingReference")
    abstract fun deleteByBookingReference(bookingReference: String)

    @Query("DELETE FROM messages_online")
    abstract fun deleteAll()

    @Query("UPDATE messages_online SET last_message_timestamp = :lastMessageTimeStamp WHERE booking_reference LIKE :bookingReference AND reservation_code LIKE :reservationCode")
    abstract fun updateLastMessageTimestamp(
        lastMessageTimeStamp: Long,
        bookingReference: String,
        reservationCode: String
    )

    companion object
}
