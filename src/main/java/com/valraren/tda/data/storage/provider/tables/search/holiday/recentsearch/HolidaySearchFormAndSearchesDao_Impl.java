/*
 * Stores and reads holiday search forms in the holiday_search_latest_form table of a Room
 * database. Writes go through an insert-or-replace adapter, an update adapter keyed on _id, and
 * shared statements that patch duration or flexibility or clear the table; each runs inside a
 * transaction that commits only after the statement finishes. Reads select rows whose hash_id
 * matches -1 and rebuild an entity from the first row, using the converter fields to turn JSON
 * text and epoch millis back into lists and a date. That read is offered as a blocking call, as
 * LiveData that re-runs on table changes, and as an RxJava Single that errors when nothing
 * matches.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import com.valraren.tda.components.search.flight.common.models.Passenger;
import com.valraren.tda.data.models.search.holiday.DurationOption;
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption;
import com.valraren.tda.data.models.search.holiday.config.SelectionItem;
import com.valraren.tda.data.storage.provider.room.converters.DateConverter;
import com.valraren.tda.data.storage.provider.tables.search.flight.converters.PassengerListConverter;
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity;
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.DurationListConverter;
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.FlexibleListConverter;
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.SelectionItemListConverter;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HolidaySearchFormAndSearchesDao_Impl implements HolidaySearchFormAndSearchesDao {
  // Every method opens its transactions and queries on this database, and each adapter and shared
  // statement below is prepared against it.
  public final RoomDatabase __db;

  // Writes a full row, replacing any row it conflicts with; used by insertForm and
  // insertFormCompletable.
  private final EntityInsertionAdapter<HolidaySearchFormEntity> __insertionAdapterOfHolidaySearchFormEntity;

  // Rewrites every column of the row whose _id equals the entity's form id; used by updateForm.
  private final EntityDeletionOrUpdateAdapter<HolidaySearchFormEntity> __updateAdapterOfHolidaySearchFormEntity;

  // Shared statements are reused across calls: acquire hands one out, and release must follow in a
  // finally block so the next caller can get it again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDuration;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFlexibility;

  // Takes no arguments and has no WHERE clause, so it removes every saved form, not only the
  // latest one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The same converter instances serve insert, update and all three read paths, turning lists into
  // JSON text columns and back.
  public final SelectionItemListConverter selectionItemListConverter = new SelectionItemListConverter();

  // Maps Date to the millis stored in departure_date; the bind code writes NULL whenever it
  // returns null.
  public final DateConverter dateConverter = new DateConverter();

  public final DurationListConverter durationListConverter = new DurationListConverter();

  public final FlexibleListConverter flexibleListConverter = new FlexibleListConverter();

  public final PassengerListConverter passengerListConverter = new PassengerListConverter();

  // Only prepares adapters and statements; no SQL runs until a DAO method is called.
  public HolidaySearchFormAndSearchesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHolidaySearchFormEntity = new EntityInsertionAdapter<HolidaySearchFormEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL for _id when the form id is 0, so an entity never saved does not
        // write 0 as its key; OR REPLACE removes any conflicting row before inserting.
        return "INSERT OR REPLACE INTO `holiday_search_latest_form` (`_id`,`departure_airports`,`departure_airports_leafs`,`where_to`,`departure_date`,`duration`,`flexibility`,`passenger_map`,`hash_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HolidaySearchFormEntity value) {
        // Parameter indexes follow the column list of the query, 1 to 9; reordering either side
        // puts values into the wrong columns.
        stmt.bindLong(1, value.getFormId());
        final String _tmp;
        // A converted value may be null, so each column gets bindNull or bindString; bindString
        // itself rejects null.
        _tmp = selectionItemListConverter.toJson(value.getDepartureAirports());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = selectionItemListConverter.toJson(value.getDepartureAirportsLeafs());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = selectionItemListConverter.toJson(value.getWhereTo());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = dateConverter.dateToMillis(value.getDepartureDate());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = durationListConverter.toJson(value.getDuration());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = flexibleListConverter.toJson(value.getFlexibility());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = passengerListConverter.toJson(value.getPassengers());
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_6);
        }
        // hash_id is a plain int and needs no null check; the value -1 is what the latest-form
        // reads and the duration and flexibility updates select.
        stmt.bindLong(9, value.getHashId());
      }
    };
    this.__updateAdapterOfHolidaySearchFormEntity = new EntityDeletionOrUpdateAdapter<HolidaySearchFormEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure undo this statement and throw; the tenth parameter
        // is the WHERE key.
        return "UPDATE OR ABORT `holiday_search_latest_form` SET `_id` = ?,`departure_airports` = ?,`departure_airports_leafs` = ?,`where_to` = ?,`departure_date` = ?,`duration` = ?,`flexibility` = ?,`passenger_map` = ?,`hash_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HolidaySearchFormEntity value) {
        stmt.bindLong(1, value.getFormId());
        final String _tmp;
        _tmp = selectionItemListConverter.toJson(value.getDepartureAirports());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = selectionItemListConverter.toJson(value.getDepartureAirportsLeafs());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = selectionItemListConverter.toJson(value.getWhereTo());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = dateConverter.dateToMillis(value.getDepartureDate());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = durationListConverter.toJson(value.getDuration());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = flexibleListConverter.toJson(value.getFlexibility());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = passengerListConverter.toJson(value.getPassengers());
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_6);
        }
        stmt.bindLong(9, value.getHashId());
        // The form id is bound twice, as the new _id in SET and as the key in WHERE. Example: form
        // id 7 updates the row with _id 7 and leaves its _id at 7.
        stmt.bindLong(10, value.getFormId());
      }
    };
    this.__preparedStmtOfUpdateDuration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose hash_id matches -1 under LIKE are changed; other saved forms keep their
        // duration. With no wildcards in the pattern, LIKE compares the value's text with -1.
        final String _query = "UPDATE holiday_search_latest_form SET duration = ? WHERE hash_id LIKE -1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFlexibility = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same row filter as the duration update, applied to the flexibility column.
        final String _query = "UPDATE holiday_search_latest_form SET flexibility = ? WHERE hash_id LIKE -1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM holiday_search_latest_form";
        return _query;
      }
    };
  }

  @Override
  public long insertForm(final HolidaySearchFormEntity data) {
    // Fails fast when called inside a suspending Room transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row; with OR REPLACE that is the new row that took the
      // place of any conflicting one.
      long _result = __insertionAdapterOfHolidaySearchFormEntity.insertAndReturnId(data);
      // Reached only if the insert did not throw; otherwise endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertFormCompletable(final HolidaySearchFormEntity data) {
    // Nothing runs until the Completable is subscribed, and each subscription inserts again; no
    // row id comes back, unlike insertForm.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHolidaySearchFormEntity.insert(data);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public int updateForm(final HolidaySearchFormEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed: 0 when no row has this form id, since an update
      // never inserts.
      int _total = __updateAdapterOfHolidaySearchFormEntity.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceKeepingId(final HolidaySearchFormEntity data) {
    // Runs the interface's default implementation inside one transaction
    __db.beginTransaction();
    try {
      // Passes this DAO so the default body's inner calls reach the methods here; their own begin
      // and end calls nest inside this transaction, and only this outer one commits.
      HolidaySearchFormAndSearchesDao.DefaultImpls.replaceKeepingId(this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIfEmpty(final HolidaySearchFormEntity data) {
    // Runs the interface's default implementation inside one transaction
    __db.beginTransaction();
    try {
      // The same nesting rule as replaceKeepingId applies. One failed inner write discards everything done
      // here.
      HolidaySearchFormAndSearchesDao.DefaultImpls.insertIfEmpty(this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDuration(final String duration) {
    __db.assertNotSuspendingTransaction();
    // Acquired before beginTransaction and released after endTransaction in finally, so the
    // statement is returned even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDuration.acquire();
    if (duration == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, duration);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored; when no row has hash_id -1 the call succeeds and
      // changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDuration.release(_stmt);
    }
  }

  @Override
  public Completable updateFlexibility(final String flexibility) {
    // The statement is acquired and bound only on subscription, so each subscription runs the
    // update again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFlexibility.acquire();
        if (flexibility == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, flexibility);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFlexibility.release(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deleting from an empty table is not an error; it just changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM holiday_search_latest_form";
    // The query has no parameters, so it asks for 0 bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row; the else branch only covers a cursor with no rows, giving 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen in finally, so both are freed even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<HolidaySearchFormEntity> observeLatestForm() {
    // Uses the same hash_id filter as the partial updates; rows with any other hash_id are never
    // returned here.
    final String _sql = "SELECT * FROM holiday_search_latest_form WHERE hash_id LIKE -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again whenever Room reports a write to holiday_search_latest_form while
    // the LiveData is observed; false means it does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"holiday_search_latest_form"}, false, new Callable<HolidaySearchFormEntity>() {
      @Override
      public HolidaySearchFormEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of SELECT * does not matter; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfDepartureAirports = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_airports");
          final int _cursorIndexOfDepartureAirportsLeafs = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_airports_leafs");
          final int _cursorIndexOfWhereTo = CursorUtil.getColumnIndexOrThrow(_cursor, "where_to");
          final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfFlexibility = CursorUtil.getColumnIndexOrThrow(_cursor, "flexibility");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_map");
          final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_id");
          final HolidaySearchFormEntity _result;
          // Only the first matching row is read; if several rows have hash_id -1, the rest are
          // ignored and this query fixes no order among them.
          if(_cursor.moveToFirst()) {
            final List<SelectionItem> _tmpDepartureAirports;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDepartureAirports);
            _tmpDepartureAirports = selectionItemListConverter.fromJson(_tmp);
            final List<SelectionItem> _tmpDepartureAirportsLeafs;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDepartureAirportsLeafs);
            _tmpDepartureAirportsLeafs = selectionItemListConverter.fromJson(_tmp_1);
            final List<SelectionItem> _tmpWhereTo;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfWhereTo);
            _tmpWhereTo = selectionItemListConverter.fromJson(_tmp_2);
            final Date _tmpDepartureDate;
            final Long _tmp_3;
            // isNull is checked first because getLong reads a NULL column as 0, which would turn a
            // missing date into the epoch.
            if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDepartureDate);
            }
            _tmpDepartureDate = dateConverter.millisToDate(_tmp_3);
            final List<DurationOption> _tmpDuration;
            final String _tmp_4;
            // getString gives null for a NULL column, and it goes straight to the converter, which
            // decides what an empty column becomes.
            _tmp_4 = _cursor.getString(_cursorIndexOfDuration);
            _tmpDuration = durationListConverter.fromJson(_tmp_4);
            final List<FlexibleOption> _tmpFlexibility;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfFlexibility);
            _tmpFlexibility = flexibleListConverter.fromJson(_tmp_5);
            final List<Passenger> _tmpPassengers;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfPassengers);
            _tmpPassengers = passengerListConverter.fromJson(_tmp_6);
            final int _tmpHashId;
            _tmpHashId = _cursor.getInt(_cursorIndexOfHashId);
            // The constructor takes no form id, so _id is set afterwards; updateForm keys on that
            // id to find this row again.
            _result = new HolidaySearchFormEntity(_tmpDepartureAirports,_tmpDepartureAirportsLeafs,_tmpWhereTo,_tmpDepartureDate,_tmpDuration,_tmpFlexibility,_tmpPassengers,_tmpHashId);
            final int _tmpFormId;
            _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
            _result.setFormId(_tmpFormId);
          } else {
            // When no row matches, observers receive null instead of an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object stays acquired as long as the callable lives, since the LiveData may
        // run it many times; it is released only when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Single<HolidaySearchFormEntity> observeLatestFormSingle() {
    final String _sql = "SELECT * FROM holiday_search_latest_form WHERE hash_id LIKE -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query once per subscription; unlike observeLatestForm it does not follow later
    // table changes.
    return RxRoom.createSingle(new Callable<HolidaySearchFormEntity>() {
      @Override
      public HolidaySearchFormEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfDepartureAirports = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_airports");
          final int _cursorIndexOfDepartureAirportsLeafs = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_airports_leafs");
          final int _cursorIndexOfWhereTo = CursorUtil.getColumnIndexOrThrow(_cursor, "where_to");
          final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfFlexibility = CursorUtil.getColumnIndexOrThrow(_cursor, "flexibility");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_map");
          final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_id");
          final HolidaySearchFormEntity _result;
          if(_cursor.moveToFirst()) {
            final List<SelectionItem> _tmpDepartureAirports;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDepartureAirports);
            _tmpDepartureAirports = selectionItemListConverter.fromJson(_tmp);
            final List<SelectionItem> _tmpDepartureAirportsLeafs;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDepartureAirportsLeafs);
            _tmpDepartureAirportsLeafs = selectionItemListConverter.fromJson(_tmp_1);
            final List<SelectionItem> _tmpWhereTo;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfWhereTo);
            _tmpWhereTo = selectionItemListConverter.fromJson(_tmp_2);
            final Date _tmpDepartureDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDepartureDate);
            }
            _tmpDepartureDate = dateConverter.millisToDate(_tmp_3);
            final List<DurationOption> _tmpDuration;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDuration);
            _tmpDuration = durationListConverter.fromJson(_tmp_4);
            final List<FlexibleOption> _tmpFlexibility;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfFlexibility);
            _tmpFlexibility = flexibleListConverter.fromJson(_tmp_5);
            final List<Passenger> _tmpPassengers;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfPassengers);
            _tmpPassengers = passengerListConverter.fromJson(_tmp_6);
            final int _tmpHashId;
            _tmpHashId = _cursor.getInt(_cursorIndexOfHashId);
            _result = new HolidaySearchFormEntity(_tmpDepartureAirports,_tmpDepartureAirportsLeafs,_tmpWhereTo,_tmpDepartureDate,_tmpDuration,_tmpFlexibility,_tmpPassengers,_tmpHashId);
            final int _tmpFormId;
            _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
            _result.setFormId(_tmpFormId);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result becomes an EmptyResultSetException error
          // that carries the SQL text.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public HolidaySearchFormEntity getLatestForm() {
    // Blocking variant: runs on the caller's thread and returns null when no row matches.
    final String _sql = "SELECT * FROM holiday_search_latest_form WHERE hash_id LIKE -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDepartureAirports = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_airports");
      final int _cursorIndexOfDepartureAirportsLeafs = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_airports_leafs");
      final int _cursorIndexOfWhereTo = CursorUtil.getColumnIndexOrThrow(_cursor, "where_to");
      final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFlexibility = CursorUtil.getColumnIndexOrThrow(_cursor, "flexibility");
      final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_map");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_id");
      final HolidaySearchFormEntity _result;
      // Decodes the first matching row the same way as the two deferred reads.
      if(_cursor.moveToFirst()) {
        final List<SelectionItem> _tmpDepartureAirports;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDepartureAirports);
        _tmpDepartureAirports = selectionItemListConverter.fromJson(_tmp);
        final List<SelectionItem> _tmpDepartureAirportsLeafs;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDepartureAirportsLeafs);
        _tmpDepartureAirportsLeafs = selectionItemListConverter.fromJson(_tmp_1);
        final List<SelectionItem> _tmpWhereTo;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfWhereTo);
        _tmpWhereTo = selectionItemListConverter.fromJson(_tmp_2);
        final Date _tmpDepartureDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDepartureDate);
        }
        _tmpDepartureDate = dateConverter.millisToDate(_tmp_3);
        final List<DurationOption> _tmpDuration;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDuration);
        _tmpDuration = durationListConverter.fromJson(_tmp_4);
        final List<FlexibleOption> _tmpFlexibility;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfFlexibility);
        _tmpFlexibility = flexibleListConverter.fromJson(_tmp_5);
        final List<Passenger> _tmpPassengers;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfPassengers);
        _tmpPassengers = passengerListConverter.fromJson(_tmp_6);
        final int _tmpHashId;
        _tmpHashId = _cursor.getInt(_cursorIndexOfHashId);
        _result = new HolidaySearchFormEntity(_tmpDepartureAirports,_tmpDepartureAirportsLeafs,_tmpWhereTo,_tmpDepartureDate,_tmpDuration,_tmpFlexibility,_tmpPassengers,_tmpHashId);
        final int _tmpFormId;
        _tmpFormId = _cursor.getInt(_cursorIndexOfFormId);
        _result.setFormId(_tmpFormId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the deferred reads, the query object is released right after this single use.
      _statement.release();
    }
  }
}
