/*
 * Caches flight search results and flight search configurations in two tables, each stored as JSON
 * text with a country code, a row id and a timestamp. Writes go through insertion adapters that
 * turn the model into JSON with the two converters and bind it, each inside its own transaction.
 * Deletes empty a whole table through a prepared statement that is reused across calls. Reads
 * return RxJava Singles whose query runs on subscription, build an entity from the first matching
 * row, and fail with EmptyResultSetException when nothing matches. Every method works on the one
 * RoomDatabase passed to the constructor.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight;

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
import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse;
import com.valraren.network.models.response.search.flight.FlightSearchResponse;
import com.valraren.tda.data.storage.provider.tables.search.flight.converters.FlightSearchConfigConverter;
import com.valraren.tda.data.storage.provider.tables.search.flight.converters.FlightSearchResponseConverter;
import io.reactivex.Single;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FlightSearchDao_Impl implements FlightSearchDao {
  // Every adapter, shared statement and query below runs against this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FlightSearchResponseEntity> __insertionAdapterOfFlightSearchResponseEntity;

  // Turns FlightSearchResponse to and from the JSON text in the flight_search_response column,
  // both when binding inserts and when reading rows back.
  private final FlightSearchResponseConverter __flightSearchResponseConverter = new FlightSearchResponseConverter();

  private final EntityInsertionAdapter<FlightSearchConfigEntity> __insertionAdapterOfFlightSearchConfigEntity;

  // Does the same for FlightSearchConfigurationResponse and the flight_search_configuration
  // column.
  private final FlightSearchConfigConverter __flightSearchConfigConverter = new FlightSearchConfigConverter();

  // Compiled once and reused: acquire hands out the statement, and release must give it back after
  // each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteResponses;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConfigs;

  // Builds the two insertion adapters and the two delete statements once per DAO, all tied to the
  // same database.
  public FlightSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFlightSearchResponseEntity = new EntityInsertionAdapter<FlightSearchResponseEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any stored row that clashes on a unique column before inserting.
        // nullif(?, 0) stores a row id of 0 as NULL, so an entity whose id was never set does not
        // write 0, and the database can assign the id of an integer primary key.
        return "INSERT OR REPLACE INTO `flight_search_response` (`flight_search_response`,`country_code`,`request_url_code`,`time_stamp`,`_id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlightSearchResponseEntity value) {
        final String _tmp;
        // The JSON goes in parameter 1. A null from the converter is bound with bindNull, because
        // bindString does not accept null.
        _tmp = __flightSearchResponseConverter.toJson(value.getFlightSearchResponse());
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
        // Parameters 3 to 5 follow the column list in the query: request code, then timestamp,
        // then the row id for the nullif slot.
        stmt.bindLong(3, value.getRequestUrlCode());
        stmt.bindLong(4, value.getTimeStamp());
        stmt.bindLong(5, value.getRowId());
      }
    };
    this.__insertionAdapterOfFlightSearchConfigEntity = new EntityInsertionAdapter<FlightSearchConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here, so the row id is written exactly as given. Two configs with the
        // same id, 0 included, clash if _id is unique, and OR REPLACE keeps the later one.
        return "INSERT OR REPLACE INTO `flight_search_config` (`flight_search_configuration`,`country_code`,`_id`,`time_stamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlightSearchConfigEntity value) {
        final String _tmp;
        _tmp = __flightSearchConfigConverter.toJson(value.getResponse());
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
        stmt.bindLong(3, value.getRowId());
        stmt.bindLong(4, value.getTimeStamp());
      }
    };
    // Clears flight_search_response completely, with no filter by country or request code.
    this.__preparedStmtOfDeleteResponses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM flight_search_response";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConfigs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM flight_search_config";
        return _query;
      }
    };
  }

  @Override
  public void insertResponse(final FlightSearchResponseEntity results) {
    // Checks that this blocking write is not being made from inside a coroutine-based Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFlightSearchResponseEntity.insert(results);
      // The transaction is marked successful only after the insert returns. If binding, JSON
      // conversion or the insert throws, endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertConfig(final FlightSearchConfigEntity resultsConfigEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFlightSearchConfigEntity.insert(resultsConfigEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteResponses() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even when the delete fails.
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
  public Single<FlightSearchResponseEntity> loadResponse(final int requestUrlCode, final String countryCode) {
    // LIKE compares request_url_code with the bound number as text, so 42 matches a stored 42 but
    // not 142. A row with NULL country_code matches every country. Otherwise LIKE ignores ASCII
    // case, so "gb" finds "GB". A null countryCode makes country_code LIKE NULL never true, so
    // only rows with NULL country_code can match.
    final String _sql = "SELECT * FROM flight_search_response WHERE request_url_code LIKE ? AND (country_code IS NULL OR country_code LIKE ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestUrlCode);
    _argIndex = 2;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    // The query is bound now but runs only when the Single is subscribed. It runs once per
    // subscription, on the thread the subscriber uses.
    return RxRoom.createSingle(new Callable<FlightSearchResponseEntity>() {
      @Override
      public FlightSearchResponseEntity call() throws Exception {
        // false means the cursor is not copied into memory first; null means there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name. A missing column throws instead of reading the
          // wrong field.
          final int _cursorIndexOfFlightSearchResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_search_response");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfRequestUrlCode = CursorUtil.getColumnIndexOrThrow(_cursor, "request_url_code");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final FlightSearchResponseEntity _result;
          // Only the first row is read. The SQL has no ORDER BY, so when several rows match, it
          // does not fix which one is returned.
          if(_cursor.moveToFirst()) {
            final FlightSearchResponse _tmpFlightSearchResponse;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFlightSearchResponse);
            _tmpFlightSearchResponse = __flightSearchResponseConverter.fromJson(_tmp);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            // The constructor takes only the model and the country. The request code, timestamp
            // and row id are filled in afterwards through setters.
            _result = new FlightSearchResponseEntity(_tmpFlightSearchResponse,_tmpCountryCode);
            final int _tmpRequestUrlCode;
            _tmpRequestUrlCode = _cursor.getInt(_cursorIndexOfRequestUrlCode);
            _result.setRequestUrlCode(_tmpRequestUrlCode);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _result.setTimeStamp(_tmpTimeStamp);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
          } else {
            _result = null;
          }
          // An empty result becomes EmptyResultSetException, which the Single delivers as an error
          // instead of emitting null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released when this callable is finalized, not after each call, so it
      // stays bound if the Single is subscribed again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<FlightSearchConfigEntity> loadConfig(final String countryCode) {
    // Uses the same country rule as loadResponse: rows with NULL country_code match every caller,
    // and a null countryCode matches only those rows.
    final String _sql = "SELECT * FROM  flight_search_config WHERE country_code IS NULL OR country_code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    return RxRoom.createSingle(new Callable<FlightSearchConfigEntity>() {
      @Override
      public FlightSearchConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_search_configuration");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final FlightSearchConfigEntity _result;
          // Reads the first matching config. The empty-result error works as it does in
          // loadResponse.
          if(_cursor.moveToFirst()) {
            final FlightSearchConfigurationResponse _tmpResponse;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfResponse);
            _tmpResponse = __flightSearchConfigConverter.fromJson(_tmp);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            _result = new FlightSearchConfigEntity(_tmpResponse,_tmpCountryCode);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _result.setTimeStamp(_tmpTimeStamp);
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
        _statement.release();
      }
    });
  }
}
