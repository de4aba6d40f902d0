/*
 * Runs the Room query against dao's database and returns the first column of the first row as an
 * Integer. It returns null instead of throwing when there is no row or the value is SQL NULL, and
 * it releases the query only on finalization.
 */
package app.checklist.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemsDao_Impl;

import java.util.concurrent.Callable;

public class ChecklistCountCallable implements Callable<Integer> {
    public RoomSQLiteQuery query;
    public ChecklistItemsDao_Impl dao;

    @Override
    public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(ChecklistItemsDao_Impl.getDb(dao), query, false, null);
        try {
            final Integer _result;
            // Column 0 is read by position, so the integer must be the first column the query
            // selects.
            if(_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getInt(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        query.release();
    }
}
