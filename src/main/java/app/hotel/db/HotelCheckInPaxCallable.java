/*
 * Runs the Room query against dao's __db field and maps the first row to a HotelCheckInPaxEntity,
 * decoding the guest column from JSON with dao's hotelCheckInPaxConverter. Unlike the other
 * readers here, it reaches the dao's fields directly instead of going through static accessors.
 * Zero rows raise EmptyResultSetException. The cursor is closed on all paths, and the query is
 * released on finalization.
 */
package app.hotel.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInDao_Impl;
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity;
import com.valraren.tda.data.storage.provider.tables.hotel.models.Guest;

import java.util.concurrent.Callable;

public class HotelCheckInPaxCallable implements Callable<HotelCheckInPaxEntity> {
    public RoomSQLiteQuery query;
    public HotelCheckInDao_Impl dao;

    @Override
    public HotelCheckInPaxEntity call() throws Exception {
        HotelCheckInPaxEntity _result = null;
        final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            // All four column indexes are resolved before reading, so a missing column throws
            // before any value is taken.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "pax_id");
            final int _cursorIndexOfCheckInId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_id");
            final int _cursorIndexOfGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "guest");
            if(_cursor.moveToFirst()) {
                final String _tmpPaxId;
                _tmpPaxId = _cursor.getString(_cursorIndexOfPaxId);
                final int _tmpCheckInId;
                _tmpCheckInId = _cursor.getInt(_cursorIndexOfCheckInId);
                final Guest _tmpGuest;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfGuest);
                _tmpGuest = dao.hotelCheckInPaxConverter.fromJson(_tmp);
                _result = new HotelCheckInPaxEntity(_tmpPaxId,_tmpCheckInId,_tmpGuest);
                // The id column is not a constructor argument and is set as the row id afterwards.
                _result.setRowId(_cursor.getInt(_cursorIndexOfId));
            }
            // _result is null only when the cursor had no first row.
            if (_result == null) {
                throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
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
