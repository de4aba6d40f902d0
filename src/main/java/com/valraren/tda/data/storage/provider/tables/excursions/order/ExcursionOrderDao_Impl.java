/*
 * Persists excursion orders in the `excursion_orders` table. Currency, order, activity and pickup
 * are stored as JSON strings through four converters, while order UUID, excursion id and items are
 * stored as plain text. insert writes at once inside a transaction. update is wrapped in a
 * Completable and does nothing until subscribed. findOrder binds its three arguments at call time
 * and queries on each subscription. update and findOrder both locate a row by the same triple of
 * orderUuid, excursionId and items.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.order;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.network.models.response.excursions.order.ExcursionActivity;
import com.valraren.network.models.response.excursions.order.Order;
import com.valraren.network.models.response.excursions.order.Pickup;
import com.valraren.tda.data.models.generic.Currency;
import com.valraren.tda.data.storage.provider.tables.excursions.order.converters.ActivityConverter;
import com.valraren.tda.data.storage.provider.tables.excursions.order.converters.CurrencyConverter;
import com.valraren.tda.data.storage.provider.tables.excursions.order.converters.OrderConverter;
import com.valraren.tda.data.storage.provider.tables.excursions.order.converters.PickupConverter;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExcursionOrderDao_Impl extends ExcursionOrderDao {
  private final RoomDatabase __db;

  // Used by insert to write one entity per call inside the caller's transaction.
  private final EntityInsertionAdapter<ExcursionOrderEntity> __insertionAdapterOfExcursionOrderEntity;

  // Used by update. Its WHERE clause identifies the row by orderUuid, excursionId and items.
  private final EntityDeletionOrUpdateAdapter<ExcursionOrderEntity> __updateAdapterOfExcursionOrderEntity;

  private final CurrencyConverter __currencyConverter = new CurrencyConverter();

  private final OrderConverter __orderConverter = new OrderConverter();

  private final ActivityConverter __activityConverter = new ActivityConverter();

  private final PickupConverter __pickupConverter = new PickupConverter();

  public ExcursionOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExcursionOrderEntity = new EntityInsertionAdapter<ExcursionOrderEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row that clashes on a unique or primary key is overwritten. Unlike
        // the excursions table, there is no nullif step, so ids are bound as given.
        return "INSERT OR REPLACE INTO `excursion_orders` (`orderUuid`,`excursionId`,`currency`,`order`,`activity`,`pickup`,`items`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExcursionOrderEntity value) {
        // Each nullable string is bound as SQL NULL or as text. Indexes 1 to 7 follow the column
        // list of the INSERT.
        if (value.getOrderUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderUuid());
        }
        if (value.getExcursionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExcursionId());
        }
        // The converters may return null, which is then stored as NULL in that column.
        final String _tmp = __currencyConverter.toJson(value.getCurrency());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __orderConverter.toJson(value.getOrder());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __activityConverter.toJson(value.getActivity());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = __pickupConverter.toJson(value.getPickup());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        if (value.getItems() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItems());
        }
      }
    };
    this.__updateAdapterOfExcursionOrderEntity = new EntityDeletionOrUpdateAdapter<ExcursionOrderEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation. The key columns in SET
        // receive the same values as the WHERE clause, so in effect only currency, order, activity
        // and pickup change. For example, an entity with uuid "a", excursion "b" and items "c"
        // rewrites only the row holding "a", "b", "c".
        return "UPDATE OR ABORT `excursion_orders` SET `orderUuid` = ?,`excursionId` = ?,`currency` = ?,`order` = ?,`activity` = ?,`pickup` = ?,`items` = ? WHERE `orderUuid` = ? AND `excursionId` = ? AND `items` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExcursionOrderEntity value) {
        if (value.getOrderUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderUuid());
        }
        if (value.getExcursionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExcursionId());
        }
        final String _tmp = __currencyConverter.toJson(value.getCurrency());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __orderConverter.toJson(value.getOrder());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __activityConverter.toJson(value.getActivity());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = __pickupConverter.toJson(value.getPickup());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        if (value.getItems() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItems());
        }
        // Parameters 8 to 10 repeat the values of 1, 2 and 7 for the WHERE clause. If any of them
        // is null, `= NULL` is never true, so no row is updated.
        if (value.getOrderUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOrderUuid());
        }
        if (value.getExcursionId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExcursionId());
        }
        if (value.getItems() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getItems());
        }
      }
    };
  }

  @Override
  public void insert(final ExcursionOrderEntity entity) {
    // Room throws if this blocking write is made while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExcursionOrderEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful ran; an exception from the adapter rolls the
      // insert back.
      __db.endTransaction();
    }
  }

  @Override
  public Completable update(final ExcursionOrderEntity entity) {
    // Nothing touches the database until the Completable is subscribed, and each subscription runs
    // the update again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and executes the UPDATE. The affected row count is not used,
          // so no matching row still completes normally.
          __updateAdapterOfExcursionOrderEntity.handle(entity);
          __db.setTransactionSuccessful();
          // Callable<Void> must return something, and null is its only value.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<ExcursionOrderEntity> findOrder(final String orderUUID, final String excursionId,
      final String items) {
    // Uses exact equality, not LIKE. A null argument binds NULL, and since `= NULL` never matches,
    // that call ends in EmptyResultSetException.
    final String _sql = "SELECT * FROM excursion_orders WHERE orderUuid = ? AND excursionId = ? AND items = ?";
    // Three argument slots, bound below in the order orderUUID, excursionId, items.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (orderUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderUUID);
    }
    _argIndex = 2;
    if (excursionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excursionId);
    }
    _argIndex = 3;
    if (items == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, items);
    }
    // The bound query runs each time the Single is subscribed and emits one entity or an error.
    return RxRoom.createSingle(new Callable<ExcursionOrderEntity>() {
      @Override
      public ExcursionOrderEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "orderUuid");
          final int _cursorIndexOfExcursionId = CursorUtil.getColumnIndexOrThrow(_cursor, "excursionId");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
          final int _cursorIndexOfPickup = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final ExcursionOrderEntity _result;
          // Only the first row is read; further matching rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpOrderUuid;
            _tmpOrderUuid = _cursor.getString(_cursorIndexOfOrderUuid);
            final String _tmpExcursionId;
            _tmpExcursionId = _cursor.getString(_cursorIndexOfExcursionId);
            final Currency _tmpCurrency;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCurrency);
            _tmpCurrency = __currencyConverter.fromJson(_tmp);
            final Order _tmpOrder;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfOrder);
            _tmpOrder = __orderConverter.fromJson(_tmp_1);
            final ExcursionActivity _tmpActivity;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfActivity);
            _tmpActivity = __activityConverter.fromJson(_tmp_2);
            final Pickup _tmpPickup;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPickup);
            _tmpPickup = __pickupConverter.fromJson(_tmp_3);
            final String _tmpItems;
            _tmpItems = _cursor.getString(_cursorIndexOfItems);
            // Arguments follow the constructor's order: uuid, excursion id, currency, order,
            // activity, pickup, items.
            _result = new ExcursionOrderEntity(_tmpOrderUuid,_tmpExcursionId,_tmpCurrency,_tmpOrder,_tmpActivity,_tmpPickup,_tmpItems);
          } else {
            _result = null;
          }
          // An empty result becomes EmptyResultSetException, because a Single cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object when this callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
