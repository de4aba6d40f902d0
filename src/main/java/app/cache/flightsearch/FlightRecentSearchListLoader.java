/*
 * Runs a prepared Room query against the database held by the DAO and maps every returned row into
 * a FlightRecentSearchEntity, returning them as a list. Callers assign the dao and query fields
 * before invoking call(). The query is released only when the object is finalized, so it must stay
 * assigned for the object's lifetime. Each call opens and closes its own cursor.
 */
package app.cache.flightsearch;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FlightRecentSearchListLoader implements Callable<List<FlightRecentSearchEntity>> {
    public FlightRecentSearchDao_Impl dao;
    public RoomSQLiteQuery query;

    /**
     * Returns an empty list when the query matches no rows. A missing column throws from
     * getColumnIndexOrThrow before any row is read.
     */
    @Override
    public List<FlightRecentSearchEntity> call() throws Exception {
        Integer flexible;
        Integer numberOfChildren;
        Cursor cursor = DBUtil.query(FlightRecentSearchDao_Impl.getDatabase(this.dao), this.query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int searchIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchId");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int departureDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departureDate");
            int returnDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "returnDate");
            int departureAirportCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departureAirportCode");
            int departureAirportNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departureAirportName");
            int destinationAirportCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "destinationAirportCode");
            int destinationAirportNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "destinationAirportName");
            int flexibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flexible");
            int numberOfAdultsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfAdults");
            int numberOfChildrenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfChildren");
            int childrenAgesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "childrenAges");
            // The list is presized to the cursor's row count, so adding every row never has to
            // grow it.
            ArrayList<FlightRecentSearchEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String searchId = cursor.getString(searchIdIndex);
                String timestamp = cursor.getString(timestampIndex);
                String departureDate = cursor.getString(departureDateIndex);
                String returnDate = cursor.getString(returnDateIndex);
                String departureAirportCode = cursor.getString(departureAirportCodeIndex);
                String departureAirportName = cursor.getString(departureAirportNameIndex);
                String destinationAirportCode = cursor.getString(destinationAirportCodeIndex);
                String destinationAirportName = cursor.getString(destinationAirportNameIndex);
                // flexible and numberOfChildren are checked with isNull so that a SQL NULL stays
                // null instead of being read as a number. numberOfAdults below has no such check
                // and is stored as a primitive int.
                if (cursor.isNull(flexibleIndex)) {
                    flexible = null;
                } else {
                    flexible = Integer.valueOf(cursor.getInt(flexibleIndex));
                }
                int numberOfAdults = cursor.getInt(numberOfAdultsIndex);
                if (cursor.isNull(numberOfChildrenIndex)) {
                    numberOfChildren = null;
                } else {
                    numberOfChildren = Integer.valueOf(cursor.getInt(numberOfChildrenIndex));
                }
                String childrenAges = cursor.getString(childrenAgesIndex);
                // childrenAges is stored as a single string, and the DAO's integer list converter
                // turns it back into a list of integers before the entity is constructed.
                FlightRecentSearchEntity flightRecentSearchEntity = new FlightRecentSearchEntity(searchId, timestamp, departureDate, returnDate, departureAirportCode, departureAirportName, destinationAirportCode, destinationAirportName, flexible, numberOfAdults, numberOfChildren, FlightRecentSearchDao_Impl.getIntegerListConverter(this.dao).toIntegerList(childrenAges));
                // The _id column is not a constructor argument, so the row id is set afterwards on
                // each entity.
                flightRecentSearchEntity.setRowId(cursor.getInt(idIndex));
                arrayList.add(flightRecentSearchEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * call() itself never releases the query, so it can run more than once; the query is released
     * only at finalization.
     */
    @Override
    public void finalize() {
        this.query.release();
    }
}
