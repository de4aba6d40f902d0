/*
 * Persists and reads itinerary rows keyed by reservation code, with the ItineraryResponse stored
 * as JSON through ItineraryResponseConverter. insert writes synchronously inside a transaction.
 * getItinerary returns a lazy Single that queries on subscription and fails when nothing matches.
 * The reservation code is matched with LIKE, so wildcard characters in the argument widen the
 * match and ASCII case is ignored.
 */
package com.valraren.tda.data.storage.provider.tables.itinerary;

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

import com.valraren.network.models.response.itinerary.ItineraryResponse;
import com.valraren.tda.data.storage.provider.tables.itinerary.converters.ItineraryResponseConverter;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItineraryDao_Impl implements ItineraryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ItineraryEntity> __insertionAdapterOfItineraryEntity;

  // Shared by the insert adapter and getItinerary so the JSON written is the JSON later parsed.
  public final ItineraryResponseConverter __itineraryResponseConverter = new ItineraryResponseConverter();

  public ItineraryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItineraryEntity = new EntityInsertionAdapter<ItineraryEntity>(__db) {
      @Override
      public String createQuery() {
        // Inserting an existing reservation_code replaces that row through OR REPLACE, so each
        // code keeps at most one stored itinerary.
        return "INSERT OR REPLACE INTO `itinerary` (`reservation_code`,`itinerary`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItineraryEntity value) {
        if (value.getReservationCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReservationCode());
        }
        final String _tmp;
        // A null JSON result is stored as SQL NULL rather than as text.
        _tmp = __itineraryResponseConverter.toJson(value.getItinerary());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM itinerary";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM itinerary WHERE reservation_code LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ItineraryEntity itineraryEntity) {
    // Blocking call; Room rejects it when made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, binds this entity, executes and releases it; the
      // surrounding transaction commits only if no exception escapes.
      __insertionAdapterOfItineraryEntity.insert(itineraryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<ItineraryEntity> getItinerary(final String reservationCode) {
    final String _sql = "SELECT * FROM itinerary WHERE reservation_code LIKE ?";
    // Pooled query with one argument slot. Binding happens here, but execution waits for
    // subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reservationCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A null code is bound as NULL, which LIKE never matches, so the Single then fails with
      // EmptyResultSetException.
      _statement.bindString(_argIndex, reservationCode);
    }
    return RxRoom.createSingle(new Callable<ItineraryEntity>() {
      @Override
      public ItineraryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfItinerary = CursorUtil.getColumnIndexOrThrow(_cursor, "itinerary");
          final ItineraryEntity _result;
          // Only the first matching row is mapped. With no ORDER BY, the row chosen among several
          // LIKE matches is not fixed.
          if(_cursor.moveToFirst()) {
            final String _tmpReservationCode;
            _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            final ItineraryResponse _tmpItinerary;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfItinerary);
            _tmpItinerary = __itineraryResponseConverter.fromJson(_tmp);
            _result = new ItineraryEntity(_tmpReservationCode,_tmpItinerary);
          } else {
            _result = null;
          }
          if(_result == null) {
            // No row means onError with EmptyResultSetException, not a null emission.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query goes back to the pool only when the Callable is collected, keeping it usable
        // for repeated subscriptions.
        _statement.release();
      }
    });
  }
}
