/*
 * Stores customer booking summaries in one table and offers an insert, a full wipe and a read of
 * the first stored row. The booking list is serialized to a JSON string by
 * CustomerAccountBookingsConverter on insert and parsed back on read, so each row holds one text
 * column plus an integer id. Inserts and clear run synchronously, each in its own transaction.
 * findSummaries returns an RxJava Single whose query runs on each subscription and fails with
 * EmptyResultSetException when the table is empty.
 */
package com.valraren.tda.data.storage.provider.tables.customeraccount.dao;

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
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse;
import com.valraren.tda.data.storage.provider.tables.booking.converters.CustomerAccountBookingsConverter;
import com.valraren.tda.data.storage.provider.tables.customeraccount.CustomerAccountBookingSummariesResponseEntity;
import io.reactivex.Single;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerAccountBookingSummariesDao_Impl implements CustomerAccountBookingSummariesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomerAccountBookingSummariesResponseEntity> __insertionAdapterOfCustomerAccountBookingSummariesResponseEntity;

  // Both bind and findSummaries use this one instance, so the JSON written and the JSON parsed
  // follow the same mapping.
  private final CustomerAccountBookingsConverter __customerAccountBookingsConverter = new CustomerAccountBookingsConverter();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CustomerAccountBookingSummariesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerAccountBookingSummariesResponseEntity = new EntityInsertionAdapter<CustomerAccountBookingSummariesResponseEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting an entity whose _id already exists deletes the old row and
        // writes the new one instead of failing.
        return "INSERT OR REPLACE INTO `customer_account_booking_summaries` (`bookings`,`_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerAccountBookingSummariesResponseEntity value) {
        final String _tmp;
        _tmp = __customerAccountBookingsConverter.toJson(value.getBookings());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // The id is bound exactly as given, with no nullif wrapper, so two inserts with the same
        // summary id leave a single row.
        stmt.bindLong(2, value.getSummaryId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customer_account_booking_summaries";
        return _query;
      }
    };
  }

  @Override
  public long insertSummaries(final CustomerAccountBookingSummariesResponseEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This returns the row id of the written row. On an exception, the finally block ends the
      // transaction without marking it successful, so nothing is kept.
      long _result = __insertionAdapterOfCustomerAccountBookingSummariesResponseEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is taken from its pool before the transaction and handed back in
    // finally after endTransaction, so later calls can reuse the compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause this removes every row, and clearing an already empty table succeeds
      // and changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Single<CustomerAccountBookingSummariesResponseEntity> findSummaries() {
    // There is no ORDER BY or LIMIT: every row is selected but only the first one the cursor
    // yields is mapped, so with several rows SQLite decides which one is returned.
    final String _sql = "SELECT * FROM customer_account_booking_summaries";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<CustomerAccountBookingSummariesResponseEntity>() {
      @Override
      public CustomerAccountBookingSummariesResponseEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookings = CursorUtil.getColumnIndexOrThrow(_cursor, "bookings");
          final int _cursorIndexOfSummaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final CustomerAccountBookingSummariesResponseEntity _result;
          if(_cursor.moveToFirst()) {
            final List<CustomerAccountBookingResponse> _tmpBookings;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBookings);
            // A NULL bookings column is passed to fromJson as null, and the converter decides what
            // list that becomes.
            _tmpBookings = __customerAccountBookingsConverter.fromJson(_tmp);
            _result = new CustomerAccountBookingSummariesResponseEntity(_tmpBookings);
            final int _tmpSummaryId;
            _tmpSummaryId = _cursor.getInt(_cursorIndexOfSummaryId);
            // The id is not a constructor argument, so it is set on the entity after construction.
            _result.setSummaryId(_tmpSummaryId);
          } else {
            _result = null;
          }
          if(_result == null) {
            // When the table is empty, the Single delivers this exception to its subscriber
            // instead of emitting null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when the Callable is finalized, so every subscription
        // reuses it.
        _statement.release();
      }
    });
  }
}
