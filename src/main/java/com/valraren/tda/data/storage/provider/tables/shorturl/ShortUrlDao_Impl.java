/*
 * Stores rows of the short_url table and looks them up, where each row pairs a short URL with the
 * original URL it stands for. The constructor builds one insert adapter and one shared delete
 * statement against the given database, and the DAO methods reuse them. insert runs at once on the
 * calling thread. The delete and the lookup are wrapped in RxJava sources that touch the database
 * only when something subscribes to them.
 */
package com.valraren.tda.data.storage.provider.tables.shorturl;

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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShortUrlDao_Impl extends ShortUrlDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ShortUrlEntity> __insertionAdapterOfShortUrlEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByOriginalUrl;

  public ShortUrlDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the entity's id, short URL and original URL, in that order, to the three placeholders
    // of the insert. A null String becomes a SQL NULL.
    this.__insertionAdapterOfShortUrlEntity = new EntityInsertionAdapter<ShortUrlEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity built with id 0 is written without an
        // explicit key value. Under OR ABORT, a row that breaks a key or unique constraint throws
        // and undoes the insert.
        return "INSERT OR ABORT INTO `short_url` (`short_url_id`,`short_url`,`original_url`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShortUrlEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getShortUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShortUrl());
        }
        if (value.getOriginalUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginalUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteByOriginalUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without wildcards, LIKE matches whole values. SQLite still compares ASCII letters
        // without regard to case, and any % or _ in the argument acts as a wildcard, so one call
        // can delete several rows.
        final String _query = "DELETE FROM short_url WHERE original_url like ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ShortUrlEntity shortUrlEntity) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShortUrlEntity.insert(shortUrlEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteByOriginalUrl(final String originalUrl) {
    // fromCallable defers the work, so nothing is deleted until subscription. Each new
    // subscription runs the delete again with the same captured originalUrl.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is compiled once and handed out here. It must go back through
        // release in the finally block below, or later callers cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOriginalUrl.acquire();
        if (originalUrl == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, originalUrl);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so the Completable completes normally even when
          // no row matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByOriginalUrl.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<ShortUrlEntity> findByOriginalUrl(final String originalUrl) {
    // LIKE matching follows the same rules as in the delete, so several rows can match. Only the
    // first row the cursor yields becomes the result.
    final String _sql = "SELECT * FROM short_url WHERE original_url like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (originalUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalUrl);
    }
    // The argument is bound once, above, when findByOriginalUrl is called. The query itself runs
    // again on every subscription to the Single.
    return RxRoom.createSingle(new Callable<ShortUrlEntity>() {
      @Override
      public ShortUrlEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShortUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_url_id");
          final int _cursorIndexOfShortUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "short_url");
          final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "original_url");
          final ShortUrlEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpShortUrlId;
            _tmpShortUrlId = _cursor.getInt(_cursorIndexOfShortUrlId);
            final String _tmpShortUrl;
            if (_cursor.isNull(_cursorIndexOfShortUrl)) {
              _tmpShortUrl = null;
            } else {
              _tmpShortUrl = _cursor.getString(_cursorIndexOfShortUrl);
            }
            final String _tmpOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
              _tmpOriginalUrl = null;
            } else {
              _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
            }
            _result = new ShortUrlEntity(_tmpShortUrlId,_tmpShortUrl,_tmpOriginalUrl);
          } else {
            _result = null;
          }
          // With no matching row, the Single fails with EmptyResultSetException instead of
          // emitting null. Looking up a URL that was never inserted takes this path.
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
        // Returns the pooled query object once this callable is garbage-collected, so every
        // subscription until then reuses the same bound statement.
        _statement.release();
      }
    });
  }
}
