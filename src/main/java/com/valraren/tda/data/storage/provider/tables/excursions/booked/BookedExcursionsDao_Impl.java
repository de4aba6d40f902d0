/*
 * Implements BookedExcursionsDao over the booked_excursions table through Room's RoomDatabase.
 * insert, updateStatus, updateItems, deleteByReference and deleteAll run at once on the caller's
 * thread, each inside its own transaction. deleteByOrderUuid, getAllBookedExcursions and
 * hasBookedExcursions return RxJava sources that touch the database only when subscribed. The
 * insertion adapter and the read path share one StringListConverter, which turns the items list
 * into the string stored in the items column and back. Booleans are stored as 1/0 integers, and a
 * null field becomes SQL NULL.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.booked;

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
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.StringListConverter;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookedExcursionsDao_Impl implements BookedExcursionsDao {
  // The database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE. SQLite deletes any existing row that breaks a
  // uniqueness constraint and then inserts the new one, so a second insert with the same key
  // replaces the first instead of failing.
  private final EntityInsertionAdapter<BookedExcursionsEntity> __insertionAdapterOfBookedExcursionsEntity;

  // The same instance serializes items in bind and parses them in getAllBookedExcursions, so a
  // list read back went through the same conversion it was written with.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Each SharedSQLiteStatement holds fixed SQL that a method acquires, binds, executes and
  // releases, so the statement is reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByReference;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BookedExcursionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookedExcursionsEntity = new EntityInsertionAdapter<BookedExcursionsEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 12 used in bind below, so the two must
        // change together.
        return "INSERT OR REPLACE INTO `booked_excursions` (`reference`,`action`,`result`,`client_reference`,`experience_id`,`experience_title`,`experience_date`,`email`,`provider`,`orderUuid`,`status`,`items`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookedExcursionsEntity value) {
        // bindString does not accept null, so each nullable string field binds SQL NULL explicitly
        // instead.
        if (value.getReference() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReference());
        }
        if (value.getAction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAction());
        }
        final Integer _tmp;
        // A Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays NULL.
        _tmp = value.getResult() == null ? null : (value.getResult() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getClientReference() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClientReference());
        }
        if (value.getExperienceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExperienceId());
        }
        if (value.getExperienceTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExperienceTitle());
        }
        if (value.getExperienceDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExperienceDate());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmail());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProvider());
        }
        if (value.getOrderUuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrderUuid());
        }
        // status is a primitive int, so it is always bound and is never NULL.
        stmt.bindLong(11, value.getStatus());
        final String _tmp_1;
        // The converter's output may be null, and that case is bound as NULL, like the other
        // fields.
        _tmp_1 = __stringListConverter.toJson(value.getItems());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // items = ? compares the whole stored string, so the caller must pass exactly the string
        // the converter wrote for that row. A list that differs only in formatting matches no row.
        final String _query = "UPDATE booked_excursions SET status = ? WHERE orderUuid = ? AND experience_id = ? AND items = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE booked_excursions SET items = ? WHERE orderUuid = ? AND experience_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByReference = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM booked_excursions WHERE reference = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM booked_excursions";
        return _query;
      }
    };
  }

  // The transaction commits only if the adapter returns normally. If the insert throws,
  // endTransaction runs without setTransactionSuccessful and the write is rolled back.
  @Override
  public void insert(final BookedExcursionsEntity bookedExcursionsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookedExcursionsEntity.insert(bookedExcursionsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Placeholders are bound in SQL order (status, orderUuid, excursionId, items), which differs
  // from the parameter order. The method returns the number of rows changed, 0 when none match. A
  // null argument binds NULL, and "= NULL" is never true in SQL, so a null argument matches no
  // row.
  @Override
  public int updateStatus(final String orderUuid, final String excursionId, final String items,
      final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (orderUuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderUuid);
    }
    _argIndex = 3;
    if (excursionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, excursionId);
    }
    _argIndex = 4;
    if (items == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, items);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released in finally, so it is returned for reuse even when
      // executeUpdateDelete throws.
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // items is bound first because it is the SET value; orderUuid and excursionId only select the
  // rows. The caller passes an already-serialized string, and this method does not run it through
  // the converter.
  @Override
  public int updateItems(final String orderUuid, final String excursionId, final String items) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItems.acquire();
    int _argIndex = 1;
    if (items == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, items);
    }
    _argIndex = 2;
    if (orderUuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderUuid);
    }
    _argIndex = 3;
    if (excursionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, excursionId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateItems.release(_stmt);
    }
  }

  // Deletes every row with this reference and discards the affected-row count. A null reference
  // deletes nothing, because "= NULL" is never true in SQL.
  @Override
  public void deleteByReference(final String excursionReference) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByReference.acquire();
    int _argIndex = 1;
    if (excursionReference == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, excursionReference);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByReference.release(_stmt);
    }
  }

  // Nothing runs until the Completable is subscribed, and each subscription compiles its own
  // statement instead of using a shared one. A failure in the delete reaches the subscriber as an
  // error, and returning null completes it.
  @Override
  public Completable deleteByOrderUuid(final String excursionOrderUUID) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final String _sql = "DELETE FROM booked_excursions WHERE orderUuid = ?";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (excursionOrderUUID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, excursionOrderUUID);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // With no WHERE clause, every row in the table is removed in one transaction.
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

  // The query is acquired when this method is called, not when the Single is subscribed, and the
  // anonymous callable's finalize releases it. An empty table emits an empty list rather than an
  // error.
  @Override
  public Single<List<BookedExcursionsEntity>> getAllBookedExcursions() {
    final String _sql = "SELECT * FROM  booked_excursions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BookedExcursionsEntity>>() {
      @Override
      public List<BookedExcursionsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before the loop. getColumnIndexOrThrow fails at
          // once if the table lacks a column this mapping expects.
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfClientReference = CursorUtil.getColumnIndexOrThrow(_cursor, "client_reference");
          final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experience_id");
          final int _cursorIndexOfExperienceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "experience_title");
          final int _cursorIndexOfExperienceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "experience_date");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "orderUuid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          // The list is sized to the cursor's row count up front, so adding rows never grows it.
          final List<BookedExcursionsEntity> _result = new ArrayList<BookedExcursionsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookedExcursionsEntity _item;
            final String _tmpReference;
            _tmpReference = _cursor.getString(_cursorIndexOfReference);
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            final Boolean _tmpResult;
            final Integer _tmp;
            // isNull is checked first because getInt cannot report NULL; this keeps a stored NULL
            // as a null Boolean instead of false.
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfResult);
            }
            // Any non-zero value reads as true, so 1 gives true, 0 gives false and, for example, 2
            // also gives true.
            _tmpResult = _tmp == null ? null : _tmp != 0;
            final String _tmpClientReference;
            _tmpClientReference = _cursor.getString(_cursorIndexOfClientReference);
            final String _tmpExperienceId;
            _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
            final String _tmpExperienceTitle;
            _tmpExperienceTitle = _cursor.getString(_cursorIndexOfExperienceTitle);
            final String _tmpExperienceDate;
            _tmpExperienceDate = _cursor.getString(_cursorIndexOfExperienceDate);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            final String _tmpOrderUuid;
            _tmpOrderUuid = _cursor.getString(_cursorIndexOfOrderUuid);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final List<String> _tmpItems;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfItems);
            // The items string goes back through the same converter that wrote it in bind.
            _tmpItems = __stringListConverter.fromJson(_tmp_1);
            // The arguments follow the entity constructor's order, which matches the column order
            // of the INSERT.
            _item = new BookedExcursionsEntity(_tmpReference,_tmpAction,_tmpResult,_tmpClientReference,_tmpExperienceId,_tmpExperienceTitle,_tmpExperienceDate,_tmpEmail,_tmpProvider,_tmpOrderUuid,_tmpStatus,_tmpItems);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Room calls this when the callable is garbage collected, returning the query to Room's
      // pool, so repeated subscriptions to the same Single can reuse it until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Boolean> hasBookedExcursions() {
    // COUNT(reference) counts only non-null reference values, and the comparison yields 1 or 0.
    // For example, three rows give 1 and true, and an empty table gives 0 and false.
    final String _sql = "SELECT COUNT(reference) > 0 FROM booked_excursions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          // A missing row or a NULL value becomes EmptyResultSetException, because a Single cannot
          // emit null.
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
