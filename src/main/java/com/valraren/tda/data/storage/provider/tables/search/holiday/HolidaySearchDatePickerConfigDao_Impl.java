/*
 * Reads and writes date-picker configuration rows in the holiday_search_date_picker_config table
 * through Room. A write goes through an INSERT OR REPLACE adapter that turns the entity's start
 * and end Dates into epoch-millisecond longs with DateConverter. The read builds a parameterised
 * query and wraps it in an RxJava Single. That Single turns the stored longs back into Dates with
 * the same converter instance, so both directions map dates the same way. The query runs only when
 * the Single is subscribed, and it ends in an EmptyResultSetException rather than a null value
 * when no row matches.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday;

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

import com.valraren.tda.data.storage.provider.room.converters.DateConverter;

import io.reactivex.Single;

import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HolidaySearchDatePickerConfigDao_Impl implements HolidaySearchDatePickerConfigDao {

    // Room database that supplies the connection and transactions for both the insert and the
    // query below.
    public final RoomDatabase database;

    // Compiled INSERT OR REPLACE statement: a new row that conflicts with a uniqueness constraint
    // replaces the old row instead of failing the insert.
    public final EntityInsertionAdapter<HolidaySearchDatePickerConfigEntity> insertionAdapter;

    // One converter instance is used by bind and by the read callable, so a Date written and read
    // back goes through the same pair of conversions.
    public final DateConverter dateConverter = new DateConverter();

    public HolidaySearchDatePickerConfigDao_Impl(final RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<HolidaySearchDatePickerConfigEntity>(
                database) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes used below: _id is 1, country_code
                // 2, start_date 3, end_date 4. Reordering one side without the other would store
                // values in the wrong columns.
                return "INSERT OR REPLACE INTO `" + "holiday_search_date_picker_config"
                        + "` (`_id`,`country_code`,`start_date`,`end_date`)" +
                        " VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                             final HolidaySearchDatePickerConfigEntity value) {
                // configId is always bound, so with OR REPLACE a row carrying an _id that already
                // exists is overwritten.
                stmt.bindLong(1, value.getConfigId());
                if (value.getCountryCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCountryCode());
                }

                // When the converter yields null, SQL NULL is stored, and the read path's isNull
                // check turns it back into a null millis value.
                final Long startDateMillis = dateConverter.dateToMillis(value.getStartDate());
                if (startDateMillis == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, startDateMillis);
                }

                final Long endDateMillis = dateConverter.dateToMillis(value.getEndDate());
                if (endDateMillis == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, endDateMillis);
                }
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query =
                        "DELETE FROM " +
                                "holiday_search_date_picker_config";
                return query;
            }
        };
    }

    @Override
    public void insertDatePickerConfig(final HolidaySearchDatePickerConfigEntity config) {
        // Fails fast if called inside a suspending transaction, where this blocking call is not
        // allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // The insert runs in its own transaction. setTransactionSuccessful marks it for commit,
        // and endTransaction in finally commits it, or rolls it back if insert threw.
        try {
            insertionAdapter.insert(config);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Single<HolidaySearchDatePickerConfigEntity> getDatePickerConfig(final String countryCode) {
        // Matches rows with no country code as well as rows whose code matches the argument under
        // LIKE, which SQLite compares case-insensitively for ASCII, so "gb" finds a row stored as
        // "GB". With a null argument, country_code LIKE NULL is never true, so only rows with a
        // NULL country_code qualify.
        final String _sql = "SELECT * FROM " +
                "holiday_search_date_picker_config" +
                " WHERE country_code  IS NULL OR country_code LIKE ?";
        // Takes a pooled query object sized for one argument; it is returned to the pool in
        // finalize below.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        // The callable runs on subscription, not when this method returns. If several rows match,
        // only the first row the cursor returns is used.
        return RxRoom.createSingle(new Callable<HolidaySearchDatePickerConfigEntity>() {
            @Override
            public HolidaySearchDatePickerConfigEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name, so SELECT * column order does not
                    // matter; a missing column throws IllegalArgumentException.
                    final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
                    final HolidaySearchDatePickerConfigEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpCountryCode;
                        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        final Date _tmpStartDate;
                        final Long startDateMillis;
                        // NULL is checked before getLong, because getLong cannot express NULL and
                        // the converter must receive null for a missing date.
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            startDateMillis = null;
                        } else {
                            startDateMillis = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        _tmpStartDate = dateConverter.millisToDate(startDateMillis);
                        final Date _tmpEndDate;
                        final Long endDateMillis;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            endDateMillis = null;
                        } else {
                            endDateMillis = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        _tmpEndDate = dateConverter.millisToDate(endDateMillis);
                        // The constructor takes no id, so the _id read from the row is set
                        // afterwards.
                        _result = new HolidaySearchDatePickerConfigEntity(_tmpCountryCode, _tmpStartDate, _tmpEndDate);
                        _result.setConfigId(_cursor.getInt(_cursorIndexOfConfigId));
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so an empty table, or no matching country, ends
                    // in an EmptyResultSetException that carries the SQL text.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    } else {
                        return _result;
                    }
                } finally {
                    // The cursor is closed whether mapping succeeds or throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query object is released only when the callable is finalized, because every
                // new subscription reruns call() with the same bound statement.
                _statement.release();
            }
        });
    }


}
