/*
 * Stores and reads a location row holding an integer `_id` and latitude/longitude doubles. insert
 * writes synchronously in a transaction and returns the SQLite row id. getLocation returns a lazy
 * Single that reads the first row of the table, whatever its id, and fails when the table is
 * empty.
 */
package com.valraren.tda.data.storage.provider.tables.location;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDao_Impl implements LocationDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LocationEntity> __insertionAdapterOfLocationEntity;

  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationEntity = new EntityInsertionAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting an entity whose `_id` already exists overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `location` (`_id`,`latitude`,`longitude`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationEntity value) {
        // The id is bound exactly as held by the entity, so it decides which row is replaced.
        stmt.bindLong(1, value.getLocationId());
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
      }
    };
  }

  @Override
  public long insert(final LocationEntity locationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the rowid SQLite assigned or reused. The value is returned from
      // inside the try so the transaction still ends in finally.
      long _result = __insertionAdapterOfLocationEntity.insertAndReturnId(locationEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<LocationEntity> getLocation() {
    // The query has no WHERE or ORDER BY. Any number of rows may exist, but only one is read.
    final String _sql = "SELECT * FROM location";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<LocationEntity>() {
      @Override
      public LocationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final LocationEntity _result;
          // The first row the cursor offers is mapped and the rest are ignored.
          if(_cursor.moveToFirst()) {
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result = new LocationEntity(_tmpLatitude,_tmpLongitude);
            // The id is not a constructor argument, so it is set afterwards and read with getInt,
            // not getLong.
            _result.setLocationId(_cursor.getInt(_cursorIndexOfLocationId));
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
