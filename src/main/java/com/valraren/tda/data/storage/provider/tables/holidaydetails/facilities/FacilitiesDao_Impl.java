/*
 * Stores and reads facilities rows in a Room database, each row holding a package id and a
 * GenericContentWithTextArray kept as JSON text. The constructor builds an INSERT OR REPLACE
 * adapter whose bind step converts the facilities value with the shared converter, and insert
 * applies it inside a transaction. findByPackageId binds the package id once and returns LiveData
 * that re-runs the query whenever the FACILITIES table changes. Each run rebuilds the entity from
 * the first matching row and decodes its JSON with the same converter.
 */
package com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.network.models.response.common.GenericContentWithTextArray;
import com.valraren.tda.data.storage.provider.common.converters.GenericContentWithTextArrayConverter;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FacilitiesDao_Impl implements FacilitiesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FacilitiesEntity> __insertionAdapterOfFacilitiesEntity;

  private final GenericContentWithTextArrayConverter __genericContentWithTextArrayConverter = new GenericContentWithTextArrayConverter();

  public FacilitiesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFacilitiesEntity = new EntityInsertionAdapter<FacilitiesEntity>(__db) {
      public String createQuery() {
        // A conflicting row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `facilities` (`_id`,`package_id`,`facilities`) VALUES (?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, FacilitiesEntity value) {
        // Placeholders are 1-based in column order; the id is bound literally, so 0 is stored as
        // 0.
        stmt.bindLong(1, value.getId());
        if (value.getPackageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageId());
        }
        final String _tmp;
        _tmp = __genericContentWithTextArrayConverter.toJson(value.getFacilities());
        // A null JSON string from the converter becomes SQL NULL.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM FACILITIES";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM FACILITIES WHERE package_id LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(FacilitiesEntity facilitiesEntity) {
    // The transaction makes the insert atomic; endTransaction in finally rolls it back if the
    // insert throws before it is marked successful.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFacilitiesEntity.insert(facilitiesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<FacilitiesEntity> findByPackageId(String packageId) {
    // LIKE ignores ASCII case and treats % and _ as wildcards; binding NULL for a null packageId
    // matches nothing.
    final String _sql = "SELECT * FROM FACILITIES WHERE package_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageId);
    }
    // The tracker re-runs this callable after writes to FACILITIES, reusing the statement bound
    // above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FACILITIES"}, false, new Callable<FacilitiesEntity>() {
      public FacilitiesEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
          final int _cursorIndexOfFacilities = CursorUtil.getColumnIndexOrThrow(_cursor, "facilities");
          final FacilitiesEntity _result;
          // Only the first matching row is used; no row gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpPackageId;
            _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
            final GenericContentWithTextArray _tmpFacilities;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFacilities);
            // fromJson receives null when the column is NULL, since getString returns null for it.
            _tmpFacilities = __genericContentWithTextArrayConverter.fromJson(_tmp);
            _result = new FacilitiesEntity(_tmpPackageId,_tmpFacilities);
            // The id is not a constructor argument, so it is set after construction.
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      public void finalize() {
        // Released only when the callable is collected, because every LiveData refresh reuses the
        // bound query.
        _statement.release();
      }
    });
  }
}
