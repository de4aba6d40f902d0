package com.valraren.tda.data.storage.provider.tables.messageonline

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.valraren.tda.components.messages.data.TdaChatMessages
import com.valraren.tda.data.storage.provider.tables.messageonline.converters.TdaChatMessagesConverter

/**
 * The unique index allows at most one row per reservation code.
 */
@Entity(
    tableName = "messages_online",
    indices = [Index(value = ["reservation_code"], unique = true)]
)
@TypeConverters(TdaChatMessagesConverter::class)
data class MessageOnlineEntity(
    @ColumnInfo(name = "booking_reference")
    var bookingReference: String,
    @ColumnInfo(name = "reservation_code")
    var reservationCode: String,
    @ColumnInfo(name = "message_list")
    val messageList: TdaChatMessages?,
    @ColumnInfo(name = "last_message_timestamp")
    val lastMessageTimeStamp: Long,
    @ColumnInfo(name = "time_stamp")
    val timeStamp: Long = 0
) {
    /**
     * A value of 0 tells Room to assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id = 0

    /**
     * Room ignores this constructor and builds rows with the primary one. Both extra constructors
     * leave the two codes empty and lastMessageTimeStamp at 0.
     */
    @Ignore
    constructor() : this("", "", null, 0L)

    @Ignore
    constructor(messageList: TdaChatMessages?, timeStamp: Long) : this("", "", messageList, 0L, timeStamp)

    companion object
}
