/*
 * Keeps filter state per integer type in the filters table: two filter containers and a list of
 * selected filter names, each stored as JSON text. FiltersDbConverter encodes both containers and
 * StringListConverter the selected list, on write in the insertion adapter and on read in the
 * three query methods. The same SELECT by type is offered three ways: loadFilters runs at once and
 * returns null when nothing matches, getFilters defers it into a Single, and observeFilters reruns
 * it through LiveData. Writes go through insert and deleteFilters, each wrapped in its own
 * transaction.
 */
package com.valraren.tda.data.storage.provider.tables.filters;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.tda.data.storage.provider.tables.filters.models.FiltersDb;
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.StringListConverter;
import com.valraren.tda.data.storage.provider.tables.search.results.converters.FiltersDbConverter;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public final class FiltersDao_Impl implements FiltersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FiltersEntity> __insertionAdapterOfFiltersEntity;

  /**
   * Compiled once and handed out through acquire and release, so deleteFilters must give it back
   * on every path, failures included.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  private final FiltersDbConverter __filtersDbConverter = new FiltersDbConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  public FiltersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFiltersEntity = new EntityInsertionAdapter<FiltersEntity>(__db) {
      @Override
      public String createQuery() {
        // No id column is listed, so whether a new insert replaces an older row for the same type
        // depends on the table's key constraints; OR REPLACE only overwrites on a key collision.
        return "INSERT OR REPLACE INTO `filters` (`filters_container`,`fallback_filters`,`selected_filters`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FiltersEntity value) {
        // Both filter containers go through the same converter and the selected list through the
        // string converter; each null JSON result is bound as SQL NULL, and the bind indices
        // follow the column order of the query.
        final String _tmp = __filtersDbConverter.toJson(value.getFilters());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __filtersDbConverter.toJson(value.getFallbackFilters());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __stringListConverter.toJson(value.getSelectedFilters());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        stmt.bindLong(4, value.getType());
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM filters WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FiltersEntity filtersEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single-row insert discards the new row id; the transaction makes the write all or
      // nothing.
      __insertionAdapterOfFiltersEntity.insert(filtersEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFilters(final int type) {
    // The check runs before the shared statement is acquired, so a call that fails it leaves the
    // statement free for others.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing inside finally, after endTransaction, returns the shared statement even when the
      // delete throws, so the next call can acquire it.
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public FiltersEntity loadFilters(final int type) {
    final String _sql = "SELECT * FROM filters WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their order in the table does not matter; a missing
      // column makes the lookup throw.
      final int _cursorIndexOfFiltersContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "filters_container");
      final int _cursorIndexOfFallbackFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_filters");
      final int _cursorIndexOfSelectedFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_filters");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final FiltersEntity _result;
      // Only the first matching row is read; if more than one row has this type, the rest are
      // ignored.
      if (_cursor.moveToFirst()) {
        final FiltersDb _tmpFilters;
        final String _tmp;
        // A NULL column comes back from getString as null and is handed to the converter as it is.
        _tmp = _cursor.getString(_cursorIndexOfFiltersContainer);
        _tmpFilters = __filtersDbConverter.fromJson(_tmp);
        final FiltersDb _tmpFallback;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFallbackFilters);
        _tmpFallback = __filtersDbConverter.fromJson(_tmp_1);
        final List<String> _tmpSelected;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSelectedFilters);
        _tmpSelected = __stringListConverter.fromJson(_tmp_2);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result = new FiltersEntity(_tmpFilters,_tmpFallback,_tmpSelected,_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released as soon as the cursor closes because this query never runs
      // again, unlike getFilters and observeFilters, which keep it until finalize.
      _statement.release();
    }
  }

  /**
   * This is the same query as loadFilters, deferred until subscription. No matching row gives
   * an EmptyResultSetException error instead of null.
   */
  @Override
  public Single<FiltersEntity> getFilters(final int type) {
    final String _sql = "SELECT * FROM filters WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // The statement is bound once when getFilters is called and reused by every subscription, so
    // each subscriber queries with the same type.
    return RxRoom.createSingle(new Callable<FiltersEntity>() {
      @Override
      public FiltersEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFiltersContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "filters_container");
          final int _cursorIndexOfFallbackFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_filters");
          final int _cursorIndexOfSelectedFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_filters");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final FiltersEntity _result;
          if (_cursor.moveToFirst()) {
            final FiltersDb _tmpFilters;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFiltersContainer);
            _tmpFilters = __filtersDbConverter.fromJson(_tmp);
            final FiltersDb _tmpFallback;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFallbackFilters);
            _tmpFallback = __filtersDbConverter.fromJson(_tmp_1);
            final List<String> _tmpSelected;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSelectedFilters);
            _tmpSelected = __stringListConverter.fromJson(_tmp_2);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result = new FiltersEntity(_tmpFilters,_tmpFallback,_tmpSelected,_tmpType);
          } else {
            _result = null;
          }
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
        // Release waits for the callable to be collected, since the Single may be subscribed again
        // after a query has finished.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<FiltersEntity> observeFilters(final int type) {
    final String _sql = "SELECT * FROM filters WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // The LiveData reruns the query whenever a write invalidates the filters table. It emits null
    // when no row has this type, unlike getFilters.
    return __db.getInvalidationTracker().createLiveData(new String[]{"filters"}, false, new Callable<FiltersEntity>() {
      @Override
      public FiltersEntity call() throws Exception {
        // The cursor is closed after each run, but the statement stays bound so later reruns can
        // reuse it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFiltersContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "filters_container");
          final int _cursorIndexOfFallbackFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_filters");
          final int _cursorIndexOfSelectedFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_filters");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final FiltersEntity _result;
          if (_cursor.moveToFirst()) {
            final FiltersDb _tmpFilters;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFiltersContainer);
            _tmpFilters = __filtersDbConverter.fromJson(_tmp);
            final FiltersDb _tmpFallback;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFallbackFilters);
            _tmpFallback = __filtersDbConverter.fromJson(_tmp_1);
            final List<String> _tmpSelected;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSelectedFilters);
            _tmpSelected = __stringListConverter.fromJson(_tmp_2);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result = new FiltersEntity(_tmpFilters,_tmpFallback,_tmpSelected,_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only once nothing references the callable any more, which
        // keeps it usable for every rerun the LiveData triggers.
        _statement.release();
      }
    });
  }
}
