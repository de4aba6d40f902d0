/*
 * Keeps checklists in the checklist table and answers summary queries that combine them with
 * checklist_items and bookings. Writes go through a compiled insert adapter and two shared
 * statements, one for renaming and one for deleting. Each write runs in its own transaction, and
 * each shared statement is released in finally. Reads come in three shapes: LiveData and Flowable
 * queries that run again when their observed tables change, an RxJava Single that fails on an
 * empty result, and a blocking count. A DateConverter changes creation dates to a Long for storage
 * and back on reads.
 */
package com.valraren.tda.data.storage.provider.tables.checklist;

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
import com.valraren.tda.data.storage.provider.room.converters.DateConverter;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChecklistDao_Impl extends ChecklistDao {
  // Handle used by the adapter, the shared statements, the transactions and every query below.
  private final RoomDatabase __db;

  // Compiled once and reused by insert; maps entity fields to the five placeholders.
  private final EntityInsertionAdapter<ChecklistEntity> __insertionAdapterOfChecklistEntity;

  // Used by the insert bind step and by findById, so creation dates go through the same conversion
  // in both directions.
  private final DateConverter __dateConverter = new DateConverter();

  // A shared statement is compiled once and handed out by acquire; each caller must release it,
  // which updateName and deleteById do in finally.
  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ChecklistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklistEntity = new EntityInsertionAdapter<ChecklistEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row with the same key, and nullif turns an id of 0 into NULL so
        // SQLite picks a new row id for an integer primary key.
        return "INSERT OR REPLACE INTO `checklist` (`booking_reservation_code`,`name`,`creation_date`,`is_default`,`checklist_id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistEntity value) {
        if (value.getBookingReservationCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookingReservationCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final Long _tmp;
        // The converter's Long result decides the binding: null stores NULL, and any other value
        // is stored as a number.
        _tmp = __dateConverter.dateToMillis(value.getCreationDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final int _tmp_1;
        // The primitive flag is always stored as 1 or 0, which the is_default LIKE 1 and LIKE 0
        // filters below rely on.
        _tmp_1 = value.isDefault() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getChecklistId());
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new name and placeholder 2 is the id, the order in which updateName
        // binds them.
        final String _query = "UPDATE checklist SET name = ? WHERE  checklist_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matched with LIKE, so the bound id is compared as text; 12 deletes checklist 12 and not
        // checklist 120.
        final String _query = "DELETE FROM checklist WHERE checklist_id LIKE ?";
        return _query;
      }
    };
  }

  /**
   * The database and date converter of a DAO, for the Room callables kept outside this class
   * (app.checklist.db.ChecklistListCallable).
   */
  public static RoomDatabase getDb(ChecklistDao_Impl dao) {
    return dao.__db;
  }

  public static DateConverter getDateConverter(ChecklistDao_Impl dao) {
    return dao.__dateConverter;
  }

  @Override
  public long insert(final ChecklistEntity destination) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row.
      long _result = __insertionAdapterOfChecklistEntity.insertAndReturnId(destination);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateName(final long checklistId, final String checklistName) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; its bindings are set fresh on each call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    int _argIndex = 1;
    // A null name is bound as NULL and clears the stored name.
    if (checklistName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checklistName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, checklistId);
    __db.beginTransaction();
    try {
      // Number of rows whose checklist_id matched; 0 means nothing was renamed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even on failure, so it can be
      // acquired again.
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  @Override
  public int deleteById(final long checklistId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, checklistId);
    __db.beginTransaction();
    try {
      // Returns how many checklists were removed, 0 when no id matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<ChecklistEntity> findById(final long checklistId) {
    // Plain equality here, unlike the LIKE used by deleteById.
    final String _sql = "SELECT * FROM  checklist WHERE checklist_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    // Queries again each time checklist changes; the statement lives as long as the callable and
    // is released in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"checklist"}, false, new Callable<ChecklistEntity>() {
      @Override
      public ChecklistEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookingReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reservation_code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
          final ChecklistEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpBookingReservationCode;
            _tmpBookingReservationCode = _cursor.getString(_cursorIndexOfBookingReservationCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Date _tmpCreationDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            // A NULL creation_date reaches the converter as null instead of being read as 0.
            _tmpCreationDate = __dateConverter.millisToDate(_tmp);
            final boolean _tmpIsDefault;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
            // Any nonzero stored value reads as default.
            _tmpIsDefault = _tmp_1 != 0;
            _result = new ChecklistEntity(_tmpBookingReservationCode,_tmpName,_tmpCreationDate,_tmpIsDefault);
            final long _tmpChecklistId;
            _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
            // The id is not a constructor argument, so it is set after construction from
            // checklist_id.
            _result.setChecklistId(_tmpChecklistId);
          } else {
            // When no row has the id, the LiveData emits null.
            _result = null;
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
  public LiveData<List<JoinChecklistAndItemsCountEntity>> findChecklistSummaries(final String reservationCode) {
    // For each checklist of the reservation, subquery ci counts items with is_completed 1 and
    // subquery ti counts all items. The LEFT JOINs keep checklists that have no items, and ifnull
    // turns their missing counts into 0. Example: a checklist with three items, one completed,
    // gives completedItemsCount 1 and totalItemsCount 3; an empty checklist gives 0 and 0.
    final String _sql = "SELECT checklist.checklist_id as checklistId, checklist.name as checklistName, checklist.is_default as isDefault, ifnull(ci.completedItemsCount, 0) as completedItemsCount, ifnull(ti.totalItemsCount, 0) as totalItemsCount FROM checklist LEFT JOIN (SELECT checklist_items.checklist_id, COUNT(*) as completedItemsCount FROM checklist_items WHERE checklist_items.is_completed LIKE 1 GROUP BY checklist_items.checklist_id) ci ON checklist.checklist_id=ci.checklist_id LEFT JOIN (SELECT checklist_items.checklist_id, COUNT(*) as totalItemsCount FROM checklist_items GROUP BY checklist_items.checklist_id) ti ON checklist.checklist_id=ti.checklist_id WHERE booking_reservation_code LIKE ? GROUP BY checklist.checklist_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as NULL, and LIKE NULL matches no row, so the list comes back empty.
    if (reservationCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservationCode);
    }
    // Both checklist and checklist_items are observed, so completing an item refreshes the counts.
    return __db.getInvalidationTracker().createLiveData(new String[]{"checklist","checklist_items"}, false, new Callable<List<JoinChecklistAndItemsCountEntity>>() {
      @Override
      public List<JoinChecklistAndItemsCountEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
          final int _cursorIndexOfChecklistName = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistName");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfCompletedItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completedItemsCount");
          final int _cursorIndexOfTotalItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalItemsCount");
          // The list is sized from the cursor's row count; one summary is added per row, in query
          // order.
          final List<JoinChecklistAndItemsCountEntity> _result = new ArrayList<JoinChecklistAndItemsCountEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final JoinChecklistAndItemsCountEntity _item;
            final long _tmpChecklistId;
            _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
            final String _tmpChecklistName;
            _tmpChecklistName = _cursor.getString(_cursorIndexOfChecklistName);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            final int _tmpCompletedItemsCount;
            _tmpCompletedItemsCount = _cursor.getInt(_cursorIndexOfCompletedItemsCount);
            final int _tmpTotalItemsCount;
            _tmpTotalItemsCount = _cursor.getInt(_cursorIndexOfTotalItemsCount);
            _item = new JoinChecklistAndItemsCountEntity(_tmpChecklistId,_tmpChecklistName,_tmpIsDefault,_tmpCompletedItemsCount,_tmpTotalItemsCount);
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

  @Override
  public Single<Integer> countDefaultByReservationCodeSingle(final String reservationCode) {
    // COUNT(*) returns exactly one row, so this counts the default checklists for the code, 0 when
    // there are none.
    final String _sql = "SELECT COUNT(*) FROM checklist WHERE booking_reservation_code LIKE ? AND is_default LIKE 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reservationCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservationCode);
    }
    // The Single runs the query once per subscription and does not watch for table changes.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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
          // A missing value fails the Single with EmptyResultSetException instead of emitting
          // null; because COUNT(*) returns a row, this is reached only if the cursor is empty.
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

  @Override
  public int countDefaultByReservationCode(final String reservationCode) {
    // Same query as the Single variant, but it runs synchronously on the calling thread.
    final String _sql = "SELECT COUNT(*) FROM checklist WHERE booking_reservation_code LIKE ? AND is_default LIKE 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reservationCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservationCode);
    }
    // Blocking read: refuses to run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Falls back to 0 when no row comes back, where the Single variant fails instead.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // One-shot query, so the statement goes back to the pool as soon as the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<JoinChecklistsBookingStartDate>> findBookingsWithChecklistCounts() {
    // Produces one row per booking. Subquery cl counts, per reservation code, the checklists with
    // is_default 0. The LEFT JOIN and ifnull give 0 to bookings that have no such checklists.
    // Example: a booking with two custom checklists and one default checklist gets nonDefaultCount
    // 2.
    final String _sql = "SELECT bookings.reservation_code as bookingReservationCode, bookings.garda_booking_ref as bookingReference, bookings.start_date as startDate, ifnull(cl.countNonDefault, 0) as nonDefaultCount FROM bookings LEFT JOIN (SELECT checklist.booking_reservation_code, COUNT(*) as countNonDefault FROM checklist WHERE checklist.is_default like 0 GROUP BY checklist.booking_reservation_code) cl ON cl.booking_reservation_code=bookings.reservation_code";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable emits a fresh list whenever bookings or checklist change; false means no
    // transaction wraps the query.
    return RxRoom.createFlowable(__db, false, new String[]{"bookings","checklist"}, new Callable<List<JoinChecklistsBookingStartDate>>() {
      @Override
      public List<JoinChecklistsBookingStartDate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookingReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingReservationCode");
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingReference");
          final int _cursorIndexOfNonDefaultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "nonDefaultCount");
          // Columns are looked up by alias, so the read order here need not match the SELECT list.
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final List<JoinChecklistsBookingStartDate> _result = new ArrayList<JoinChecklistsBookingStartDate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final JoinChecklistsBookingStartDate _item;
            final String _tmpBookingReservationCode;
            _tmpBookingReservationCode = _cursor.getString(_cursorIndexOfBookingReservationCode);
            final String _tmpBookingReference;
            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            final Integer _tmpNonDefaultCount;
            // A NULL value becomes null instead of 0 here, though ifnull in the query already
            // replaces a missing count with 0.
            if (_cursor.isNull(_cursorIndexOfNonDefaultCount)) {
              _tmpNonDefaultCount = null;
            } else {
              _tmpNonDefaultCount = _cursor.getInt(_cursorIndexOfNonDefaultCount);
            }
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            _item = new JoinChecklistsBookingStartDate(_tmpBookingReservationCode,_tmpBookingReference,_tmpNonDefaultCount,_tmpStartDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only when the callable is collected, because each Flowable emission reuses the
        // statement.
        _statement.release();
      }
    });
  }
}
