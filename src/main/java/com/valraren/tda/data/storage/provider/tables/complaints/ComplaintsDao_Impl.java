/*
 * Stores complaint rows and reads them back by reservation code, using the Room database handle
 * passed to the constructor. Each write goes through one insertion adapter that binds an entity's
 * fields into an INSERT statement inside a transaction. Each read binds its query up front and
 * wraps it in an RxJava Single that runs the query every time it is subscribed. Dates cross the
 * database boundary as epoch milliseconds through one shared DateConverter, which both the write
 * binding and the read mapping use.
 */
package com.valraren.tda.data.storage.provider.tables.complaints;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valraren.tda.data.storage.provider.room.converters.DateConverter;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ComplaintsDao_Impl extends ComplaintsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ComplaintsEntity> __insertionAdapterOfComplaintsEntity;

  // One converter instance serves both the insert binding and findByReservationCode, so writes and
  // reads use the same Date-to-milliseconds mapping.
  private final DateConverter __dateConverter = new DateConverter();

  public ComplaintsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComplaintsEntity = new EntityInsertionAdapter<ComplaintsEntity>(__db) {
      @Override
      public String createQuery() {
        // The id placeholder is wrapped in nullif, so an entity whose id is still 0 is written
        // with a NULL key and SQLite assigns the row id. Any non-zero id is written as given, and
        // OR ABORT makes a clash on an existing key fail the statement.
        return "INSERT OR ABORT INTO `complaints` (`reservation_code`,`date`,`status`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComplaintsEntity value) {
        if (value.getReservationCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReservationCode());
        }
        final Long _tmp;
        // The converter's result can be null, and that case is stored as SQL NULL rather than as a
        // number.
        _tmp = __dateConverter.dateToMillis(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        stmt.bindLong(3, value.getStatus());
        // This value feeds the nullif wrapper, so 0 here means a new row, while 7 means the row is
        // written with id 7.
        stmt.bindLong(4, value.getComplaintId());
      }
    };
  }

  @Override
  public long insertComplaint(final ComplaintsEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This returns the SQLite row id of the new row. If the insert throws,
      // setTransactionSuccessful is skipped, and endTransaction in the finally block rolls the
      // write back.
      long _result = __insertionAdapterOfComplaintsEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> countByReservationCode(final String reservationCode) {
    // LIKE matches ASCII letters regardless of case and treats % and _ in the argument as
    // wildcards, so "AB%" counts every code that starts with AB.
    final String _sql = "SELECT COUNT(*) FROM complaints WHERE reservation_code LIKE ?";
    // The argument is bound once here, outside the Single, so every subscription reuses the same
    // bound value until finalize releases the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reservationCode == null) {
      // A null code binds NULL, and LIKE NULL is never true, so the count comes out as 0.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservationCode);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row even when nothing matches, so a code with no complaints emits
          // 0.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
        // This runs only when the Callable is garbage-collected, so the pooled statement stays
        // bound across all subscriptions to this Single.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ComplaintsEntity>> findByReservationCode(final String reservationCode) {
    final String _sql = "SELECT * FROM complaints WHERE reservation_code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reservationCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservationCode);
    }
    return RxRoom.createSingle(new Callable<List<ComplaintsEntity>>() {
      @Override
      public List<ComplaintsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, and a missing column throws
          // here instead of reading the wrong field.
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // When nothing matches, the Single emits an empty list rather than an error.
          final List<ComplaintsEntity> _result = new ArrayList<ComplaintsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ComplaintsEntity _item;
            final String _tmpReservationCode;
            _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            // A NULL date column reaches the converter as null rather than as 0.
            _tmpDate = __dateConverter.millisToDate(_tmp);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item = new ComplaintsEntity(_tmpReservationCode,_tmpDate,_tmpStatus);
            final long _tmpComplaintId;
            _tmpComplaintId = _cursor.getLong(_cursorIndexOfComplaintId);
            // The constructor takes only the three data columns, so the id is copied from the row
            // afterwards.
            _item.setComplaintId(_tmpComplaintId);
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
}
