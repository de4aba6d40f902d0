/*
 * Stores and reads boarding passes per booking in the boardingPass table. Each row holds a booking
 * reference and the whole FlightBoardingPass list, which the shared converter turns into one JSON
 * string. The constructor builds an insertion adapter and two reusable delete statements once.
 * Writes then run synchronously on the caller's thread, each in its own transaction. The lookup
 * returns an RxJava Single that runs its query only when subscribed and rebuilds the entity from
 * JSON. Booking references are matched with LIKE rather than =, both when deleting and when
 * finding.
 */
package com.valraren.tda.data.storage.provider.tables.boardingpass;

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

import com.valraren.network.models.response.boardingpass.FlightBoardingPass;
import com.valraren.tda.data.storage.provider.tables.boardingpass.converters.FlightBoardingPassesListConverter;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public final class BoardingPassDao_Impl implements BoardingPassDao {
    /**
     * One converter instance handles both directions, toJson on insert and fromJson on read, so
     * the stored text format depends on it alone.
     */
    public final FlightBoardingPassesListConverter __converter = new FlightBoardingPassesListConverter();
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<BoardingPassEntity> __insertionAdapterOfBoardingPassEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByBookingReference;

    public BoardingPassDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfBoardingPassEntity = new EntityInsertionAdapter<BoardingPassEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a row id of 0 into NULL for _id, so an entity that has no id
                // yet is not stored with the key 0. OR REPLACE deletes and replaces any row that
                // clashes on a key or unique column, so such a clash does not fail the insert.
                return "INSERT OR REPLACE INTO `boardingPass` (`_id`,`booking_reference`,`boarding_passes`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BoardingPassEntity value) {
                stmt.bindLong(1, value.getRowId());
                if (value.getBookingReference() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBookingReference());
                }
                // The whole list goes in as one JSON text, and a null from the converter is stored
                // as SQL NULL.
                String _tmp = BoardingPassDao_Impl.this.__converter.toJson(value.getFlightBoardingPasses());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteByBookingReference = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Because this is LIKE and not =, SQLite compares ASCII letters without regard to
                // case and treats % and _ in the reference as wildcards, so one call may delete
                // several rows.
                return "DELETE FROM boardingPass WHERE booking_reference LIKE ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM boardingPass";
            }
        };
    }

    @Override
    public void insert(BoardingPassEntity boardingPassEntity) {
        // Throws if called inside a suspending transaction; the write itself blocks the calling
        // thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBoardingPassEntity.insert(boardingPassEntity);
            // Skipped when insert throws, so endTransaction in the finally block rolls the write
            // back instead of committing it.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByBookingReference(String bookingReference) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByBookingReference.acquire();
        if (bookingReference == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, bookingReference);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement goes back to the shared holder only after the transaction ends, so the
            // next caller can reuse it.
            this.__preparedStmtOfDeleteByBookingReference.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Single<BoardingPassEntity> findByBookingReference(String bookingReference) {
        // The argument is bound now, when the method is called, while the query itself runs each
        // time the Single is subscribed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM boardingPass WHERE booking_reference LIKE ?", 1);
        if (bookingReference == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookingReference);
        }
        return RxRoom.createSingle(new Callable<BoardingPassEntity>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public BoardingPassEntity call() throws Exception {
                List<FlightBoardingPass> _tmpFlightBoardingPasses;
                BoardingPassEntity _result = null;
                Cursor _cursor = DBUtil.query(BoardingPassDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reference");
                    int _cursorIndexOfFlightBoardingPasses = CursorUtil.getColumnIndexOrThrow(_cursor, "boarding_passes");
                    // Only the first matching row is read; since LIKE can match several rows, any
                    // others are ignored.
                    if (_cursor.moveToFirst()) {
                        String _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                        String json = _cursor.getString(_cursorIndexOfFlightBoardingPasses);
                        _tmpFlightBoardingPasses = BoardingPassDao_Impl.this.__converter.fromJson(json);
                        _result = new BoardingPassEntity(_tmpBookingReference, _tmpFlightBoardingPasses);
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                    }
                    if (_result != null) {
                        return _result;
                    }
                    // A missing match reaches the subscriber as an error with this exception, not
                    // as a null item, so an unknown reference makes the Single fail.
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
