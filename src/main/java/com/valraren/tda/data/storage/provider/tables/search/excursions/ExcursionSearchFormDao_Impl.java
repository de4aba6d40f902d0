/*
 * Keeps a search form in the excursion_search_form table through Room, with the destination type
 * stored as JSON text and the two dates stored as Long values from DateConverter. insert writes a
 * whole ExcursionsSearchFormEntity, while updatePlace and updateDates change only the row whose
 * _id is 0, so they take effect only once such a row exists. updateOrInsertDestination and
 * updateOrInsertDates run the interface's default bodies inside one transaction. getForm returns a
 * one-shot Single that fails on an empty table, and observeForm returns LiveData that re-queries
 * on each change to the table and emits null when it is empty.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valraren.tda.components.search.excursion.uimodels.DestinationType;
import com.valraren.tda.data.storage.provider.room.converters.DateConverter;
import com.valraren.tda.data.storage.provider.tables.search.excursions.converters.DestinationTypeConverter;
import io.reactivex.Single;
import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExcursionSearchFormDao_Impl implements ExcursionSearchFormDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExcursionsSearchFormEntity> __insertionAdapterOfExcursionsSearchFormEntity;

  // The converters are shared by insert, the update statements and both readers, so every path
  // stores and parses type and dates in one format.
  private final DestinationTypeConverter __destinationTypeConverter = new DestinationTypeConverter();

  private final DateConverter __dateConverter = new DateConverter();

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlace;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDates;

  private final SharedSQLiteStatement __preparedStmtOfClearForm;

  public ExcursionSearchFormDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExcursionsSearchFormEntity = new EntityInsertionAdapter<ExcursionsSearchFormEntity>(__db) {
      @Override
      public String createQuery() {
        // _id is bound exactly as given, with no nullif, so an entity with row id 0 is stored with
        // _id 0, the only row the update statements touch. OR REPLACE overwrites a conflicting
        // row, so re-inserting row id 0 replaces the form.
        return "INSERT OR REPLACE INTO `excursion_search_form` (`placeId`,`title`,`hint`,`type`,`dateFrom`,`dateTo`,`_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExcursionsSearchFormEntity value) {
        if (value.getPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaceId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getHint() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHint());
        }
        final String _tmp;
        // type is stored as the converter's JSON string; a null result leaves the column NULL.
        _tmp = __destinationTypeConverter.toJson(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final Long _tmp_1;
        // Dates become Long values via DateConverter. A null result is stored as NULL, which the
        // readers turn back into a null Date through their isNull checks.
        _tmp_1 = __dateConverter.dateToMillis(value.getDateFrom());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __dateConverter.dateToMillis(value.getDateTo());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        // For example, row id 0 binds 0 here, matching the WHERE _id = 0 of the update statements;
        // row id 3 would create a row those updates never reach.
        stmt.bindLong(7, value.getRowId());
      }
    };
    this.__preparedStmtOfUpdatePlace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Targets only the row with _id 0; the dates are left untouched.
        final String _query = "UPDATE excursion_search_form SET placeId = ?, title = ?, hint = ?, type = ? WHERE _id = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only the dates of the row with _id 0, leaving the place fields as they are.
        final String _query = "UPDATE excursion_search_form SET dateFrom = ?, dateTo = ? WHERE _id = 0";
        return _query;
      }
    };
    this.__preparedStmtOfClearForm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM excursion_search_form";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ExcursionsSearchFormEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite rowid of the written row.
      long _result = __insertionAdapterOfExcursionsSearchFormEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOrInsertDestination(final String placeId, final String title, final String hint,
      final DestinationType type) {
    // The transaction wraps the interface's default body, so the DAO calls it makes join this
    // transaction and commit or roll back together.
    __db.beginTransaction();
    try {
      // The body lives in the Kotlin interface's DefaultImpls; this instance is passed as the
      // receiver so that its calls to DAO members reach this implementation.
      ExcursionSearchFormDao.DefaultImpls.updateOrInsertDestination(ExcursionSearchFormDao_Impl.this, placeId, title, hint, type);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOrInsertDates(final Date dateFrom, final Date dateTo) {
    __db.beginTransaction();
    try {
      // Same wrapping as updateOrInsertDestination, applied to the date pair.
      ExcursionSearchFormDao.DefaultImpls.updateOrInsertDates(ExcursionSearchFormDao_Impl.this, dateFrom, dateTo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updatePlace(final String placeId, final String title, final String hint,
      final DestinationType type) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts; each null value maps to bindNull, so a
    // null clears that column.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlace.acquire();
    int _argIndex = 1;
    if (placeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placeId);
    }
    _argIndex = 2;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 3;
    if (hint == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hint);
    }
    _argIndex = 4;
    final String _tmp;
    // Must use the same converter as insert so that getForm and observeForm can parse the value
    // back.
    _tmp = __destinationTypeConverter.toJson(type);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      // The returned count is 0 when no row has _id 0, which lets a caller tell that nothing was
      // updated.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement for reuse even when the update
      // throws.
      __preparedStmtOfUpdatePlace.release(_stmt);
    }
  }

  @Override
  public int updateDates(final Date dateFrom, final Date dateTo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDates.acquire();
    int _argIndex = 1;
    final Long _tmp;
    // When dateToMillis returns null, the column is set to NULL, clearing that date.
    _tmp = __dateConverter.dateToMillis(dateFrom);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __dateConverter.dateToMillis(dateTo);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    __db.beginTransaction();
    try {
      // Like updatePlace, this yields 0 when the form row does not exist yet.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDates.release(_stmt);
    }
  }

  @Override
  public void clearForm() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearForm.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row, so a later updatePlace or updateDates changes nothing until a new row
      // with _id 0 is inserted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearForm.release(_stmt);
    }
  }

  @Override
  public Single<ExcursionsSearchFormEntity> getForm() {
    // No WHERE clause: the form is read from whichever row SQLite returns first.
    final String _sql = "SELECT * FROM excursion_search_form";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<ExcursionsSearchFormEntity>() {
      @Override
      public ExcursionsSearchFormEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFrom");
          final int _cursorIndexOfDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTo");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final ExcursionsSearchFormEntity _result;
          // Only the first row becomes the result; any extra rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpPlaceId;
            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpHint;
            _tmpHint = _cursor.getString(_cursorIndexOfHint);
            final DestinationType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __destinationTypeConverter.fromJson(_tmp);
            final Date _tmpDateFrom;
            final Long _tmp_1;
            // isNull is checked first because getLong cannot tell a NULL column from a stored
            // number, and a missing date must reach millisToDate as null.
            if (_cursor.isNull(_cursorIndexOfDateFrom)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateFrom);
            }
            _tmpDateFrom = __dateConverter.millisToDate(_tmp_1);
            final Date _tmpDateTo;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateTo)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateTo);
            }
            _tmpDateTo = __dateConverter.millisToDate(_tmp_2);
            // rowId is outside the constructor and is set separately below.
            _result = new ExcursionsSearchFormEntity(_tmpPlaceId,_tmpTitle,_tmpHint,_tmpType,_tmpDateFrom,_tmpDateTo);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty table fails the Single with EmptyResultSetException, unlike observeForm,
            // which emits null for the same state.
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

  @Override
  public LiveData<ExcursionsSearchFormEntity> observeForm() {
    final String _sql = "SELECT * FROM excursion_search_form";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's invalidation tracker reruns the callable whenever excursion_search_form changes while
    // the LiveData is active; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"excursion_search_form"}, false, new Callable<ExcursionsSearchFormEntity>() {
      @Override
      public ExcursionsSearchFormEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFrom");
          final int _cursorIndexOfDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTo");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final ExcursionsSearchFormEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpPlaceId;
            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpHint;
            _tmpHint = _cursor.getString(_cursorIndexOfHint);
            final DestinationType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __destinationTypeConverter.fromJson(_tmp);
            final Date _tmpDateFrom;
            final Long _tmp_1;
            // Same NULL handling as getForm, so a cleared date arrives as null.
            if (_cursor.isNull(_cursorIndexOfDateFrom)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateFrom);
            }
            _tmpDateFrom = __dateConverter.millisToDate(_tmp_1);
            final Date _tmpDateTo;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDateTo)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDateTo);
            }
            _tmpDateTo = __dateConverter.millisToDate(_tmp_2);
            _result = new ExcursionsSearchFormEntity(_tmpPlaceId,_tmpTitle,_tmpHint,_tmpType,_tmpDateFrom,_tmpDateTo);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
          } else {
            _result = null;
          }
          // Returns null on an empty table instead of throwing, so observers receive null after
          // clearForm.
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
