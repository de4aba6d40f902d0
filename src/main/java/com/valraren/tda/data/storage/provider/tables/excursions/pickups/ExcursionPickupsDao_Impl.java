/*
 * Stores and reads rows of the excursion_pickups table, each holding an id, a JSON-encoded list of
 * pickup items, a numeric type and a type title. One PickUpItemsConverter serves both directions:
 * the insertion adapter turns item lists into JSON when binding, and getByType turns the stored
 * text back into PickupItem lists. Inserts run at once inside a transaction, while getByType
 * returns a Single whose query runs only on subscription.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.pickups;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.tda.components.excursions.repository.data.PickupItem;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public final class ExcursionPickupsDao_Impl implements ExcursionPickupsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExcursionPickupEntity> __insertionAdapterOfExcursionPickupEntity;

  private final PickUpItemsConverter __pickUpItemsConverter = new PickUpItemsConverter();

  public ExcursionPickupsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExcursionPickupEntity = new EntityInsertionAdapter<ExcursionPickupEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing row when a new one collides with its key, instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `excursion_pickups` (`_id`,`items`,`type`,`typeTitle`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExcursionPickupEntity value) {
        // Bind indices 1 to 4 follow the column order in the query above; a null JSON string or
        // title is bound as SQL NULL rather than passed to bindString.
        stmt.bindLong(1, value.getId());
        final String _tmp = __pickUpItemsConverter.toJson(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getType());
        if (value.getTypeTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeTitle());
        }
      }
    };
  }

  @Override
  public List<Long> insert(final List<ExcursionPickupEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per input entity, in input order; if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
      final List<Long> _result = __insertionAdapterOfExcursionPickupEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<ExcursionPickupEntity> getByType(final int type) {
    final String _sql = "SELECT * FROM excursion_pickups WHERE type LIKE ?";
    // The statement is acquired and bound once here, outside the callable, so every subscription
    // reuses the same type argument; it is released only in finalize below, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    return RxRoom.createSingle(new Callable<ExcursionPickupEntity>() {
      @Override
      public ExcursionPickupEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTitle");
          final ExcursionPickupEntity _result;
          // Only the first matching row is read, and further rows are ignored; the id is set after
          // construction because the constructor does not take it.
          if (_cursor.moveToFirst()) {
            final List<PickupItem> _tmpItems;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfItems);
            _tmpItems = __pickUpItemsConverter.fromJson(_tmp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpTypeTitle;
            _tmpTypeTitle = _cursor.getString(_cursorIndexOfTypeTitle);
            _result = new ExcursionPickupEntity(_tmpItems,_tmpType,_tmpTypeTitle);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty cursor makes the Single fail with this exception rather than emit null,
            // which a Single cannot carry.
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
