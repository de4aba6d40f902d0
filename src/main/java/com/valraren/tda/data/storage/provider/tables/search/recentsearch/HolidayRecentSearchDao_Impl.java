/*
 * Stores recent holiday searches in the holiday_recent_searches table through Room, mapping each
 * HolidayRecentSearchEntity to eleven columns. Writes bind entity fields into prepared statements,
 * turning airport, flexible, duration and child-age lists into JSON text through the four
 * converter fields, and run inside a transaction on the shared RoomDatabase. Reads acquire a
 * pooled RoomSQLiteQuery, run it in a Callable wrapped by RxRoom, and rebuild entities from cursor
 * columns using the same converters in reverse. observeRecent re-queries whenever the table
 * changes, while each Single read runs its query once per subscription.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch;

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

import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.DurationListConverter;
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.FlexibleListConverter;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.converters.AirportConverter;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.converters.IntListConverter;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance builds its adapters and shared statements once in the constructor, and every
 * method reuses them against the single database passed in.
 */
public final class HolidayRecentSearchDao_Impl implements HolidayRecentSearchDao {
  /**
   * All transactions, queries and invalidation tracking go through this instance, so every adapter
   * and statement must be created with the same database.
   */
  public final RoomDatabase database;

  /**
   * Used by insert; a row whose _id already exists is replaced rather than causing a failure.
   */
  public final EntityInsertionAdapter<HolidayRecentSearchEntity> insertOrReplaceAdapter;

  /**
   * Used by insertAll; a conflicting row fails the whole batch.
   */
  public final EntityInsertionAdapter<HolidayRecentSearchEntity> insertOrAbortAdapter;

  /**
   * Matches rows by _id alone, so only getRowId of each entity passed to delete affects which rows
   * go.
   */
  public final EntityDeletionOrUpdateAdapter<HolidayRecentSearchEntity> deleteAdapter;

  /**
   * Serializes both departureAirports and destinations, columns 4 and 5, to JSON text on write and
   * parses them back on read, so both directions must agree on one format.
   */
  public final AirportConverter airportConverter = new AirportConverter();

  public final FlexibleListConverter flexibleListConverter = new FlexibleListConverter();

  public final DurationListConverter durationListConverter = new DurationListConverter();

  /**
   * Handles only the childrenAges column, written as parameter 11 and read back in every query
   * below.
   */
  public final IntListConverter intListConverter = new IntListConverter();

