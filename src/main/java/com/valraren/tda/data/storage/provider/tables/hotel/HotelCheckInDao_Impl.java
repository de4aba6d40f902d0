/*
 * Stores and reads hotel check-in data in a Room database. It keeps three kinds of rows: check-ins
 * keyed by cmd_id and reservation_code, passenger (pax) rows, and per-passenger saved fields.
 * Writes go through insertion adapters or a shared delete statement, each inside its own
 * transaction. Reads bind their LIKE arguments when the method is called and map cursor rows back
 * into entities, with the country-code map and the guest held as JSON text through two converters.
 * Every method returns an RxJava type whose database work runs only on subscription. Pax rows are
 * found only through check_in_id and saved fields only through a pax row, so each child row needs
 * its parent's id, such as the one insertCheckIn returns.
 */
package com.valraren.tda.data.storage.provider.tables.hotel;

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

import com.valraren.tda.data.storage.provider.tables.hotel.converters.HotelCheckInPaxConverter;
import com.valraren.tda.data.storage.provider.tables.hotel.models.Guest;
import com.valraren.tda.data.storage.provider.tables.tokendata.converters.ParamsHashMapConverter;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HotelCheckInDao_Impl implements HotelCheckInDao {
  // Every adapter, statement and query here runs against this database, and its transaction calls
  // wrap each write.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HotelCheckInEntity> __insertionAdapterOfHotelCheckInEntity;

  public final EntityInsertionAdapter<HotelCheckInPaxEntity> __insertionAdapterOfHotelCheckInPaxEntity;

  public final EntityInsertionAdapter<HotelCheckInPaxSavedFieldEntity> __insertionAdapterOfHotelCheckInPaxSavedFieldEntity;

  // One compiled DELETE is reused across calls, so every acquire must be matched by a release
  // before the next call can take it again.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByCmdIdAndBookingId;

  // Turns the country-code map into JSON text on insert and back into a map on read, so the map
  // fits in one TEXT column.
  public final ParamsHashMapConverter paramsHashMapConverter = new ParamsHashMapConverter();

  // Turns a Guest into JSON text for the guest column and back again when pax rows are read.
  public final HotelCheckInPaxConverter hotelCheckInPaxConverter = new HotelCheckInPaxConverter();

  public HotelCheckInDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHotelCheckInEntity = new EntityInsertionAdapter<HotelCheckInEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a constraint is skipped, not raised as an error, and
        // insertAndReturnId then gives -1. nullif(?, 0) turns a row id of 0 into NULL, so an
        // entity whose id is still 0 is stored with an id SQLite assigns when id is an integer
        // primary key.
        return "INSERT OR IGNORE INTO `hotel_check_in` (`id`,`cmd_id`,`reservation_code`,`country_codes`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotelCheckInEntity value) {
        // Parameter indexes follow the column list in createQuery (1 id, 2 cmd_id, 3
        // reservation_code, 4 country_codes), so reordering one side means changing both.
        stmt.bindLong(1, value.getRowId());
        if (value.getCmdId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCmdId());
        }
        if (value.getBookingReference() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookingReference());
        }
        // If the converter returns null, the column is stored as SQL NULL, and getCheckIn later
        // hands that null string to fromMapJson.
        final String _tmp = paramsHashMapConverter.toJson(value.getCountryCodes());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__insertionAdapterOfHotelCheckInPaxEntity = new EntityInsertionAdapter<HotelCheckInPaxEntity>(__db) {
      @Override
      public String createQuery() {
        // A row id of 0 becomes NULL here as well. Conflicting pax rows are skipped silently, and
        // insert returns no ids, so callers can't tell which rows were stored.
        return "INSERT OR IGNORE INTO `hotel_check_in_pax` (`id`,`pax_id`,`check_in_id`,`guest`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotelCheckInPaxEntity value) {
        stmt.bindLong(1, value.getRowId());
        if (value.getPaxId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPaxId());
        }
        // Pax queries join on this value, so a pax row is read back only when it equals the id of
        // a matching check-in row.
        stmt.bindLong(3, value.getCheckInId());
        final String _tmp = hotelCheckInPaxConverter.toJson(value.getGuest());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__insertionAdapterOfHotelCheckInPaxSavedFieldEntity = new EntityInsertionAdapter<HotelCheckInPaxSavedFieldEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with a constraint deletes the old row and stores
        // this one. The other two inserts use IGNORE and keep the old row.
        return "INSERT OR REPLACE INTO `hotel_check_in_pax_saved_field` (`id`,`key`,`value`,`valid`,`pax_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotelCheckInPaxSavedFieldEntity value) {
        stmt.bindLong(1, value.getRowId());
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        final int _tmp;
        // SQLite has no boolean type, so valid is stored as 1 or 0, and the readers treat any
        // non-zero value as true.
        _tmp = value.isValid() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getPaxId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaxId());
        }
      }
    };
    this.__preparedStmtOfDeleteByCmdIdAndBookingId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE makes % and _ in the arguments act as wildcards and, in SQLite by default, ignores
        // ASCII letter case. A NULL argument makes LIKE yield NULL, so no row is deleted.
        final String _query = "DELETE FROM hotel_check_in WHERE cmd_id LIKE ? AND reservation_code LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public Completable deleteByCmdIdAndBookingId(final String cmdId, final String bookingReference) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCmdIdAndBookingId.acquire();
        int _argIndex = 1;
        if (cmdId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cmdId);
        }
        _argIndex = 2;
        if (bookingReference == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, bookingReference);
        }
        // The finally block ends the transaction, which rolls back if setTransactionSuccessful was
        // not reached. Only then does it return the statement for reuse, even when the delete
        // throws.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByCmdIdAndBookingId.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insertPaxSavedFields(final HotelCheckInPaxSavedFieldEntity... savedFields) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHotelCheckInPaxSavedFieldEntity.insert(savedFields);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<HotelCheckInPaxEntity>> getPaxEntities(final String cmdId,
      final String bookingReference) {
    // The WHERE test on ci.cmd_id drops pax rows that found no matching check-in, so this LEFT
    // JOIN acts as an inner join. Example: a pax with check_in_id 5 is returned only if check-in 5
    // has cmd_id LIKE cmdId and reservation_code LIKE bookingReference.
    final String _sql = "SELECT hotel_check_in_pax.* FROM hotel_check_in_pax LEFT JOIN hotel_check_in ci ON ci.id=hotel_check_in_pax.check_in_id AND ci.cmd_id like ? AND ci.reservation_code like ? WHERE ci.cmd_id IS NOT NULL AND reservation_code IS NOT NULL";
    // Arguments are bound once, when the method is called, not on each subscription. Every
    // subscription to the returned Single runs with these same values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cmdId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cmdId);
    }
    _argIndex = 2;
    if (bookingReference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookingReference);
    }
    return RxRoom.createSingle(new Callable<List<HotelCheckInPaxEntity>>() {
      @Override
      public List<HotelCheckInPaxEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "pax_id");
          final int _cursorIndexOfCheckInId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_id");
          final int _cursorIndexOfGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "guest");
          // Column indexes are looked up by name once and throw if a column is missing. When no
          // row matches, the list stays empty and the Single still succeeds.
          final List<HotelCheckInPaxEntity> _result = new ArrayList<HotelCheckInPaxEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpPaxId;
            _tmpPaxId = _cursor.getString(_cursorIndexOfPaxId);
            final int _tmpCheckInId;
            _tmpCheckInId = _cursor.getInt(_cursorIndexOfCheckInId);
            final Guest _tmpGuest;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfGuest);
            _tmpGuest = hotelCheckInPaxConverter.fromJson(_tmp);
            // The constructor takes no row id, so the id column is set afterwards. The guest is
            // rebuilt from its stored JSON.
            final HotelCheckInPaxEntity _item = new HotelCheckInPaxEntity(_tmpPaxId,_tmpCheckInId,_tmpGuest);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _item.setRowId(_tmpRowId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing the query only when the callable is collected keeps its bound arguments usable
        // for every subscription until then.
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long> insertCheckIn(final HotelCheckInEntity entity) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfHotelCheckInEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<HotelCheckInEntity> getCheckIn(final String cmdId) {
    // Only the first row the cursor returns is used. Further rows matching the pattern are
    // ignored, and with no ORDER BY, which row comes first is not fixed.
    final String _sql = "SELECT * FROM hotel_check_in WHERE cmd_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cmdId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cmdId);
    }
    return RxRoom.createSingle(new Callable<HotelCheckInEntity>() {
      @Override
      public HotelCheckInEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCmdId = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd_id");
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
          final int _cursorIndexOfCountryCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "country_codes");
          final HotelCheckInEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpCmdId;
            _tmpCmdId = _cursor.getString(_cursorIndexOfCmdId);
            final String _tmpBookingReference;
            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            final Map<String, String> _tmpCountryCodes;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCountryCodes);
            // Reverses the toJson step in the insertion adapter, rebuilding the map from the
            // stored country_codes text.
            _tmpCountryCodes = paramsHashMapConverter.fromMapJson(_tmp);
            _result = new HotelCheckInEntity(_tmpCmdId,_tmpBookingReference,_tmpCountryCodes);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
          } else {
            _result = null;
          }
          // An empty result becomes an EmptyResultSetException, so the Single ends in an error,
          // never with null. A null cmdId always takes this path, because LIKE NULL matches no
          // row.
          if (_result == null) {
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
  public Single<List<HotelCheckInPaxSavedFieldEntity>> getPaxSavedFields(final String cmdId,
      final String bookingReference) {
    // A saved field is reached through its pax. The pax id must equal the field's pax_id, and that
    // pax's check_in_id must name a check-in matching both patterns. WHERE ci.id IS NOT NULL drops
    // fields whose chain breaks at either join.
    final String _sql = "SELECT hotel_check_in_pax_saved_field.id, hotel_check_in_pax_saved_field.key, hotel_check_in_pax_saved_field.value, hotel_check_in_pax_saved_field.valid, hotel_check_in_pax_saved_field.pax_id FROM hotel_check_in_pax_saved_field LEFT JOIN hotel_check_in_pax pax ON pax.id=hotel_check_in_pax_saved_field.pax_id LEFT JOIN hotel_check_in ci ON ci.cmd_id LIKE ? AND ci.reservation_code LIKE ? AND pax.check_in_id=ci.id WHERE ci.id IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cmdId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cmdId);
    }
    _argIndex = 2;
    if (bookingReference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookingReference);
    }
    return RxRoom.createSingle(new Callable<List<HotelCheckInPaxSavedFieldEntity>>() {
      @Override
      public List<HotelCheckInPaxSavedFieldEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
          final int _cursorIndexOfPaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "pax_id");
          // As with the pax query, no match gives an empty list, not an error.
          final List<HotelCheckInPaxSavedFieldEntity> _result = new ArrayList<HotelCheckInPaxSavedFieldEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            final boolean _tmpValid;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfValid);
            // Decodes the 1 or 0 written by the saved-field adapter back into a boolean.
            _tmpValid = _tmp != 0;
            final String _tmpPaxId;
            _tmpPaxId = _cursor.getString(_cursorIndexOfPaxId);
            // The row id is not a constructor argument, so it is copied from the id column after
            // construction.
            final HotelCheckInPaxSavedFieldEntity _item = new HotelCheckInPaxSavedFieldEntity(_tmpKey,_tmpValue,_tmpValid,_tmpPaxId);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _item.setRowId(_tmpRowId);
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
  public Completable insertPax(final HotelCheckInPaxEntity... paxEntities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHotelCheckInPaxEntity.insert(paxEntities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Flowable<List<HotelCheckInPaxSavedFieldEntity>> observePaxSavedFields(final String cmdId,
      final String bookingReference) {
    // Same join as getPaxSavedFields, so the same matching rules apply to each emission.
    final String _sql = "SELECT hotel_check_in_pax_saved_field.id, hotel_check_in_pax_saved_field.key, hotel_check_in_pax_saved_field.value, hotel_check_in_pax_saved_field.valid, hotel_check_in_pax_saved_field.pax_id FROM hotel_check_in_pax_saved_field LEFT JOIN hotel_check_in_pax pax ON pax.id=hotel_check_in_pax_saved_field.pax_id LEFT JOIN hotel_check_in ci ON ci.cmd_id LIKE ? AND ci.reservation_code LIKE ? AND pax.check_in_id=ci.id WHERE ci.id IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cmdId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cmdId);
    }
    _argIndex = 2;
    if (bookingReference == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookingReference);
    }
    // The query runs once on subscription and again whenever any of the three listed tables
    // changes, because a change in any of them can alter the join. A table added to the SQL must
    // also be added here, or its changes emit nothing new.
    return RxRoom.createFlowable(__db, false, new String[]{"hotel_check_in_pax_saved_field","hotel_check_in_pax","hotel_check_in"}, new Callable<List<HotelCheckInPaxSavedFieldEntity>>() {
      @Override
      public List<HotelCheckInPaxSavedFieldEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
          final int _cursorIndexOfPaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "pax_id");
          final List<HotelCheckInPaxSavedFieldEntity> _result = new ArrayList<HotelCheckInPaxSavedFieldEntity>(_cursor.getCount());
          // Each re-run builds a fresh list from the cursor, so every emission is a full snapshot,
          // not a diff.
          while(_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            final boolean _tmpValid;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfValid);
            _tmpValid = _tmp != 0;
            final String _tmpPaxId;
            _tmpPaxId = _cursor.getString(_cursorIndexOfPaxId);
            final HotelCheckInPaxSavedFieldEntity _item = new HotelCheckInPaxSavedFieldEntity(_tmpKey,_tmpValue,_tmpValid,_tmpPaxId);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _item.setRowId(_tmpRowId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query stays bound until the callable is collected, so every re-run after a table
        // change uses the arguments given at call time.
        _statement.release();
      }
    });
  }
}
