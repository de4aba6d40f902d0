/*
 * Caches holiday search configurations and holiday search responses in two tables, each as JSON
 * text with a country code, an id and a timestamp. Inserts and the config update bind entities
 * through adapters that serialize the model with the two converters, each inside its own
 * transaction. Deletes empty a whole table through reused prepared statements. clearAll runs the
 * parent class's clearAll inside a single transaction, so its work commits or rolls back as one
 * unit. The three reads return RxJava Singles that run on subscription, build an entity from the
 * first row, and fail with EmptyResultSetException when there is none.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valraren.network.models.response.search.holiday.HolidaySearchResponse;
import com.valraren.network.models.response.search.holiday.config.HolidaySearchConfiguration;
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.HolidaySearchConfigurationConverter;
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.HolidaySearchResponseConverter;
import io.reactivex.Single;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HolidaySearchConfigAndResponseDao_Impl extends HolidaySearchConfigAndResponseDao {
  // Every adapter, shared statement and query in this class uses this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HolidaySearchConfigEntity> __insertionAdapterOfHolidaySearchConfigEntity;

  // Converts HolidaySearchConfiguration to and from the JSON text in holiday_search_configuration,
  // for the insert adapter, the update adapter and getConfig alike.
  private final HolidaySearchConfigurationConverter __holidaySearchConfigurationConverter = new HolidaySearchConfigurationConverter();

  private final EntityInsertionAdapter<HolidaySearchResponseEntity> __insertionAdapterOfHolidaySearchResponseEntity;

  // Converts HolidaySearchResponse to and from the JSON in the holiday_search_response column.
  private final HolidaySearchResponseConverter __holidaySearchResponseConverter = new HolidaySearchResponseConverter();

  // Rewrites an existing config row, matched by its config id.
  private final EntityDeletionOrUpdateAdapter<HolidaySearchConfigEntity> __updateAdapterOfHolidaySearchConfigEntity;

  // Reused delete statements, acquired and released around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteResponses;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConfigs;

  public HolidaySearchConfigAndResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHolidaySearchConfigEntity = new EntityInsertionAdapter<HolidaySearchConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // The config id is written as given, with no nullif. If _id is unique, inserting a config
        // whose id already exists replaces that row through OR REPLACE.
        return "INSERT OR REPLACE INTO `holiday_search_config` (`holiday_search_configuration`,`country_code`,`_id`,`time_stamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HolidaySearchConfigEntity value) {
        final String _tmp;
        // A null JSON result is stored as SQL NULL, because bindString does not accept null.
        _tmp = __holidaySearchConfigurationConverter.toJson(value.getHolidaySearchConfiguration());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryCode());
        }
        // getConfigId fills the _id column; the config entity has no separate row id.
        stmt.bindLong(3, value.getConfigId());
        stmt.bindLong(4, value.getTimeStamp());
      }
    };
    this.__insertionAdapterOfHolidaySearchResponseEntity = new EntityInsertionAdapter<HolidaySearchResponseEntity>(__db) {
      @Override
      public String createQuery() {
        // Here _id is third, so the binding order differs from the flight table: row id at 3,
        // request code at 4, timestamp at 5. nullif(?, 0) stores an unset row id of 0 as NULL.
        return "INSERT OR REPLACE INTO `holiday_search_response` (`holiday_search_response`,`country_code`,`_id`,`request_url_code`,`time_stamp`) VALUES (?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HolidaySearchResponseEntity value) {
        final String _tmp;
        _tmp = __holidaySearchResponseConverter.toJson(value.getHolidaySearchResponse());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryCode());
        }
        // getRowId is bound to the nullif slot, so 0 is stored as NULL and any other value is
        // stored as it is.
        stmt.bindLong(3, value.getRowId());
        stmt.bindLong(4, value.getRequestUrlCode());
        stmt.bindLong(5, value.getTimeStamp());
      }
    };
    this.__updateAdapterOfHolidaySearchConfigEntity = new EntityDeletionOrUpdateAdapter<HolidaySearchConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets all four columns on the row whose _id equals the entity's config id. If no row has
        // that id, nothing changes. OR REPLACE means that if the new values clash with another
        // row's unique column, that other row is deleted.
        return "UPDATE OR REPLACE `holiday_search_config` SET `holiday_search_configuration` = ?,`country_code` = ?,`_id` = ?,`time_stamp` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HolidaySearchConfigEntity value) {
        final String _tmp;
        _tmp = __holidaySearchConfigurationConverter.toJson(value.getHolidaySearchConfiguration());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryCode());
        }
        // The config id is bound twice, as the new _id value and again at parameter 5 for the
        // WHERE clause, so the update never moves a row to a different id.
        stmt.bindLong(3, value.getConfigId());
        stmt.bindLong(4, value.getTimeStamp());
        stmt.bindLong(5, value.getConfigId());
      }
    };
    // Clears every stored holiday response, whatever its country.
    this.__preparedStmtOfDeleteResponses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM holiday_search_response";
        return _query;
      }
    };
    // Clears every stored config, with no filter.
    this.__preparedStmtOfDeleteConfigs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM  holiday_search_config";
        return _query;
      }
    };
  }

  @Override
  public void insertConfig(final HolidaySearchConfigEntity holidaySearchConfigEntity) {
    // Checks that this blocking write is not made from inside a coroutine-based Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHolidaySearchConfigEntity.insert(holidaySearchConfigEntity);
      // Marked successful only after the insert returns. A failure in conversion or the insert
      // skips this line, and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertResponse(final HolidaySearchResponseEntity holidaySearchResponseEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHolidaySearchResponseEntity.insert(holidaySearchResponseEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateConfig(final HolidaySearchConfigEntity holidaySearchConfigEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows updated (0 or 1 for one entity). That count is not
      // passed back to the caller.
      __updateAdapterOfHolidaySearchConfigEntity.handle(holidaySearchConfigEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    // Opens the outer transaction before the parent body runs, so database work it does on this
    // thread nests inside it.
    __db.beginTransaction();
    try {
      // Runs the clearAll body defined in HolidaySearchConfigAndResponseDao. If it throws,
      // setTransactionSuccessful is skipped and all of its changes roll back together.
      HolidaySearchConfigAndResponseDao_Impl.super.clearAll();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteResponses() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it is returned
    // for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResponses.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteResponses.release(_stmt);
    }
  }

  @Override
  public void deleteConfigs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConfigs.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteConfigs.release(_stmt);
    }
  }

  @Override
  public Single<HolidaySearchConfigEntity> getConfig(final String countryCode) {
    // Rows with NULL country_code match every call. For other rows LIKE ignores ASCII case, so
    // "de" finds "DE", and a % or _ inside countryCode acts as a wildcard. A null countryCode
    // matches only rows whose country_code is NULL.
    final String _sql = "SELECT * FROM  holiday_search_config WHERE country_code  IS NULL OR country_code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    // The query runs once for each subscription to the Single, not when getConfig is called.
    return RxRoom.createSingle(new Callable<HolidaySearchConfigEntity>() {
      @Override
      public HolidaySearchConfigEntity call() throws Exception {
        // false means the cursor is not copied first; null means there is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking columns up by name makes a missing column throw instead of silently reading
          // another one.
          final int _cursorIndexOfHolidaySearchConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_search_configuration");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final HolidaySearchConfigEntity _result;
          // Only the first row is used, and the query has no ORDER BY to decide which one that is
          // when several match.
          if(_cursor.moveToFirst()) {
            final HolidaySearchConfiguration _tmpHolidaySearchConfiguration;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfHolidaySearchConfiguration);
            _tmpHolidaySearchConfiguration = __holidaySearchConfigurationConverter.fromJson(_tmp);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            // The constructor takes the configuration and country. The id and timestamp are then
            // set through setters.
            _result = new HolidaySearchConfigEntity(_tmpHolidaySearchConfiguration,_tmpCountryCode);
            final int _tmpConfigId;
            _tmpConfigId = _cursor.getInt(_cursorIndexOfConfigId);
            _result.setConfigId(_tmpConfigId);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _result.setTimeStamp(_tmpTimeStamp);
          } else {
            _result = null;
          }
          // No row means EmptyResultSetException, delivered through the Single's error path
          // instead of a null value.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query goes back to the pool only when this callable is finalized, so it stays
      // usable for later subscriptions.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<HolidaySearchResponseEntity> findResponse(final int url, final String countryCode) {
    // url is compared with request_url_code through LIKE on its text form. With no wildcard in a
    // number, 7 matches a stored 7 but not 17. The country rule is the same as in getConfig.
    final String _sql = "SELECT * FROM holiday_search_response WHERE request_url_code LIKE ? AND (country_code IS NULL OR country_code LIKE ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The int is bound as a long, and the country code or NULL goes in the second slot.
    _statement.bindLong(_argIndex, url);
    _argIndex = 2;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    return RxRoom.createSingle(new Callable<HolidaySearchResponseEntity>() {
      @Override
      public HolidaySearchResponseEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHolidaySearchResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_search_response");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRequestUrlCode = CursorUtil.getColumnIndexOrThrow(_cursor, "request_url_code");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final HolidaySearchResponseEntity _result;
          // The first matching row becomes the entity; the others are ignored.
          if(_cursor.moveToFirst()) {
            final HolidaySearchResponse _tmpHolidaySearchResponse;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfHolidaySearchResponse);
            _tmpHolidaySearchResponse = __holidaySearchResponseConverter.fromJson(_tmp);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            // The row id, request code and timestamp are restored through setters after
            // construction.
            _result = new HolidaySearchResponseEntity(_tmpHolidaySearchResponse,_tmpCountryCode);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final int _tmpRequestUrlCode;
            _tmpRequestUrlCode = _cursor.getInt(_cursorIndexOfRequestUrlCode);
            _result.setRequestUrlCode(_tmpRequestUrlCode);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _result.setTimeStamp(_tmpTimeStamp);
          } else {
            _result = null;
          }
          // An empty match fails the Single with EmptyResultSetException.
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
        _statement.release();
      }
    });
  }

  @Override
  public Single<HolidaySearchResponseEntity> getResponse() {
    // There is no filter: this returns the first row of the whole table, whatever its country or
    // request code.
    final String _sql = "SELECT * FROM holiday_search_response";
    // The query has zero parameters, so nothing is bound before the Single is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<HolidaySearchResponseEntity>() {
      @Override
      public HolidaySearchResponseEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHolidaySearchResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_search_response");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRequestUrlCode = CursorUtil.getColumnIndexOrThrow(_cursor, "request_url_code");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final HolidaySearchResponseEntity _result;
          // The row is mapped the same way as in findResponse.
          if(_cursor.moveToFirst()) {
            final HolidaySearchResponse _tmpHolidaySearchResponse;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfHolidaySearchResponse);
            _tmpHolidaySearchResponse = __holidaySearchResponseConverter.fromJson(_tmp);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            _result = new HolidaySearchResponseEntity(_tmpHolidaySearchResponse,_tmpCountryCode);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final int _tmpRequestUrlCode;
            _tmpRequestUrlCode = _cursor.getInt(_cursorIndexOfRequestUrlCode);
            _result.setRequestUrlCode(_tmpRequestUrlCode);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _result.setTimeStamp(_tmpTimeStamp);
          } else {
            _result = null;
          }
          // An empty table fails the Single with EmptyResultSetException.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The zero-argument query is released when this callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
