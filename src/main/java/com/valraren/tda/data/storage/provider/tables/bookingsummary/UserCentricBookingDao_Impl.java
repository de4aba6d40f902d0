/*
 * Keeps the user's booking summaries in the bookingSummaries table as one JSON list plus a long
 * time stamp, and reads them back. insert and deleteAll write synchronously, each in its own
 * transaction. getAll returns an RxJava Single that queries when subscribed and maps only the
 * first row, so any further rows are never returned. replaceAll runs the parent class's logic
 * inside one outer transaction.
 */
package com.valraren.tda.data.storage.provider.tables.bookingsummary;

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

import com.valraren.network.models.response.booking.summary.BookingSummary;
import com.valraren.tda.data.storage.provider.tables.bookingsummary.converter.UserCentricBookingListConverter;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public final class UserCentricBookingDao_Impl extends UserCentricBookingDao {
    public final UserCentricBookingListConverter __converter = new UserCentricBookingListConverter();
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<UserCentricBookingEntity> __insertionAdapterOfUserCentricBookingEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserCentricBookingDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUserCentricBookingEntity = new EntityInsertionAdapter<UserCentricBookingEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores a row id of 0 as NULL for _id, and OR REPLACE replaces any
                // row that conflicts on a key or unique column instead of failing.
                return "INSERT OR REPLACE INTO `bookingSummaries` (`_id`,`booking_summaries`,`time_stamp`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserCentricBookingEntity value) {
                stmt.bindLong(1, value.getRowId());
                // The summary list is serialized to one JSON string, and a null result is stored
                // as SQL NULL.
                String _tmp = UserCentricBookingDao_Impl.this.__converter.toJson(value.getBookingSummaries());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // The time stamp is a primitive long, so it is always bound and never stored as
                // NULL.
                stmt.bindLong(3, value.getTimeStamp());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM bookingSummaries";
            }
        };
    }

    @Override
    public void insert(UserCentricBookingEntity model) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfUserCentricBookingEntity.insert(model);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Deletes every summary row; the statement is released in the finally block after the
            // transaction ends, even if the delete throws.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Single<UserCentricBookingEntity> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookingSummaries", 0);
        return RxRoom.createSingle(new Callable<UserCentricBookingEntity>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public UserCentricBookingEntity call() throws Exception {
                List<BookingSummary> _tmpBookingSummaries;
                UserCentricBookingEntity _result = null;
                Cursor _cursor = DBUtil.query(UserCentricBookingDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfBookingSummaries = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_summaries");
                    int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    // Only the first row is mapped; an empty table fails the Single with
                    // EmptyResultSetException below instead of emitting null.
                    if (_cursor.moveToFirst()) {
                        String json = _cursor.getString(_cursorIndexOfBookingSummaries);
                        _tmpBookingSummaries = UserCentricBookingDao_Impl.this.__converter.fromJson(json);
                        _result = new UserCentricBookingEntity(_tmpBookingSummaries, _cursor.getLong(_cursorIndexOfTimeStamp));
                        // The row id is read back onto the entity, so it carries the _id it was
                        // stored under.
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                    }
                    if (_result != null) {
                        return _result;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    // Runs the superclass implementation inside a single transaction.
    @Override
    public void replaceAll(UserCentricBookingEntity model) {
        // Begun before the parent logic runs, so every write made there commits or rolls back
        // together.
        this.__db.beginTransaction();
        try {
            UserCentricBookingDao_Impl.super.replaceAll(model);
            // Not reached if the parent call throws, and endTransaction then rolls back all of its
            // writes.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
