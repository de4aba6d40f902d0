/*
 * Room data access for the trip_dash_board_widgets table, which stores a widgets response as JSON
 * keyed by reservation code. Inserts run synchronously inside a transaction. The single lookup
 * returns an RxJava Single that reads the first matching row and converts its JSON back with the
 * same converter that wrote it.
 */
package com.valraren.tda.components.tripdashboard.models.db.widgets;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class TripDashboardWidgetsDao_Impl implements TripDashboardWidgetsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TripDashboardWidgetsEntity> __insertionAdapterOfTripDashboardWidgetsEntity;

  private final TripDashboardWidgetsResponseEntityConverter __tripDashboardWidgetsResponseEntityConverter = new TripDashboardWidgetsResponseEntityConverter();

  public TripDashboardWidgetsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripDashboardWidgetsEntity = new EntityInsertionAdapter<TripDashboardWidgetsEntity>(__db) {
      @Override
      public String createQuery() {
        // As with the dashboard table, a clashing row is replaced, and an id of 0 is written as
        // NULL.
        return "INSERT OR REPLACE INTO `trip_dash_board_widgets` (`_id`,`response`,`reservation_code`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          TripDashboardWidgetsEntity value) {
        stmt.bindLong(1, value.getId());
        // A null JSON string from the converter is stored as SQL NULL, so on read fromJson
        // receives null for that row.
        final String _tmp = __tripDashboardWidgetsResponseEntityConverter.toJson(value.getTripDashboardResponseEntity());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getReservationCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReservationCode());
        }
      }
    };
  }

  @Override
  public void addTripDashBoardWidgetsEntity(final TripDashboardWidgetsEntity tripDashboardEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failed insert skips setTransactionSuccessful, so endTransaction rolls it back.
      __insertionAdapterOfTripDashboardWidgetsEntity.insert(tripDashboardEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<TripDashboardWidgetsEntity> getTripDashBoardWidgetEntityByBookingId(
      final String bookingRef) {
    // The argument named bookingRef is compared with reservation_code using LIKE, so % and _ work
    // as wildcards and a null argument matches nothing.
    final String _sql = "SELECT * FROM trip_dash_board_widgets  WHERE reservation_code LIKE ?";
    // Binding happens here, before subscription, and the query object is released only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (bookingRef == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookingRef);
    }
    return RxRoom.createSingle(new Callable<TripDashboardWidgetsEntity>() {
      @Override
      public TripDashboardWidgetsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails the Single if the result lacks one of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTripDashboardResponseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final TripDashboardWidgetsEntity _result;
          if (_cursor.moveToFirst()) {
            final TripDashboardWidgetsResponseEntity _tmpTripDashboardResponseEntity;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTripDashboardResponseEntity);
            _tmpTripDashboardResponseEntity = __tripDashboardWidgetsResponseEntityConverter.fromJson(_tmp);
            final String _tmpReservationCode;
            _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            // The constructor takes the response and the reservation code, and the row id is
            // copied in afterwards with setId.
            _result = new TripDashboardWidgetsEntity(_tmpTripDashboardResponseEntity,_tmpReservationCode);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          if(_result == null) {
            // When no row matches, the Single ends with EmptyResultSetException and never emits a
            // null entity.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed whether the row was read, was missing, or failed to convert.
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
