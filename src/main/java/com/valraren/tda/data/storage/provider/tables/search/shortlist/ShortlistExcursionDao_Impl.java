/*
 * Maps ShortlistExcursionEntity objects to and from rows of excursion_shortlist_items through
 * Room. The constructor builds three reusable statements: an insert-or-replace adapter that
 * flattens the nested RequestMetaData into five trailing columns, a delete of every row, and an
 * update that blanks those five columns on matching rows. insert and deleteByIds are wrapped in a
 * Completable, so they touch the database only when subscribed, while deleteAll and clearBooking
 * run at once and block the calling thread. Both reads share one row-to-entity mapping, which
 * rebuilds RequestMetaData only when at least one of its five columns is non-null.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.lang.Void;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the excursion_shortlist_items table, as declared in ShortlistExcursionDao. The
 * Completable writes run when subscribed; the Flowable reads run their query again whenever this
 * table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShortlistExcursionDao_Impl implements ShortlistExcursionDao {
  // Every statement and query below runs against this database, and each write opens and closes
  // its own transaction on it.
  public final RoomDatabase __db;

  // Binds one entity into the 14 placeholders of the insert statement and is reused across all
  // insert calls.
  private final EntityInsertionAdapter<ShortlistExcursionEntity> __insertionAdapterOfShortlistExcursionEntity;

  // acquire hands back the cached compiled statement when it is free, and release returns it, so
  // repeated calls skip recompiling the SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared the same way as the delete statement, with its single LIKE argument bound again on
  // every acquire.
  private final SharedSQLiteStatement __preparedStmtOfClearBooking;

  public ShortlistExcursionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShortlistExcursionEntity = new EntityInsertionAdapter<ShortlistExcursionEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the bind indices 1 to 14 below. nullif(?, 0) turns an
        // id of 0 into NULL, so SQLite picks a new key: id 0 inserts a fresh row, while id 7 makes
        // OR REPLACE delete the existing row 7 before inserting. OR REPLACE also removes any other
        // row that clashes on a unique column.
        return "INSERT OR REPLACE INTO `excursion_shortlist_items` (`shortlist_item_id`,`excursion_id`,`title`,`image`,`location`,`transfer`,`price`,`status`,`timestamp`,`hotel_id`,`hotel_name`,`from_date`,`to_date`,`booking_ref`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShortlistExcursionEntity value) {
        stmt.bindLong(1, value.getShortlistItemId());
        if (value.getExcursionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExcursionId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocation());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The reads turn any
        // nonzero value back into true.
        _tmp = value.getTransfer() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrice());
        }
        // status and timestamp are primitives, so they are never bound as NULL.
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getTimestamp());
        final ShortlistExcursionEntity.RequestMetaData _tmpRequestMetaData = value.getRequestMetaData();
        // A null RequestMetaData is stored as five NULL columns, and the reads turn that all-null
        // pattern back into null. A RequestMetaData whose five fields are all null is stored the
        // same way, so it also reads back as null rather than as an empty object.
        if(_tmpRequestMetaData != null) {
          if (_tmpRequestMetaData.getHotelId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpRequestMetaData.getHotelId());
          }
          if (_tmpRequestMetaData.getHotelName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpRequestMetaData.getHotelName());
          }
          if (_tmpRequestMetaData.getFromDate() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpRequestMetaData.getFromDate());
          }
          if (_tmpRequestMetaData.getToDate() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpRequestMetaData.getToDate());
          }
          if (_tmpRequestMetaData.getBookingRef() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpRequestMetaData.getBookingRef());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM excursion_shortlist_items";
        return _query;
      }
    };
    this.__preparedStmtOfClearBooking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats % and _ in the argument as wildcards and ignores ASCII case. For example,
        // 'ABC%' clears every row whose booking_ref starts with abc in any case. Only the five
        // RequestMetaData columns are set to NULL; the row itself stays, and it then reads back
        // with a null RequestMetaData.
        final String _query = "UPDATE excursion_shortlist_items SET booking_ref = NULL, hotel_id = NULL, hotel_name = NULL, from_date = NULL, to_date = NULL WHERE booking_ref like ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final ShortlistExcursionEntity entity) {
    // fromCallable defers the write until subscription and repeats it on every subscription. The
    // callable's null return is ignored, and completion is signalled instead.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the adapter throws, endTransaction runs without setTransactionSuccessful, so the
        // insert is rolled back and the exception reaches the subscriber as onError.
        __db.beginTransaction();
        try {
          __insertionAdapterOfShortlistExcursionEntity.insert(entity);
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
    // Room's check that this blocking call is not made inside a suspending transaction; it throws
    // instead of running.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits in finally, so the shared statement goes back
      // for reuse even when the delete fails.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void clearBooking(final String bookingReference) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBooking.acquire();
    int _argIndex = 1;
    // With a null argument, LIKE NULL is never true, so nothing is cleared.
    if (bookingReference == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookingReference);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearBooking.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ShortlistExcursionEntity>> getAll() {
    // Rows come back newest timestamp first; rows with equal timestamps have no defined order.
    final String _sql = "SELECT * FROM excursion_shortlist_items ORDER BY timestamp DESC";
    // The query object comes from Room's pool and is released only in finalize below, so it is
    // held for as long as the Flowable's callable is reachable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to excursion_shortlist_items, including the inserts and deletes in this class,
    // makes the Flowable run the callable again and emit a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"excursion_shortlist_items"}, new Callable<List<ShortlistExcursionEntity>>() {
      @Override
      public List<ShortlistExcursionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index lookup throws if its column is missing, so a table without one of these
          // columns fails the read instead of yielding default values.
          final int _cursorIndexOfShortlistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_item_id");
          final int _cursorIndexOfExcursionId = CursorUtil.getColumnIndexOrThrow(_cursor, "excursion_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_id");
          final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_name");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "from_date");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "to_date");
          final int _cursorIndexOfBookingRef = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_ref");
          // The cursor's row count sizes the list up front.
          final List<ShortlistExcursionEntity> _result = new ArrayList<ShortlistExcursionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpShortlistItemId;
            // Primitive reads return 0 for a NULL column, so id, status and timestamp are never
            // null here.
            _tmpShortlistItemId = _cursor.getLong(_cursorIndexOfShortlistItemId);
            final String _tmpExcursionId;
            if (_cursor.isNull(_cursorIndexOfExcursionId)) {
              _tmpExcursionId = null;
            } else {
              _tmpExcursionId = _cursor.getString(_cursorIndexOfExcursionId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final boolean _tmpTransfer;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTransfer);
            _tmpTransfer = _tmp != 0;
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final ShortlistExcursionEntity.RequestMetaData _tmpRequestMetaData;
            // The metadata object is built when any of the five columns holds a value. For
            // example, hotel_id 'H1' with the other four NULL gives a RequestMetaData with a
            // hotelId and four nulls, while all five NULL give null.
            if (! (_cursor.isNull(_cursorIndexOfHotelId) && _cursor.isNull(_cursorIndexOfHotelName) && _cursor.isNull(_cursorIndexOfFromDate) && _cursor.isNull(_cursorIndexOfToDate) && _cursor.isNull(_cursorIndexOfBookingRef))) {
              final String _tmpHotelId;
              if (_cursor.isNull(_cursorIndexOfHotelId)) {
                _tmpHotelId = null;
              } else {
                _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
              }
              final String _tmpHotelName;
              if (_cursor.isNull(_cursorIndexOfHotelName)) {
                _tmpHotelName = null;
              } else {
                _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
              }
              final String _tmpFromDate;
              if (_cursor.isNull(_cursorIndexOfFromDate)) {
                _tmpFromDate = null;
              } else {
                _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
              }
              final String _tmpToDate;
              if (_cursor.isNull(_cursorIndexOfToDate)) {
                _tmpToDate = null;
              } else {
                _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
              }
              final String _tmpBookingRef;
              if (_cursor.isNull(_cursorIndexOfBookingRef)) {
                _tmpBookingRef = null;
              } else {
                _tmpBookingRef = _cursor.getString(_cursorIndexOfBookingRef);
              }
              _tmpRequestMetaData = new ShortlistExcursionEntity.RequestMetaData(_tmpHotelId,_tmpHotelName,_tmpFromDate,_tmpToDate,_tmpBookingRef);
            }  else  {
              _tmpRequestMetaData = null;
            }
            final ShortlistExcursionEntity _item;
            _item = new ShortlistExcursionEntity(_tmpShortlistItemId,_tmpExcursionId,_tmpTitle,_tmpImage,_tmpLocation,_tmpTransfer,_tmpPrice,_tmpStatus,_tmpTimestamp,_tmpRequestMetaData);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or a read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ShortlistExcursionEntity>> getByExcursionId(final String excursionId) {
    // excursion_id = NULL is never true, so a null excursionId always yields an empty list.
    final String _sql = "SELECT * FROM excursion_shortlist_items WHERE excursion_id = ?";
    // The argument is bound once here, and every re-run of the query reuses that value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (excursionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excursionId);
    }
    // Re-runs on the same table changes as getAll. With no ORDER BY, the row order is unspecified.
    return RxRoom.createFlowable(__db, false, new String[]{"excursion_shortlist_items"}, new Callable<List<ShortlistExcursionEntity>>() {
      @Override
      public List<ShortlistExcursionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShortlistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_item_id");
          final int _cursorIndexOfExcursionId = CursorUtil.getColumnIndexOrThrow(_cursor, "excursion_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_id");
          final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_name");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "from_date");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "to_date");
          final int _cursorIndexOfBookingRef = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_ref");
          final List<ShortlistExcursionEntity> _result = new ArrayList<ShortlistExcursionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpShortlistItemId;
            _tmpShortlistItemId = _cursor.getLong(_cursorIndexOfShortlistItemId);
            final String _tmpExcursionId;
            if (_cursor.isNull(_cursorIndexOfExcursionId)) {
              _tmpExcursionId = null;
            } else {
              _tmpExcursionId = _cursor.getString(_cursorIndexOfExcursionId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final boolean _tmpTransfer;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTransfer);
            _tmpTransfer = _tmp != 0;
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final ShortlistExcursionEntity.RequestMetaData _tmpRequestMetaData;
            // Same rule as in getAll: all five metadata columns NULL gives a null RequestMetaData.
            if (! (_cursor.isNull(_cursorIndexOfHotelId) && _cursor.isNull(_cursorIndexOfHotelName) && _cursor.isNull(_cursorIndexOfFromDate) && _cursor.isNull(_cursorIndexOfToDate) && _cursor.isNull(_cursorIndexOfBookingRef))) {
              final String _tmpHotelId;
              if (_cursor.isNull(_cursorIndexOfHotelId)) {
                _tmpHotelId = null;
              } else {
                _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
              }
              final String _tmpHotelName;
              if (_cursor.isNull(_cursorIndexOfHotelName)) {
                _tmpHotelName = null;
              } else {
                _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
              }
              final String _tmpFromDate;
              if (_cursor.isNull(_cursorIndexOfFromDate)) {
                _tmpFromDate = null;
              } else {
                _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
              }
              final String _tmpToDate;
              if (_cursor.isNull(_cursorIndexOfToDate)) {
                _tmpToDate = null;
              } else {
                _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
              }
              final String _tmpBookingRef;
              if (_cursor.isNull(_cursorIndexOfBookingRef)) {
                _tmpBookingRef = null;
              } else {
                _tmpBookingRef = _cursor.getString(_cursorIndexOfBookingRef);
              }
              _tmpRequestMetaData = new ShortlistExcursionEntity.RequestMetaData(_tmpHotelId,_tmpHotelName,_tmpFromDate,_tmpToDate,_tmpBookingRef);
            }  else  {
              _tmpRequestMetaData = null;
            }
            final ShortlistExcursionEntity _item;
            _item = new ShortlistExcursionEntity(_tmpShortlistItemId,_tmpExcursionId,_tmpTitle,_tmpImage,_tmpLocation,_tmpTransfer,_tmpPrice,_tmpStatus,_tmpTimestamp,_tmpRequestMetaData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteByIds(final long[] idsToDelete) {
    // The SQL is built inside the callable because its length depends on the array. For example,
    // ids [3, 8] give "IN (?,?)" with 3 bound at index 1 and 8 at index 2. A duplicate id is
    // simply bound twice, and the number of ids is bounded by SQLite's host-parameter limit.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM excursion_shortlist_items WHERE shortlist_item_id IN (");
        final int _inputSize = idsToDelete.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        final String _sql = _stringBuilder.toString();
        // This statement is compiled on every subscription rather than shared, because the SQL
        // changes with the number of ids.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : idsToDelete) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex ++;
        }
        // As in insert, a failure before setTransactionSuccessful rolls the delete back and
        // surfaces through onError.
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
}
