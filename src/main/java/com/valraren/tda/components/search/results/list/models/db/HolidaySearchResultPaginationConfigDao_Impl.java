/*
 * Persists paging configurations for holiday searches: results per page, page count, total results
 * and a timestamp, each tied to two request hashes. A row is read back by its default request
 * hash, and rows can be purged by age. Insert and purge run synchronously in their own
 * transactions. The lookup is a Single that queries only when subscribed and fails when nothing
 * matches.
 */
package com.valraren.tda.components.search.results.list.models.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HolidaySearchResultPaginationConfigDao_Impl implements HolidaySearchResultPaginationConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HolidaySearchResultPaginationConfigEntity> __insertionAdapterOfHolidaySearchResultPaginationConfigEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredEntries;

  public HolidaySearchResultPaginationConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHolidaySearchResultPaginationConfigEntity = new EntityInsertionAdapter<HolidaySearchResultPaginationConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the placeholder positions used by bind below. OR REPLACE
        // overwrites any row whose key or unique columns clash instead of failing.
        return "INSERT OR REPLACE INTO `holiday_search_result_paging_config` (`page_request_hash`,`default_request_hash`,`number_result_per_page`,`number_pages`,`number_results`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          HolidaySearchResultPaginationConfigEntity value) {
        // Every field is bound as a long, with the int fields widened, so no column is ever
        // written as NULL.
        stmt.bindLong(1, value.getPageRequestHash());
        stmt.bindLong(2, value.getDefaultRequestHashCode());
        stmt.bindLong(3, value.getNumberOfResultsPerPage());
        stmt.bindLong(4, value.getNumberOfPages());
        stmt.bindLong(5, value.getTotalNumberOfResults());
        stmt.bindLong(6, value.getTimeStamp());
      }
    };
    this.__preparedStmtOfDeleteExpiredEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strictly less than: a cutoff of 1000 deletes rows stamped 999 but
        // keeps those stamped 1000.
        final String _query = "DELETE FROM holiday_search_result_paging_config WHERE timestamp < ? ";
        return _query;
      }
    };
  }

  @Override
  public void insertConfiguration(
      final HolidaySearchResultPaginationConfigEntity paginationInfoForHash) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes one row, committed only if the insert completes.
      __insertionAdapterOfHolidaySearchResultPaginationConfigEntity.insert(paginationInfoForHash);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpiredEntries(final long timeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredEntries.acquire();
    int _argIndex = 1;
    // The cutoff is bound before the transaction opens. The statement goes back to the pool in
    // finally, even when the delete throws.
    _stmt.bindLong(_argIndex, timeStamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpiredEntries.release(_stmt);
    }
  }

  @Override
  public Single<HolidaySearchResultPaginationConfigEntity> getConfigurationForHash(
      final int requestDataHash) {
    final String _sql = "SELECT * FROM holiday_search_result_paging_config "
        + " WHERE default_request_hash LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestDataHash);
    return RxRoom.createSingle(new Callable<HolidaySearchResultPaginationConfigEntity>() {
      @Override
      @NonNull
      public HolidaySearchResultPaginationConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPageRequestHash = CursorUtil.getColumnIndexOrThrow(_cursor, "page_request_hash");
          final int _cursorIndexOfDefaultRequestHashCode = CursorUtil.getColumnIndexOrThrow(_cursor, "default_request_hash");
          final int _cursorIndexOfNumberOfResultsPerPage = CursorUtil.getColumnIndexOrThrow(_cursor, "number_result_per_page");
          final int _cursorIndexOfNumberOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "number_pages");
          final int _cursorIndexOfTotalNumberOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "number_results");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final HolidaySearchResultPaginationConfigEntity _result;
          // Only the first matching row is read. With no ORDER BY, SQLite decides which row comes
          // first when several share the hash.
          if(_cursor.moveToFirst()) {
            final int _tmpPageRequestHash;
            _tmpPageRequestHash = _cursor.getInt(_cursorIndexOfPageRequestHash);
            final int _tmpDefaultRequestHashCode;
            _tmpDefaultRequestHashCode = _cursor.getInt(_cursorIndexOfDefaultRequestHashCode);
            final int _tmpNumberOfResultsPerPage;
            _tmpNumberOfResultsPerPage = _cursor.getInt(_cursorIndexOfNumberOfResultsPerPage);
            final int _tmpNumberOfPages;
            _tmpNumberOfPages = _cursor.getInt(_cursorIndexOfNumberOfPages);
            final int _tmpTotalNumberOfResults;
            _tmpTotalNumberOfResults = _cursor.getInt(_cursorIndexOfTotalNumberOfResults);
            final long _tmpTimeStamp;
            // The timestamp is read as a long to keep its full range, while the other columns are
            // narrowed to int.
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _result = new HolidaySearchResultPaginationConfigEntity(_tmpPageRequestHash,_tmpDefaultRequestHashCode,_tmpNumberOfResultsPerPage,_tmpNumberOfPages,_tmpTotalNumberOfResults,_tmpTimeStamp);
          } else {
            _result = null;
          }
          if (_result == null) {
            // No match surfaces as the Single's error rather than as a null value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only when the callable is garbage-collected, so repeated
        // subscriptions can reuse it.
        _statement.release();
      }
    });
  }
}
