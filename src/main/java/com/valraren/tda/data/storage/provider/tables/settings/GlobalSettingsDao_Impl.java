/*
 * Saves and loads global app settings in the `settings` table. Each of nine settings sections is
 * stored as a JSON string column, encoded and decoded by its own converter. insert binds the id
 * and the nine JSON strings in column order and writes them with insert-or-replace inside a
 * transaction. getSettings selects all rows, decodes the first one back through the same
 * converters and emits it through an RxJava Single, failing when the table is empty. The converter
 * fields are shared by the insert adapter and the read callback.
 */
package com.valraren.tda.data.storage.provider.tables.settings;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.network.models.response.settings.AbTests;
import com.valraren.network.models.response.settings.AnalyticsWhiteList;
import com.valraren.network.models.response.settings.FlightCarrier;
import com.valraren.network.models.response.settings.FlightCheckInSettings;
import com.valraren.network.models.response.settings.Geolocation;
import com.valraren.network.models.response.settings.InFlightEntertainment;
import com.valraren.network.models.response.settings.Review;
import com.valraren.network.models.response.settings.ShortListing;
import com.valraren.network.models.response.settings.Weblinks;
import com.valraren.tda.data.storage.provider.tables.settings.converters.AbTestsConverter;
import com.valraren.tda.data.storage.provider.tables.settings.converters.AnalyticsWhiteListConverter;
import com.valraren.tda.data.storage.provider.tables.settings.converters.FlightCarriersConverter;
import com.valraren.tda.data.storage.provider.tables.settings.converters.FlightCheckInSettingsConverter;
import com.valraren.tda.data.storage.provider.tables.settings.converters.GeolocationConverter;
import com.valraren.tda.data.storage.provider.tables.settings.converters.InFlightEntertainmentConverter;
import com.valraren.tda.data.storage.provider.tables.settings.converters.ReviewConverter;
import com.valraren.tda.data.storage.provider.tables.settings.converters.ShortListingConverter;
import com.valraren.tda.data.storage.provider.tables.settings.converters.WeblinksConverter;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GlobalSettingsDao_Impl implements GlobalSettingsDao {
  // Database handle shared by the insert adapter, the transaction in insert and the read query.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<GlobalSettingsEntity> __insertionAdapterOfGlobalSettingsEntity;

  // Nine converters, one per JSON column; each is used both when binding and when reading, so a
  // section is encoded and decoded by the same instance.
  public final FlightCheckInSettingsConverter flightCheckInConverter = new FlightCheckInSettingsConverter();

  public final WeblinksConverter weblinksConverter = new WeblinksConverter();

  public final AnalyticsWhiteListConverter analyticsWhiteListConverter = new AnalyticsWhiteListConverter();

  public final ReviewConverter reviewConverter = new ReviewConverter();

  public final AbTestsConverter abTestsConverter = new AbTestsConverter();

  public final FlightCarriersConverter flightCarriersConverter = new FlightCarriersConverter();

  public final ShortListingConverter shortListingConverter = new ShortListingConverter();

  public final InFlightEntertainmentConverter inFlightEntertainmentConverter = new InFlightEntertainmentConverter();

  public final GeolocationConverter geolocationConverter = new GeolocationConverter();

  public GlobalSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGlobalSettingsEntity = new EntityInsertionAdapter<GlobalSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any conflicting row before inserting, so a write with a
        // clashing key overwrites instead of failing. The ten placeholders follow the column list
        // in order.
        return "INSERT OR REPLACE INTO `settings` (`_id`,`flight_check_in`,`weblinks`,`analytics`,`native_review`,`ab_tests`,`carriers`,`shortlisting`,`inFlightEntertainment`,`geolocation`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalSettingsEntity value) {
        // The id is bound as given, with no nullif, so an id of 0 is written as 0.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // Every section follows one pattern: encode with its converter, bind SQL NULL when the
        // result is null, otherwise bind the string. Position n must match the nth column in
        // createQuery; for example geolocation is the tenth column and is bound at 10. Reordering
        // one list without the other would write sections into the wrong columns.
        _tmp = GlobalSettingsDao_Impl.this.flightCheckInConverter.toJson(value.getFlightCheckInSettings());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = GlobalSettingsDao_Impl.this.weblinksConverter.toJson(value.getWeblinks());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = GlobalSettingsDao_Impl.this.analyticsWhiteListConverter.toJson(value.getAnalytics());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = GlobalSettingsDao_Impl.this.reviewConverter.toJson(value.getReview());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = GlobalSettingsDao_Impl.this.abTestsConverter.toJson(value.getAbTests());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5;
        // The carrier list is encoded whole into the single carriers column.
        _tmp_5 = GlobalSettingsDao_Impl.this.flightCarriersConverter.toJson(value.getCarriers());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = GlobalSettingsDao_Impl.this.shortListingConverter.toJson(value.getShortListing());
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = GlobalSettingsDao_Impl.this.inFlightEntertainmentConverter.toJson(value.getInFlightEntertainment());
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = GlobalSettingsDao_Impl.this.geolocationConverter.toJson(value.getGeolocation());
        if (_tmp_8 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_8);
        }
      }
    };
  }

  @Override
  public void insert(final GlobalSettingsEntity element) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGlobalSettingsEntity.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<GlobalSettingsEntity> getSettings() {
    // No WHERE clause, so every row of settings is selected.
    final String _sql = "SELECT * FROM  settings";
    // Zero bind arguments; the same query object serves every subscription until it is released.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<GlobalSettingsEntity>() {
      @Override
      public GlobalSettingsEntity call() throws Exception {
        // Runs when the Single is subscribed to, on the subscribing thread, not when getSettings
        // is called.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name, so they do not depend on the column order of SELECT *.
          // A missing column throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfFlightCheckInSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_check_in");
          final int _cursorIndexOfWeblinks = CursorUtil.getColumnIndexOrThrow(_cursor, "weblinks");
          final int _cursorIndexOfAnalyticsWhiteList = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics");
          final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "native_review");
          final int _cursorIndexOfAbTests = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_tests");
          final int _cursorIndexOfFlightCarriers = CursorUtil.getColumnIndexOrThrow(_cursor, "carriers");
          final int _cursorIndexOfShortListing = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlisting");
          final int _cursorIndexOfInFlightEntertainment = CursorUtil.getColumnIndexOrThrow(_cursor, "inFlightEntertainment");
          final int _cursorIndexOfGeolocation = CursorUtil.getColumnIndexOrThrow(_cursor, "geolocation");
          final GlobalSettingsEntity _result;
          // moveToFirst is false on an empty table. Only the first row is decoded, and with no
          // ORDER BY the row that comes first is left to SQLite.
          if(_cursor.moveToFirst()) {
            final String _tmp;
            // getString returns null for a NULL column, and that null is passed straight to
            // fromJson.
            _tmp = _cursor.getString(_cursorIndexOfFlightCheckInSettings);
            final FlightCheckInSettings _tmpFlightCheckInSettings;
            _tmpFlightCheckInSettings = flightCheckInConverter.fromJson(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfWeblinks);
            final Weblinks _tmpWeblinks;
            _tmpWeblinks = weblinksConverter.fromJson(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAnalyticsWhiteList);
            final AnalyticsWhiteList _tmpAnalyticsWhiteList;
            _tmpAnalyticsWhiteList = analyticsWhiteListConverter.fromJson(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfReview);
            final Review _tmpReview;
            _tmpReview = reviewConverter.fromJson(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAbTests);
            final AbTests _tmpAbTests;
            _tmpAbTests = abTestsConverter.fromJson(_tmp_4);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfFlightCarriers);
            final List<FlightCarrier> _tmpFlightCarriers;
            // The carriers column decodes to a list rather than a single object.
            _tmpFlightCarriers = flightCarriersConverter.fromJson(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfShortListing);
            final ShortListing _tmpShortListing;
            _tmpShortListing = shortListingConverter.fromJson(_tmp_6);
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfInFlightEntertainment);
            final InFlightEntertainment _tmpInFlightEntertainment;
            _tmpInFlightEntertainment = inFlightEntertainmentConverter.fromJson(_tmp_7);
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfGeolocation);
            final Geolocation _tmpGeolocation;
            _tmpGeolocation = geolocationConverter.fromJson(_tmp_8);
            // The id is not a constructor argument, so it is set afterwards from the _id column.
            _result = new GlobalSettingsEntity(_tmpFlightCheckInSettings,_tmpWeblinks,_tmpAnalyticsWhiteList,_tmpReview,_tmpAbTests,_tmpFlightCarriers,_tmpShortListing,_tmpInFlightEntertainment,_tmpGeolocation);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          if (_result == null) {
            // An empty table makes the Single fail with EmptyResultSetException; callers get an
            // error, never a null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when a converter or a column lookup
          // throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query object once this callback is garbage-collected; until then
        // repeated subscriptions reuse it.
        _statement.release();
      }
    });
  }
}
