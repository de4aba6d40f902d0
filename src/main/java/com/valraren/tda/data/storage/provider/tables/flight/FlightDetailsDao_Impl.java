/*
 * Stores flight-direction records in the flight_details table of a Room database and reads them
 * back. Writes go through an insert-or-replace adapter and five shared update or delete
 * statements. Each of those five runs at once inside its own transaction, while insertAll puts off
 * its transaction until something subscribes to the returned Completable. The list and object
 * columns (flight legs, check-in list, passenger section, ctas, disclaimers) are stored as JSON
 * text, with one converter instance per column used both to bind and to read. Reads come back
 * either as a LiveData that queries again whenever the table changes, or as RxJava Singles that
 * query once per subscription, and all three map cursor rows to FlightDirectionEntity the same
 * way.
 */
package com.valraren.tda.data.storage.provider.tables.flight;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.tda.data.storage.provider.tables.flight.converters.CheckInListConverter;
import com.valraren.tda.data.storage.provider.tables.flight.converters.CtasConverter;
import com.valraren.tda.data.storage.provider.tables.flight.converters.FlightLegConverter;
import com.valraren.tda.data.storage.provider.tables.flight.converters.PassengersSectionConverter;
import com.valraren.tda.data.storage.provider.tables.flight.converters.StringListConverter;
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInEntity;
import com.valraren.tda.data.storage.provider.tables.flight.models.details.Cta;
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLeg;
import com.valraren.tda.data.storage.provider.tables.flight.models.details.PassengersSection;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FlightDetailsDao against one RoomDatabase; the statements and converters are created
 * once and shared by every call, so an instance keeps no per-call state beyond its pooled
 * statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlightDetailsDao_Impl implements FlightDetailsDao {
  // Database that every statement and query runs against; it also supplies the transactions and
  // the invalidation tracker that drives observeByService.
  private final RoomDatabase __db;

  // Binds a FlightDirectionEntity to the 11 placeholders of the INSERT OR REPLACE statement; only
  // insertAll uses it.
  private final EntityInsertionAdapter<FlightDirectionEntity> __insertionAdapterOfFlightDirectionEntity;

  // One converter per JSON-stored column; the same instance turns values into JSON on write and
  // parses them on read, which keeps the two directions in step.
  private final FlightLegConverter __flightLegConverter = new FlightLegConverter();

  private final CheckInListConverter __checkInListConverter = new CheckInListConverter();

  private final PassengersSectionConverter __passengersSectionConverter = new PassengersSectionConverter();

  private final CtasConverter __ctasConverter = new CtasConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  // Reusable statements for the fixed update and delete queries; each is acquired at the start of
  // a call and released in that call's finally block, so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCheckInStateAndStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCheckInStateForService;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCheckInState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookingId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the insertion adapter and the five shared statements against the given database; each
  // one only holds its SQL text and binds nothing until a method acquires it.
  public FlightDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that clashes with an existing row on a primary or unique key
    // overwrite it instead of failing, so inserting a record again refreshes it.
    this.__insertionAdapterOfFlightDirectionEntity = new EntityInsertionAdapter<FlightDirectionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `flight_details` (`bookingId`,`serviceId`,`title`,`headerDisclaimer`,`flightLegs`,`checkInStatus`,`checkInState`,`passengersSection`,`ctas`,`disclaimers`,`serviceIdHash`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlightDirectionEntity value) {
        // Placeholder numbers follow the column list in createQuery exactly, so adding or
        // reordering a column means renumbering every bind below. Nullable strings are bound as
        // SQL NULL.
        if (value.getBookingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookingId());
        }
        if (value.getServiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getHeaderDisclaimer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeaderDisclaimer());
        }
        // Object and list fields become JSON text first; a null result from the converter is
        // stored as NULL.
        final String _tmp = __flightLegConverter.toJson(value.getFlightLegs());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __checkInListConverter.toJson(value.getCheckInStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getCheckInState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCheckInState());
        }
        final String _tmp_2 = __passengersSectionConverter.toJson(value.getPassengersSection());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3 = __ctasConverter.toJson(value.getCtas());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4 = __stringListConverter.toJson(value.getDisclaimers());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        // serviceIdHash is bound as a long and never as NULL; the readers below narrow it back
        // with getInt.
        stmt.bindLong(11, value.getServiceIdHash());
      }
    };
    // Sets both check-in columns at once for one booking and service pair; the parameter order is
    // state, status JSON, bookingId, serviceId.
    this.__preparedStmtOfUpdateCheckInStateAndStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE flight_details SET checkInState = ?, checkInStatus = ? WHERE bookingId = ? AND serviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCheckInStateForService = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE flight_details SET checkInState = ? WHERE bookingId = ? AND serviceId = ?";
        return _query;
      }
    };
    // Unlike the ForService variant, this one matches on bookingId alone, so it changes
    // checkInState on every service row of the booking.
    this.__preparedStmtOfUpdateCheckInState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE flight_details SET checkInState = ? WHERE bookingId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByBookingId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM flight_details WHERE bookingId = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so it empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM flight_details";
        return _query;
      }
    };
  }

  // The returned Completable completes once every item is written, or errors with the exception
  // the insert threw.
  @Override
  public Completable insertAll(final List<FlightDirectionEntity> items) {
    // Nothing runs until the Completable is subscribed. The transaction then makes the whole list
    // all-or-nothing: if any row fails, endTransaction runs without setTransactionSuccessful and
    // every row of this call is rolled back. An empty list commits an empty transaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter writes the items in list order; if two items in one list clash on a key,
          // the later one wins because of OR REPLACE.
          __insertionAdapterOfFlightDirectionEntity.insert(items);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void updateCheckInList(final String bookingId, final String serviceId,
      final List<CheckInEntity> checkInList, final String state) {
    // Runs at once on the calling thread, unlike insertAll; the assert rejects calls made from
    // inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCheckInStateAndStatus.acquire();
    // _argIndex has to match the ? positions: state goes to checkInState, the converted list to
    // checkInStatus, then the two WHERE keys follow.
    int _argIndex = 1;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 2;
    final String _tmp = __checkInListConverter.toJson(checkInList);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // A null bookingId or serviceId binds NULL, and bookingId = NULL is never true in SQL, so the
    // update then changes no rows.
    if (bookingId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookingId);
    }
    _argIndex = 4;
    if (serviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serviceId);
    }
    // The update runs in its own transaction; endTransaction commits only if
    // setTransactionSuccessful was reached, and release hands the statement back even when the
    // update throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCheckInStateAndStatus.release(_stmt);
    }
  }

  @Override
  public void updateCheckInStateForService(final String bookingId, final String serviceId,
      final String state) {
    // Same flow as updateCheckInList but touches only checkInState, leaving the stored check-in
    // list as it is.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCheckInStateForService.acquire();
    int _argIndex = 1;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 2;
    if (bookingId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookingId);
    }
    _argIndex = 3;
    if (serviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serviceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCheckInStateForService.release(_stmt);
    }
  }

  @Override
  public void updateCheckInState(final String bookingId, final String state) {
    // Binds state, then bookingId. For example, for a booking with three service rows, all three
    // get the new checkInState; with a null bookingId no row matches.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCheckInState.acquire();
    int _argIndex = 1;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 2;
    if (bookingId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookingId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCheckInState.release(_stmt);
    }
  }

  @Override
  public void deleteByBookingId(final String bookingId) {
    // Removes every service row of the booking; a null bookingId deletes nothing, because NULL
    // never compares equal.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookingId.acquire();
    int _argIndex = 1;
    if (bookingId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookingId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByBookingId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // There are no parameters to bind, so the shared statement goes straight into the transaction.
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
  public LiveData<FlightDirectionEntity> observeByService(final String bookingId,
      final String serviceId) {
    // The SQL and its bound arguments are fixed here, before the LiveData exists; every later
    // query run reuses this same RoomSQLiteQuery.
    final String _sql = "SELECT * FROM flight_details WHERE bookingId = ? AND serviceId = ? LIMIT 1";
    // Takes a pooled query with room for 2 arguments. It is handed back only in finalize below,
    // not after each run, because the LiveData may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookingId);
    }
    _argIndex = 2;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // The tracker runs the Callable again whenever a write invalidates flight_details, including
    // the updates and deletes in this class; the false flag means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"flight_details"}, false, new Callable<FlightDirectionEntity>() {
      @Override
      public FlightDirectionEntity call() throws Exception {
        // Column indices are looked up by name on each run, so they follow the cursor's real
        // column order from SELECT *; a missing column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfHeaderDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "headerDisclaimer");
          final int _cursorIndexOfFlightLegs = CursorUtil.getColumnIndexOrThrow(_cursor, "flightLegs");
          final int _cursorIndexOfCheckInStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInStatus");
          final int _cursorIndexOfCheckInState = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInState");
          final int _cursorIndexOfPassengersSection = CursorUtil.getColumnIndexOrThrow(_cursor, "passengersSection");
          final int _cursorIndexOfCtas = CursorUtil.getColumnIndexOrThrow(_cursor, "ctas");
          final int _cursorIndexOfDisclaimers = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimers");
          final int _cursorIndexOfServiceIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceIdHash");
          final FlightDirectionEntity _result;
          // LIMIT 1 means at most one row comes back. With none, the LiveData emits null, as it
          // would after deleteByBookingId removes the row.
          if(_cursor.moveToFirst()) {
            final String _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
            final String _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpHeaderDisclaimer = _cursor.getString(_cursorIndexOfHeaderDisclaimer);
            final List<FlightLeg> _tmpFlightLegs;
            // JSON columns are read as strings, which are null for NULL cells, and parsed by the
            // same converter that wrote them.
            final String _tmp = _cursor.getString(_cursorIndexOfFlightLegs);
            _tmpFlightLegs = __flightLegConverter.fromJson(_tmp);
            final List<CheckInEntity> _tmpCheckInStatus;
            final String _tmp_1 = _cursor.getString(_cursorIndexOfCheckInStatus);
            _tmpCheckInStatus = __checkInListConverter.fromJson(_tmp_1);
            final String _tmpCheckInState = _cursor.getString(_cursorIndexOfCheckInState);
            final PassengersSection _tmpPassengersSection;
            final String _tmp_2 = _cursor.getString(_cursorIndexOfPassengersSection);
            _tmpPassengersSection = __passengersSectionConverter.fromJson(_tmp_2);
            final List<Cta> _tmpCtas;
            final String _tmp_3 = _cursor.getString(_cursorIndexOfCtas);
            _tmpCtas = __ctasConverter.fromJson(_tmp_3);
            final List<String> _tmpDisclaimers;
            final String _tmp_4 = _cursor.getString(_cursorIndexOfDisclaimers);
            _tmpDisclaimers = __stringListConverter.fromJson(_tmp_4);
            final int _tmpServiceIdHash;
            // Read back as an int, matching the int value bound through bindLong on insert.
            _tmpServiceIdHash = _cursor.getInt(_cursorIndexOfServiceIdHash);
            _result = new FlightDirectionEntity(_tmpBookingId,_tmpServiceId,_tmpTitle,_tmpHeaderDisclaimer,_tmpFlightLegs,_tmpCheckInStatus,_tmpCheckInState,_tmpPassengersSection,_tmpCtas,_tmpDisclaimers,_tmpServiceIdHash);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back only when the Callable is garbage collected, since the
      // LiveData keeps reusing it while it is observed.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<FlightDirectionEntity>> selectByBookingId(final String bookingId) {
    // Returns every service row of one booking in ascending rowid order.
    final String _sql = "SELECT * FROM flight_details WHERE bookingId = ? ORDER BY rowid ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookingId);
    }
    // RxRoom.createSingle runs the Callable on each subscription, so each subscriber sees the
    // table as it is at that moment; no matching rows gives an empty list, never null.
    return RxRoom.createSingle(new Callable<List<FlightDirectionEntity>>() {
      @Override
      public List<FlightDirectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfHeaderDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "headerDisclaimer");
          final int _cursorIndexOfFlightLegs = CursorUtil.getColumnIndexOrThrow(_cursor, "flightLegs");
          final int _cursorIndexOfCheckInStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInStatus");
          final int _cursorIndexOfCheckInState = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInState");
          final int _cursorIndexOfPassengersSection = CursorUtil.getColumnIndexOrThrow(_cursor, "passengersSection");
          final int _cursorIndexOfCtas = CursorUtil.getColumnIndexOrThrow(_cursor, "ctas");
          final int _cursorIndexOfDisclaimers = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimers");
          final int _cursorIndexOfServiceIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceIdHash");
          // The list is sized from getCount, and moveToNext starting before the first row visits
          // every row exactly once.
          final List<FlightDirectionEntity> _result = new ArrayList<FlightDirectionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FlightDirectionEntity _item;
            final String _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
            final String _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpHeaderDisclaimer = _cursor.getString(_cursorIndexOfHeaderDisclaimer);
            final List<FlightLeg> _tmpFlightLegs;
            final String _tmp = _cursor.getString(_cursorIndexOfFlightLegs);
            _tmpFlightLegs = __flightLegConverter.fromJson(_tmp);
            final List<CheckInEntity> _tmpCheckInStatus;
            final String _tmp_1 = _cursor.getString(_cursorIndexOfCheckInStatus);
            _tmpCheckInStatus = __checkInListConverter.fromJson(_tmp_1);
            final String _tmpCheckInState = _cursor.getString(_cursorIndexOfCheckInState);
            final PassengersSection _tmpPassengersSection;
            final String _tmp_2 = _cursor.getString(_cursorIndexOfPassengersSection);
            _tmpPassengersSection = __passengersSectionConverter.fromJson(_tmp_2);
            final List<Cta> _tmpCtas;
            final String _tmp_3 = _cursor.getString(_cursorIndexOfCtas);
            _tmpCtas = __ctasConverter.fromJson(_tmp_3);
            final List<String> _tmpDisclaimers;
            final String _tmp_4 = _cursor.getString(_cursorIndexOfDisclaimers);
            _tmpDisclaimers = __stringListConverter.fromJson(_tmp_4);
            final int _tmpServiceIdHash;
            _tmpServiceIdHash = _cursor.getInt(_cursorIndexOfServiceIdHash);
            _item = new FlightDirectionEntity(_tmpBookingId,_tmpServiceId,_tmpTitle,_tmpHeaderDisclaimer,_tmpFlightLegs,_tmpCheckInStatus,_tmpCheckInState,_tmpPassengersSection,_tmpCtas,_tmpDisclaimers,_tmpServiceIdHash);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in observeByService, the query is handed back only when the Callable is collected,
      // which lets the Single be subscribed to more than once.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<FlightDirectionEntity>> selectByService(final String bookingId,
      final String serviceId) {
    // Uses the same filter and LIMIT 1 as observeByService but wraps the row in a list, so the
    // result has size 0 when no row matches and size 1 otherwise.
    final String _sql = "SELECT * FROM flight_details WHERE bookingId = ? AND serviceId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookingId);
    }
    _argIndex = 2;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    return RxRoom.createSingle(new Callable<List<FlightDirectionEntity>>() {
      @Override
      public List<FlightDirectionEntity> call() throws Exception {
        // The mapping matches selectByBookingId and observeByService; a change to the table's
        // columns has to be made in all three readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfHeaderDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "headerDisclaimer");
          final int _cursorIndexOfFlightLegs = CursorUtil.getColumnIndexOrThrow(_cursor, "flightLegs");
          final int _cursorIndexOfCheckInStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInStatus");
          final int _cursorIndexOfCheckInState = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInState");
          final int _cursorIndexOfPassengersSection = CursorUtil.getColumnIndexOrThrow(_cursor, "passengersSection");
          final int _cursorIndexOfCtas = CursorUtil.getColumnIndexOrThrow(_cursor, "ctas");
          final int _cursorIndexOfDisclaimers = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimers");
          final int _cursorIndexOfServiceIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceIdHash");
          final List<FlightDirectionEntity> _result = new ArrayList<FlightDirectionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FlightDirectionEntity _item;
            final String _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
            final String _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpHeaderDisclaimer = _cursor.getString(_cursorIndexOfHeaderDisclaimer);
            final List<FlightLeg> _tmpFlightLegs;
            final String _tmp = _cursor.getString(_cursorIndexOfFlightLegs);
            _tmpFlightLegs = __flightLegConverter.fromJson(_tmp);
            final List<CheckInEntity> _tmpCheckInStatus;
            final String _tmp_1 = _cursor.getString(_cursorIndexOfCheckInStatus);
            _tmpCheckInStatus = __checkInListConverter.fromJson(_tmp_1);
            final String _tmpCheckInState = _cursor.getString(_cursorIndexOfCheckInState);
            final PassengersSection _tmpPassengersSection;
            final String _tmp_2 = _cursor.getString(_cursorIndexOfPassengersSection);
            _tmpPassengersSection = __passengersSectionConverter.fromJson(_tmp_2);
            final List<Cta> _tmpCtas;
            final String _tmp_3 = _cursor.getString(_cursorIndexOfCtas);
            _tmpCtas = __ctasConverter.fromJson(_tmp_3);
            final List<String> _tmpDisclaimers;
            final String _tmp_4 = _cursor.getString(_cursorIndexOfDisclaimers);
            _tmpDisclaimers = __stringListConverter.fromJson(_tmp_4);
            final int _tmpServiceIdHash;
            _tmpServiceIdHash = _cursor.getInt(_cursorIndexOfServiceIdHash);
            _item = new FlightDirectionEntity(_tmpBookingId,_tmpServiceId,_tmpTitle,_tmpHeaderDisclaimer,_tmpFlightLegs,_tmpCheckInStatus,_tmpCheckInState,_tmpPassengersSection,_tmpCtas,_tmpDisclaimers,_tmpServiceIdHash);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Handed back on collection so that repeated subscriptions can reuse the bound query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
