/*
 * Keeps season selector entries in season_selector_table, with bulk insert-or-replace, update
 * keyed by config_name, delete-all and lookups by config name. Insert and update adapters bind the
 * same four columns and map the nullable Boolean selected flag to 1, 0 or NULL, and both readers
 * map it back the same way. findByConfig returns a Single that fails when nothing matches.
 * observeByConfig returns LiveData that re-queries whenever the table changes and yields null for
 * no match. replaceAll wraps the interface's default logic in one transaction, so its steps commit
 * or roll back together.
 */
package com.valraren.tda.data.storage.provider.tables.search.seasonselector;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public final class SeasonSelectorDao_Impl implements SeasonSelectorDao {
  public final RoomDatabase __db;

  /**
   * Used by insertAll, which hands it a whole list under one transaction.
   */
  public final EntityInsertionAdapter<SeasonSelectorEntity> __insertionAdapterOfSeasonSelectorEntity;

  /**
   * Used by updateSeasonSelector; it finds existing rows by config_name only.
   */
  public final EntityDeletionOrUpdateAdapter<SeasonSelectorEntity> __updateAdapterOfSeasonSelectorEntity;

  /**
   * Reusable DELETE statement, acquired and released on each clear call.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  public SeasonSelectorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeasonSelectorEntity = new EntityInsertionAdapter<SeasonSelectorEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a key conflict into replacing the stored row rather than an error, so
        // insertAll can rewrite entries that already exist.
        return "INSERT OR REPLACE INTO `season_selector_table` (`config_name`,`key`,`text`,`selected`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeasonSelectorEntity value) {
        if (value.getConfig() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConfig());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        // The nullable Boolean becomes 1 for true, 0 for false and SQL NULL when unset, the same
        // encoding the readers decode with _tmp != 0.
        final Integer _tmp;
        if (value.getSelected() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSelected() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__updateAdapterOfSeasonSelectorEntity = new EntityDeletionOrUpdateAdapter<SeasonSelectorEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict abort the statement and throw instead of
        // replacing rows.
        return "UPDATE OR ABORT `season_selector_table` SET `config_name` = ?,`key` = ?,`text` = ?,`selected` = ? WHERE `config_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeasonSelectorEntity value) {
        if (value.getConfig() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConfig());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        final Integer _tmp;
        if (value.getSelected() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSelected() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // Parameter 5 feeds the WHERE clause with the same config name as parameter 1, so
        // config_name itself never changes; when config is null the WHERE compares with NULL,
        // matches no row, and nothing is updated.
        if (value.getConfig() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConfig());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM season_selector_table";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<SeasonSelectorEntity> selectorList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All list items are inserted in one transaction, so an exception partway leaves none of
      // them written.
      __insertionAdapterOfSeasonSelectorEntity.insert(selectorList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<SeasonSelectorEntity> findByConfig(final String configName) {
    // LIKE lets configName act as a pattern that ignores ASCII case and treats % and _ as
    // wildcards; a null argument matches no row, which ends in the EmptyResultSetException below.
    final String _sql = "SELECT * FROM season_selector_table WHERE config_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (configName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, configName);
    }
    return RxRoom.createSingle(new Callable<SeasonSelectorEntity>() {
      @Override
      public SeasonSelectorEntity call() throws Exception {
        final RoomSQLiteQuery _internalStmt = _statement;
        final Cursor _cursor = DBUtil.query(__db, _internalStmt, false, null);
        try {
          final int _cursorIndexOfConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "config_name");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final SeasonSelectorEntity _result;
          // Only the first matching row is used.
          if(_cursor.moveToFirst()) {
            final String _tmpConfigName;
            _tmpConfigName = _cursor.getString(_cursorIndexOfConfiguration);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final Boolean _tmpSelected;
            final Integer _tmp;
            // getInt cannot represent NULL, so checking isNull first keeps an unset flag as null
            // instead of a number that would decode to true or false.
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSelected);
            }
            if (_tmp == null) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _tmp != 0;
            }
            _result = new SeasonSelectorEntity(_tmpConfigName,_tmpKey,_tmpText,_tmpSelected);
          } else {
            _result = null;
          }
          // No row becomes an EmptyResultSetException error on the Single instead of a null
          // entity.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is finalized, because every subscription reuses
      // the bound statement until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<SeasonSelectorEntity> observeByConfig(final String configName) {
    final String _sql = "SELECT * FROM season_selector_table WHERE config_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (configName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, configName);
    }
    // The invalidation tracker re-runs the callable whenever season_selector_table is written, so
    // observers get a fresh result after insertAll, an update or clear; false means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"season_selector_table"}, false, new Callable<SeasonSelectorEntity>() {
      @Override
      public SeasonSelectorEntity call() throws Exception {
        final RoomSQLiteQuery _internalStmt = _statement;
        final Cursor _cursor = DBUtil.query(__db, _internalStmt, false, null);
        try {
          final int _cursorIndexOfConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "config_name");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final SeasonSelectorEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpConfigName;
            _tmpConfigName = _cursor.getString(_cursorIndexOfConfiguration);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final Boolean _tmpSelected;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSelected);
            }
            if (_tmp == null) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _tmp != 0;
            }
            _result = new SeasonSelectorEntity(_tmpConfigName,_tmpKey,_tmpText,_tmpSelected);
          } else {
            _result = null;
          }
          // Unlike findByConfig, an empty table or no match is delivered as a null value, so
          // observers must handle null.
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

  // Runs the interface's default implementation inside one transaction
  @Override
  public void replaceAll(final List<SeasonSelectorEntity> selectorList) {
    __db.beginTransaction();
    try {
      SeasonSelectorDao.DefaultImpls.replaceAll(this, selectorList);
      // This is reached only if the default implementation returns without throwing; otherwise
      // endTransaction rolls back everything it wrote.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause, this removes every row in the table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void updateSeasonSelector(final SeasonSelectorEntity season) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the keyed UPDATE; if no row has the entity's config_name, nothing changes and
      // no row is added.
      __updateAdapterOfSeasonSelectorEntity.handle(season);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Static accessor returning the database this DAO was built with.
   */
  public static RoomDatabase getDatabase(SeasonSelectorDao_Impl instance) {
        return instance.__db;
    }
}
