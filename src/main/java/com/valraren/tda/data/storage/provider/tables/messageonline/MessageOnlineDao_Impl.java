/*
 * Stores chat message lists per booking reference and reservation code in messages_online, with
 * the TdaChatMessages list kept as JSON via TdaChatMessagesConverter. The constructor builds an
 * insert adapter and three reusable statements: delete by booking reference, delete all, and
 * update of the last-message timestamp. Each write runs synchronously in its own transaction.
 * getMessage is a one-shot Single that fails on no match. observeMessage is a Flowable that reruns
 * the same query whenever messages_online changes. All filters use LIKE, so `%` and `_` in the
 * arguments are wildcards and ASCII case is ignored.
 */
package com.valraren.tda.data.storage.provider.tables.messageonline;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.tda.components.messages.data.TdaChatMessages;
import com.valraren.tda.data.storage.provider.tables.messageonline.converters.TdaChatMessagesConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageOnlineDao_Impl extends MessageOnlineDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MessageOnlineEntity> __insertionAdapterOfMessageOnlineEntity;

  // One converter serves both the insert binding and the two read paths, keeping the stored JSON
  // and the parsed list in the same format.
  public final TdaChatMessagesConverter __tdaChatMessagesConverter = new TdaChatMessagesConverter();

  // Reused compiled statements. Each is acquired per call and must be released in finally so the
  // next caller can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByBookingReference;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLastMessageTimestamp;

  public MessageOnlineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageOnlineEntity = new EntityInsertionAdapter<MessageOnlineEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that was never given an id is inserted
        // as a new row. For an integer primary key, SQLite then picks the key. Any nonzero id goes
        // through OR REPLACE and overwrites the row with that id.
        return "INSERT OR REPLACE INTO `messages_online` (`_id`,`booking_reference`,`reservation_code`,`message_list`,`last_message_timestamp`,`time_stamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageOnlineEntity value) {
        // Binds the raw id, e.g. 0 for a fresh entity, which nullif above converts to NULL.
        stmt.bindLong(1, value.getId());
        if (value.getBookingReference() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookingReference());
        }
        if (value.getReservationCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReservationCode());
        }
        final String _tmp;
        // A null JSON string is bound as SQL NULL, and the read paths hand that null back to
        // fromJson.
        _tmp = __tdaChatMessagesConverter.toJson(value.getMessageList());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // Both timestamps are primitive longs, so they are always bound as numbers and never as
        // NULL.
        stmt.bindLong(5, value.getLastMessageTimeStamp());
        stmt.bindLong(6, value.getTimeStamp());
      }
    };
    this.__preparedStmtOfDeleteByBookingReference = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages_online WHERE booking_reference LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages_online";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMessageTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates every row whose two columns both match the patterns, possibly more than one. A
        // null argument matches nothing, so the update then changes no rows.
        final String _query = "UPDATE messages_online SET last_message_timestamp = ? WHERE booking_reference LIKE ? AND reservation_code LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MessageOnlineEntity entity) {
    // Refuses to block inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageOnlineEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Delete all rows of the table through the shared statement, which is released after the
    // transaction ends, even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByBookingReference(final String bookingReference) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookingReference.acquire();
    int _argIndex = 1;
    // A null reference binds NULL; since LIKE never matches NULL, nothing is deleted.
    if (bookingReference == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookingReference);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByBookingReference.release(_stmt);
    }
  }

  // Runs the inherited implementation inside a single transaction.
  @Override
  public void replaceMessages(final String bookingReference, final MessageOnlineEntity entity) {
    // A transaction already open here makes the transactions begun by inherited calls nest inside
    // it, so their writes commit together. If the inherited body throws, setTransactionSuccessful
    // is skipped and endTransaction rolls everything back.
    __db.beginTransaction();
    try {
      super.replaceMessages(bookingReference, entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<MessageOnlineEntity> getMessage(final String bookingReference,
      final String reservationCode) {
    final String _sql = "SELECT * FROM messages_online WHERE booking_reference LIKE ? AND reservation_code LIKE ?";
    // Two argument slots, filled in order: booking reference first, reservation code second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookingReference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookingReference);
    }
    // The index is reset explicitly so each value lands in the placeholder it belongs to.
    _argIndex = 2;
    if (reservationCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservationCode);
    }
    // Nothing runs until subscription; each subscription queries once and completes with a single
    // entity or an error.
    return RxRoom.createSingle(new Callable<MessageOnlineEntity>() {
      @Override
      public MessageOnlineEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reference");
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "message_list");
          final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_timestamp");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final MessageOnlineEntity _result;
          // Only the first matching row becomes the result. Without ORDER BY, the winner among
          // several matches is not fixed.
          if(_cursor.moveToFirst()) {
            final String _tmpBookingReference;
            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            final String _tmpReservationCode;
            _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            final TdaChatMessages _tmpMessageList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMessageList);
            _tmpMessageList = __tdaChatMessagesConverter.fromJson(_tmp);
            final long _tmpLastMessageTimeStamp;
            _tmpLastMessageTimeStamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _result = new MessageOnlineEntity(_tmpBookingReference,_tmpReservationCode,_tmpMessageList,_tmpLastMessageTimeStamp,_tmpTimeStamp);
            // The id is not part of the constructor, so it is assigned after building the entity,
            // read as an int.
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          if(_result == null) {
            // No match makes the Single fail with EmptyResultSetException.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<MessageOnlineEntity> observeMessage(final String bookingReference,
      final String reservationCode) {
    final String _sql = "SELECT * FROM messages_online WHERE booking_reference LIKE ? AND reservation_code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookingReference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookingReference);
    }
    _argIndex = 2;
    if (reservationCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservationCode);
    }
    // RxRoom reruns the Callable each time messages_online is invalidated by a write and emits the
    // new result. The false flag means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"messages_online"}, new Callable<MessageOnlineEntity>() {
      @Override
      public MessageOnlineEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reference");
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "message_list");
          final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_timestamp");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final MessageOnlineEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpBookingReference;
            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            final String _tmpReservationCode;
            _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            final TdaChatMessages _tmpMessageList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMessageList);
            _tmpMessageList = __tdaChatMessagesConverter.fromJson(_tmp);
            final long _tmpLastMessageTimeStamp;
            _tmpLastMessageTimeStamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _result = new MessageOnlineEntity(_tmpBookingReference,_tmpReservationCode,_tmpMessageList,_tmpLastMessageTimeStamp,_tmpTimeStamp);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          // Unlike getMessage, a missing row yields null here instead of an exception. The
          // Flowable then emits nothing for that run rather than erroring, so observers keep
          // waiting for a row to appear.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only when the Callable is collected, since every
        // invalidation reruns it.
        _statement.release();
      }
    });
  }

  @Override
  public void updateLastMessageTimestamp(final long timeStamp, final String bookingReference,
      final String reservationCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMessageTimestamp.acquire();
    int _argIndex = 1;
    // The new timestamp fills the first placeholder, the SET value, ahead of the two WHERE
    // patterns.
    _stmt.bindLong(_argIndex, timeStamp);
    _argIndex = 2;
    if (bookingReference == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookingReference);
    }
    _argIndex = 3;
    if (reservationCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reservationCode);
    }
    // Arguments are bound before the transaction opens; the statement executes and the change
    // commits together, and finally releases the statement for reuse.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastMessageTimestamp.release(_stmt);
    }
  }
}
