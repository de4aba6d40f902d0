/*
 * Stores and reads holiday search results configuration rows in the holiday_search_results_config
 * table through Room. Writes go through one insertion adapter whose bind step turns the
 * configuration object into JSON with the shared converter field. Reads turn the stored JSON back
 * through the same converter, so both directions depend on one format. Lookups by country code
 * come back as an RxJava Single that queries only when subscribed and signals an error when no row
 * matches.
 */
package com.valraren.tda.data.storage.provider.tables.search.results;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchResultsConfiguration;
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchResultsConfigEntity;
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.HolidaySearchResultsConfigurationConverter;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class HolidaySearchResultsConfigDao_Impl implements HolidaySearchResultsConfigDao {
  public final RoomDatabase __db;

  /**
   * One converter instance serves both insert binding and query mapping; the anonymous adapter
   * reaches it through getConverter.
   */
  public final HolidaySearchResultsConfigurationConverter converter = new HolidaySearchResultsConfigurationConverter();

  public final EntityInsertionAdapter<HolidaySearchResultsConfigEntity> __insertionAdapterOfHolidaySearchResultsConfigEntity;

  public HolidaySearchResultsConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHolidaySearchResultsConfigEntity = new EntityInsertionAdapter<HolidaySearchResultsConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that collides with an existing row on a unique or primary key
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `holiday_search_results_config` (`time_stamp`,`_id`,`holiday_search_results_configuration`,`country_code`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HolidaySearchResultsConfigEntity value) {
        // Parameter positions follow the column list in the query: 1 time_stamp, 2 _id, 3
        // serialized configuration, 4 country_code.
        stmt.bindLong(1, value.getTimeStamp());
        stmt.bindLong(2, value.getRowId());
        final String _tmp;
        _tmp = getConverter(HolidaySearchResultsConfigDao_Impl.this).toJson(value.getConfiguration());
        // A null JSON result from the converter is stored as SQL NULL rather than as text.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = value.getCountryCode();
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
  }

  @Override
  public void insertConfig(final HolidaySearchResultsConfigEntity config) {
    __db.assertNotSuspendingTransaction();
    // The single insert still runs between begin and end, so it commits only when insert returns
    // normally; an exception skips setTransactionSuccessful and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHolidaySearchResultsConfigEntity.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<HolidaySearchResultsConfigEntity> findByCountryCode(final String countryCode) {
    // Matches any row with a NULL country_code, or one whose code matches the argument as a LIKE
    // pattern, which in SQLite ignores ASCII case and treats % and _ as wildcards; with "gb", both
    // a row "GB" and a row with no code qualify, and moveToFirst below takes whichever row SQLite
    // returns first.
    final String _sql = "SELECT * FROM  holiday_search_results_config WHERE country_code IS NULL OR country_code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null makes country_code LIKE NULL evaluate to NULL, so only rows with a NULL
    // country_code can match.
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    return RxRoom.createSingle(new Callable<HolidaySearchResultsConfigEntity>() {
      @Override
      public HolidaySearchResultsConfigEntity call() throws Exception {
        final RoomSQLiteQuery _internalStmt = _statement;
        final Cursor _cursor = DBUtil.query(__db, _internalStmt, false, null);
        try {
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_search_results_configuration");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final HolidaySearchResultsConfigEntity _result;
          // Only the first row is read; further matches are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfConfiguration);
            final HolidaySearchResultsConfiguration _tmp_1;
            _tmp_1 = getConverter(HolidaySearchResultsConfigDao_Impl.this).fromJson(_tmp);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            // Timestamp and row id are not constructor arguments, so they are copied onto the new
            // entity with setters afterwards.
            _result = new HolidaySearchResultsConfigEntity(_tmp_1,_tmpCountryCode);
            _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
          } else {
            _result = null;
          }
          // An empty result reaches subscribers as an EmptyResultSetException error on the Single
          // rather than as a null value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the acquired query to Room's statement pool once this callable is finalized,
      // because the same bound statement is reused by every subscription until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Static accessor that hands an instance's converter to code outside it, such as the adapter's
   * bind.
   */
  public static HolidaySearchResultsConfigurationConverter getConverter(HolidaySearchResultsConfigDao_Impl instance) {
        return instance.converter;
    }

  /**
   * Static accessor returning the database this DAO was built with.
   */
  public static RoomDatabase getDatabase(HolidaySearchResultsConfigDao_Impl invoker) {
        return invoker.__db;
    }
}
