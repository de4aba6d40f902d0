/*
 * Keeps a list of recently viewed excursions in the recently_viewed_excursions table through Room.
 * insert writes one RecentlyViewedExcursionsEntity with OR REPLACE, delete removes entities
 * matched by excursion_id, and deleteAll empties the table. clearReservationCode nulls
 * reservation_code on rows whose code matches a LIKE pattern. getByExcursionId returns a Single
 * for one row that fails when none matches. getAll returns every row, newest timestamp first, or
 * an empty list when there are none. Each write runs in its own transaction, so a failure rolls
 * back that whole call.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions;

import android.database.Cursor;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentlyViewedExcursionsDao_Impl implements RecentlyViewedExcursionsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentlyViewedExcursionsEntity> __insertionAdapterOfRecentlyViewedExcursionsEntity;

  private final EntityDeletionOrUpdateAdapter<RecentlyViewedExcursionsEntity> __deletionAdapterOfRecentlyViewedExcursionsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Backs clearReservationCode; being shared, repeated calls reuse one compiled UPDATE.
  private final SharedSQLiteStatement __preparedStmtOfClearReservationCode;

  public RecentlyViewedExcursionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentlyViewedExcursionsEntity = new EntityInsertionAdapter<RecentlyViewedExcursionsEntity>(__db) {
      @Override
      public String createQuery() {
        // All fourteen columns are bound, excursion_id first. OR REPLACE lets an insert that
        // conflicts with an existing row on a constraint replace that row instead of failing.
        return "INSERT OR REPLACE INTO `recently_viewed_excursions` (`excursion_id`,`timestamp`,`title`,`hotelId`,`hotelName`,`fromDate`,`toDate`,`cityId`,`venueId`,`latitude`,`longitude`,`reservation_code`,`image_url`,`location`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentlyViewedExcursionsEntity value) {
        if (value.getExcursionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getExcursionId());
        }
        // timestamp is a primitive long, so it is always bound as a number and never as NULL;
        // getAll sorts on it.
        stmt.bindLong(2, value.getTimestamp());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getHotelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHotelId());
        }
        if (value.getHotelName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHotelName());
        }
        if (value.getFromDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromDate());
        }
        if (value.getToDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToDate());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCityId());
        }
        if (value.getVenueId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVenueId());
        }
        // Latitude and longitude are nullable Doubles; null binds NULL rather than 0.0, so a
        // missing position stays distinct from a real coordinate of 0.
        if (value.getLatitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getLongitude());
        }
        if (value.getReservationCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReservationCode());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageUrl());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocation());
        }
      }
    };
    this.__deletionAdapterOfRecentlyViewedExcursionsEntity = new EntityDeletionOrUpdateAdapter<RecentlyViewedExcursionsEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on excursion_id alone; the other fields of the passed entity are
        // ignored.
        return "DELETE FROM `recently_viewed_excursions` WHERE `excursion_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentlyViewedExcursionsEntity value) {
        // A null excursion_id binds NULL, and = NULL is never true in SQL, so such an entity
        // deletes nothing.
        if (value.getExcursionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getExcursionId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: this removes the whole history.
        final String _query = "DELETE FROM recently_viewed_excursions";
        return _query;
      }
    };
    this.__preparedStmtOfClearReservationCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats the argument as a pattern, not an exact value. No wildcards are added, so a
        // plain code matches equal text, ignoring ASCII case by SQLite default, while a % or _
        // inside it matches further rows.
        final String _query = "UPDATE recently_viewed_excursions SET reservation_code = NULL WHERE reservation_code like ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RecentlyViewedExcursionsEntity excursion) {
    // Room rejects this blocking call if it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row, not its excursion_id.
      long _result = __insertionAdapterOfRecentlyViewedExcursionsEntity.insertAndReturnId(excursion);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<RecentlyViewedExcursionsEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per entity. Ids absent from the table and an
      // empty list change nothing, and one failure rolls back the whole batch.
      __deletionAdapterOfRecentlyViewedExcursionsEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The borrowed statement is released in finally, even if the delete fails.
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
  public void clearReservationCode(final String bookingReference) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and its argument bound outside the transaction; only the execution
    // runs inside it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearReservationCode.acquire();
    int _argIndex = 1;
    // A null bookingReference binds NULL; reservation_code LIKE NULL is never true, so no row is
    // updated.
    if (bookingReference == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookingReference);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so zero matches is not reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearReservationCode.release(_stmt);
    }
  }

  @Override
  public Single<RecentlyViewedExcursionsEntity> getByExcursionId(final String excursionId) {
    // == is SQLite's equality operator, so this is an exact match on excursion_id.
    final String _sql = "SELECT * FROM recently_viewed_excursions WHERE excursion_id == ?";
    // The 1 sizes the pooled query for exactly one bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (excursionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A null id binds NULL, which matches nothing, so the Single then fails with
      // EmptyResultSetException.
      _statement.bindString(_argIndex, excursionId);
    }
    // The query runs when the Single is subscribed, not when this method returns.
    return RxRoom.createSingle(new Callable<RecentlyViewedExcursionsEntity>() {
      @Override
      public RecentlyViewedExcursionsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExcursionId = CursorUtil.getColumnIndexOrThrow(_cursor, "excursion_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelId");
          final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelName");
          // fromDate and toDate are kept as raw strings, with no date conversion.
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final RecentlyViewedExcursionsEntity _result;
          // Only the first matching row is mapped; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpExcursionId;
            _tmpExcursionId = _cursor.getString(_cursorIndexOfExcursionId);
            final long _tmpTimestamp;
            // timestamp is read directly with getLong because this DAO always writes it as a
            // number.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpHotelId;
            _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
            final String _tmpHotelName;
            _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
            final String _tmpFromDate;
            _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
            final String _tmpToDate;
            _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
            final String _tmpCityId;
            _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            final String _tmpVenueId;
            _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
            final Double _tmpLatitude;
            // Coordinates check isNull first, so a stored NULL comes back as null instead of a
            // numeric default.
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpReservationCode;
            // reservation_code comes back null for rows cleared by clearReservationCode.
            _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            // No setter runs after construction; every column is a constructor argument.
            _result = new RecentlyViewedExcursionsEntity(_tmpExcursionId,_tmpTimestamp,_tmpTitle,_tmpHotelId,_tmpHotelName,_tmpFromDate,_tmpToDate,_tmpCityId,_tmpVenueId,_tmpLatitude,_tmpLongitude,_tmpReservationCode,_tmpImageUrl,_tmpLocation);
          } else {
            _result = null;
          }
          if(_result == null) {
            // No matching row makes the Single fail with EmptyResultSetException rather than emit
            // null.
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
  public Single<List<RecentlyViewedExcursionsEntity>> getAll() {
    // ORDER BY timestamp DESC puts the most recent first: a row with timestamp 200 precedes one
    // with 100.
    final String _sql = "SELECT * FROM recently_viewed_excursions ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<RecentlyViewedExcursionsEntity>>() {
      @Override
      public List<RecentlyViewedExcursionsEntity> call() throws Exception {
        // The cursor is closed in finally, even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExcursionId = CursorUtil.getColumnIndexOrThrow(_cursor, "excursion_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelId");
          final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelName");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          // The list is sized from getCount so it does not need to grow; an empty table yields an
          // empty list, and no exception is raised.
          final List<RecentlyViewedExcursionsEntity> _result = new ArrayList<RecentlyViewedExcursionsEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once, in
          // the query's order.
          while(_cursor.moveToNext()) {
            final RecentlyViewedExcursionsEntity _item;
            final String _tmpExcursionId;
            _tmpExcursionId = _cursor.getString(_cursorIndexOfExcursionId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpHotelId;
            _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
            final String _tmpHotelName;
            _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
            final String _tmpFromDate;
            _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
            final String _tmpToDate;
            _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
            final String _tmpCityId;
            _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            final String _tmpVenueId;
            _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpReservationCode;
            _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            // Each row is mapped the same way as in getByExcursionId, including the
            // null-preserving coordinate reads.
            _item = new RecentlyViewedExcursionsEntity(_tmpExcursionId,_tmpTimestamp,_tmpTitle,_tmpHotelId,_tmpHotelName,_tmpFromDate,_tmpToDate,_tmpCityId,_tmpVenueId,_tmpLatitude,_tmpLongitude,_tmpReservationCode,_tmpImageUrl,_tmpLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query only when the callable is finalized, so every subscription to
        // the same Single can still run it.
        _statement.release();
      }
    });
  }
}
