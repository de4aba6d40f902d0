/*
 * Stores checklist items in checklist_items and serves them in several forms. Writes use a
 * compiled insert-or-replace adapter, an update adapter keyed on checklist_item_id, and shared
 * statements for setting is_completed and deleting by id, each in its own transaction. Reads map
 * cursor rows to ChecklistItemEntity the same way everywhere: dates go through the DateConverter,
 * integer flags become booleans by a nonzero test, a nullable cta_id becomes a Long, and the item
 * id is set after construction. The two count methods give their bound statement and this DAO to a
 * ChecklistCountCallable instead of an inline callable. findWithBookingDetails joins items to
 * checklist and bookings in a Flowable.
 */
package com.valraren.tda.data.storage.provider.tables.checklist;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.checklist.db.ChecklistCountCallable;
import com.valraren.tda.data.storage.provider.room.converters.DateConverter;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChecklistItemsDao_Impl extends ChecklistItemsDao {
  private final RoomDatabase __db;

  // Compiled once and used by insert to add an item or overwrite it by key.
  private final EntityInsertionAdapter<ChecklistItemEntity> __insertionAdapterOfChecklistItemEntity;

  // One converter serves the insert and update binds and every read, so creation dates convert the
  // same way in both directions.
  private final DateConverter __dateConverter = new DateConverter();

  // Used only by update; its statement matches on checklist_item_id and aborts on a constraint
  // conflict.
  private final EntityDeletionOrUpdateAdapter<ChecklistItemEntity> __updateAdapterOfChecklistItemEntity;

  // Shared statement for updateCompletedStatus; it is acquired on each call and released in
  // finally.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCompletedStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ChecklistItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklistItemEntity = new EntityInsertionAdapter<ChecklistItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an item with the same key, and nullif maps an id of 0 to NULL so
        // SQLite assigns a new row id for an integer primary key. The column order matches bind
        // indexes 1 to 8.
        return "INSERT OR REPLACE INTO `checklist_items` (`checklist_id`,`name`,`description`,`creation_date`,`is_default`,`is_completed`,`cta_id`,`checklist_item_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistItemEntity value) {
        // checklist_id is a primitive long, so it is always bound and never NULL.
        stmt.bindLong(1, value.getChecklistId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        final Long _tmp;
        // A null converter result stores NULL in creation_date; reads turn that NULL back into
        // null through millisToDate.
        _tmp = __dateConverter.dateToMillis(value.getCreationDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isDefault() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        // Both flags are stored only as 1 or 0, which the is_completed LIKE 0 filters below and
        // the is_completed LIKE 1 count in the checklist summaries rely on.
        _tmp_2 = value.isCompleted() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // A null cta id stores NULL, which the readers map back to a null Long.
        if (value.getCtaId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCtaId());
        }
        // An id of 0 here becomes NULL through nullif and produces a new row.
        stmt.bindLong(8, value.getChecklistItemId());
      }
    };
    this.__updateAdapterOfChecklistItemEntity = new EntityDeletionOrUpdateAdapter<ChecklistItemEntity>(__db) {
      @Override
      public String createQuery() {
        // The key appears twice: it is rewritten to itself and used in WHERE, so update cannot
        // move an item to a different id. OR ABORT makes a constraint conflict fail the statement,
        // which throws and rolls back the transaction in update.
        return "UPDATE OR ABORT `checklist_items` SET `checklist_id` = ?,`name` = ?,`description` = ?,`creation_date` = ?,`is_default` = ?,`is_completed` = ?,`cta_id` = ?,`checklist_item_id` = ? WHERE `checklist_item_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChecklistItemEntity value) {
        stmt.bindLong(1, value.getChecklistId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        final Long _tmp;
        _tmp = __dateConverter.dateToMillis(value.getCreationDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isDefault() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isCompleted() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        if (value.getCtaId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCtaId());
        }
        stmt.bindLong(8, value.getChecklistItemId());
        // Index 9 feeds the WHERE clause; when no row matches, the update changes nothing and
        // raises no error.
        stmt.bindLong(9, value.getChecklistItemId());
      }
    };
    this.__preparedStmtOfUpdateCompletedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the status and placeholder 2 the item id, matching the bind order in
        // updateCompletedStatus.
        final String _query = "UPDATE checklist_items SET is_completed = ? WHERE  checklist_item_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matched with LIKE, so the bound id is compared as text.
        final String _query = "DELETE FROM checklist_items WHERE checklist_item_id LIKE ?";
        return _query;
      }
    };
  }

  /**
   * The database of a DAO, for the Room callable kept outside this class
   * (app.checklist.db.ChecklistCountCallable).
   */
  public static RoomDatabase getDb(ChecklistItemsDao_Impl dao) {
    return dao.__db;
  }

  @Override
  public long insert(final ChecklistItemEntity destination) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's row id for the written row; when id 0 was bound as NULL, it is the newly
      // assigned id.
      long _result = __insertionAdapterOfChecklistItemEntity.insertAndReturnId(destination);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChecklistItemEntity destination) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of changed rows is discarded, so an unknown id passes without any effect.
      __updateAdapterOfChecklistItemEntity.handle(destination);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCompletedStatus(final long itemId, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompletedStatus.acquire();
    int _argIndex = 1;
    // The status is stored as given, and reads treat every nonzero value as completed, so 2 reads
    // as true while only 0 counts as incomplete.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      // Number of rows changed; 0 when no row has that id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction closes, even on failure, so the shared statement is free
      // for the next call.
      __preparedStmtOfUpdateCompletedStatus.release(_stmt);
    }
  }

  @Override
  public void deleteById(final long itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Bound as a long and compared with LIKE as text, so 3 removes item 3 and not item 30.
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      // The changed-row count is not returned, so deleting an unknown id looks the same to callers
      // as deleting an existing one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChecklistItemEntity>> findByChecklistId(final long checklistId) {
    // Newest first by creation_date; in SQLite, rows with a NULL creation_date sort last under
    // DESC.
    final String _sql = "SELECT * FROM  checklist_items WHERE checklist_id LIKE ? ORDER BY creation_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    // Observes only checklist_items, so renaming the parent checklist does not run this query
    // again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"checklist_items"}, false, new Callable<List<ChecklistItemEntity>>() {
      @Override
      public List<ChecklistItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
          final int _cursorIndexOfCtaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_id");
          final int _cursorIndexOfChecklistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_item_id");
          // Sized to the row count; an unknown checklist id gives an empty list, not null.
          final List<ChecklistItemEntity> _result = new ArrayList<ChecklistItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChecklistItemEntity _item;
            final long _tmpChecklistId;
            _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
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
            _tmpIsDefault = _tmp_1 != 0;
            final boolean _tmpIsCompleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            // Nonzero reads as completed, the reverse of the 1/0 binding.
            _tmpIsCompleted = _tmp_2 != 0;
            final Long _tmpCtaId;
            // NULL is checked first so that a missing cta_id stays null instead of reading as 0.
            if (_cursor.isNull(_cursorIndexOfCtaId)) {
              _tmpCtaId = null;
            } else {
              _tmpCtaId = _cursor.getLong(_cursorIndexOfCtaId);
            }
            _item = new ChecklistItemEntity(_tmpChecklistId,_tmpName,_tmpDescription,_tmpCreationDate,_tmpIsDefault,_tmpIsCompleted,_tmpCtaId);
            final long _tmpChecklistItemId;
            _tmpChecklistItemId = _cursor.getLong(_cursorIndexOfChecklistItemId);
            // The id is set after construction from checklist_item_id, because the constructor
            // does not take it.
            _item.setChecklistItemId(_tmpChecklistItemId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released when the callable is collected; the LiveData reuses the bound statement on each
        // refresh.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ChecklistItemEntity>> findIncompleteByChecklistId(final long checklistId) {
    // Same mapping as findByChecklistId, filtered to is_completed 0; an item stored with any other
    // value is left out.
    final String _sql = "SELECT * FROM  checklist_items WHERE checklist_id LIKE ? AND is_completed LIKE 0 ORDER BY creation_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"checklist_items"}, false, new Callable<List<ChecklistItemEntity>>() {
      @Override
      public List<ChecklistItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
          final int _cursorIndexOfCtaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_id");
          final int _cursorIndexOfChecklistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_item_id");
          final List<ChecklistItemEntity> _result = new ArrayList<ChecklistItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChecklistItemEntity _item;
            final long _tmpChecklistId;
            _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Date _tmpCreationDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = __dateConverter.millisToDate(_tmp);
            final boolean _tmpIsDefault;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_1 != 0;
            final boolean _tmpIsCompleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            // Always false for rows this query returns, since it keeps only is_completed 0.
            _tmpIsCompleted = _tmp_2 != 0;
            final Long _tmpCtaId;
            if (_cursor.isNull(_cursorIndexOfCtaId)) {
              _tmpCtaId = null;
            } else {
              _tmpCtaId = _cursor.getLong(_cursorIndexOfCtaId);
            }
            _item = new ChecklistItemEntity(_tmpChecklistId,_tmpName,_tmpDescription,_tmpCreationDate,_tmpIsDefault,_tmpIsCompleted,_tmpCtaId);
            final long _tmpChecklistItemId;
            _tmpChecklistItemId = _cursor.getLong(_cursorIndexOfChecklistItemId);
            _item.setChecklistItemId(_tmpChecklistItemId);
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
  public LiveData<Integer> countIncompleteByChecklistId(final long checklistId) {
    // COUNT(is_completed) skips NULLs, but rows that pass is_completed LIKE 0 are never NULL, so
    // this equals the number of incomplete items, 0 if there are none.
    final String _sql = "SELECT COUNT (is_completed) FROM  checklist_items WHERE checklist_id LIKE ? AND is_completed LIKE 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    // A fresh callable on each call holds the bound statement and this DAO.
    final ChecklistCountCallable _callable = new ChecklistCountCallable();
    _callable.query = _statement;
    _callable.dao = this;
    // Unlike findById, this method leaves the statement unreleased; it stays bound inside the
    // callable that the LiveData runs on each checklist_items change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"checklist_items"}, false, _callable);
  }

  @Override
  public LiveData<Integer> countByChecklistId(final long checklistId) {
    // Counts every item of the checklist. Example: three items with one completed give 3 here and
    // 2 from countIncompleteByChecklistId.
    final String _sql = "SELECT COUNT (*) FROM  checklist_items WHERE checklist_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistId);
    final ChecklistCountCallable _callable = new ChecklistCountCallable();
    _callable.query = _statement;
    _callable.dao = this;
    return __db.getInvalidationTracker().createLiveData(new String[]{"checklist_items"}, false, _callable);
  }

  @Override
  public ChecklistItemEntity findById(final long checklistItemId) {
    // Blocking single-row lookup that runs on the calling thread and returns the entity directly.
    final String _sql = "SELECT * FROM  checklist_items WHERE checklist_item_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistItemId);
    // The binding happens before this check; the query starts only after the check passes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
      final int _cursorIndexOfCtaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_id");
      final int _cursorIndexOfChecklistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_item_id");
      final ChecklistItemEntity _result;
      // Only the first matching row is mapped; no match returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpChecklistId;
        _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Date _tmpCreationDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _tmpCreationDate = __dateConverter.millisToDate(_tmp);
        final boolean _tmpIsDefault;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_1 != 0;
        final boolean _tmpIsCompleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
        _tmpIsCompleted = _tmp_2 != 0;
        final Long _tmpCtaId;
        if (_cursor.isNull(_cursorIndexOfCtaId)) {
          _tmpCtaId = null;
        } else {
          _tmpCtaId = _cursor.getLong(_cursorIndexOfCtaId);
        }
        _result = new ChecklistItemEntity(_tmpChecklistId,_tmpName,_tmpDescription,_tmpCreationDate,_tmpIsDefault,_tmpIsCompleted,_tmpCtaId);
        final long _tmpChecklistItemId;
        _tmpChecklistItemId = _cursor.getLong(_cursorIndexOfChecklistItemId);
        _result.setChecklistItemId(_tmpChecklistItemId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // One-shot query, so the statement goes back to the pool right after the cursor closes.
      _statement.release();
    }
  }

  @Override
  public LiveData<ChecklistItemEntity> findLiveById(final long checklistItemId) {
    // Same query as findById, but observed: the LiveData emits null while the item is absent and
    // the mapped entity once it appears or changes.
    final String _sql = "SELECT * FROM  checklist_items WHERE checklist_item_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, checklistItemId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"checklist_items"}, false, new Callable<ChecklistItemEntity>() {
      @Override
      public ChecklistItemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
          final int _cursorIndexOfCtaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_id");
          final int _cursorIndexOfChecklistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_item_id");
          final ChecklistItemEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpChecklistId;
            _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Date _tmpCreationDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = __dateConverter.millisToDate(_tmp);
            final boolean _tmpIsDefault;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_1 != 0;
            final boolean _tmpIsCompleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            _tmpIsCompleted = _tmp_2 != 0;
            final Long _tmpCtaId;
            if (_cursor.isNull(_cursorIndexOfCtaId)) {
              _tmpCtaId = null;
            } else {
              _tmpCtaId = _cursor.getLong(_cursorIndexOfCtaId);
            }
            _result = new ChecklistItemEntity(_tmpChecklistId,_tmpName,_tmpDescription,_tmpCreationDate,_tmpIsDefault,_tmpIsCompleted,_tmpCtaId);
            final long _tmpChecklistItemId;
            _tmpChecklistItemId = _cursor.getLong(_cursorIndexOfChecklistItemId);
            _result.setChecklistItemId(_tmpChecklistItemId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released once the callable is collected, after the last possible refresh.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<JoinChecklistItemBookingReservationCode>> findWithBookingDetails() {
    // Produces one row per item. The LEFT JOIN to checklist adds its reservation code, and the
    // LEFT JOIN to bookings adds the reference and start date. An item whose checklist or booking
    // is missing still appears, with those columns NULL. Example: an item whose checklist's code
    // has no booking has bookingReservationCode set, while bookingReference and bookingStartDate
    // are null.
    final String _sql = "SELECT checklist_items.checklist_item_id as checklistItemId, checklist_items.checklist_id as checklistId, checklist_items.is_completed as completed, cl.booking_reservation_code as bookingReservationCode, bk.garda_booking_ref as bookingReference, bk.start_date as bookingStartDate FROM checklist_items LEFT JOIN (SELECT checklist.booking_reservation_code, checklist.checklist_id FROM checklist) cl ON checklist_items.checklist_id=cl.checklist_id LEFT JOIN (SELECT bookings.reservation_code, bookings.start_date, bookings.garda_booking_ref FROM bookings) bk ON cl.booking_reservation_code=bk.reservation_code";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes all three joined tables, so a change to any of them emits a new full list.
    return RxRoom.createFlowable(__db, false, new String[]{"checklist_items","checklist","bookings"}, new Callable<List<JoinChecklistItemBookingReservationCode>>() {
      @Override
      public List<JoinChecklistItemBookingReservationCode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up by alias, so the read order need not follow the SELECT list.
          final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
          final int _cursorIndexOfChecklistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistItemId");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfBookingReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingReservationCode");
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingReference");
          final int _cursorIndexOfBookingStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingStartDate");
          final List<JoinChecklistItemBookingReservationCode> _result = new ArrayList<JoinChecklistItemBookingReservationCode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final JoinChecklistItemBookingReservationCode _item;
            final long _tmpChecklistId;
            // Comes from checklist_items.checklist_id, which insert always binds as a long.
            _tmpChecklistId = _cursor.getLong(_cursorIndexOfChecklistId);
            final long _tmpChecklistItemId;
            _tmpChecklistItemId = _cursor.getLong(_cursorIndexOfChecklistItemId);
            final boolean _tmpCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            // A nonzero is_completed reads as completed.
            _tmpCompleted = _tmp != 0;
            final String _tmpBookingReservationCode;
            // getString yields null for the NULLs that the LEFT JOINs produce, so this string and
            // the two after it can be null.
            _tmpBookingReservationCode = _cursor.getString(_cursorIndexOfBookingReservationCode);
            final String _tmpBookingReference;
            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            final String _tmpBookingStartDate;
            _tmpBookingStartDate = _cursor.getString(_cursorIndexOfBookingStartDate);
            _item = new JoinChecklistItemBookingReservationCode(_tmpChecklistId,_tmpChecklistItemId,_tmpCompleted,_tmpBookingReservationCode,_tmpBookingReference,_tmpBookingStartDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only when the callable is collected, because each emission reuses the
        // statement.
        _statement.release();
      }
    });
  }

}
