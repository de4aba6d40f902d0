/*
 * Runs a prepared Room query and returns the first column of its first row as a Long. Both an
 * empty result and a NULL in that column end in an EmptyResultSetException whose message includes
 * the query's SQL, so callers never receive null. The dao and query fields must be set before
 * call().
 */
package app.cache.messageonline;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineDao_Impl;

import java.util.concurrent.Callable;

public class MessageOnlineIdQuery implements Callable<Long> {
    public MessageOnlineDao_Impl dao;
    public RoomSQLiteQuery query;

    @Override
    public Long call() throws Exception {
        Long value;
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            Long l = null;
            value = null;
            if (cursor.moveToFirst()) {
                // Column 0 is read by position, so the query must select the wanted value first.
                if (cursor.isNull(0)) {
                    value = null;
                } else {
                    value = Long.valueOf(cursor.getLong(0));
                }
            }
            if (value != null) {
                l = value;
            } else {
                throw new EmptyResultSetException("Query returned empty result set: " + this.query.getSql());
            }
            return l;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
