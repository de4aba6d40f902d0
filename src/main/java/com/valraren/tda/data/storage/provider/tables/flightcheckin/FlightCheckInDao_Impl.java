/*
 * Persists flight check-in records in the flightCheckIn table through Room. Each row holds a
 * generated _id, a booking reference and the check-in payload stored as JSON text. One converter
 * instance turns payloads into JSON on insert and back into objects on read. Each write runs in
 * its own transaction on the calling thread. Lookups match the reference with SQL LIKE and either
 * return the first row directly or defer the query into an RxJava Single that runs on each
 * subscription.
 */
package com.valraren.tda.data.storage.provider.tables.flightcheckin;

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

import com.valraren.network.models.response.flightcheckin.FlightCheckInResponsePayload;
import com.valraren.tda.data.storage.provider.tables.flightcheckin.converters.GetFlightCheckInResponsePayloadConverter;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class FlightCheckInDao_Impl implements FlightCheckInDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<FlightCheckInEntity> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement deleteByReferenceStatement;

    /**
     * The insertion binder and both lookups use this one instance, so the JSON written and the
     * JSON parsed always go through the same converter class.
     */
    public final GetFlightCheckInResponsePayloadConverter converter = new GetFlightCheckInResponsePayloadConverter();

    public FlightCheckInDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FlightCheckInEntity>(database) {
            public String createQuery() {
                // nullif(?, 0) turns a row id of 0 into NULL so SQLite assigns a new key. For
                // example, an unsaved entity with rowId 0 gets the next free id, while one read
                // back with rowId 7 replaces row 7 under OR REPLACE.
                return "INSERT OR REPLACE INTO `flightCheckIn` (`_id`,`booking_reference`,`flight_check_in_payload`) VALUES (nullif(?, 0),?,?)";
            }

            public void bind(SupportSQLiteStatement statement, FlightCheckInEntity entity) {
                // The primitive id is always bound, and a value of 0 becomes NULL through nullif
                // in the query above.
                statement.bindLong(1, entity.getRowId());
                if (entity.getBookingReference() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBookingReference());
                }
                // When the converter returns null, the column is stored as SQL NULL rather than as
                // text.
                final String tmp = FlightCheckInDao_Impl.this.converter.toJson(entity.getFlightCheckInResponsePayload());
                if (tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tmp);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                final String query = "DELETE FROM flightCheckIn";
                return query;
            }
        };
        this.deleteByReferenceStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // LIKE rather than = means % and _ inside the bound reference act as wildcards,
                // and in SQLite ASCII letters match regardless of case.
                final String query = "DELETE FROM flightCheckIn WHERE booking_reference LIKE ?";
                return query;
            }
        };
    }

    @Override
    public void insert(final FlightCheckInEntity entity) {
        // Fails fast when the current thread is inside a suspending Room transaction, where this
        // blocking write must not run.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            // If insert throws, this line is skipped and endTransaction rolls the write back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The compiled statement is borrowed before the transaction and returned in finally after
        // it ends, so the next call can reuse it even when the delete throws.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void deleteByBookingReference(final String bookingReference) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteByReferenceStatement.acquire();
        // A null reference binds NULL, and LIKE NULL matches no row, so nothing is deleted.
        if (bookingReference == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, bookingReference);
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByReferenceStatement.release(stmt);
        }
    }

    @Override
    public Single<FlightCheckInEntity> findByBookingReferenceAsync(final String bookingReference) {
        final String _sql = "SELECT * FROM flightCheckIn WHERE booking_reference LIKE ?";
        // The query has one bind slot. It stays alive as long as the Single may be subscribed and
        // is released only from finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (bookingReference == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookingReference);
        }
        // Nothing touches the database until subscription, and each subscribe reruns the query
        // with the same bound reference.
        return RxRoom.createSingle(new Callable<FlightCheckInEntity>() {
            @Override
            public FlightCheckInEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");

                    final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reference");

                    final int _cursorIndexOfFlightCheckInPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_check_in_payload");

                    final FlightCheckInEntity _result;
                    // Only the first matching row is mapped. With wildcards or case differences
                    // several rows could match, and the rest are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpBookingReference;
                        _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                        final FlightCheckInResponsePayload _tmpFlightCheckInPayload;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfFlightCheckInPayload);
                        _tmpFlightCheckInPayload = converter.fromJson(_tmp);
                        // The constructor takes only the reference and the payload, so the stored
                        // _id is copied in afterwards.
                        _result = new FlightCheckInEntity(_tmpBookingReference,_tmpFlightCheckInPayload);
                        final int _tmpRowId;
                        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        _result.setRowId(_tmpRowId);
                    } else {
                        _result = null;
                    }
                    // An empty result is reported as an EmptyResultSetException error on the
                    // Single, because RxJava does not allow a null value there.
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
                // The pooled query is returned only when this callable is garbage collected, since
                // the Single may be subscribed again.
                _statement.release();
            }
        });
    }

    @Override
    public FlightCheckInEntity findByBookingReference(final String bookingReference) {
        final String _sql = "SELECT * FROM flightCheckIn WHERE booking_reference LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (bookingReference == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookingReference);
        }
        // This check runs after binding but before the query executes on the calling thread.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");

            final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reference");

            final int _cursorIndexOfFlightCheckInPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_check_in_payload");

            final FlightCheckInEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpBookingReference;
                _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                final FlightCheckInResponsePayload _tmpFlightCheckInPayload;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFlightCheckInPayload);
                _tmpFlightCheckInPayload = converter.fromJson(_tmp);
                _result = new FlightCheckInEntity(_tmpBookingReference,_tmpFlightCheckInPayload);
                final int _tmpRowId;
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _result.setRowId(_tmpRowId);
            } else {
                // Unlike the async variant, no match gives the caller null instead of an error.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released right after its single use, unlike the async path, which must keep it.
            _statement.release();
        }
    }
}
