/*
 * Stores the current holiday configuration selection in the
 * holiday_configuration_current_selection table via Room. Each row holds a package id and a
 * ConfigurationPackage stored as JSON text. Inserts replace conflicting rows and deleteAll clears
 * the table, each in its own transaction on the calling thread. Reads use the same converter and
 * come in two forms: a Single that fails when the table is empty, and a Flowable that reruns the
 * query whenever Room reports the table changed.
 */
package com.valraren.tda.data.storage.provider.tables.holidayconfiguration;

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

import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class HolidayConfigurationCurrentSelectionDao_Impl implements HolidayConfigurationCurrentSelectionDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<HolidayConfigurationCurrentSelectionEntity> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * This one instance serialises on insert and parses on both reads, which keeps the stored JSON
     * format consistent.
     */
    public final ConfigurationPackageConverter converter =
            new ConfigurationPackageConverter();

    public HolidayConfigurationCurrentSelectionDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HolidayConfigurationCurrentSelectionEntity>(database) {
            public String createQuery() {
                // With OR REPLACE, a conflict on any unique constraint of the table deletes the
                // old row and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `holiday_configuration_current_selection` (`package_id`,`holiday_current_configuration`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement statement, HolidayConfigurationCurrentSelectionEntity entity) {
                if (entity.getPackageId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPackageId());
                }
                // When the converter returns null, the column is stored as SQL NULL rather than as
                // text.
                final String tmp = converter.toJson(entity.getCurrentConfiguration());
                if (tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tmp);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                final String query = "DELETE FROM holiday_configuration_current_selection";
                return query;
            }
        };
    }

    @Override
    public void insert(final HolidayConfigurationCurrentSelectionEntity entity) {
        // Fails fast when called from inside a suspending Room transaction, since this write
        // blocks the calling thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            // If the insert throws, this line is never reached, and endTransaction rolls the write
            // back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is borrowed before and released after the transaction, so the shared
        // compiled statement is free for the next call even on failure.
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
    public Single<HolidayConfigurationCurrentSelectionEntity> getCurrentSelection() {
        // The query has no WHERE or ORDER BY, so it returns every row and only the first one the
        // cursor yields is used.
        final String _sql = "SELECT * FROM holiday_configuration_current_selection ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<HolidayConfigurationCurrentSelectionEntity>() {
            @Override
            public HolidayConfigurationCurrentSelectionEntity call() throws Exception {
                // Runs on each subscribe, so every subscriber sees the table as it is at that
                // moment.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");

                    final int _cursorIndexOfCurrentConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_current_configuration");

                    final HolidayConfigurationCurrentSelectionEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpPackageId;
                        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                        final ConfigurationPackage _tmpCurrentConfiguration;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfCurrentConfiguration);
                        _tmpCurrentConfiguration = converter.fromJson(_tmp);
                        _result = new HolidayConfigurationCurrentSelectionEntity(_tmpPackageId,_tmpCurrentConfiguration);
                    } else {
                        _result = null;
                    }
                    // An empty table surfaces as an EmptyResultSetException error, since a Single
                    // cannot emit null.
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
                // The statement is held until this callable is collected, so resubscribing can
                // reuse it.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<HolidayConfigurationCurrentSelectionEntity> observeCurrentSelection() {
        final String _sql = "SELECT * FROM holiday_configuration_current_selection ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array tells Room which invalidations rerun the callable, and false means
        // the query is not wrapped in a transaction.
        return RxRoom.createFlowable(database, false, new String[]{"holiday_configuration_current_selection"}, new
                Callable<HolidayConfigurationCurrentSelectionEntity>() {
                    @Override
                    public HolidayConfigurationCurrentSelectionEntity call() throws Exception {
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");

                            final int _cursorIndexOfCurrentConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_current_configuration");

                            final HolidayConfigurationCurrentSelectionEntity _result;
                            if (_cursor.moveToFirst()) {
                                final String _tmpPackageId;
                                _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                                final ConfigurationPackage _tmpCurrentConfiguration;
                                final String _tmp;
                                _tmp = _cursor.getString(_cursorIndexOfCurrentConfiguration);
                                _tmpCurrentConfiguration = converter.fromJson(_tmp);
                                _result = new HolidayConfigurationCurrentSelectionEntity(_tmpPackageId,_tmpCurrentConfiguration);
                            } else {
                                _result = null;
                            }
                            // Returns null on an empty table instead of throwing, which leaves it
                            // to RxRoom how an empty result appears in the stream.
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
