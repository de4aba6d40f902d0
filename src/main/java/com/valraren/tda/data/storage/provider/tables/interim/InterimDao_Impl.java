/*
 * Persists and reads rows of the interim table, each an `_id` string paired with an InterimScreen
 * stored as JSON text through InterimScreenConverter. The constructor builds one insert adapter
 * and two reusable delete statements. Each write acquires one of them, runs it synchronously
 * inside its own transaction and hands it back. findByType instead returns a lazy Single whose
 * query runs only when subscribed. Lookups and deletes compare `_id` with LIKE, so `%` and `_` in
 * the argument act as wildcards and ASCII letters match regardless of case.
 */
package com.valraren.tda.data.storage.provider.tables.interim;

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

import com.valraren.network.models.response.interim.InterimScreen;
import com.valraren.tda.data.storage.provider.tables.interim.converters.InterimScreenConverter;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InterimDao_Impl implements InterimDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<InterimEntity> __insertionAdapterOfInterimEntity;

  // The same converter instance serializes in bind and deserializes in findByType, so a stored
  // screen is read back in the form it was written.
  public final InterimScreenConverter __interimScreenConverter = new InterimScreenConverter();

  public final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InterimDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInterimEntity = new EntityInsertionAdapter<InterimEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insert double as an update: a row whose `_id` already exists is deleted
        // and the new values are written in its place.
        return "INSERT OR REPLACE INTO `interim` (`_id`,`screen`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterimEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        // When the converter yields null, the screen column is bound as SQL NULL, and findByType
        // later passes that null string back into fromJson.
        _tmp = __interimScreenConverter.toJson(value.getScreen());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null type is bound as NULL, and `_id LIKE NULL` is never true in SQLite, so
        // deleteByType(null) removes no rows.
        final String _query = "DELETE FROM interim WHERE _id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM interim";
        return _query;
      }
    };
  }

  @Override
  public void insert(final InterimEntity entity) {
    // Room refuses to run this blocking call from inside a coroutine-suspending transaction, which
    // would otherwise risk a deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInterimEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByType(final String type) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the one compiled statement while it is free. The release in the finally
    // block must run even if the delete throws, or later calls would keep compiling fresh
    // statements.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public Single<InterimEntity> findByType(final String type) {
    final String _sql = "SELECT * FROM interim WHERE _id LIKE ?";
    // The query object comes from Room's shared pool sized for one argument. It is bound now but
    // executed only when the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return RxRoom.createSingle(new Callable<InterimEntity>() {
      @Override
      public InterimEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
          final InterimEntity _result;
          // Only the first row is read. If a pattern such as "A%" matches both "AB" and "AC", the
          // query has no ORDER BY, so which of the two is returned is not fixed.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final InterimScreen _tmpScreen;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfScreen);
            _tmpScreen = __interimScreenConverter.fromJson(_tmp);
            _result = new InterimEntity(_tmpId,_tmpScreen);
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty cursor becomes EmptyResultSetException, which RxRoom delivers as the
            // Single's onError rather than emitting null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned when this Callable is garbage collected, not after call(),
        // so re-subscribing to the same Single can rerun the bound query.
        _statement.release();
      }
    });
  }
}
