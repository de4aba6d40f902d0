/*
 * Runs the Room query against dao's database and maps every row to a ChecklistEntity, returning
 * them in cursor order. The creation date goes through dao's date converter from a nullable epoch
 * long, and the is_default integer becomes a boolean. An empty result gives an empty list, not an
 * exception; the cursor is closed on every path and the query is released on finalization.
 */
package app.checklist.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistDao_Impl;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class ChecklistListCallable implements Callable<List<ChecklistEntity>> {
    public RoomSQLiteQuery query;
    public ChecklistDao_Impl dao;

    @Override
    public List<ChecklistEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(ChecklistDao_Impl.getDb(dao), query, false, null);
        try {
            // All five column indexes are looked up before the loop, so a missing column throws
            // before any row is mapped.
            final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist_id");
            final int _cursorIndexOfBookingReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reservation_code");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            // The list is presized to the row count. The cursor starts before the first row, so
            // moveToNext visits each row exactly once.
            final List<ChecklistEntity> _result = new ArrayList<ChecklistEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpBookingReservationCode;
                _tmpBookingReservationCode = _cursor.getString(_cursorIndexOfBookingReservationCode);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final Date _tmpCreationDate;
                final Long _tmp;
                // A SQL NULL is kept as null instead of becoming 0, so the converter receives null
                // for an absent date.
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                _tmpCreationDate = ChecklistDao_Impl.getDateConverter(dao).fromTimestamp(_tmp);
                final boolean _tmpIsDefault;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
                // Any nonzero value counts as true, for example 1 or 2; only 0 gives false.
                _tmpIsDefault = _tmp_1 != 0;
                final ChecklistEntity _item;
                _item = new ChecklistEntity(_tmpBookingReservationCode,_tmpName,_tmpCreationDate,_tmpIsDefault);
                // checklist_id is not a constructor argument, so it is set on the entity
                // afterwards.
                _item.setChecklistId(_cursor.getLong(_cursorIndexOfChecklistId));
                _result.add(_item);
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
