/*
 * Stores and reads rows of the `destination_details` table through Room. The constructor builds an
 * insertion adapter that turns a DestinationDetailsEntity into the thirteen bound values of an
 * INSERT OR REPLACE. Five object-valued fields become JSON strings through the converter instances
 * held as fields. insert runs that adapter inside a transaction. Each finder binds its arguments
 * right away but only queries when its Single is subscribed; it rebuilds the entity from the first
 * matching row with the same converters' fromJson and fails with EmptyResultSetException when
 * nothing matches.
 */
package com.valraren.tda.data.storage.provider.tables.destinations.details;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.network.models.response.destinations.common.DestinationExcursionCarousel;
import com.valraren.network.models.response.destinations.common.DestinationRecommendations;
import com.valraren.network.models.response.destinations.details.DestinationBasicInfo;
import com.valraren.network.models.response.destinations.details.DestinationInterests;
import com.valraren.network.models.response.destinations.details.DestinationLocation;
import com.valraren.tda.data.storage.provider.tables.destinations.details.converters.DestinationBasicInfoConverter;
import com.valraren.tda.data.storage.provider.tables.destinations.details.converters.DestinationExcursionCarouselConverter;
import com.valraren.tda.data.storage.provider.tables.destinations.details.converters.DestinationInterestsConverter;
import com.valraren.tda.data.storage.provider.tables.destinations.details.converters.DestinationRecommendationsConverter;
import com.valraren.tda.data.storage.provider.tables.destinations.details.converters.LocationConverter;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public final class DestinationDetailsDao_Impl implements DestinationDetailsDao {
  /**
   * Database handle shared by the insertion adapter, the insert transaction and both finders'
   * queries.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so the SQL text and bind layout are
   * fixed for the life of this object.
   */
  public final EntityInsertionAdapter<DestinationDetailsEntity> __insertionAdapterOfDestinationDetailsEntity;

  /**
   * The converter fields serve both directions: bind uses toJson when writing and the finders use
   * fromJson of the same instances when reading. The JSON each toJson writes must therefore stay
   * readable by the matching fromJson.
   */
  public final DestinationBasicInfoConverter __destinationBasicInfoConverter = new DestinationBasicInfoConverter();

  public final DestinationRecommendationsConverter __destinationRecommendationsConverter = new DestinationRecommendationsConverter();

  public final DestinationInterestsConverter __destinationInterestsConverter = new DestinationInterestsConverter();

  public final LocationConverter __locationConverter = new LocationConverter();

  public final DestinationExcursionCarouselConverter __destinationExcursionCarouselConverter = new DestinationExcursionCarouselConverter();

  public DestinationDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL and the per-entity binding; EntityInsertionAdapter
    // compiles and executes the statement.
    this.__insertionAdapterOfDestinationDetailsEntity = new EntityInsertionAdapter<DestinationDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing one overwrite it instead of
        // failing; which columns form the conflict key is set on the entity, not here. Placeholder
        // positions 1 to 13 follow this column list, and bind below must use the same order.
        return "INSERT OR REPLACE INTO `destination_details` (`bookingReference`,`destinationId`,`category`,`categoryDetails`,`basicInfo`,`website`,`recommendations`,`interests`,`address`,`location`,`excursionCarousel`,`type`,`hash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DestinationDetailsEntity value) {
        // Each nullable string gets an explicit null branch so that a missing value is stored as
        // SQL NULL. The same pattern repeats for every string column below.
        if (value.getBookingReference() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookingReference());
        }
        if (value.getDestinationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDestinationId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getCategoryDetails() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryDetails());
        }
        // A null JSON result from the converter is stored as NULL, so on read the converter's
        // fromJson receives null for that column.
        final String _tmp = __destinationBasicInfoConverter.toJson(value.getBasicInfo());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWebsite());
        }
        final String _tmp_1 = __destinationRecommendationsConverter.toJson(value.getRecommendations());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __destinationInterestsConverter.toJson(value.getInterests());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddress());
        }
        final String _tmp_3 = __locationConverter.toJson(value.getLocation());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __destinationExcursionCarouselConverter.toJson(value.getExcursionCarousel());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getType());
        }
        // hash is a primitive, so it has no null branch and is always bound. It is read back with
        // getInt, so values are expected to fit in an int.
        stmt.bindLong(13, value.getHash());
      }
    };
  }

  @Override
  public void insert(final DestinationDetailsEntity entities) {
    // Room's check that this blocking call is not made while a suspending transaction is open on
    // another thread.
    __db.assertNotSuspendingTransaction();
    // The insert is wrapped in its own transaction. endTransaction in the finally block commits
    // only if setTransactionSuccessful was reached; an exception from binding or insertion rolls
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDestinationDetailsEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<DestinationDetailsEntity> findByDestinationAndCategory(final String destinationId,
      final String category) {
    // Matches only rows whose categoryDetails is NULL. IS NULL is needed because `= NULL` never
    // matches in SQL. These rows cannot be found through findByDestinationCategoryAndDetails,
    // whose `=` comparison fails when categoryDetails is null.
    final String _sql = "SELECT * FROM destination_details WHERE destinationId = ? AND category = ? AND categoryDetails IS NULL";
    // Takes a pooled query object sized for the two placeholders. It is handed back to the pool in
    // finalize below, not after the query, so it stays bound for later subscriptions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // SQLite placeholder indexes start at 1: index 1 is destinationId and index 2 is category.
    int _argIndex = 1;
    if (destinationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationId);
    }
    _argIndex = 2;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    // The Callable runs only when the Single is subscribed. Each subscription re-runs the query
    // with the arguments bound above, so a later subscription sees rows inserted since.
    return RxRoom.createSingle(new Callable<DestinationDetailsEntity>() {
      @Override
      public DestinationDetailsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the order of columns in `SELECT *` does not
          // matter. A missing column makes the lookup throw, and the Single then fails.
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingReference");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryDetails");
          final int _cursorIndexOfBasicInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "basicInfo");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfRecommendations = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendations");
          final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfExcursionCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "excursionCarousel");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final DestinationDetailsEntity _result;
          // Only the first row is used; any further matching rows are ignored and the cursor is
          // not advanced.
          if(_cursor.moveToFirst()) {
            final String _tmpBookingReference;
            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            final String _tmpDestinationId;
            _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpCategoryDetails;
            _tmpCategoryDetails = _cursor.getString(_cursorIndexOfCategoryDetails);
            final List<DestinationBasicInfo> _tmpBasicInfo;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBasicInfo);
            // The stored JSON text is turned back into the entity's list by the same converter
            // type that wrote it.
            _tmpBasicInfo = __destinationBasicInfoConverter.fromJson(_tmp);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final DestinationRecommendations _tmpRecommendations;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfRecommendations);
            _tmpRecommendations = __destinationRecommendationsConverter.fromJson(_tmp_1);
            final DestinationInterests _tmpInterests;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfInterests);
            _tmpInterests = __destinationInterestsConverter.fromJson(_tmp_2);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final DestinationLocation _tmpLocation;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            _tmpLocation = __locationConverter.fromJson(_tmp_3);
            final DestinationExcursionCarousel _tmpExcursionCarousel;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfExcursionCarousel);
            _tmpExcursionCarousel = __destinationExcursionCarouselConverter.fromJson(_tmp_4);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final int _tmpHash;
            // Read as int, matching the bindLong written from getHash.
            _tmpHash = _cursor.getInt(_cursorIndexOfHash);
            // Constructor arguments follow the column order of the table.
            _result = new DestinationDetailsEntity(_tmpBookingReference,_tmpDestinationId,_tmpCategory,_tmpCategoryDetails,_tmpBasicInfo,_tmpWebsite,_tmpRecommendations,_tmpInterests,_tmpAddress,_tmpLocation,_tmpExcursionCarousel,_tmpType,_tmpHash);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so no match is reported as an EmptyResultSetException
          // delivered to the subscriber's error path, with the SQL text in the message.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed even when a converter or the missing-row check throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled statement only when this Callable is garbage-collected, so the
        // statement stays valid for every subscription to the returned Single.
        _statement.release();
      }
    });
  }

  @Override
  public Single<DestinationDetailsEntity> findByDestinationCategoryAndDetails(
      final String destinationId, final String category, final String categoryDetails) {
    // Same read as findByDestinationAndCategory, but it requires an exact categoryDetails value.
    // With three placeholders, acquire is sized 3.
    final String _sql = "SELECT * FROM destination_details WHERE destinationId = ? AND category = ? AND categoryDetails = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (destinationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationId);
    }
    _argIndex = 2;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 3;
    // A null categoryDetails is bound as NULL. The `=` comparison then matches no row and the
    // Single fails with EmptyResultSetException.
    if (categoryDetails == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryDetails);
    }
    // Deferred as above: nothing is queried until subscription, and each subscription queries
    // again.
    return RxRoom.createSingle(new Callable<DestinationDetailsEntity>() {
      @Override
      public DestinationDetailsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based index lookup, as in the other finder, so both methods build the entity in
          // the same way.
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingReference");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryDetails");
          final int _cursorIndexOfBasicInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "basicInfo");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfRecommendations = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendations");
          final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfExcursionCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "excursionCarousel");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final DestinationDetailsEntity _result;
          // Only the first match is turned into an entity; with the details value included, more
          // than one match depends on the table's key, which is not set here.
          if(_cursor.moveToFirst()) {
            final String _tmpBookingReference;
            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            final String _tmpDestinationId;
            _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpCategoryDetails;
            _tmpCategoryDetails = _cursor.getString(_cursorIndexOfCategoryDetails);
            final List<DestinationBasicInfo> _tmpBasicInfo;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBasicInfo);
            _tmpBasicInfo = __destinationBasicInfoConverter.fromJson(_tmp);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            final DestinationRecommendations _tmpRecommendations;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfRecommendations);
            _tmpRecommendations = __destinationRecommendationsConverter.fromJson(_tmp_1);
            final DestinationInterests _tmpInterests;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfInterests);
            _tmpInterests = __destinationInterestsConverter.fromJson(_tmp_2);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final DestinationLocation _tmpLocation;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            _tmpLocation = __locationConverter.fromJson(_tmp_3);
            final DestinationExcursionCarousel _tmpExcursionCarousel;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfExcursionCarousel);
            // The excursion carousel goes through its own converter, as in the other finder.
            _tmpExcursionCarousel = __destinationExcursionCarouselConverter.fromJson(_tmp_4);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final int _tmpHash;
            _tmpHash = _cursor.getInt(_cursorIndexOfHash);
            _result = new DestinationDetailsEntity(_tmpBookingReference,_tmpDestinationId,_tmpCategory,_tmpCategoryDetails,_tmpBasicInfo,_tmpWebsite,_tmpRecommendations,_tmpInterests,_tmpAddress,_tmpLocation,_tmpExcursionCarousel,_tmpType,_tmpHash);
          } else {
            _result = null;
          }
          if (_result == null) {
            // No match becomes an error signal rather than a null value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in the finally block so a thrown exception does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the three-argument statement back to the pool once the Callable is collected.
        _statement.release();
      }
    });
  }
}
