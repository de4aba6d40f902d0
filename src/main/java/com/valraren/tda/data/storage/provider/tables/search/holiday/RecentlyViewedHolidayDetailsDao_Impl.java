/*
 * Provides Room data access for the recent_viewed_holiday_detail table, whose rows are matched by
 * the `key` column and ordered by a long timestamp. Each row stores plain text columns, the
 * timestamp, and three JSON text columns that are written and read by the same converter
 * instances. Writes run each in their own transaction on a compiled statement: insert, delete of a
 * list, delete by key, delete of all rows, and a timestamp update. Reads come in three forms: a
 * one-shot Single of the newest rows, a Flowable of the same query that reruns when this table
 * changes, and a blocking lookup by key. The insert column list, the cursor column lookups and the
 * entity constructor's argument order must be kept aligned.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras;
import com.valraren.tda.components.holidaydetails.extras.models.RecentlyViewedShortListExtras;
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.HolidayDetailsExtrasConverter;
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.HolidaySearchFormEntityConverter;
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.RecentlyViewedShortlistExtrasConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentlyViewedHolidayDetailsDao_Impl implements RecentlyViewedHolidayDetailsDao {

    // Room database that supplies every connection, transaction and change notification used here.
    public final RoomDatabase database;

    // INSERT OR REPLACE adapter: a new row that conflicts with a uniqueness constraint replaces
    // the old row instead of failing.
    public final EntityInsertionAdapter<RecentlyViewedHolidayDetailEntity> insertionAdapter;

    // Despite the name, this adapter only deletes, and it matches rows by `key` alone.
    public final EntityDeletionOrUpdateAdapter<RecentlyViewedHolidayDetailEntity> deletionOrUpdateAdapter;

    // Serialises holiday detail extras to JSON for column 7 and parses them back on every read
    // path.
    public final HolidayDetailsExtrasConverter holidayDetailsExtrasConverter =
            new HolidayDetailsExtrasConverter();

    // Serialises the search form entity to JSON for column 8 and parses it back when reading.
    public final HolidaySearchFormEntityConverter holidaySearchFormEntityConverter =
            new HolidaySearchFormEntityConverter();

    // Serialises shortlist extras to JSON for column 9 and parses them back when reading.
    public final RecentlyViewedShortlistExtrasConverter recentlyViewedShortlistExtrasConverter =
            new RecentlyViewedShortlistExtrasConverter();

    // Compiled statements are reused across calls. Each method acquires one, binds it, runs it and
    // releases it in finally, so it can be reused by the next call.
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    // Statement that removes every row, used by deleteAll.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Statement that changes one row's timestamp by key, used by updateTimestamp.
    public final SharedSQLiteStatement __preparedStmtOfUpdateTimestamp;

    public RecentlyViewedHolidayDetailsDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RecentlyViewedHolidayDetailEntity>(
                database) {
            @Override
            public String createQuery() {
                // The column order sets the bind indexes below: timestamp 1, holiday_picture 2,
                // holiday_name 3, destination_name 4, country_name 5, holiday_url 6, the three
                // JSON columns 7 to 9, and key 10.
                return "INSERT OR REPLACE INTO `" +
                        "recent_viewed_holiday_detail" +
                        "` (`timestamp`,`holiday_picture`,`holiday_name`," +
                        "`destination_name`,`country_name`," +
                        "`holiday_url`,`holiday_details_extras`,`holiday_search_form_entity`," +
                        "`recently_viewed_shortlist_extras`,`key`) " +
                        "VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                             final RecentlyViewedHolidayDetailEntity value) {
                // The timestamp is a primitive long, so it has no null branch. This is the value
                // that getRecent and observeRecent sort on, newest first.
                stmt.bindLong(1, value.getTimestamp());
                // Each nullable text value is bound as SQL NULL when absent, because bindString
                // does not accept a null string.
                if (value.getHolidayPictureUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHolidayPictureUrl());
                }
                if (value.getHolidayName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getHolidayName());
                }
                if (value.getDestinationName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDestinationName());
                }
                if (value.getCountryName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCountryName());
                }
                if (value.getHolidayUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getHolidayUrl());
                }
                final String holidayDetailsExtrasJson;
                // The extras object is turned into JSON text. A null result from the converter is
                // stored as NULL in column 7.
                holidayDetailsExtrasJson = holidayDetailsExtrasConverter.toJson(value.getHolidayDetailsExtras());
                if (holidayDetailsExtrasJson == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, holidayDetailsExtrasJson);
                }
                final String holidaySearchFormEntityJson;
                // The search form is stored as JSON in column 8, under the same null rule as the
                // extras.
                holidaySearchFormEntityJson = holidaySearchFormEntityConverter.toJson(value.getHolidaySearchFormEntity());
                if (holidaySearchFormEntityJson == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, holidaySearchFormEntityJson);
                }
                final String shortListExtrasJson;
                shortListExtrasJson =
                        recentlyViewedShortlistExtrasConverter.toJson(value.getRecentlyViewedShortListExtras());
                if (shortListExtrasJson == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, shortListExtrasJson);
                }
                // holidayId goes into the `key` column, the same column that the delete, update
                // and lookup statements match on.
                if (value.getHolidayId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getHolidayId());
                }
            }
        };
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<RecentlyViewedHolidayDetailEntity>(
                database) {
            @Override
            public String createQuery() {
                // Only the key is bound, so the other fields of the entity passed to delete have
                // no effect on which row is removed.
                return "DELETE FROM `" + "recent_viewed_holiday_detail" +
                        "` WHERE `key` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                             final RecentlyViewedHolidayDetailEntity value) {
                // A null id binds NULL, and `key` = NULL is never true in SQL, so that entity
                // deletes nothing.
                if (value.getHolidayId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getHolidayId());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // In SQLite, == is the same comparison as =. As above, a NULL argument matches no
                // row.
                final String query =
                        "DELETE FROM " +
                                "recent_viewed_holiday_detail" +
                                " WHERE key == ?";
                return query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query =
                        "DELETE FROM " +
                                "recent_viewed_holiday_detail";
                return query;
            }
        };
        this.__preparedStmtOfUpdateTimestamp = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder order is timestamp first, then key. updateTimestamp binds them in
                // that order.
                final String query =
                        "UPDATE " +
                                "recent_viewed_holiday_detail"
                                + " SET timestamp = ? " +
                                "WHERE key == ?";
                return query;
            }
        };
    }

    @Override
    public void insert(final RecentlyViewedHolidayDetailEntity detail) {
        // Fails fast inside a suspending transaction. The insert then commits on its own, or rolls
        // back if it throws.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(detail);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final List<RecentlyViewedHolidayDetailEntity> details) {
        // handleMultiple binds and executes the delete once per entity. All of those deletes share
        // one transaction, so an exception partway through rolls back the earlier ones too. An
        // empty list commits a transaction that changes nothing.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionOrUpdateAdapter.handleMultiple(details);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(final String id) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts. It is released only
        // after endTransaction, so no other caller reuses it while it is executing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // A null id is bound as NULL, so no row is deleted.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
            // The number of deleted rows is returned by executeUpdateDelete but not used.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // This statement has no arguments, so it is executed straight after it is acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void updateTimestamp(final String key, final long timestamp) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimestamp.acquire();
        int _argIndex = 1;
        // Index 1 is the SET timestamp value and index 2 the WHERE key. For example,
        // updateTimestamp("k1", 1700) runs UPDATE ... SET timestamp = 1700 WHERE key == "k1".
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 2;
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        database.beginTransaction();
        try {
            // If no row has this key, zero rows change and nothing is inserted.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            __preparedStmtOfUpdateTimestamp.release(_stmt);
        }
    }

    @Override
    public Single<List<RecentlyViewedHolidayDetailEntity>> getRecent(final int limit) {
        // Newest first, capped by limit. For example, with 8 rows and limit 5, the five with the
        // largest timestamps come back. In SQLite a negative LIMIT means no cap.
        final String _sql =
                "SELECT * FROM "
                        + "recent_viewed_holiday_detail"
                        + " ORDER BY timestamp DESC LIMIT ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        // The query runs when the Single is subscribed, and again for each later subscription.
        return RxRoom.createSingle(new Callable<List<RecentlyViewedHolidayDetailEntity>>() {
            @Override
            public List<RecentlyViewedHolidayDetailEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indexes are resolved once per run by column name, so a missing column fails
                    // with IllegalArgumentException before any row is read.
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(
                            _cursor, "timestamp");
                    final int _cursorIndexOfHolidayPictureUrl =
                            CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "holiday_picture");
                    final int _cursorIndexOfHolidayName = CursorUtil.getColumnIndexOrThrow(
                            _cursor,
                            "holiday_name");
                    final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(
                            _cursor,
                            "destination_name");
                    final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(
                            _cursor,
                            "country_name");
                    final int _cursorIndexOfHolidayUrl = CursorUtil.getColumnIndexOrThrow(
                            _cursor,
                            "holiday_url");
                    final int _cursorIndexOfHolidayDetailsExtras =
                            CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "holiday_details_extras");
                    final int _cursorIndexOfHolidaySearchFormEntity =
                            CursorUtil.getColumnIndexOrThrow(_cursor,
                                    "holiday_search_form_entity");
                    final int _cursorIndexOfRecentlyViewedShortListExtras =
                            CursorUtil.getColumnIndexOrThrow(_cursor
                                    , "recently_viewed_shortlist_extras");
                    final int _cursorIndexOfHolidayId = CursorUtil.getColumnIndexOrThrow(_cursor,
                            "key");
                    // The list is sized to the row count. An empty table gives an empty list
                    // rather than an error.
                    final List<RecentlyViewedHolidayDetailEntity> _result =
                            new ArrayList<RecentlyViewedHolidayDetailEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RecentlyViewedHolidayDetailEntity _item;
                        final long _tmpTimestamp;
                        // timestamp is read as a primitive long to match the entity's constructor
                        // parameter.
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpHolidayPictureUrl;
                        _tmpHolidayPictureUrl = _cursor.getString(_cursorIndexOfHolidayPictureUrl);
                        final String _tmpHolidayName;
                        _tmpHolidayName = _cursor.getString(_cursorIndexOfHolidayName);
                        final String _tmpDestinationName;
                        _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
                        final String _tmpCountryName;
                        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                        final String _tmpHolidayUrl;
                        _tmpHolidayUrl = _cursor.getString(_cursorIndexOfHolidayUrl);
                        final HolidayDetailsExtras _tmpHolidayDetailsExtras;
                        final String holidayDetailsExtrasJson;
                        // The raw JSON text is handed to the same converter instance that produced
                        // it in bind.
                        holidayDetailsExtrasJson = _cursor.getString(_cursorIndexOfHolidayDetailsExtras);
                        _tmpHolidayDetailsExtras =
                                holidayDetailsExtrasConverter.fromJson(holidayDetailsExtrasJson);
                        final HolidaySearchFormEntity _tmpHolidaySearchFormEntity;
                        final String holidaySearchFormEntityJson;
                        holidaySearchFormEntityJson = _cursor.getString(_cursorIndexOfHolidaySearchFormEntity);
                        _tmpHolidaySearchFormEntity =
                                holidaySearchFormEntityConverter.fromJson(holidaySearchFormEntityJson);
                        final RecentlyViewedShortListExtras _tmpRecentlyViewedShortListExtras;
                        final String shortListExtrasJson;
                        shortListExtrasJson = _cursor.getString(_cursorIndexOfRecentlyViewedShortListExtras);
                        _tmpRecentlyViewedShortListExtras =
                                recentlyViewedShortlistExtrasConverter.fromJson(shortListExtrasJson);
                        final String _tmpHolidayId;
                        _tmpHolidayId = _cursor.getString(_cursorIndexOfHolidayId);
                        // Argument order follows the constructor: timestamp, the five text fields,
                        // the three decoded objects, then the key.
                        _item =
                                new RecentlyViewedHolidayDetailEntity(_tmpTimestamp, _tmpHolidayPictureUrl,
                                        _tmpHolidayName, _tmpDestinationName, _tmpCountryName,
                                        _tmpHolidayUrl, _tmpHolidayDetailsExtras,
                                        _tmpHolidaySearchFormEntity,
                                        _tmpRecentlyViewedShortListExtras, _tmpHolidayId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when decoding a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is released only when the callable is finalized, because each
                // subscription reruns call() with the same bound limit.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<RecentlyViewedHolidayDetailEntity>> observeRecent(final int limit) {
        // Same SQL and limit binding as getRecent; the two must change together.
        final String _sql =
                "SELECT * FROM "
                        + "recent_viewed_holiday_detail"
                        + " ORDER BY timestamp DESC LIMIT ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        // Room watches the named table. Each committed insert, delete or timestamp update on it
        // reruns call() and emits a fresh list, and the first list is emitted on subscription. The
        // false argument means the query is not wrapped in a transaction.
        return RxRoom.createFlowable(database, false,
                new String[]{"recent_viewed_holiday_detail"},
                new Callable<List<RecentlyViewedHolidayDetailEntity>>() {
                    @Override
                    public List<RecentlyViewedHolidayDetailEntity> call() throws Exception {
                        // Row mapping repeats getRecent, so any change to columns or converters
                        // must be copied here.
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(
                                    _cursor, "timestamp");
                            final int _cursorIndexOfHolidayPictureUrl =
                                    CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_picture");
                            final int _cursorIndexOfHolidayName = CursorUtil.getColumnIndexOrThrow(
                                    _cursor,
                                    "holiday_name");
                            final int _cursorIndexOfDestinationName =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "destination_name");
                            final int _cursorIndexOfCountryName =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "country_name");
                            final int _cursorIndexOfHolidayUrl =
                                    CursorUtil.getColumnIndexOrThrow(_cursor,
                                            "holiday_url");
                            final int _cursorIndexOfHolidayDetailsExtras =
                                    CursorUtil.getColumnIndexOrThrow(_cursor,
                                            "holiday_details_extras");
                            final int _cursorIndexOfHolidaySearchFormEntity =
                                    CursorUtil.getColumnIndexOrThrow(_cursor,
                                            "holiday_search_form_entity");
                            final int _cursorIndexOfRecentlyViewedShortListExtras =
                                    CursorUtil.getColumnIndexOrThrow(_cursor
                                            , "recently_viewed_shortlist_extras");
                            final int _cursorIndexOfHolidayId =
                                    CursorUtil.getColumnIndexOrThrow(_cursor,
                                            "key");
                            // A table emptied by deleteAll makes the Flowable emit an empty list
                            // rather than stop.
                            final List<RecentlyViewedHolidayDetailEntity> _result =
                                    new ArrayList<RecentlyViewedHolidayDetailEntity>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final RecentlyViewedHolidayDetailEntity _item;
                                final long _tmpTimestamp;
                                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                final String _tmpHolidayPictureUrl;
                                _tmpHolidayPictureUrl =
                                        _cursor.getString(_cursorIndexOfHolidayPictureUrl);
                                final String _tmpHolidayName;
                                _tmpHolidayName = _cursor.getString(_cursorIndexOfHolidayName);
                                final String _tmpDestinationName;
                                _tmpDestinationName =
                                        _cursor.getString(_cursorIndexOfDestinationName);
                                final String _tmpCountryName;
                                _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                                final String _tmpHolidayUrl;
                                _tmpHolidayUrl = _cursor.getString(_cursorIndexOfHolidayUrl);
                                final HolidayDetailsExtras _tmpHolidayDetailsExtras;
                                final String holidayDetailsExtrasJson;
                                holidayDetailsExtrasJson =
                                        _cursor.getString(_cursorIndexOfHolidayDetailsExtras);
                                _tmpHolidayDetailsExtras =
                                        holidayDetailsExtrasConverter.fromJson(holidayDetailsExtrasJson);
                                final HolidaySearchFormEntity _tmpHolidaySearchFormEntity;
                                final String holidaySearchFormEntityJson;
                                holidaySearchFormEntityJson =
                                        _cursor.getString(_cursorIndexOfHolidaySearchFormEntity);
                                _tmpHolidaySearchFormEntity =
                                        holidaySearchFormEntityConverter.fromJson(holidaySearchFormEntityJson);
                                final RecentlyViewedShortListExtras _tmpRecentlyViewedShortListExtras;
                                final String shortListExtrasJson;
                                shortListExtrasJson =
                                        _cursor.getString(_cursorIndexOfRecentlyViewedShortListExtras);
                                _tmpRecentlyViewedShortListExtras =
                                        recentlyViewedShortlistExtrasConverter.fromJson(shortListExtrasJson);
                                final String _tmpHolidayId;
                                _tmpHolidayId = _cursor.getString(_cursorIndexOfHolidayId);
                                _item =
                                        new RecentlyViewedHolidayDetailEntity(_tmpTimestamp, _tmpHolidayPictureUrl,
                                                _tmpHolidayName, _tmpDestinationName,
                                                _tmpCountryName, _tmpHolidayUrl,
                                                _tmpHolidayDetailsExtras,
                                                _tmpHolidaySearchFormEntity,
                                                _tmpRecentlyViewedShortListExtras, _tmpHolidayId);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // The cursor is closed after each rerun, so every emission uses its
                            // own cursor.
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        // Released on finalization, because the Flowable may rerun call() for as
                        // long as it is subscribed.
                        _statement.release();
                    }
                });
    }

    @Override
    public RecentlyViewedHolidayDetailEntity getById(final String id) {
        // Blocking lookup: it runs on the caller's thread and returns the mapped row directly
        // instead of a Single.
        final String _sql =
                "SELECT * FROM "
                        + "recent_viewed_holiday_detail"
                        + " WHERE key == ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, which matches no key, so the method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Fails fast inside a suspending transaction, because this query blocks.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "timestamp");
            final int _cursorIndexOfHolidayPictureUrl =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_picture");
            final int _cursorIndexOfHolidayName = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "holiday_name");
            final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "destination_name");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "country_name");
            final int _cursorIndexOfHolidayUrl = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "holiday_url");
            final int _cursorIndexOfHolidayDetailsExtras =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_details_extras");
            final int _cursorIndexOfHolidaySearchFormEntity =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_search_form_entity");
            final int _cursorIndexOfRecentlyViewedShortListExtras =
                    CursorUtil.getColumnIndexOrThrow(_cursor,
                            "recently_viewed_shortlist_extras");
            final int _cursorIndexOfHolidayId = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "key");
            final RecentlyViewedHolidayDetailEntity _result;
            // Only the first row is mapped. An absent key gives null rather than an exception,
            // unlike the Single-based reads.
            if (_cursor.moveToFirst()) {
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpHolidayPictureUrl;
                _tmpHolidayPictureUrl = _cursor.getString(_cursorIndexOfHolidayPictureUrl);
                final String _tmpHolidayName;
                _tmpHolidayName = _cursor.getString(_cursorIndexOfHolidayName);
                final String _tmpDestinationName;
                _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
                final String _tmpCountryName;
                _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                final String _tmpHolidayUrl;
                _tmpHolidayUrl = _cursor.getString(_cursorIndexOfHolidayUrl);
                final HolidayDetailsExtras _tmpHolidayDetailsExtras;
                final String holidayDetailsExtrasJson;
                holidayDetailsExtrasJson = _cursor.getString(_cursorIndexOfHolidayDetailsExtras);
                _tmpHolidayDetailsExtras = holidayDetailsExtrasConverter.fromJson(holidayDetailsExtrasJson);
                final HolidaySearchFormEntity _tmpHolidaySearchFormEntity;
                final String holidaySearchFormEntityJson;
                holidaySearchFormEntityJson = _cursor.getString(_cursorIndexOfHolidaySearchFormEntity);
                _tmpHolidaySearchFormEntity = holidaySearchFormEntityConverter.fromJson(holidaySearchFormEntityJson);
                final RecentlyViewedShortListExtras _tmpRecentlyViewedShortListExtras;
                final String shortListExtrasJson;
                shortListExtrasJson = _cursor.getString(_cursorIndexOfRecentlyViewedShortListExtras);
                _tmpRecentlyViewedShortListExtras =
                        recentlyViewedShortlistExtrasConverter.fromJson(shortListExtrasJson);
                final String _tmpHolidayId;
                _tmpHolidayId = _cursor.getString(_cursorIndexOfHolidayId);
                _result =
                        new RecentlyViewedHolidayDetailEntity(_tmpTimestamp, _tmpHolidayPictureUrl,
                                _tmpHolidayName, _tmpDestinationName, _tmpCountryName,
                                _tmpHolidayUrl, _tmpHolidayDetailsExtras,
                                _tmpHolidaySearchFormEntity, _tmpRecentlyViewedShortListExtras,
                                _tmpHolidayId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query object is released right away, because this method uses it exactly once.
            _statement.release();
        }
    }

}
