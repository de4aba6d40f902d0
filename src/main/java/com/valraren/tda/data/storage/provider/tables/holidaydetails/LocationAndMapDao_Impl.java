/*
 * Persists and reads location-and-map rows in a Room database. The insertion adapter built in the
 * constructor binds an entity's six fields to an INSERT OR REPLACE statement. It turns the
 * GenericContentWithTextArray field into a JSON string with the shared converter, and insert runs
 * that statement inside a transaction. findByPackageId binds its argument once and returns
 * LiveData whose callable re-queries the table whenever it changes. That callable rebuilds the
 * entity from the first matching row, decoding the JSON with the same converter instance.
 */
package com.valraren.tda.data.storage.provider.tables.holidaydetails;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.network.models.response.common.GenericContentWithTextArray;
import com.valraren.tda.data.storage.provider.common.converters.GenericContentWithTextArrayConverter;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationAndMapDao_Impl implements LocationAndMapDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationAndMapEntity> __insertionAdapterOfLocationAndMapEntity;

  // One converter instance serves both directions: toJson when binding inserts and fromJson when
  // reading rows back.
  private final GenericContentWithTextArrayConverter __genericContentWithTextArrayConverter = new GenericContentWithTextArrayConverter();

  public LocationAndMapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationAndMapEntity = new EntityInsertionAdapter<LocationAndMapEntity>(__db) {
      public String createQuery() {
        // On a constraint conflict the existing row is removed and this one written, so the insert
        // overwrites rather than fails.
        return "INSERT OR REPLACE INTO `location_and_map` (`_id`,`package_id`,`location_and_map`,`latitude`,`longitude`,`marker_title`) VALUES (?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, LocationAndMapEntity value) {
        // Placeholders are 1-based and follow the column list order; the id is bound as is, so an
        // id of 0 is written literally.
        stmt.bindLong(1, value.getId());
        if (value.getPackageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageId());
        }
        final String _tmp;
        _tmp = __genericContentWithTextArrayConverter.toJson(value.getLocationAndMap());
        // A null JSON result from the converter is stored as SQL NULL rather than as text.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Latitude and longitude are boxed Doubles, so a missing coordinate is stored as NULL
        // instead of 0.0.
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLongitude());
        }
        if (value.getMarkerTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMarkerTitle());
        }
      }
    };
  }

  @Override
  public void insert(LocationAndMapEntity locationAndMapEntity) {
    // Throws if called inside a suspending transaction; endTransaction in finally rolls the write
    // back unless setTransactionSuccessful was reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationAndMapEntity.insert(locationAndMapEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<LocationAndMapEntity> findByPackageId(String packageId) {
    // LIKE ignores ASCII case and treats % and _ in packageId as wildcards; a null packageId binds
    // NULL, which matches no row, so the LiveData emits null.
    final String _sql = "SELECT * FROM location_and_map WHERE package_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageId);
    }
    // The invalidation tracker re-runs the callable after each write to location_and_map, reusing
    // the statement bound above; false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"location_and_map"}, false, new Callable<LocationAndMapEntity>() {
      public LocationAndMapEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
          final int _cursorIndexOfLocationAndMap = CursorUtil.getColumnIndexOrThrow(_cursor, "location_and_map");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMarkerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "marker_title");
          final LocationAndMapEntity _result;
          // Only the first row is read even if several match; an empty cursor yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpPackageId;
            _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
            final GenericContentWithTextArray _tmpLocationAndMap;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfLocationAndMap);
            _tmpLocationAndMap = __genericContentWithTextArrayConverter.fromJson(_tmp);
            final Double _tmpLatitude;
            // getDouble would give 0.0 for NULL, so the null check keeps a missing coordinate as
            // null.
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpMarkerTitle;
            _tmpMarkerTitle = _cursor.getString(_cursorIndexOfMarkerTitle);
            _result = new LocationAndMapEntity(_tmpPackageId,_tmpLocationAndMap,_tmpLatitude,_tmpLongitude,_tmpMarkerTitle);
            // The constructor takes no id, so the row id is set afterwards.
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed after every run, including one that throws while reading columns.
          _cursor.close();
        }
      }

      public void finalize() {
        // The pooled query is handed back only when this callable is garbage collected, since the
        // LiveData may run it many times.
        _statement.release();
      }
    });
  }
}
