package app.cache.holidaysearch;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valraren.tda.data.models.search.holiday.config.SelectionItem;
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity;
import com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch.HolidaySearchFormAndSearchesDao_Impl;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads at most one search form; rows after the first are ignored.
 */
public class HolidaySearchFormFetcher implements Callable<HolidaySearchFormEntity> {
    public HolidaySearchFormAndSearchesDao_Impl dao;
    public RoomSQLiteQuery query;

    @Override
    public HolidaySearchFormEntity call() throws Exception {
        HolidaySearchFormEntity holidaySearchFormEntity;
        Cursor cursor = DBUtil.query(HolidaySearchFormAndSearchesDao_Impl.getDatabase(this.dao), this.query, false, null);
        try {
            // Every column is resolved up front, so a schema mismatch throws before the row check,
            // even on an empty result.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int departureAirportsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_airports");
            int departureAirportsLeafsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_airports_leafs");
            int whereToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "where_to");
            int departureDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_date");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int flexibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flexibility");
            int passengerMapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "passenger_map");
            int hashIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash_id");
            // No row gives null rather than an exception.
            if (!cursor.moveToFirst()) {
                holidaySearchFormEntity = null;
            } else {
                // The three selection lists are each stored as one string column and share the
                // same converter.
                List<SelectionItem> departureAirports = HolidaySearchFormAndSearchesDao_Impl.getSelectionItemConverter(this.dao).toSelectionItems(cursor.getString(departureAirportsIndex));
                List<SelectionItem> departureAirportsLeafs = HolidaySearchFormAndSearchesDao_Impl.getSelectionItemConverter(this.dao).toSelectionItems(cursor.getString(departureAirportsLeafsIndex));
                List<SelectionItem> whereTo = HolidaySearchFormAndSearchesDao_Impl.getSelectionItemConverter(this.dao).toSelectionItems(cursor.getString(whereToIndex));
                // departure_date is checked for NULL so the date converter gets null instead of 0.
                // The other text columns pass their getString result, which may be null, straight
                // to their converters.
                holidaySearchFormEntity = new HolidaySearchFormEntity(departureAirports, departureAirportsLeafs, whereTo, HolidaySearchFormAndSearchesDao_Impl.getDateConverter(this.dao).toDate(cursor.isNull(departureDateIndex) ? null : Long.valueOf(cursor.getLong(departureDateIndex))), HolidaySearchFormAndSearchesDao_Impl.getDurationOptionConverter(this.dao).toDurationOptions(cursor.getString(durationIndex)), HolidaySearchFormAndSearchesDao_Impl.getFlexibleOptionConverter(this.dao).toFlexibleOptions(cursor.getString(flexibilityIndex)), HolidaySearchFormAndSearchesDao_Impl.getPassengerConverter(this.dao).toPassengers(cursor.getString(passengerMapIndex)), cursor.getInt(hashIdIndex));
                // The row id is not a constructor argument, so it is set after construction.
                holidaySearchFormEntity.setId(cursor.getInt(idIndex));
            }
            return holidaySearchFormEntity;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
