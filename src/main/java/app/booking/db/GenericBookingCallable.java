/*
 * Runs the Room query held in query against the database of dao and maps the first row to a
 * GenericBookingEntity, decoding the booking column from JSON with the dao's booking converter.
 * Both public fields must be set before call(). A query with no rows raises
 * EmptyResultSetException, and the query is released only when this object is finalized.
 */
package app.booking.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valraren.network.models.response.booking.GenericBooking;
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingDao_Impl;
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingEntity;

import java.util.concurrent.Callable;

public class GenericBookingCallable implements Callable<GenericBookingEntity> {
    public RoomSQLiteQuery query;
    public GenericBookingDao_Impl dao;

    @Override
    public GenericBookingEntity call() throws Exception {
        GenericBookingEntity _result = null;
        // The cursor is closed in the finally block on every path, including the empty-result
        // throw.
        final Cursor _cursor = DBUtil.query(GenericBookingDao_Impl.getDb(dao), query, false, null);
        try {
            // Both column indexes are resolved before any row is read, so a result lacking either
            // named column throws at once.
            final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
            final int _cursorIndexOfBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "booking");
            // Only the first row is used; any further rows are ignored.
            if(_cursor.moveToFirst()) {
                final String _tmpReservationCode;
                _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
                final GenericBooking _tmpBooking;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfBooking);
                _tmpBooking = GenericBookingDao_Impl.getBookingConverter(dao).fromJson(_tmp);
                _result = new GenericBookingEntity(_tmpReservationCode,_tmpBooking);
            }
            // _result stays null only when the cursor had no first row, so an empty result
            // surfaces as an exception whose message carries the SQL.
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
        // Releasing here rather than in call() keeps the query usable for repeated call()
        // invocations until the object is collected.
        query.release();
    }
}
