/*
 * Runs a prepared Room query through the DAO's database and builds a HolidaySearchFormEntity from
 * the first row only, returning null when there are no rows. Several columns hold serialized
 * values that converters kept on the DAO decode. Selection-item lists, durations, flexibility and
 * passengers go through fromJson, and the departure date comes from epoch milliseconds. The dao
 * and query fields must be assigned before call(), and the query is released on finalization.
 */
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

public class HolidaySearchFormFetcher implements Callable<HolidaySearchFormEntity> {
    public HolidaySearchFormAndSearchesDao_Impl dao;
    public RoomSQLiteQuery query;

    @Override
    public HolidaySearchFormEntity call() throws Exception {
        HolidaySearchFormEntity holidaySearchFormEntity;
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int departureAirportsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_airports");
            int departureAirportsLeafsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_airports_leafs");
            int whereToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "where_to");
            int departureDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_date");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int flexibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flexibility");
            int passengerMapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "passenger_map");
            int hashIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash_id");
            // Only the first row is read; any further rows the query returns are ignored.
            if (!cursor.moveToFirst()) {
                holidaySearchFormEntity = null;
            } else {
                List<SelectionItem> departureAirports = this.dao.selectionItemListConverter.fromJson(cursor.getString(departureAirportsIndex));
                List<SelectionItem> departureAirportsLeafs = this.dao.selectionItemListConverter.fromJson(cursor.getString(departureAirportsLeafsIndex));
                List<SelectionItem> whereTo = this.dao.selectionItemListConverter.fromJson(cursor.getString(whereToIndex));
                // A NULL departure_date reaches millisToDate as null rather than as 0, so the
                // converter decides how a missing date is represented.
                holidaySearchFormEntity = new HolidaySearchFormEntity(departureAirports, departureAirportsLeafs, whereTo, this.dao.dateConverter.millisToDate(cursor.isNull(departureDateIndex) ? null : Long.valueOf(cursor.getLong(departureDateIndex))), this.dao.durationListConverter.fromJson(cursor.getString(durationIndex)), this.dao.flexibleListConverter.fromJson(cursor.getString(flexibilityIndex)), this.dao.passengerListConverter.fromJson(cursor.getString(passengerMapIndex)), cursor.getInt(hashIdIndex));
                // The _id column is applied after construction as the form id.
                holidaySearchFormEntity.setFormId(cursor.getInt(idIndex));
            }
            return holidaySearchFormEntity;
        } finally {
            // The cursor is closed even if a converter throws while decoding a column.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
