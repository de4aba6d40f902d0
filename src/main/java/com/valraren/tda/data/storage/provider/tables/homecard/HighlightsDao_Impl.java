/*
 * Keeps home-card highlight rows in the homecards table, each with a HighlightsResponse stored as
 * JSON, a booking reference and a timestamp. Inserts go through an INSERT OR REPLACE adapter that
 * converts the response with the shared converter. Each delete method acquires its pooled shared
 * statement, binds it, executes it in a transaction and releases it. Both finders return an RxJava
 * Single that runs its query on subscription, decodes the JSON with the same converter and signals
 * EmptyResultSetException when no row matches.
 */
package com.valraren.tda.data.storage.provider.tables.homecard;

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

import com.valraren.network.models.response.highlights.HighlightsResponse;
import com.valraren.tda.data.storage.provider.tables.homecard.converters.HighlightsResponseConverter;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HighlightsDao_Impl implements HighlightsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HighlightsEntity> __insertionAdapterOfHighlightsEntity;

  // Pooled statements: each delete acquires one and must release it so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParentId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final HighlightsResponseConverter __highlightsResponseConverter = new HighlightsResponseConverter();

  public HighlightsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHighlightsEntity = new EntityInsertionAdapter<HighlightsEntity>(__db) {
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh row id; an entity with
        // id 0 gets a new row, while an id of 7 is written as 7 and replaces a conflicting row.
        return "INSERT OR REPLACE INTO `homecards` (`_id`,`highlights_response`,`booking_reference`,`time_stamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, HighlightsEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __highlightsResponseConverter.toJson(value.getHighlightsResponse());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getBookingReference() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookingReference());
        }
        // The timestamp is a primitive long, so it is always bound and never NULL.
        stmt.bindLong(4, value.getTimeStamp());
      }
    };
    this.__preparedStmtOfDeleteByParentId = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM homecards WHERE booking_reference LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM homecards";
        return _query;
      }
    };
  }

  @Override
  public void insert(HighlightsEntity highlightsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHighlightsEntity.insert(highlightsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByParentId(String parentId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentId.acquire();
    int _argIndex = 1;
    // A null parentId binds NULL, which LIKE never matches, so nothing is deleted.
    if (parentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in finally, so the statement returns to the pool even when
      // the delete throws.
      __preparedStmtOfDeleteByParentId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind; every row in homecards is removed in one transaction.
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
  public Single<HighlightsEntity> findByParentId(String parentId) {
    // LIKE ignores ASCII case and treats % and _ as wildcards; LIMIT 1 keeps only the first match.
    final String _sql = "SELECT * FROM homecards WHERE booking_reference LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // createSingle defers the query until subscription, and each subscription runs the callable
    // once, without re-running on table changes.
    return RxRoom.createSingle(new Callable<HighlightsEntity>() {
      @Override
      public HighlightsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfHighlightsResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "highlights_response");
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reference");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final HighlightsEntity _result;
          if(_cursor.moveToFirst()) {
            final HighlightsResponse _tmpHighlightsResponse;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfHighlightsResponse);
            _tmpHighlightsResponse = __highlightsResponseConverter.fromJson(_tmp);
            final String _tmpBookingReference;
            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            final long _tmpTimeStamp;
            // getLong reads NULL as 0, matching the non-null long field.
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _result = new HighlightsEntity(_tmpHighlightsResponse,_tmpBookingReference,_tmpTimeStamp);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty cursor becomes an EmptyResultSetException
          // carrying the SQL text, delivered to the subscriber as an error.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query stays acquired for repeated subscriptions and is released when the callable is
        // garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Single<HighlightsEntity> findFirst() {
    // The filter is a fixed literal compared with =, so zero arguments are acquired and rows with
    // a NULL booking reference never match.
    final String _sql = "SELECT * FROM homecards WHERE booking_reference = '' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<HighlightsEntity>() {
      @Override
      public HighlightsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfHighlightsResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "highlights_response");
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reference");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final HighlightsEntity _result;
          if(_cursor.moveToFirst()) {
            final HighlightsResponse _tmpHighlightsResponse;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfHighlightsResponse);
            _tmpHighlightsResponse = __highlightsResponseConverter.fromJson(_tmp);
            final String _tmpBookingReference;
            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _result = new HighlightsEntity(_tmpHighlightsResponse,_tmpBookingReference,_tmpTimeStamp);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          // No matching row is reported as an error, the same as in findByParentId.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the argument-free query to the pool once the callable is collected.
        _statement.release();
      }
    });
  }
}
