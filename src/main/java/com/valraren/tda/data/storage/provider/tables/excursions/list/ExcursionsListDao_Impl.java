/*
 * Stores and reads excursion-list records in the `excursions` table through Room. insert turns the
 * metadata, the excursion list and the filters into JSON strings with three converters, and
 * deleteAll empties the table. findByReservationCode matches a row by reservation code and
 * rebuilds the entity from those JSON columns. Insert binding and query mapping share the same
 * converter instances, so what one writes the other reads back. Each write runs in its own
 * transaction, while the lookup runs only when the returned Single is subscribed.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.list;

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

import com.valraren.network.models.response.common.filters.FiltersApi;
import com.valraren.network.models.response.excursions.list.Excursion;
import com.valraren.network.models.response.excursions.list.ExcursionsMetaData;
import com.valraren.tda.data.storage.provider.tables.excursions.list.converters.ExcursionsListConverter;
import com.valraren.tda.data.storage.provider.tables.excursions.list.converters.ExcursionsMetaDataConverter;
import com.valraren.tda.data.storage.provider.tables.search.results.converters.FiltersApiConverter;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExcursionsListDao_Impl implements ExcursionsListDao {
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row that clashes on a unique or primary key is replaced
  // rather than making the insert fail.
  private final EntityInsertionAdapter<ExcursionsListEntity> __insertionAdapterOfExcursionsListEntity;

  private final ExcursionsMetaDataConverter __excursionsMetaDataConverter = new ExcursionsMetaDataConverter();

  private final ExcursionsListConverter __excursionsListConverter = new ExcursionsListConverter();

  private final FiltersApiConverter __filtersApiConverter = new FiltersApiConverter();

  // One compiled DELETE statement, acquired and released around each deleteAll call so that it can
  // be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExcursionsListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExcursionsListEntity = new EntityInsertionAdapter<ExcursionsListEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a local id of 0 as NULL in `_id` instead of storing the value 0.
        return "INSERT OR REPLACE INTO `excursions` (`_id`,`hash_id`,`reservation_code`,`metaData`,`excursions`,`filters`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExcursionsListEntity value) {
        // Bind indexes 1 to 6 follow the column order of the INSERT text, so the query and this
        // method must change together.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getHashId());
        if (value.getReservationCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReservationCode());
        }
        // A null converter result is bound as SQL NULL rather than as a string.
        final String _tmp = __excursionsMetaDataConverter.toJson(value.getExcursionsMetaData());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __excursionsListConverter.toJson(value.getExcursions());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __filtersApiConverter.toJson(value.getFilters());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM excursions";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ExcursionsListEntity entity) {
    // Room throws here if this blocking call is made while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExcursionsListEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; if insert throws, the
      // work is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared holder only after the transaction ends, even when
      // the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<ExcursionsListEntity> findByReservationCode(final String reservationId) {
    // LIKE compares by pattern, so `%` and `_` in the argument act as wildcards, and plain ASCII
    // letters match regardless of case under SQLite's default.
    final String _sql = "SELECT * FROM  excursions WHERE reservation_code LIKE ?";
    // The argument is bound now, at call time, not when the Single is later subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reservationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservationId);
    }
    // The callable queries again on every subscription and either emits one entity or signals an
    // error.
    return RxRoom.createSingle(new Callable<ExcursionsListEntity>() {
      @Override
      public ExcursionsListEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_id");
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfExcursions = CursorUtil.getColumnIndexOrThrow(_cursor, "excursions");
          final int _cursorIndexOfFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "filters");
          final ExcursionsListEntity _result;
          // Only the first row is read. Without an ORDER BY, which row comes first when several
          // match is not specified.
          if(_cursor.moveToFirst()) {
            final ExcursionsMetaData _tmpMetaData;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMetaData);
            _tmpMetaData = __excursionsMetaDataConverter.fromJson(_tmp);
            final List<Excursion> _tmpExcursions;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfExcursions);
            _tmpExcursions = __excursionsListConverter.fromJson(_tmp_1);
            final FiltersApi _tmpFilters;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFilters);
            _tmpFilters = __filtersApiConverter.fromJson(_tmp_2);
            // The constructor takes only the three JSON-backed fields; id, hash and reservation
            // code are set through setters afterwards.
            _result = new ExcursionsListEntity(_tmpMetaData,_tmpExcursions,_tmpFilters);
            _result.setLocalId(_cursor.getInt(_cursorIndexOfLocalId));
            _result.setHashId(_cursor.getInt(_cursorIndexOfHashId));
            final String _tmpReservationCode;
            _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            _result.setReservationCode(_tmpReservationCode);
          } else {
            _result = null;
          }
          // An empty result becomes EmptyResultSetException, because a Single cannot emit null;
          // subscribers see it as an error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object when this callable is garbage-collected, so it stays
      // usable across repeated subscriptions until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
