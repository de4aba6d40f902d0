/*
 * Stores holiday search results as rows keyed by a request hash and reads them back as a one-shot
 * RxJava Single, as a paging DataSource factory, or as a row count. Each row holds a Holiday and
 * an Info serialised to JSON, plus two integer hashes. The converter instances held here do the
 * serialising, and readers turn the JSON back into objects and set the row id afterwards. Writes
 * run synchronously in a transaction on the caller's thread, while each Single runs its query only
 * when subscribed. The class also reads the first row of holiday_result_form and clears that
 * table.
 */
package com.valraren.tda.components.search.results.list.models.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.DataSource;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.network.models.response.search.result.Holiday;
import com.valraren.network.models.response.search.result.Info;
import com.valraren.tda.components.search.results.list.models.db.converters.HolidayModelConverter;
import com.valraren.tda.components.search.results.list.models.db.converters.InfoModelConverter;
import com.valraren.tda.data.storage.provider.tables.filters.models.FiltersDb;
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.StringListConverter;
import com.valraren.tda.data.storage.provider.tables.search.results.HolidayResultFormEntity;
import com.valraren.tda.data.storage.provider.tables.search.results.converters.FiltersDbConverter;
import com.valraren.tda.data.storage.provider.tables.search.results.converters.SortingOptionsListConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HolidaySearchResultDao_Impl implements HolidaySearchResultDao {
  private final RoomDatabase __db;

  // Adapter shared by both insert methods; it owns the insert SQL and the order in which entity
  // fields fill its five placeholders.
  private final EntityInsertionAdapter<HolidaySearchResultEntity> __insertionAdapterOfHolidaySearchResultEntity;

  // Converters belong to this instance and are shared by the insert binder and every row reader,
  // so a change in their JSON format affects both writing and reading.
  private final HolidayModelConverter __holidayModelConverter = new HolidayModelConverter();

  private final InfoModelConverter __infoModelConverter = new InfoModelConverter();

  // Compiled once and handed out through acquire and release; each user releases it only after its
  // transaction has ended.
  private final SharedSQLiteStatement __preparedStmtOfClearResults;

  private final SortingOptionsListConverter __sortingOptionsListConverter = new SortingOptionsListConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final FiltersDbConverter __filtersDbConverter = new FiltersDbConverter();

  public HolidaySearchResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHolidaySearchResultEntity = new EntityInsertionAdapter<HolidaySearchResultEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a fresh entity does not replace a row keyed 0 and
        // the table's own rule for NULL keys decides the key. OR REPLACE overwrites a row with a
        // clashing key instead of failing.
        return "INSERT OR REPLACE INTO `holiday_search_result` (`_id`,`result`,`result_info_line`,`request_data_hash`,`paged_request_data_hash`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HolidaySearchResultEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // A null JSON string is bound as SQL NULL, because bindString does not accept null.
        _tmp = __holidayModelConverter.toJson(value.getHoliday());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __infoModelConverter.toJson(value.getHolidayInfoLine());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // The int hashes are widened to long for binding; the readers narrow them back with
        // getInt.
        stmt.bindLong(4, value.getRequestDataHash());
        stmt.bindLong(5, value.getPagedRequestDataHash());
      }
    };
    this.__preparedStmtOfClearResults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM holiday_result_form";
        return _query;
      }
    };
  }

  @Override
  public void insertResult(final HolidaySearchResultEntity result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert runs in its own transaction, so a failure in the binder or in SQLite leaves
      // nothing written. Without setTransactionSuccessful, endTransaction rolls back.
      __insertionAdapterOfHolidaySearchResultEntity.insert(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertResults(final List<HolidaySearchResultEntity> results) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction: either the whole list is stored or, if any insert throws,
      // none of it is. An empty list commits nothing.
      __insertionAdapterOfHolidaySearchResultEntity.insert(results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearResults() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearResults.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row of holiday_result_form in one transaction. The statement goes back to
      // the pool in finally, after the transaction ends, even if the delete throws.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearResults.release(_stmt);
    }
  }

  @Override
  public Single<List<HolidaySearchResultEntity>> getLimitedResultsNumber(final int requestDataHash,
      final int limit) {
    final String _sql = "SELECT * FROM holiday_search_result "
        + " WHERE request_data_hash LIKE ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestDataHash);
    _argIndex = 2;
    // In SQLite a negative limit means no upper bound, and a limit of 0 gives an empty list rather
    // than an error.
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<HolidaySearchResultEntity>>() {
      @Override
      @NonNull
      public List<HolidaySearchResultEntity> call() throws Exception {
        // The query runs again on each subscription. The same bound statement is reused each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfHolidayInfoLine = CursorUtil.getColumnIndexOrThrow(_cursor, "result_info_line");
          final int _cursorIndexOfRequestDataHash = CursorUtil.getColumnIndexOrThrow(_cursor, "request_data_hash");
          final int _cursorIndexOfPagedRequestDataHash = CursorUtil.getColumnIndexOrThrow(_cursor, "paged_request_data_hash");
          // The list is pre-sized to the row count; no matching rows gives an empty list, never an
          // error.
          final List<HolidaySearchResultEntity> _result = new ArrayList<HolidaySearchResultEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HolidaySearchResultEntity _item;
            final Holiday _tmpHoliday;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfHoliday);
            _tmpHoliday = __holidayModelConverter.fromJson(_tmp);
            final Info _tmpHolidayInfoLine;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfHolidayInfoLine);
            _tmpHolidayInfoLine = __infoModelConverter.fromJson(_tmp_1);
            final int _tmpRequestDataHash;
            _tmpRequestDataHash = _cursor.getInt(_cursorIndexOfRequestDataHash);
            final int _tmpPagedRequestDataHash;
            _tmpPagedRequestDataHash = _cursor.getInt(_cursorIndexOfPagedRequestDataHash);
            _item = new HolidaySearchResultEntity(_tmpHoliday,_tmpHolidayInfoLine,_tmpRequestDataHash,_tmpPagedRequestDataHash);
            // The id is not a constructor argument, so it is applied after the entity is built.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object is returned only when this callable is garbage-collected, so it
      // stays valid for repeated subscriptions.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, HolidaySearchResultEntity> getResultCardEntities(
      final int requestDataHash) {
    // Matches the hash the same way as above but with no limit; the paging source adds its own
    // LIMIT and OFFSET for each page.
    final String _sql = "SELECT * FROM holiday_search_result "
        + " WHERE request_data_hash LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestDataHash);
    // Each create() builds a new source over the same bound statement. LimitOffsetDataSource
    // counts the matching rows, loads pages by offset and invalidates itself when
    // holiday_search_result changes, after which the paging library calls create() again.
    return new DataSource.Factory<Integer, HolidaySearchResultEntity>() {
      @Override
      public LimitOffsetDataSource<HolidaySearchResultEntity> create() {
        return new LimitOffsetDataSource<HolidaySearchResultEntity>(__db, _statement, false, "holiday_search_result") {
          @Override
          public List<HolidaySearchResultEntity> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfHoliday = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            final int _cursorIndexOfHolidayInfoLine = CursorUtil.getColumnIndexOrThrow(cursor, "result_info_line");
            final int _cursorIndexOfRequestDataHash = CursorUtil.getColumnIndexOrThrow(cursor, "request_data_hash");
            final int _cursorIndexOfPagedRequestDataHash = CursorUtil.getColumnIndexOrThrow(cursor, "paged_request_data_hash");
            final List<HolidaySearchResultEntity> _result = new ArrayList<HolidaySearchResultEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final HolidaySearchResultEntity _item;
              final Holiday _tmpHoliday;
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfHoliday);
              _tmpHoliday = __holidayModelConverter.fromJson(_tmp);
              final Info _tmpHolidayInfoLine;
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfHolidayInfoLine);
              _tmpHolidayInfoLine = __infoModelConverter.fromJson(_tmp_1);
              final int _tmpRequestDataHash;
              _tmpRequestDataHash = cursor.getInt(_cursorIndexOfRequestDataHash);
              final int _tmpPagedRequestDataHash;
              _tmpPagedRequestDataHash = cursor.getInt(_cursorIndexOfPagedRequestDataHash);
              _item = new HolidaySearchResultEntity(_tmpHoliday,_tmpHolidayInfoLine,_tmpRequestDataHash,_tmpPagedRequestDataHash);
              _item.setId(cursor.getInt(_cursorIndexOfId));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Single<Integer> getPageNumber(final int requestDataHash) {
    // COUNT(*) always yields exactly one non-null row, so this Single emits how many rows are
    // stored for the hash. For example, 3 rows with hash 42 give 3, and no matches give 0, not an
    // error.
    final String _sql = "SELECT COUNT(*) FROM holiday_search_result "
        + " WHERE request_data_hash LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestDataHash);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // This branch is reached only if the count row were absent or NULL; the exception is
          // delivered as the Single's error.
          if (_result == null) {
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
  public Single<HolidayResultFormEntity> getHolidayResultSingle() {
    // Only the first row of the form table is used, and an empty table makes the Single fail with
    // EmptyResultSetException.
    final String _sql = "SELECT * FROM  holiday_result_form";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<HolidayResultFormEntity>() {
      @Override
      @NonNull
      public HolidayResultFormEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_id");
          final int _cursorIndexOfSortOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_options");
          final int _cursorIndexOfFilterQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_query");
          final int _cursorIndexOfAppliedFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "applied_filters");
          final int _cursorIndexOfTempFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_filters");
          final HolidayResultFormEntity _result;
          if(_cursor.moveToFirst()) {
            final List _tmpSortingOption;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSortOptions);
            // The lists and filters are JSON columns rebuilt through their converters. The lists
            // are raw-typed, which the class-level unchecked suppression covers.
            _tmpSortingOption = __sortingOptionsListConverter.fromJson(_tmp);
            final List _tmpFilters;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFilterQuery);
            _tmpFilters = __stringListConverter.fromJson(_tmp_1);
            final FiltersDb _tmpAppliedFilters;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAppliedFilters);
            _tmpAppliedFilters = __filtersDbConverter.fromJson(_tmp_2);
            final FiltersDb _tmpTempFilters;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTempFilters);
            _tmpTempFilters = __filtersDbConverter.fromJson(_tmp_3);
            _result = new HolidayResultFormEntity(_tmpSortingOption,_tmpFilters,_tmpAppliedFilters,_tmpTempFilters);
            _result.setFilterIndex(_cursor.getInt(_cursorIndexOfId));
            _result.setSortIndex(_cursor.getInt(_cursorIndexOfHashId));
          } else {
            _result = null;
          }
          if (_result == null) {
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
  public DataSource.Factory<Integer, HolidaySearchResultEntity> validResultCardEntities(
      final HolidaySearchResultPaginationConfigDao paginationConfigDao, final long timeStamp,
      final int pagingHashCode) {
    // Wraps the interface's default body, which receives this DAO and the pagination DAO, in one
    // transaction. The transaction commits only if that body returns without throwing, and the
    // factory is returned after the commit.
    __db.beginTransaction();
    try {
      DataSource.Factory<Integer, HolidaySearchResultEntity> __result = HolidaySearchResultDao.DefaultImpls.validResultCardEntities(HolidaySearchResultDao_Impl.this, paginationConfigDao, timeStamp, pagingHashCode);
      __db.setTransactionSuccessful();
      return __result;
    } finally {
      __db.endTransaction();
    }
  }
}
