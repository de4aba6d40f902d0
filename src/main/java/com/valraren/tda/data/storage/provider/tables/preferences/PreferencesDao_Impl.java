/*
 * Reads and writes the preferences table through Room, storing a Header and a List of Section as
 * JSON text from the two converter fields and rebuilding them on read. insert writes one
 * PreferencesEntity in a transaction, and clearPreferences empties the table. getPreferences
 * returns a Single that runs its query only when subscribed and yields the first row. The same
 * converter instances serve both binding and reading, so a stored row reads back correctly only
 * while toJson and fromJson stay symmetric.
 */
package com.valraren.tda.data.storage.provider.tables.preferences;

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
import com.valraren.network.models.response.preferences.Header;
import com.valraren.network.models.response.preferences.Section;
import com.valraren.tda.data.storage.provider.tables.preferences.converters.PreferencesHeaderConverter;
import com.valraren.tda.data.storage.provider.tables.preferences.converters.SectionListConverter;
import io.reactivex.Single;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PreferencesDao_Impl implements PreferencesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PreferencesEntity> __insertionAdapterOfPreferencesEntity;

  private final PreferencesHeaderConverter __preferencesHeaderConverter = new PreferencesHeaderConverter();

  private final SectionListConverter __sectionListConverter = new SectionListConverter();

  private final SharedSQLiteStatement __preparedStmtOfClearPreferences;

  public PreferencesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreferencesEntity = new EntityInsertionAdapter<PreferencesEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL, so 0 is never written as an explicit _id; a
        // row id such as 5 is written as 5. OR REPLACE lets a row that conflicts on a constraint
        // be replaced instead of failing.
        return "INSERT OR REPLACE INTO `preferences` (`header`,`sections`,`_id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PreferencesEntity value) {
        final String _tmp;
        // When the converter yields null the column gets SQL NULL instead of text, and
        // getPreferences later hands that null back to fromJson.
        _tmp = __preferencesHeaderConverter.toJson(value.getHeader());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __sectionListConverter.toJson(value.getSections());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // The raw row id goes to the third placeholder; the nullif in the query handles the 0
        // case.
        stmt.bindLong(3, value.getRowId());
      }
    };
    this.__preparedStmtOfClearPreferences = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "DELETE FROM  preferences";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PreferencesEntity preferences) {
    // Room rejects this blocking call when the thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __insertionAdapterOfPreferencesEntity.insert(preferences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearPreferences() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and returned in the finally block, so it is released
    // even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPreferences.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPreferences.release(_stmt);
    }
  }

  @Override
  public Single<PreferencesEntity> getPreferences() {
    // The query is prepared now but runs only when the Single is subscribed; with no ORDER BY,
    // which row comes first is left to SQLite.
    final String _sql = "SELECT * FROM  preferences";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<PreferencesEntity>() {
      @Override
      public PreferencesEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final PreferencesEntity _result;
          // Only the first row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final Header _tmpHeader;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfHeader);
            _tmpHeader = __preferencesHeaderConverter.fromJson(_tmp);
            final List<Section> _tmpSections;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSections);
            _tmpSections = __sectionListConverter.fromJson(_tmp_1);
            // The row id is not a constructor argument, so it is set after construction.
            _result = new PreferencesEntity(_tmpHeader,_tmpSections);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
          } else {
            _result = null;
          }
          // An empty table makes the Single fail with EmptyResultSetException instead of emitting
          // null, so callers must handle that error.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object to Room once the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
