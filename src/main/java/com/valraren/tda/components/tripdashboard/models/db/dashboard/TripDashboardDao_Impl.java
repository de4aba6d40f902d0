/*
 * Room data access for the trip_dash_board table, where each row keeps a dashboard response
 * serialized to JSON next to its booking reference. Inserts convert the response to JSON through
 * the converter field and run synchronously inside a transaction. Deletion and lookup by booking
 * reference are wrapped in RxJava types whose database work runs only on subscription. Reading
 * turns the stored JSON back into a response entity with the same converter.
 */
package com.valraren.tda.components.tripdashboard.models.db.dashboard;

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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class TripDashboardDao_Impl implements TripDashboardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TripDashboardEntity> __insertionAdapterOfTripDashboardEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearResultById;

  /**
   * One converter instance serves both directions, so whatever toJson writes here is what fromJson
   * reads back in the lookup.
   */
  private final TripDashboardResponseEntityConverter __tripDashboardResponseEntityConverter = new TripDashboardResponseEntityConverter();

  public TripDashboardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripDashboardEntity = new EntityInsertionAdapter<TripDashboardEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE swaps out any existing row that collides on a unique key, and nullif
        // turns an id of 0 into NULL instead of storing 0.
        return "INSERT OR REPLACE INTO `trip_dash_board` (`_id`,`response`,`booking_ref`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripDashboardEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __tripDashboardResponseEntityConverter.toJson(value.getTripDashboardResponseEntity());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getBookingId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookingId());
        }
      }
    };
    this.__preparedStmtOfClearResultById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE matches patterns, so % or _ inside a booking reference act as wildcards, and a
        // bound null matches no row, so nothing is deleted.
        final String _query = "DELETE FROM trip_dash_board WHERE booking_ref LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void addTripDashBoardEntity(final TripDashboardEntity tripDashboardEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __insertionAdapterOfTripDashboardEntity.insert(tripDashboardEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable clearResultById(final String bookingRef) {
    // Nothing runs until the Completable is subscribed, and each subscription runs the delete
    // again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The compiled statement is shared, so each call acquires it and the finally block hands
        // it back even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearResultById.acquire();
        if (bookingRef == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, bookingRef);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearResultById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<TripDashboardEntity> getTripDashBoardEntityByBookingId(final String bookingRef) {
    final String _sql = "SELECT * FROM trip_dash_board  WHERE booking_ref LIKE ?";
    // The query is acquired and bound when this method is called, not when the Single is
    // subscribed. It is released only from finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (bookingRef == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookingRef);
    }
    return RxRoom.createSingle(new Callable<TripDashboardEntity>() {
      @Override
      public TripDashboardEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTripDashboardResponseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfBookingRef = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_ref");
          final TripDashboardEntity _result;
          // Only the first matching row is read, and any further matches are ignored.
          if (_cursor.moveToFirst()) {
            final TripDashboardResponseEntity _tmpTripDashboardResponseEntity;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTripDashboardResponseEntity);
            _tmpTripDashboardResponseEntity = __tripDashboardResponseEntityConverter.fromJson(_tmp);
            final String _tmpBookingRef;
            _tmpBookingRef = _cursor.getString(_cursorIndexOfBookingRef);
            _result = new TripDashboardEntity(_tmpTripDashboardResponseEntity,_tmpBookingRef);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The id is set after construction because the constructor takes only the response and
            // the booking reference.
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty result becomes an error on the Single rather than a null value, so
            // subscribers must handle EmptyResultSetException for an unknown reference.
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