  /**
   * Compiled once and shared; deleteBySearchId pairs each acquire with a release so the next call
   * can reuse it.
   */
  public final SharedSQLiteStatement deleteBySearchIdStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public HolidayRecentSearchDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<HolidayRecentSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL, so SQLite assigns a fresh _id; for example
        // rowId 0 inserts a new row, while rowId 7 replaces the existing row with _id 7.
        return "INSERT OR REPLACE INTO `holiday_recent_searches` (`_id`,`searchId`,`timestamp`,`departureAirports`,`destinations`,`departureDate`,`returnDate`,`flexible`,`duration`,`numberOfAdults`,`childrenAges`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HolidayRecentSearchEntity value) {
        // Parameter numbers follow the column list in createQuery, 1 for _id through 11 for
        // childrenAges, so adding or reordering a column means changing both places together.
        statement.bindLong(1, value.getRowId());
        if (value.getSearchId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSearchId());
        }
        if (value.getTimestamp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTimestamp());
        }
        // A converter result of null is bound as SQL NULL instead of text; the same pattern
        // repeats for every converted column.
        final String _tmp = airportConverter.toJson(value.getDepartureAirports());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = airportConverter.toJson(value.getDestinations());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (value.getDepartureDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDepartureDate());
        }
        if (value.getReturnDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getReturnDate());
        }
        final String _tmp_2 = flexibleListConverter.toJson(value.getFlexible());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        final String _tmp_3 = durationListConverter.toJson(value.getDuration());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        // numberOfAdults is bound as a long with no null branch, unlike the text columns around
        // it.
        statement.bindLong(10, value.getNumberOfAdults());
        final String _tmp_4 = intListConverter.toJson(value.getChildrenAges());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_4);
        }
      }
    };
    this.insertOrAbortAdapter = new EntityInsertionAdapter<HolidayRecentSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // Differs from the replace adapter only in its conflict clause; its bind method must stay
        // identical to the one above so both write the same column layout.
        return "INSERT OR ABORT INTO `holiday_recent_searches` (`_id`,`searchId`,`timestamp`,`departureAirports`,`destinations`,`departureDate`,`returnDate`,`flexible`,`duration`,`numberOfAdults`,`childrenAges`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HolidayRecentSearchEntity value) {
        statement.bindLong(1, value.getRowId());
        if (value.getSearchId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSearchId());
        }
        if (value.getTimestamp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTimestamp());
        }
        final String _tmp = airportConverter.toJson(value.getDepartureAirports());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = airportConverter.toJson(value.getDestinations());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (value.getDepartureDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDepartureDate());
        }
        if (value.getReturnDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getReturnDate());
        }
        final String _tmp_2 = flexibleListConverter.toJson(value.getFlexible());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        final String _tmp_3 = durationListConverter.toJson(value.getDuration());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        statement.bindLong(10, value.getNumberOfAdults());
        final String _tmp_4 = intListConverter.toJson(value.getChildrenAges());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_4);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HolidayRecentSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound; deleting an entity whose rowId matches no row changes
        // nothing and raises no error.
        return "DELETE FROM `holiday_recent_searches` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HolidayRecentSearchEntity value) {
        statement.bindLong(1, value.getRowId());
      }
    };
    this.deleteBySearchIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats the argument as a pattern, so % or _ inside a searchId can match several
        // rows, and SQLite's default LIKE ignores ASCII case.
        final String _query = "DELETE FROM holiday_recent_searches WHERE searchId LIKE ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM holiday_recent_searches";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HolidayRecentSearchEntity entity) {
    // Room throws here if a blocking call is made from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert returns; if it throws,
      // endTransaction in finally rolls the write back.
      insertOrReplaceAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final List<HolidayRecentSearchEntity> entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity in the same transaction; an empty list
      // commits an empty transaction.
      deleteAdapter.handleMultiple(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<HolidayRecentSearchEntity> getLatest() {
    // timestamp is a text column, so DESC compares strings and the first row is the newest only if
    // timestamps sort chronologically as text.
    final String _sql = "SELECT * FROM holiday_recent_searches ORDER BY  timestamp  DESC LIMIT 1";
    // The acquired query is held by the Callable until finalize releases it, so each subscription
    // to the returned Single reuses the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<HolidayRecentSearchEntity>() {
      @Override
      public HolidayRecentSearchEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name on every call; a missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDepartureAirports = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirports");
          final int _cursorIndexOfDestinations = CursorUtil.getColumnIndexOrThrow(_cursor, "destinations");
          final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
          final int _cursorIndexOfReturnDate = CursorUtil.getColumnIndexOrThrow(_cursor, "returnDate");
          final int _cursorIndexOfFlexible = CursorUtil.getColumnIndexOrThrow(_cursor, "flexible");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfNumberOfAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAdults");
          final int _cursorIndexOfChildrenAges = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenAges");
          final HolidayRecentSearchEntity _result;
          if(_cursor.moveToFirst()) {
            // The entity constructor takes no _id, so the row id is applied separately on the next
            // line.
            _result = new HolidayRecentSearchEntity(_cursor.getString(_cursorIndexOfSearchId),_cursor.getString(_cursorIndexOfTimestamp),airportConverter.fromJson(_cursor.getString(_cursorIndexOfDepartureAirports)),airportConverter.fromJson(_cursor.getString(_cursorIndexOfDestinations)),_cursor.getString(_cursorIndexOfDepartureDate),_cursor.getString(_cursorIndexOfReturnDate),flexibleListConverter.fromJson(_cursor.getString(_cursorIndexOfFlexible)),durationListConverter.fromJson(_cursor.getString(_cursorIndexOfDuration)),_cursor.getInt(_cursorIndexOfNumberOfAdults),intListConverter.fromJson(_cursor.getString(_cursorIndexOfChildrenAges)));
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
          } else {
            _result = null;
          }
          if (_result == null) {
            // A Single cannot emit null, so an empty table surfaces as an EmptyResultSetException
            // error to the subscriber.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable is garbage collected, not when the
      // Single completes.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<HolidayRecentSearchEntity> getBySearchId(final String searchId) {
    final String _sql = "SELECT * FROM holiday_recent_searches WHERE searchId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null searchId is bound as NULL; since LIKE NULL is never true, no row matches and the
    // Single fails with EmptyResultSetException.
    if (searchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchId);
    }
    return RxRoom.createSingle(new Callable<HolidayRecentSearchEntity>() {
      @Override
      public HolidayRecentSearchEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDepartureAirports = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirports");
          final int _cursorIndexOfDestinations = CursorUtil.getColumnIndexOrThrow(_cursor, "destinations");
          final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
          final int _cursorIndexOfReturnDate = CursorUtil.getColumnIndexOrThrow(_cursor, "returnDate");
          final int _cursorIndexOfFlexible = CursorUtil.getColumnIndexOrThrow(_cursor, "flexible");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfNumberOfAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAdults");
          final int _cursorIndexOfChildrenAges = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenAges");
          final HolidayRecentSearchEntity _result;
          // With LIKE and no ORDER BY, several rows can match; only whichever row SQLite returns
          // first is built.
          if(_cursor.moveToFirst()) {
            _result = new HolidayRecentSearchEntity(_cursor.getString(_cursorIndexOfSearchId),_cursor.getString(_cursorIndexOfTimestamp),airportConverter.fromJson(_cursor.getString(_cursorIndexOfDepartureAirports)),airportConverter.fromJson(_cursor.getString(_cursorIndexOfDestinations)),_cursor.getString(_cursorIndexOfDepartureDate),_cursor.getString(_cursorIndexOfReturnDate),flexibleListConverter.fromJson(_cursor.getString(_cursorIndexOfFlexible)),durationListConverter.fromJson(_cursor.getString(_cursorIndexOfDuration)),_cursor.getInt(_cursorIndexOfNumberOfAdults),intListConverter.fromJson(_cursor.getString(_cursorIndexOfChildrenAges)));
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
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

  /**
   * Passes this instance to the interface's default body, so the calls made there reach this
   * class's own insert and delete methods.
   */
  @Override
  public void replaceAll(final List<HolidayRecentSearchEntity> holidayRecentSearches) {
    database.beginTransaction();
    try {
      // The interface's default replaceAll runs inside this transaction, so every write it makes
      // commits or rolls back together.
      HolidayRecentSearchDao.DefaultImpls.replaceAll(HolidayRecentSearchDao_Impl.this, holidayRecentSearches);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<HolidayRecentSearchEntity> holidayRecentSearches) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The iterable overload binds and executes the shared statement once per entity, in list
      // order.
      insertOrAbortAdapter.insert(holidayRecentSearches);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<List<HolidayRecentSearchEntity>> getSearchesSince(final String date,
      final String timeStamp) {
    // Both filters compare text; rows whose departureDate or timestamp is NULL never match, and a
    // null argument yields an empty list rather than an error.
    return queryWithTwoArgs("SELECT * FROM holiday_recent_searches WHERE departureDate >= ? AND timestamp >= ? ORDER BY timestamp DESC", date, timeStamp);
  }

  @Override
  public Single<List<HolidayRecentSearchEntity>> getInWindow(final String fromDate,
      final String toDate) {
    // Both bounds are inclusive; for example fromDate later than toDate cannot satisfy both
    // conditions and yields an empty list.
    return queryWithTwoArgs("SELECT * FROM holiday_recent_searches WHERE departureDate >= ? AND departureDate <= ? ORDER BY timestamp DESC", fromDate, toDate);
  }

  /**
   * Serves every query that has exactly two placeholders, binding firstValue to the first ? and
   * secondValue to the second; unlike getLatest, no match gives an empty list instead of an error.
   */
  private Single<List<HolidayRecentSearchEntity>> queryWithTwoArgs(final String _sql,
      final String firstValue, final String secondValue) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (firstValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstValue);
    }
    _argIndex = 2;
    if (secondValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, secondValue);
    }
    return RxRoom.createSingle(new Callable<List<HolidayRecentSearchEntity>>() {
      @Override
      public List<HolidayRecentSearchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDepartureAirports = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirports");
          final int _cursorIndexOfDestinations = CursorUtil.getColumnIndexOrThrow(_cursor, "destinations");
          final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
          final int _cursorIndexOfReturnDate = CursorUtil.getColumnIndexOrThrow(_cursor, "returnDate");
          final int _cursorIndexOfFlexible = CursorUtil.getColumnIndexOrThrow(_cursor, "flexible");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfNumberOfAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAdults");
          final int _cursorIndexOfChildrenAges = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenAges");
          // Capacity is preset to the cursor's row count so the list never grows during the loop.
          final List<HolidayRecentSearchEntity> _result = new ArrayList<HolidayRecentSearchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HolidayRecentSearchEntity _item;
            _item = new HolidayRecentSearchEntity(_cursor.getString(_cursorIndexOfSearchId),_cursor.getString(_cursorIndexOfTimestamp),airportConverter.fromJson(_cursor.getString(_cursorIndexOfDepartureAirports)),airportConverter.fromJson(_cursor.getString(_cursorIndexOfDestinations)),_cursor.getString(_cursorIndexOfDepartureDate),_cursor.getString(_cursorIndexOfReturnDate),flexibleListConverter.fromJson(_cursor.getString(_cursorIndexOfFlexible)),durationListConverter.fromJson(_cursor.getString(_cursorIndexOfDuration)),_cursor.getInt(_cursorIndexOfNumberOfAdults),intListConverter.fromJson(_cursor.getString(_cursorIndexOfChildrenAges)));
            _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
            _result.add(_item);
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
  public Flowable<List<HolidayRecentSearchEntity>> observeRecent() {
    // At most six rows are returned, newest timestamp text first.
    final String _sql = "SELECT * FROM holiday_recent_searches ORDER BY timestamp DESC LIMIT 6";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming the table lets Room's invalidation tracker re-run call after any write to
    // holiday_recent_searches and emit a fresh list; false means the query is not wrapped in a
    // transaction.
    return RxRoom.createFlowable(database, false, new String[]{"holiday_recent_searches"}, new Callable<List<HolidayRecentSearchEntity>>() {
      @Override
      public List<HolidayRecentSearchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDepartureAirports = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirports");
          final int _cursorIndexOfDestinations = CursorUtil.getColumnIndexOrThrow(_cursor, "destinations");
          final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
          final int _cursorIndexOfReturnDate = CursorUtil.getColumnIndexOrThrow(_cursor, "returnDate");
          final int _cursorIndexOfFlexible = CursorUtil.getColumnIndexOrThrow(_cursor, "flexible");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfNumberOfAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAdults");
          final int _cursorIndexOfChildrenAges = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenAges");
          final List<HolidayRecentSearchEntity> _result = new ArrayList<HolidayRecentSearchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HolidayRecentSearchEntity _item;
            _item = new HolidayRecentSearchEntity(_cursor.getString(_cursorIndexOfSearchId),_cursor.getString(_cursorIndexOfTimestamp),airportConverter.fromJson(_cursor.getString(_cursorIndexOfDepartureAirports)),airportConverter.fromJson(_cursor.getString(_cursorIndexOfDestinations)),_cursor.getString(_cursorIndexOfDepartureDate),_cursor.getString(_cursorIndexOfReturnDate),flexibleListConverter.fromJson(_cursor.getString(_cursorIndexOfFlexible)),durationListConverter.fromJson(_cursor.getString(_cursorIndexOfDuration)),_cursor.getInt(_cursorIndexOfNumberOfAdults),intListConverter.fromJson(_cursor.getString(_cursorIndexOfChildrenAges)));
            _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
            _result.add(_item);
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
  public Completable deleteBySearchId(final String searchId) {
    // Nothing runs until subscription, and each subscription performs the delete once on the
    // subscribing thread, since no scheduler is set here.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // acquire hands back the shared compiled statement if it is free, or a new one otherwise;
        // the release in finally returns it.
        final SupportSQLiteStatement _stmt = deleteBySearchIdStatement.acquire();
        int _argIndex = 1;
        if (searchId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, searchId);
        }
        database.beginTransaction();
        try {
          // The deleted-row count is discarded, so zero matching rows still completes normally.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          // Release follows endTransaction inside finally, so the statement is returned even when
          // the delete throws.
          deleteBySearchIdStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, matching the order used in deleteBySearchId.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // Removes every row; an already empty table is not an error, and the affected-row count is
      // ignored.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }
}
