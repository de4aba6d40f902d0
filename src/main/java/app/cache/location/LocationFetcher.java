/*
 * Reads the first row of a prepared Room query into a LocationEntity built from latitude and
 * longitude, or returns null when the query yields no rows. The dao and query fields must be set
 * before call(), and the query is released when the object is finalized.
 */
package app.cache.location;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valraren.tda.data.storage.provider.tables.location.LocationDao_Impl;
import com.valraren.tda.data.storage.provider.tables.location.LocationEntity;

import java.util.concurrent.Callable;

public class LocationFetcher implements Callable<LocationEntity> {
    public LocationDao_Impl dao;
    public RoomSQLiteQuery query;

    @Override
    public LocationEntity call() throws Exception {
        LocationEntity locationEntity;
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            if (!cursor.moveToFirst()) {
                locationEntity = null;
            } else {
                locationEntity = new LocationEntity(cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex));
                // The constructor does not take the _id value, so it is set afterwards as the
                // location id.
                locationEntity.setLocationId(cursor.getInt(idIndex));
            }
            return locationEntity;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
