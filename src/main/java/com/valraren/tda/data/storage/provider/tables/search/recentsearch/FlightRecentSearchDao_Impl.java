/*
 * Stores recent flight searches in the flight_holiday_recent_searches table and reads them back
 * either as entities or as FlightRecentSearch models. Single and bulk inserts use INSERT OR ABORT
 * inside a transaction. replaceAll runs the interface's default replaceAll inside a single
 * transaction, and deleteAll and deleteBySearchId remove rows. getBySearchId returns a Single that
 * fails when nothing matches. observeRecent returns a Flowable of at most six rows that is queried
 * again whenever the table changes. observeRecent hands its query and this DAO to
 * FlightRecentSearchListLoader, which reaches the database and converter through the public fields
 * and static getters.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch;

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
import app.cache.flightsearch.FlightRecentSearchListLoader;
import com.valraren.network.models.response.search.recent.FlightRecentSearch;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.converters.IntListConverter;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FlightRecentSearchDao_Impl implements FlightRecentSearchDao {
  // Public, and also returned by getDatabase, so FlightRecentSearchListLoader can run queries
  // against it.
  public final RoomDatabase __db;

  private final EntityInsertionAdapter<FlightRecentSearchEntity> __insertionAdapterOfFlightRecentSearchEntity;

  // Serializes the children-ages list to JSON text and parses it back. It is public so the loader
  // can decode rows with the same converter.
  public final IntListConverter __intListConverter = new IntListConverter();

  // Reused statement that empties the whole table, acquired and released around each deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FlightRecentSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFlightRecentSearchEntity = new EntityInsertionAdapter<FlightRecentSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint clash throws; the surrounding transaction is then not marked
        // successful and the table keeps its earlier state. nullif(?, 0) stores an unset row id of
        // 0 as NULL so the database can assign the id.
        return "INSERT OR ABORT INTO `flight_holiday_recent_searches` (`searchId`,`timestamp`,`departureDate`,`returnDate`,`departureAirportCode`,`departureAirportName`,`destinationAirportCode`,`destinationAirportName`,`flexible`,`numberOfAdults`,`numberOfChildren`,`childrenAges`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlightRecentSearchEntity value) {
        // Each nullable text field is stored as SQL NULL when absent, because bindString does not
        // accept null.
        if (value.getSearchId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTimestamp());
        }
        if (value.getDepartureDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDepartureDate());
        }
        if (value.getReturnDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReturnDate());
        }
        if (value.getDepartureAirportCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDepartureAirportCode());
        }
        if (value.getDepartureAirportName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDepartureAirportName());
        }
        if (value.getDestinationAirportCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDestinationAirportCode());
        }
        if (value.getDestinationAirportName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDestinationAirportName());
        }
        // flexible and numberOfChildren are nullable Integers. A null stays SQL NULL; any other
        // value is unboxed and stored as a long.
        if (value.getFlexible() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getFlexible());
        }
        // numberOfAdults is a plain int and is always written, 0 included.
        stmt.bindLong(10, value.getNumberOfAdults());
        if (value.getNumberOfChildren() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getNumberOfChildren());
        }
        final String _tmp;
        // childrenAges is stored as JSON text from IntListConverter. A null result from the
        // converter is stored as NULL.
        _tmp = __intListConverter.toJson(value.getChildrenAges());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        // Fills the nullif slot, so a row id of 0 becomes NULL.
        stmt.bindLong(13, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM flight_holiday_recent_searches";
        return _query;
      }
    };
  }

  /**
   * The database and converter of a DAO, for the Room callable kept outside this class
   * (app.cache.flightsearch.FlightRecentSearchListLoader).
   */
  public static RoomDatabase getDatabase(FlightRecentSearchDao_Impl dao) {
    return dao.__db;
  }

  public static IntListConverter getIntegerListConverter(FlightRecentSearchDao_Impl dao) {
    return dao.__intListConverter;
  }

  @Override
  public void insert(final FlightRecentSearchEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs in a transaction, so a constraint failure leaves the table as it was before the call.
      __insertionAdapterOfFlightRecentSearchEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<FlightRecentSearchEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction: if any entity hits a constraint, none of
      // the list is kept. An empty list inserts nothing and still commits.
      __insertionAdapterOfFlightRecentSearchEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<FlightRecentSearchEntity> recentSearches) {
    // This outer transaction wraps the whole default body.
    __db.beginTransaction();
    try {
      // Runs the interface's default replaceAll body with this DAO as the receiver, so the
      // database calls it makes through this DAO nest inside the outer transaction. A failure
      // part-way rolls back the whole replacement.
      FlightRecentSearchDao.DefaultImpls.replaceAll(FlightRecentSearchDao_Impl.this, recentSearches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it is returned
    // for reuse even when the delete throws.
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
  public Completable deleteBySearchId(final String searchId) {
    // Nothing runs until the Completable is subscribed. Each subscription compiles the DELETE
    // again and runs it in its own transaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Matching uses LIKE: a searchId containing % or _ can match several rows, and ASCII case
        // is ignored. A null searchId binds NULL, which matches no row.
        final String _sql = "DELETE FROM flight_holiday_recent_searches  WHERE searchId LIKE ?";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (searchId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, searchId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // A Callable<Void> has to return a value; null lets the Completable finish normally.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<FlightRecentSearch> getBySearchId(final String searchId) {
    // The same LIKE rule as deleteBySearchId applies, so a null searchId matches nothing and the
    // Single fails.
    final String _sql = "SELECT * FROM flight_holiday_recent_searches  WHERE searchId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (searchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchId);
    }
    // The query runs on subscription and again for each later subscription.
    return RxRoom.createSingle(new Callable<FlightRecentSearch>() {
      @Override
      public FlightRecentSearch call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is looked up by name, so a missing column throws before any row is read.
          final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
          final int _cursorIndexOfReturnDate = CursorUtil.getColumnIndexOrThrow(_cursor, "returnDate");
          final int _cursorIndexOfDepartureAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportCode");
          final int _cursorIndexOfDepartureAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirportName");
          final int _cursorIndexOfDestinationAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAirportCode");
          final int _cursorIndexOfDestinationAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAirportName");
          final int _cursorIndexOfFlexible = CursorUtil.getColumnIndexOrThrow(_cursor, "flexible");
          final int _cursorIndexOfNumberOfAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAdults");
          final int _cursorIndexOfNumberOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfChildren");
          final int _cursorIndexOfChildrenAges = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenAges");
          final FlightRecentSearch _result;
          // Maps the first match directly to the FlightRecentSearch model. The _id column is not
          // read, so the result carries no row id.
          if(_cursor.moveToFirst()) {
            final String _tmpSearchId;
            _tmpSearchId = _cursor.getString(_cursorIndexOfSearchId);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            final String _tmpDepartureDate;
            _tmpDepartureDate = _cursor.getString(_cursorIndexOfDepartureDate);
            final String _tmpReturnDate;
            _tmpReturnDate = _cursor.getString(_cursorIndexOfReturnDate);
            final String _tmpDepartureAirportCode;
            _tmpDepartureAirportCode = _cursor.getString(_cursorIndexOfDepartureAirportCode);
            final String _tmpDepartureAirportName;
            _tmpDepartureAirportName = _cursor.getString(_cursorIndexOfDepartureAirportName);
            final String _tmpDestinationAirportCode;
            _tmpDestinationAirportCode = _cursor.getString(_cursorIndexOfDestinationAirportCode);
            final String _tmpDestinationAirportName;
            _tmpDestinationAirportName = _cursor.getString(_cursorIndexOfDestinationAirportName);
            final Integer _tmpFlexible;
            // isNull is checked first so that a NULL column becomes a null Integer instead of
            // whatever getInt reports for NULL.
            if (_cursor.isNull(_cursorIndexOfFlexible)) {
              _tmpFlexible = null;
            } else {
              _tmpFlexible = _cursor.getInt(_cursorIndexOfFlexible);
            }
            final int _tmpNumberOfAdults;
            // There is no null check here; numberOfAdults is read as a plain int.
            _tmpNumberOfAdults = _cursor.getInt(_cursorIndexOfNumberOfAdults);
            final Integer _tmpNumberOfChildren;
            if (_cursor.isNull(_cursorIndexOfNumberOfChildren)) {
              _tmpNumberOfChildren = null;
            } else {
              _tmpNumberOfChildren = _cursor.getInt(_cursorIndexOfNumberOfChildren);
            }
            final List<Integer> _tmpChildrenAges;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChildrenAges);
            // Parses the stored JSON back into a list with the same converter used when inserting.
            _tmpChildrenAges = __intListConverter.toIntegerList(_tmp);
            _result = new FlightRecentSearch(_tmpSearchId,_tmpTimestamp,_tmpDepartureDate,_tmpReturnDate,_tmpDepartureAirportCode,_tmpDepartureAirportName,_tmpDestinationAirportCode,_tmpDestinationAirportName,_tmpFlexible,_tmpNumberOfAdults,_tmpNumberOfChildren,_tmpChildrenAges);
          } else {
            _result = null;
          }
          // No matching row fails the Single with EmptyResultSetException instead of emitting
          // null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is finalized, so it stays bound for
      // repeat subscriptions.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<FlightRecentSearchEntity>> observeRecent() {
    // Returns the six newest rows by timestamp. Timestamp is a text column, so DESC sorts by
    // string comparison, which follows time order only when the format sorts lexically.
    final String _sql = "SELECT * FROM flight_holiday_recent_searches  ORDER BY timestamp DESC LIMIT 6";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The loader receives this DAO and the bound query through its fields before Room calls it to
    // produce each list.
    final FlightRecentSearchListLoader _loader = new FlightRecentSearchListLoader();
    _loader.dao = this;
    _loader.query = _statement;
    // false means each query is not wrapped in a transaction. The table name tells Room which
    // changes trigger a fresh query and a new list on the Flowable.
    return RxRoom.createFlowable(__db, false, new String[]{"flight_holiday_recent_searches"}, _loader);
  }
}
