/*
 * Keeps one GenericBooking per reservation code in the generic_booking table, serialized to JSON
 * by the converter on the way in and decoded back on the way out. The constructor builds an
 * insertion adapter and two reusable delete statements. insert and both deletes run synchronously,
 * each in its own transaction, while getAll and hasBookings return RxJava Singles that query only
 * when subscribed. Reservation codes are compared with = as exact matches. The two static
 * accessors hand the database and converter of a given instance to outside code.
 */
package com.valraren.tda.data.storage.provider.tables.booking;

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

import com.valraren.network.models.response.booking.GenericBooking;
import com.valraren.tda.data.storage.provider.tables.booking.converters.GenericBookingConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GenericBookingDao_Impl extends GenericBookingDao {
    public final GenericBookingConverter __converter = new GenericBookingConverter();
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<GenericBookingEntity> __insertionAdapterOfGenericBookingEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByReservationCode;

    /**
     * The database and converter of a DAO, for the Room callable kept outside this class
     * (app.booking.db.GenericBookingCallable).
     */
    public static RoomDatabase getDb(GenericBookingDao_Impl dao) {
        return dao.__db;
    }

    public static GenericBookingConverter getBookingConverter(GenericBookingDao_Impl dao) {
        return dao.__converter;
    }

    public GenericBookingDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfGenericBookingEntity = new EntityInsertionAdapter<GenericBookingEntity>(database) {
            @Override
            public String createQuery() {
                // No row id column is bound here; OR REPLACE replaces any existing row that
                // conflicts on a key or unique column instead of failing the insert.
                return "INSERT OR REPLACE INTO `generic_booking` (`reservation_code`,`booking`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GenericBookingEntity value) {
                if (value.getReservationCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getReservationCode());
                }
                // A null JSON result is stored as SQL NULL, so a row can hold a reservation code
                // with no booking text.
                String _tmp = GenericBookingDao_Impl.this.__converter.toJson(value.getBooking());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteByReservationCode = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The comparison is exact and case-sensitive. A null code binds NULL, and NULL =
                // NULL is never true in SQL, so deleteByReservationCode(null) deletes nothing.
                return "DELETE FROM generic_booking WHERE reservation_code = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM generic_booking";
            }
        };
    }

    @Override
    public void insert(GenericBookingEntity client) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Wrapped in a transaction so a failing bind or insert leaves the table unchanged.
            this.__insertionAdapterOfGenericBookingEntity.insert(client);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Single<List<GenericBookingEntity>> getAll() {
        // The query takes no arguments, so nothing is bound before the Single is built.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM generic_booking", 0);
        return RxRoom.createSingle(new Callable<List<GenericBookingEntity>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<GenericBookingEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(GenericBookingDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
                    int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
                    // The list is sized to the row count up front. An empty table yields an empty
                    // list rather than an error, which differs from hasBookings and the single-row
                    // lookups.
                    List<GenericBookingEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
                        // Each booking is decoded from its JSON text as the cursor advances. An
                        // exception from fromJson leaves call after the finally block closes the
                        // cursor and fails the Single.
                        GenericBookingEntity _item = new GenericBookingEntity(_tmpReservationCode, GenericBookingDao_Impl.this.__converter.fromJson(_cursor.getString(_cursorIndexOfBooking)));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Single<Boolean> hasBookings() {
        // COUNT skips NULL reservation codes and the comparison yields 1 or 0. For example, three
        // rows give 3 > 0 = 1, which becomes true, and an empty table gives 0, which becomes
        // false.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(reservation_code) > 0 FROM generic_booking", 0);
        return RxRoom.createSingle(new Callable<Boolean>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Boolean call() throws Exception {
                Integer _tmp;
                Boolean _result = null;
                Cursor _cursor = DBUtil.query(GenericBookingDao_Impl.this.__db, _statement, false, null);
                try {
                    // An aggregate query returns one row even for an empty table, so this row is
                    // present and its 0 or 1 is mapped to a Boolean.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = Integer.valueOf(_cursor.getInt(0));
                        }
                        if (_tmp != null) {
                            // Any non-zero value counts as true, matching SQLite's use of 1 for a
                            // true comparison.
                            _result = Boolean.valueOf(_tmp.intValue() != 0);
                        }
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

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Deletes every booking in one statement, inside a transaction so that a failure
            // commits nothing.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteByReservationCode(String reservationCode) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByReservationCode.acquire();
        if (reservationCode == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, reservationCode);
        }
        this.__db.beginTransaction();
        try {
            // The number of deleted rows that executeUpdateDelete returns is ignored, so a code
            // with no row passes silently.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByReservationCode.release(_stmt);
        }
    }
}
