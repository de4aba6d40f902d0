/*
 * Stores and reads search-tab rows in the `search_tabs` table, turning the SearchTabs object into
 * JSON text and back through one shared converter. insert does an insert-or-replace, clear deletes
 * every row, and replace runs the interface's default body inside one outer transaction.
 * getSearchTabs returns an RxJava Single that emits the first row whose country code matches, or
 * an error when none does. Each write opens a transaction on the shared database handle.
 * Statements come from Room's acquire/release pooling.
 */
package com.valraren.tda.data.storage.provider.tables.search.tabs;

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

import com.valraren.tda.data.storage.provider.tables.search.tabs.converters.SearchTabsConverter;
import com.valraren.tda.data.storage.provider.tables.search.tabs.models.SearchTabs;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchTabsDao_Impl implements SearchTabsDao {
  // Database handle shared by every method; all transactions and queries run on it.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SearchTabsEntity> __insertionAdapterOfSearchTabsEntity;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  // One converter instance serves both the insert binding and the read callback, so text written
  // by toJson is read back by the same object's fromJson.
  public final SearchTabsConverter converter = new SearchTabsConverter();

  public SearchTabsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchTabsEntity = new EntityInsertionAdapter<SearchTabsEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that conflicts on a unique key before inserting.
        // nullif turns a row id of 0 into NULL, so rowId 0 binds NULL while rowId 7 binds 7.
        return "INSERT OR REPLACE INTO `search_tabs` (`time_stamp`,`_id`,`search_tabs`,`selected_country_code`) VALUES (?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchTabsEntity value) {
        // Bind positions must follow the column order in createQuery: 1 time_stamp, 2 _id, 3
        // search_tabs, 4 selected_country_code.
        stmt.bindLong(1, value.getTimeStamp());
        stmt.bindLong(2, value.getRowId());
        final String _tmp;
        _tmp = SearchTabsDao_Impl.this.converter.toJson(value.getSearchTabs());
        // A null JSON result is bound as SQL NULL rather than passed to bindString; the country
        // code below is handled the same way.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryCode());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM search_tabs";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SearchTabsEntity element) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchTabsEntity.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in the finally block
    // after it ends, so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Single<SearchTabsEntity> getSearchTabs(final String countryCode) {
    // LIKE treats countryCode as a pattern, so % and _ act as wildcards and ASCII letters match
    // regardless of case; a null code compares as NULL and matches no row.
    final String _sql = "SELECT * FROM search_tabs WHERE selected_country_code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    // The query runs each time the Single is subscribed to, not when this method is called.
    return RxRoom.createSingle(new Callable<SearchTabsEntity>() {
      @Override
      public SearchTabsEntity call() throws Exception {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSearchTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "search_tabs");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_country_code");
          final SearchTabsEntity _result;
          // Only the first matching row is read; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSearchTabs);
            final SearchTabs _tmpSearchTabs;
            _tmpSearchTabs = converter.fromJson(_tmp);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            _result = new SearchTabsEntity(_tmpSearchTabs,_tmpCountryCode);
            _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            // Time stamp and row id are not constructor arguments, so they are set afterwards from
            // their columns.
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
          } else {
            _result = null;
          }
          if (_result == null) {
            // An empty result reaches the caller as an error of the Single, never as a null value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query object is released only when this callback is garbage-collected, so it
        // keeps its binding across repeated subscriptions.
        _statement.release();
      }
    });
  }

  @Override
  public void replace(SearchTabsEntity element) {
    // Runs the interface's default implementation inside a single transaction.
    __db.beginTransaction();
    try {
      // The default body's clear and insert open their own transactions. Their writes commit or
      // roll back together with the outer one.
      SearchTabsDao.DefaultImpls.replace(SearchTabsDao_Impl.this, element);
      // Without this call endTransaction would roll back even a replace whose default body
      // finished normally.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
