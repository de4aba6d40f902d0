/*
 * Stores and reads user profile rows in the userProfile table through Room. Each profile is turned
 * into a JSON string by UserProfileConverter on write and turned back on read. insert and
 * deleteAll run at once, each inside its own transaction, and must not be called from a suspending
 * transaction. getUserProfile returns a Single whose query runs only when the Single is
 * subscribed. The converter and the two prepared statements built in the constructor are shared by
 * every call on this instance.
 */
package com.valraren.tda.data.storage.provider.tables.userprofile;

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

import com.valraren.network.models.common.UserProfile;
import com.valraren.tda.data.storage.provider.tables.userprofile.converters.UserProfileConverter;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class UserProfileDao_Impl implements UserProfileDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<UserProfileEntity> __insertionAdapterOfUserProfileEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final UserProfileConverter __userProfileConverter = new UserProfileConverter();

  public UserProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfileEntity = new EntityInsertionAdapter<UserProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means an entity whose row id already exists overwrites that row, so
        // inserting twice with _id 1 leaves a single row holding the second profile.
        return "INSERT OR REPLACE INTO `userProfile` (`_id`,`user_profile`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileEntity value) {
        stmt.bindLong(1, value.getRowId());
        final String _tmp;
        _tmp = __userProfileConverter.toJson(value.getUserProfile());
        // A null JSON result is bound as SQL NULL rather than passed to bindString.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM userProfile";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserProfileEntity userProfileEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProfileEntity.insert(userProfileEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so the shared
    // statement is handed back even when the delete throws.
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
  public Single<UserProfileEntity> getUserProfile() {
    final String _sql = "SELECT * FROM  userProfile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<UserProfileEntity>() {
      @Override
      public UserProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUserProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profile");
          final UserProfileEntity _result;
          // Only the first row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final UserProfile _tmpUserProfile;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUserProfile);
            _tmpUserProfile = __userProfileConverter.fromJson(_tmp);
            _result = new UserProfileEntity(_tmpUserProfile);
            // The row id is set after construction because the constructor takes only the profile.
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
          } else {
            _result = null;
          }
          // With no rows the Single fails with EmptyResultSetException instead of emitting null,
          // so subscribers must handle that error when the table is empty.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released here rather than at the end of each call, so the statement
      // stays usable however many times call runs.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
