/*
 * Stores and reads holiday shortlist rows in the holiday_shortlist_items table through Room,
 * turning ShortlistHolidayEntity objects into bound SQL parameters on write and cursor rows back
 * into entities on read. Writes go through one insertion adapter, four reusable shared statements,
 * and two statements compiled on each call because their IN lists vary in length. Each write
 * method opens its own database transaction, which commits only if the statement finishes without
 * throwing. Reads come back as a Flowable, a Single or a LiveData, each wrapping a Callable that
 * runs the same column-by-column cursor mapping. The Flowable and LiveData forms run that mapping
 * again whenever Room's invalidation tracker reports a change to the table. All members share the
 * one RoomDatabase passed to the constructor.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses unchecked and deprecation warnings for the whole class, so warnings from the Room and
 * RxJava calls below stay silent. The class is final and fills in the queries declared on
 * ShortlistHolidayDao; updateItems is the only method here that calls back into the parent.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShortlistHolidayDao_Impl extends ShortlistHolidayDao {
  // Database shared by every statement, query and transaction in this class. It is set once in the
  // constructor and never replaced, so all reads and writes go through the same connection pool
  // and invalidation tracker.
  public final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and the code that binds one entity to it. insert() is
  // the only caller, and it always wraps the call in a transaction.
  public final EntityInsertionAdapter<ShortlistHolidayEntity> __insertionAdapterOfShortlistHolidayEntity;

  // Reusable UPDATE that rewrites price, rating, review link, review value and timestamp of one
  // row matched by shortlist_item_id. updateReview acquires it and releases it in its finally
  // block.
  public final SharedSQLiteStatement __preparedStmtOfUpdatePrice;

  // Same UPDATE as the price statement, plus booking_url. updateReviewAndBooking is its only user,
  // and it must bind seven parameters instead of six.
  public final SharedSQLiteStatement __preparedStmtOfUpdateBookingUrl;

  // Reusable UPDATE that sets holiday_status on every row whose holiday_package_id matches a LIKE
  // pattern. updateStatusByPackage acquires and releases it.
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Reusable statement that empties the whole table. It takes no parameters, so deleteAll only
  // acquires, executes and releases it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the insertion adapter and the four shared statements against the given database. Each
  // of them supplies its SQL through createQuery, and Room compiles that SQL when the statement is
  // first used, so building the DAO runs no SQL yet.
  public ShortlistHolidayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the INSERT text with a bind method. Its 29 placeholders must
    // match the 29 bind calls one to one, or the insert fails or writes values into the wrong
    // columns.
    this.__insertionAdapterOfShortlistHolidayEntity = new EntityInsertionAdapter<ShortlistHolidayEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a row whose key already exists is replaced instead of
        // raising a conflict. nullif(?, 0) turns an id of 0 into NULL, so when the key column is
        // an INTEGER PRIMARY KEY, SQLite assigns a new row id. For example, an entity with id 0
        // gets a fresh id, and one with id 42 overwrites row 42.
        return "INSERT OR REPLACE INTO `holiday_shortlist_items` (`shortlist_item_id`,`holiday_package_id`,`holiday_image_url`,`holiday_hotel_name`,`holiday_hotel_destination`,`holiday_hotel_board`,`holiday_hotel_id`,`holiday_hotel_lat`,`holiday_hotel_lg`,`holiday_hotel_room`,`holiday_hotel_room_count`,`holiday_date`,`holiday_number_nights`,`holiday_pax_adult`,`holiday_pax_child`,`holiday_pax_infant`,`holiday_price`,`holiday_trip_advisor_url`,`holiday_trip_advisor_rating`,`holiday_review_value`,`holiday_status`,`timestamp`,`country_code`,`language_code`,`booking_url`,`sharing_deeplink`,`search_id`,`show_deposit_message`,`search_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShortlistHolidayEntity value) {
        // The id goes into position 1 as a plain long. The SQL's nullif decides whether it is used
        // as given or replaced by a generated key.
        stmt.bindLong(1, value.getId());
        // Each nullable string getter is checked before binding. A null becomes SQL NULL through
        // bindNull, because bindString does not accept a null value. The same pattern repeats for
        // every String column below.
        if (value.getPackageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getHotelTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHotelTitle());
        }
        if (value.getHotelSubTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHotelSubTitle());
        }
        if (value.getHotelBoard() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHotelBoard());
        }
        if (value.getHotelId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHotelId());
        }
        // Latitude and longitude are primitive doubles, so they are bound directly with no null
        // check. A missing coordinate can only reach the table as whatever number the entity
        // holds, such as 0.0.
        stmt.bindDouble(8, value.getHotelGeoLat());
        stmt.bindDouble(9, value.getHotelGeoLng());
        if (value.getHotelDestination() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHotelDestination());
        }
        // Room count, holiday date, nights and the three passenger counts are primitives, bound as
        // longs with no null branch. Positions 11 to 16 follow the column list in the INSERT one
        // to one.
        stmt.bindLong(11, value.getHotelRoomCount());
        stmt.bindLong(12, value.getHolidayDate());
        stmt.bindLong(13, value.getHolidayNumberNights());
        stmt.bindLong(14, value.getHolidayPaxAdult());
        stmt.bindLong(15, value.getHolidayPaxChild());
        stmt.bindLong(16, value.getHolidayPaxInfant());
        if (value.getHolidayHotelPrice() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHolidayHotelPrice());
        }
        if (value.getHolidayReviewImageUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHolidayReviewImageUrl());
        }
        if (value.getHolidayReviewText() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHolidayReviewText());
        }
        if (value.getHolidayReviewValue() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHolidayReviewValue());
        }
        // Status and creation time fill positions 21 and 22, the holiday_status and timestamp
        // columns. updateStatusBefore and updateStatusByPackage later rewrite holiday_status on
        // rows stored here.
        stmt.bindLong(21, value.getShortlistStatusId());
        stmt.bindLong(22, value.getCreatedDate());
        if (value.getCountryCode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCountryCode());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLanguageCode());
        }
        if (value.getBookingUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getBookingUrl());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getModifiedDate());
        }
        // The search id is bound as a long into position 27, the search_id column. It is read back
        // later with getInt, so a value outside int range would not survive the round trip.
        stmt.bindLong(27, value.getShortlistSearchId());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // read side turns any non-zero value back into true.
        _tmp = value.getShowDepositMessage() ? 1 : 0;
        stmt.bindLong(28, _tmp);
        stmt.bindLong(29, value.getSearchType());
      }
    };
    // The price-and-review UPDATE. Its SQL is given here but compiled only when updateReview first
    // acquires the statement.
    this.__preparedStmtOfUpdatePrice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order is price, rating, review link, review value, timestamp, then the id in
        // the WHERE clause. updateReview binds its arguments to positions 1 to 6 in exactly this
        // order. The id is compared with LIKE, so a numeric id matches its text form, for example
        // 17 matches row 17.
        final String _query = "UPDATE holiday_shortlist_items SET holiday_price = ?, holiday_trip_advisor_rating = ? , holiday_trip_advisor_url = ?, holiday_review_value = ?, timestamp = ? WHERE shortlist_item_id like ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBookingUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same layout as the price statement, with booking_url inserted as position 5. That pushes
        // the timestamp to position 6 and the id to position 7, and updateReviewAndBooking binds
        // them to those positions.
        final String _query = "UPDATE holiday_shortlist_items SET holiday_price = ?, holiday_trip_advisor_rating = ? , holiday_trip_advisor_url = ?, holiday_review_value = ?, booking_url = ?, timestamp = ? WHERE shortlist_item_id like ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Position 1 is the new status and position 2 is a LIKE pattern on the package id. Any %
        // or _ in the pattern acts as a wildcard, and ASCII letters match without regard to case.
        final String _query = "UPDATE holiday_shortlist_items SET holiday_status = ? WHERE holiday_package_id like ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // An unconditional DELETE with no WHERE clause, so every shortlist row goes, whatever its
        // locale or status.
        final String _query = "DELETE FROM holiday_shortlist_items";
        return _query;
      }
    };
  }

  @Override
  public void insert(ShortlistHolidayEntity itemEntity) {
    // Room throws here if the calling thread is inside a suspending transaction, since a blocking
    // write on that thread could deadlock against it.
    __db.assertNotSuspendingTransaction();
    // A failure inside insert leaves setTransactionSuccessful uncalled, so endTransaction rolls
    // the insert back. If insert runs inside an outer transaction, such as the one updateItems
    // opens, this transaction nests inside it and the outer one decides the final commit.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShortlistHolidayEntity.insert(itemEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken from its holder before the transaction starts, and it is
    // handed back in the finally block. Skipping that release would leave the holder with no
    // statement to reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction and runs even when the delete throws, so the next
      // caller can reuse the compiled statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByIds(long[] itemIds) {
    __db.assertNotSuspendingTransaction();
    // The number of placeholders depends on the array length, so this DELETE cannot use a shared
    // statement and is rebuilt on every call.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM holiday_shortlist_items WHERE shortlist_item_id IN (");
    final int _inputSize = itemIds.length;
    // One placeholder is added per id. For example, three ids give "DELETE FROM
    // holiday_shortlist_items WHERE shortlist_item_id IN (?,?,?)". An empty array gives "IN ()",
    // which SQLite accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call and is never put back into a pool. Its text
    // changes with the array length, so there is nothing to share.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound from position 1 upward in array order. Binding order does not matter for IN,
    // but the count must equal the placeholders appended above. A duplicate id only matches its
    // row once.
    for (long _item : itemIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The delete commits only if executeUpdateDelete returns normally. An exception skips
    // setTransactionSuccessful, and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<ShortlistHolidayEntity>> getByPackageId(String id) {
    // The id is compared with LIKE, not =. A caller can therefore pass a pattern with % or _, and
    // plain ASCII ids match without regard to case.
    final String _sql = "SELECT * FROM holiday_shortlist_items WHERE holiday_package_id like ?";
    // Takes a pooled query object sized for one argument. It stays bound for the life of the
    // Flowable and goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. LIKE NULL is never true, so in that case the Flowable emits
    // an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // RxRoom runs the Callable when the Flowable is subscribed to, and again each time the
    // invalidation tracker reports a write to holiday_shortlist_items. The false argument means
    // the query does not run inside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"holiday_shortlist_items"}, new Callable<List<ShortlistHolidayEntity>>() {
      @Override
      public List<ShortlistHolidayEntity> call() throws Exception {
        // The query runs without a cancellation signal and without copying the cursor. The cursor
        // is closed in the finally block even if the mapping throws partway through.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up once per query rather than once per row. The lookup
          // throws if the table lacks a named column, so a schema that drops one fails here,
          // before any rows are read.
          final int _cursorIndexOfShortlistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_item_id");
          final int _cursorIndexOfHolidayPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_package_id");
          final int _cursorIndexOfHolidayImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_image_url");
          final int _cursorIndexOfHolidayHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_name");
          final int _cursorIndexOfHolidayHotelDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_destination");
          final int _cursorIndexOfHolidayHotelBoard = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_board");
          final int _cursorIndexOfHolidayHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_id");
          final int _cursorIndexOfHolidayHotelLat = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lat");
          final int _cursorIndexOfHolidayHotelLg = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lg");
          final int _cursorIndexOfHolidayHotelRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room");
          final int _cursorIndexOfHolidayHotelRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room_count");
          final int _cursorIndexOfHolidayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_date");
          final int _cursorIndexOfHolidayNumberNights = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_number_nights");
          final int _cursorIndexOfHolidayPaxAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_adult");
          final int _cursorIndexOfHolidayPaxChild = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_child");
          final int _cursorIndexOfHolidayPaxInfant = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_infant");
          final int _cursorIndexOfHolidayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_price");
          final int _cursorIndexOfHolidayTripAdvisorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_url");
          final int _cursorIndexOfHolidayTripAdvisorRating = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_rating");
          final int _cursorIndexOfHolidayReviewValue = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_review_value");
          final int _cursorIndexOfHolidayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_status");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
          final int _cursorIndexOfBookingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_url");
          final int _cursorIndexOfSharingDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_deeplink");
          final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_id");
          final int _cursorIndexOfShowDepositMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "show_deposit_message");
          final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "search_type");
          // The list is sized up front from the cursor's row count, so adding rows does not resize
          // the backing array.
          final List<ShortlistHolidayEntity> _result = new ArrayList<ShortlistHolidayEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so this loop visits each row once and does not
          // run at all for an empty result, which returns an empty list.
          while(_cursor.moveToNext()) {
            final long _tmpShortlistItemId;
            // The key is read as a primitive long with no null check. A primary key row always
            // carries an id, and an id of 0 was replaced by nullif on insert.
            _tmpShortlistItemId = _cursor.getLong(_cursorIndexOfShortlistItemId);
            final String _tmpHolidayPackageId;
            // Nullable text columns are tested with isNull before getString, so SQL NULL comes
            // back as a Java null and not as an empty string.
            if (_cursor.isNull(_cursorIndexOfHolidayPackageId)) {
              _tmpHolidayPackageId = null;
            } else {
              _tmpHolidayPackageId = _cursor.getString(_cursorIndexOfHolidayPackageId);
            }
            final String _tmpHolidayImageUrl;
            if (_cursor.isNull(_cursorIndexOfHolidayImageUrl)) {
              _tmpHolidayImageUrl = null;
            } else {
              _tmpHolidayImageUrl = _cursor.getString(_cursorIndexOfHolidayImageUrl);
            }
            final String _tmpHolidayHotelName;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelName)) {
              _tmpHolidayHotelName = null;
            } else {
              _tmpHolidayHotelName = _cursor.getString(_cursorIndexOfHolidayHotelName);
            }
            final String _tmpHolidayHotelDestination;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelDestination)) {
              _tmpHolidayHotelDestination = null;
            } else {
              _tmpHolidayHotelDestination = _cursor.getString(_cursorIndexOfHolidayHotelDestination);
            }
            final String _tmpHolidayHotelBoard;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelBoard)) {
              _tmpHolidayHotelBoard = null;
            } else {
              _tmpHolidayHotelBoard = _cursor.getString(_cursorIndexOfHolidayHotelBoard);
            }
            final String _tmpHolidayHotelId;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelId)) {
              _tmpHolidayHotelId = null;
            } else {
              _tmpHolidayHotelId = _cursor.getString(_cursorIndexOfHolidayHotelId);
            }
            final double _tmpHolidayHotelLat;
            // Primitive columns are read with no null check. On Android SQLite cursors a NULL read
            // through getDouble, getInt or getLong comes back as 0.
            _tmpHolidayHotelLat = _cursor.getDouble(_cursorIndexOfHolidayHotelLat);
            final double _tmpHolidayHotelLg;
            _tmpHolidayHotelLg = _cursor.getDouble(_cursorIndexOfHolidayHotelLg);
            final String _tmpHolidayHotelRoom;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelRoom)) {
              _tmpHolidayHotelRoom = null;
            } else {
              _tmpHolidayHotelRoom = _cursor.getString(_cursorIndexOfHolidayHotelRoom);
            }
            final int _tmpHolidayHotelRoomCount;
            // Room count, nights and passenger counts are narrowed to int. holiday_date and
            // timestamp stay long, matching the bindLong calls used on insert.
            _tmpHolidayHotelRoomCount = _cursor.getInt(_cursorIndexOfHolidayHotelRoomCount);
            final long _tmpHolidayDate;
            _tmpHolidayDate = _cursor.getLong(_cursorIndexOfHolidayDate);
            final int _tmpHolidayNumberNights;
            _tmpHolidayNumberNights = _cursor.getInt(_cursorIndexOfHolidayNumberNights);
            final int _tmpHolidayPaxAdult;
            _tmpHolidayPaxAdult = _cursor.getInt(_cursorIndexOfHolidayPaxAdult);
            final int _tmpHolidayPaxChild;
            _tmpHolidayPaxChild = _cursor.getInt(_cursorIndexOfHolidayPaxChild);
            final int _tmpHolidayPaxInfant;
            _tmpHolidayPaxInfant = _cursor.getInt(_cursorIndexOfHolidayPaxInfant);
            final String _tmpHolidayPrice;
            if (_cursor.isNull(_cursorIndexOfHolidayPrice)) {
              _tmpHolidayPrice = null;
            } else {
              _tmpHolidayPrice = _cursor.getString(_cursorIndexOfHolidayPrice);
            }
            final String _tmpHolidayTripAdvisorUrl;
            if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorUrl)) {
              _tmpHolidayTripAdvisorUrl = null;
            } else {
              _tmpHolidayTripAdvisorUrl = _cursor.getString(_cursorIndexOfHolidayTripAdvisorUrl);
            }
            final String _tmpHolidayTripAdvisorRating;
            if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorRating)) {
              _tmpHolidayTripAdvisorRating = null;
            } else {
              _tmpHolidayTripAdvisorRating = _cursor.getString(_cursorIndexOfHolidayTripAdvisorRating);
            }
            final String _tmpHolidayReviewValue;
            if (_cursor.isNull(_cursorIndexOfHolidayReviewValue)) {
              _tmpHolidayReviewValue = null;
            } else {
              _tmpHolidayReviewValue = _cursor.getString(_cursorIndexOfHolidayReviewValue);
            }
            final int _tmpHolidayStatus;
            _tmpHolidayStatus = _cursor.getInt(_cursorIndexOfHolidayStatus);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpLanguageCode;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguageCode = null;
            } else {
              _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            final String _tmpBookingUrl;
            if (_cursor.isNull(_cursorIndexOfBookingUrl)) {
              _tmpBookingUrl = null;
            } else {
              _tmpBookingUrl = _cursor.getString(_cursorIndexOfBookingUrl);
            }
            final String _tmpSharingDeeplink;
            if (_cursor.isNull(_cursorIndexOfSharingDeeplink)) {
              _tmpSharingDeeplink = null;
            } else {
              _tmpSharingDeeplink = _cursor.getString(_cursorIndexOfSharingDeeplink);
            }
            final int _tmpSearchId;
            _tmpSearchId = _cursor.getInt(_cursorIndexOfSearchId);
            final boolean _tmpShowDepositMessage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowDepositMessage);
            // Turns the stored integer back into a boolean. 0 is false and any other value is
            // true, the reverse of the 1 or 0 written on insert.
            _tmpShowDepositMessage = _tmp != 0;
            final int _tmpSearchType;
            _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
            // The arguments follow the same order as the column lookups above. A column added to
            // the table needs a matching change to the lookup, the read, this constructor call and
            // the insert binding, all kept in step.
            _result.add(new ShortlistHolidayEntity(_tmpShortlistItemId,_tmpHolidayPackageId,_tmpHolidayImageUrl,_tmpHolidayHotelName,_tmpHolidayHotelDestination,_tmpHolidayHotelBoard,_tmpHolidayHotelId,_tmpHolidayHotelLat,_tmpHolidayHotelLg,_tmpHolidayHotelRoom,_tmpHolidayHotelRoomCount,_tmpHolidayDate,_tmpHolidayNumberNights,_tmpHolidayPaxAdult,_tmpHolidayPaxChild,_tmpHolidayPaxInfant,_tmpHolidayPrice,_tmpHolidayTripAdvisorUrl,_tmpHolidayTripAdvisorRating,_tmpHolidayReviewValue,_tmpHolidayStatus,_tmpTimestamp,_tmpCountryCode,_tmpLanguageCode,_tmpBookingUrl,_tmpSharingDeeplink,_tmpSearchId,_tmpShowDepositMessage,_tmpSearchType));
          }
          // The list is returned before the finally block closes the cursor. The entities hold
          // copied values, so they stay valid after the cursor is closed.
          return _result;
        } finally {
          // Closing here releases the cursor window whether mapping succeeded or threw. The pooled
          // query itself stays alive for later re-runs.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The Callable is reused on every re-query, so the pooled query cannot be released after
        // one run. It is released only when the Callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ShortlistHolidayEntity>> getSingleByLocale(String country,
      String language) {
    // Matches rows whose country and language each match the given patterns with LIKE, or whose
    // stored code is empty, which matches whatever is passed. For example, country "gb" and
    // language "en" return rows coded gb and en, plus rows with an empty country code or an empty
    // language code. Rows are returned with the highest shortlist_item_id first.
    final String _sql = "SELECT * FROM holiday_shortlist_items WHERE (country_code like ? OR country_code = '') AND (language_code like ? OR language_code = '') ORDER BY shortlist_item_id DESC";
    // Pooled query sized for two arguments, country at position 1 and language at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    // Language goes to position 2. A null is bound as NULL, so in that case only rows with an
    // empty language code can match.
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The Single runs the Callable once per subscription and emits the list, or emits an error if
    // it throws. Unlike the Flowable and LiveData forms, it does not re-query when the table
    // changes.
    return RxRoom.createSingle(new Callable<List<ShortlistHolidayEntity>>() {
      @Override
      public List<ShortlistHolidayEntity> call() throws Exception {
        // Same cursor handling as the other reads: no cancellation signal and no cursor copy, with
        // the cursor closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShortlistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_item_id");
          final int _cursorIndexOfHolidayPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_package_id");
          final int _cursorIndexOfHolidayImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_image_url");
          final int _cursorIndexOfHolidayHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_name");
          final int _cursorIndexOfHolidayHotelDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_destination");
          final int _cursorIndexOfHolidayHotelBoard = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_board");
          final int _cursorIndexOfHolidayHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_id");
          final int _cursorIndexOfHolidayHotelLat = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lat");
          final int _cursorIndexOfHolidayHotelLg = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lg");
          final int _cursorIndexOfHolidayHotelRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room");
          final int _cursorIndexOfHolidayHotelRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room_count");
          final int _cursorIndexOfHolidayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_date");
          final int _cursorIndexOfHolidayNumberNights = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_number_nights");
          final int _cursorIndexOfHolidayPaxAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_adult");
          final int _cursorIndexOfHolidayPaxChild = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_child");
          final int _cursorIndexOfHolidayPaxInfant = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_infant");
          final int _cursorIndexOfHolidayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_price");
          final int _cursorIndexOfHolidayTripAdvisorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_url");
          final int _cursorIndexOfHolidayTripAdvisorRating = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_rating");
          final int _cursorIndexOfHolidayReviewValue = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_review_value");
          final int _cursorIndexOfHolidayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_status");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
          final int _cursorIndexOfBookingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_url");
          final int _cursorIndexOfSharingDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_deeplink");
          final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_id");
          final int _cursorIndexOfShowDepositMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "show_deposit_message");
          final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "search_type");
          // Capacity comes from the row count. A locale with no matching rows and no empty-coded
          // rows gives an empty list, not an error.
          final List<ShortlistHolidayEntity> _result = new ArrayList<ShortlistHolidayEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpShortlistItemId;
            _tmpShortlistItemId = _cursor.getLong(_cursorIndexOfShortlistItemId);
            final String _tmpHolidayPackageId;
            if (_cursor.isNull(_cursorIndexOfHolidayPackageId)) {
              _tmpHolidayPackageId = null;
            } else {
              _tmpHolidayPackageId = _cursor.getString(_cursorIndexOfHolidayPackageId);
            }
            final String _tmpHolidayImageUrl;
            if (_cursor.isNull(_cursorIndexOfHolidayImageUrl)) {
              _tmpHolidayImageUrl = null;
            } else {
              _tmpHolidayImageUrl = _cursor.getString(_cursorIndexOfHolidayImageUrl);
            }
            final String _tmpHolidayHotelName;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelName)) {
              _tmpHolidayHotelName = null;
            } else {
              _tmpHolidayHotelName = _cursor.getString(_cursorIndexOfHolidayHotelName);
            }
            final String _tmpHolidayHotelDestination;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelDestination)) {
              _tmpHolidayHotelDestination = null;
            } else {
              _tmpHolidayHotelDestination = _cursor.getString(_cursorIndexOfHolidayHotelDestination);
            }
            final String _tmpHolidayHotelBoard;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelBoard)) {
              _tmpHolidayHotelBoard = null;
            } else {
              _tmpHolidayHotelBoard = _cursor.getString(_cursorIndexOfHolidayHotelBoard);
            }
            final String _tmpHolidayHotelId;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelId)) {
              _tmpHolidayHotelId = null;
            } else {
              _tmpHolidayHotelId = _cursor.getString(_cursorIndexOfHolidayHotelId);
            }
            final double _tmpHolidayHotelLat;
            _tmpHolidayHotelLat = _cursor.getDouble(_cursorIndexOfHolidayHotelLat);
            final double _tmpHolidayHotelLg;
            _tmpHolidayHotelLg = _cursor.getDouble(_cursorIndexOfHolidayHotelLg);
            final String _tmpHolidayHotelRoom;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelRoom)) {
              _tmpHolidayHotelRoom = null;
            } else {
              _tmpHolidayHotelRoom = _cursor.getString(_cursorIndexOfHolidayHotelRoom);
            }
            final int _tmpHolidayHotelRoomCount;
            _tmpHolidayHotelRoomCount = _cursor.getInt(_cursorIndexOfHolidayHotelRoomCount);
            final long _tmpHolidayDate;
            _tmpHolidayDate = _cursor.getLong(_cursorIndexOfHolidayDate);
            final int _tmpHolidayNumberNights;
            _tmpHolidayNumberNights = _cursor.getInt(_cursorIndexOfHolidayNumberNights);
            final int _tmpHolidayPaxAdult;
            _tmpHolidayPaxAdult = _cursor.getInt(_cursorIndexOfHolidayPaxAdult);
            final int _tmpHolidayPaxChild;
            _tmpHolidayPaxChild = _cursor.getInt(_cursorIndexOfHolidayPaxChild);
            final int _tmpHolidayPaxInfant;
            _tmpHolidayPaxInfant = _cursor.getInt(_cursorIndexOfHolidayPaxInfant);
            final String _tmpHolidayPrice;
            if (_cursor.isNull(_cursorIndexOfHolidayPrice)) {
              _tmpHolidayPrice = null;
            } else {
              _tmpHolidayPrice = _cursor.getString(_cursorIndexOfHolidayPrice);
            }
            final String _tmpHolidayTripAdvisorUrl;
            if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorUrl)) {
              _tmpHolidayTripAdvisorUrl = null;
            } else {
              _tmpHolidayTripAdvisorUrl = _cursor.getString(_cursorIndexOfHolidayTripAdvisorUrl);
            }
            final String _tmpHolidayTripAdvisorRating;
            if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorRating)) {
              _tmpHolidayTripAdvisorRating = null;
            } else {
              _tmpHolidayTripAdvisorRating = _cursor.getString(_cursorIndexOfHolidayTripAdvisorRating);
            }
            final String _tmpHolidayReviewValue;
            if (_cursor.isNull(_cursorIndexOfHolidayReviewValue)) {
              _tmpHolidayReviewValue = null;
            } else {
              _tmpHolidayReviewValue = _cursor.getString(_cursorIndexOfHolidayReviewValue);
            }
            final int _tmpHolidayStatus;
            _tmpHolidayStatus = _cursor.getInt(_cursorIndexOfHolidayStatus);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpLanguageCode;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguageCode = null;
            } else {
              _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            final String _tmpBookingUrl;
            if (_cursor.isNull(_cursorIndexOfBookingUrl)) {
              _tmpBookingUrl = null;
            } else {
              _tmpBookingUrl = _cursor.getString(_cursorIndexOfBookingUrl);
            }
            final String _tmpSharingDeeplink;
            if (_cursor.isNull(_cursorIndexOfSharingDeeplink)) {
              _tmpSharingDeeplink = null;
            } else {
              _tmpSharingDeeplink = _cursor.getString(_cursorIndexOfSharingDeeplink);
            }
            final int _tmpSearchId;
            _tmpSearchId = _cursor.getInt(_cursorIndexOfSearchId);
            final boolean _tmpShowDepositMessage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowDepositMessage);
            _tmpShowDepositMessage = _tmp != 0;
            final int _tmpSearchType;
            _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
            // Each row becomes an entity, in the same column order as the insert, and is added in
            // the query's descending-id order.
            _result.add(new ShortlistHolidayEntity(_tmpShortlistItemId,_tmpHolidayPackageId,_tmpHolidayImageUrl,_tmpHolidayHotelName,_tmpHolidayHotelDestination,_tmpHolidayHotelBoard,_tmpHolidayHotelId,_tmpHolidayHotelLat,_tmpHolidayHotelLg,_tmpHolidayHotelRoom,_tmpHolidayHotelRoomCount,_tmpHolidayDate,_tmpHolidayNumberNights,_tmpHolidayPaxAdult,_tmpHolidayPaxChild,_tmpHolidayPaxInfant,_tmpHolidayPrice,_tmpHolidayTripAdvisorUrl,_tmpHolidayTripAdvisorRating,_tmpHolidayReviewValue,_tmpHolidayStatus,_tmpTimestamp,_tmpCountryCode,_tmpLanguageCode,_tmpBookingUrl,_tmpSharingDeeplink,_tmpSearchId,_tmpShowDepositMessage,_tmpSearchType));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query to Room's pool once the Callable is collected, since a new
        // subscription could still need it until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ShortlistHolidayEntity>> getLiveByLocale(String country, String language) {
    // Same locale filter and ordering as getSingleByLocale. The difference is only how the result
    // is delivered.
    final String _sql = "SELECT * FROM holiday_shortlist_items WHERE (country_code like ? OR country_code = '') AND (language_code like ? OR language_code = '') ORDER BY shortlist_item_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The LiveData runs the query while it has an active observer and runs it again when the
    // invalidation tracker reports writes to holiday_shortlist_items. Inserts, updates and deletes
    // made through this class therefore reach observers as a new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"holiday_shortlist_items"}, false, new Callable<List<ShortlistHolidayEntity>>() {
      @Override
      public List<ShortlistHolidayEntity> call() throws Exception {
        // Each run opens a new cursor with the same bound arguments, so every refresh sees the
        // current table contents.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShortlistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_item_id");
          final int _cursorIndexOfHolidayPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_package_id");
          final int _cursorIndexOfHolidayImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_image_url");
          final int _cursorIndexOfHolidayHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_name");
          final int _cursorIndexOfHolidayHotelDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_destination");
          final int _cursorIndexOfHolidayHotelBoard = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_board");
          final int _cursorIndexOfHolidayHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_id");
          final int _cursorIndexOfHolidayHotelLat = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lat");
          final int _cursorIndexOfHolidayHotelLg = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lg");
          final int _cursorIndexOfHolidayHotelRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room");
          final int _cursorIndexOfHolidayHotelRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room_count");
          final int _cursorIndexOfHolidayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_date");
          final int _cursorIndexOfHolidayNumberNights = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_number_nights");
          final int _cursorIndexOfHolidayPaxAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_adult");
          final int _cursorIndexOfHolidayPaxChild = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_child");
          final int _cursorIndexOfHolidayPaxInfant = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_infant");
          final int _cursorIndexOfHolidayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_price");
          final int _cursorIndexOfHolidayTripAdvisorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_url");
          final int _cursorIndexOfHolidayTripAdvisorRating = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_rating");
          final int _cursorIndexOfHolidayReviewValue = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_review_value");
          final int _cursorIndexOfHolidayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_status");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
          final int _cursorIndexOfBookingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_url");
          final int _cursorIndexOfSharingDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_deeplink");
          final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_id");
          final int _cursorIndexOfShowDepositMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "show_deposit_message");
          final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "search_type");
          // The list is rebuilt from scratch on every refresh, so observers get a new list object
          // and never one changed in place.
          final List<ShortlistHolidayEntity> _result = new ArrayList<ShortlistHolidayEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpShortlistItemId;
            _tmpShortlistItemId = _cursor.getLong(_cursorIndexOfShortlistItemId);
            final String _tmpHolidayPackageId;
            if (_cursor.isNull(_cursorIndexOfHolidayPackageId)) {
              _tmpHolidayPackageId = null;
            } else {
              _tmpHolidayPackageId = _cursor.getString(_cursorIndexOfHolidayPackageId);
            }
            final String _tmpHolidayImageUrl;
            if (_cursor.isNull(_cursorIndexOfHolidayImageUrl)) {
              _tmpHolidayImageUrl = null;
            } else {
              _tmpHolidayImageUrl = _cursor.getString(_cursorIndexOfHolidayImageUrl);
            }
            final String _tmpHolidayHotelName;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelName)) {
              _tmpHolidayHotelName = null;
            } else {
              _tmpHolidayHotelName = _cursor.getString(_cursorIndexOfHolidayHotelName);
            }
            final String _tmpHolidayHotelDestination;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelDestination)) {
              _tmpHolidayHotelDestination = null;
            } else {
              _tmpHolidayHotelDestination = _cursor.getString(_cursorIndexOfHolidayHotelDestination);
            }
            final String _tmpHolidayHotelBoard;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelBoard)) {
              _tmpHolidayHotelBoard = null;
            } else {
              _tmpHolidayHotelBoard = _cursor.getString(_cursorIndexOfHolidayHotelBoard);
            }
            final String _tmpHolidayHotelId;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelId)) {
              _tmpHolidayHotelId = null;
            } else {
              _tmpHolidayHotelId = _cursor.getString(_cursorIndexOfHolidayHotelId);
            }
            final double _tmpHolidayHotelLat;
            _tmpHolidayHotelLat = _cursor.getDouble(_cursorIndexOfHolidayHotelLat);
            final double _tmpHolidayHotelLg;
            _tmpHolidayHotelLg = _cursor.getDouble(_cursorIndexOfHolidayHotelLg);
            final String _tmpHolidayHotelRoom;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelRoom)) {
              _tmpHolidayHotelRoom = null;
            } else {
              _tmpHolidayHotelRoom = _cursor.getString(_cursorIndexOfHolidayHotelRoom);
            }
            final int _tmpHolidayHotelRoomCount;
            _tmpHolidayHotelRoomCount = _cursor.getInt(_cursorIndexOfHolidayHotelRoomCount);
            final long _tmpHolidayDate;
            _tmpHolidayDate = _cursor.getLong(_cursorIndexOfHolidayDate);
            final int _tmpHolidayNumberNights;
            _tmpHolidayNumberNights = _cursor.getInt(_cursorIndexOfHolidayNumberNights);
            final int _tmpHolidayPaxAdult;
            _tmpHolidayPaxAdult = _cursor.getInt(_cursorIndexOfHolidayPaxAdult);
            final int _tmpHolidayPaxChild;
            _tmpHolidayPaxChild = _cursor.getInt(_cursorIndexOfHolidayPaxChild);
            final int _tmpHolidayPaxInfant;
            _tmpHolidayPaxInfant = _cursor.getInt(_cursorIndexOfHolidayPaxInfant);
            final String _tmpHolidayPrice;
            if (_cursor.isNull(_cursorIndexOfHolidayPrice)) {
              _tmpHolidayPrice = null;
            } else {
              _tmpHolidayPrice = _cursor.getString(_cursorIndexOfHolidayPrice);
            }
            final String _tmpHolidayTripAdvisorUrl;
            if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorUrl)) {
              _tmpHolidayTripAdvisorUrl = null;
            } else {
              _tmpHolidayTripAdvisorUrl = _cursor.getString(_cursorIndexOfHolidayTripAdvisorUrl);
            }
            final String _tmpHolidayTripAdvisorRating;
            if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorRating)) {
              _tmpHolidayTripAdvisorRating = null;
            } else {
              _tmpHolidayTripAdvisorRating = _cursor.getString(_cursorIndexOfHolidayTripAdvisorRating);
            }
            final String _tmpHolidayReviewValue;
            if (_cursor.isNull(_cursorIndexOfHolidayReviewValue)) {
              _tmpHolidayReviewValue = null;
            } else {
              _tmpHolidayReviewValue = _cursor.getString(_cursorIndexOfHolidayReviewValue);
            }
            final int _tmpHolidayStatus;
            _tmpHolidayStatus = _cursor.getInt(_cursorIndexOfHolidayStatus);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpLanguageCode;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguageCode = null;
            } else {
              _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            final String _tmpBookingUrl;
            if (_cursor.isNull(_cursorIndexOfBookingUrl)) {
              _tmpBookingUrl = null;
            } else {
              _tmpBookingUrl = _cursor.getString(_cursorIndexOfBookingUrl);
            }
            final String _tmpSharingDeeplink;
            if (_cursor.isNull(_cursorIndexOfSharingDeeplink)) {
              _tmpSharingDeeplink = null;
            } else {
              _tmpSharingDeeplink = _cursor.getString(_cursorIndexOfSharingDeeplink);
            }
            final int _tmpSearchId;
            _tmpSearchId = _cursor.getInt(_cursorIndexOfSearchId);
            final boolean _tmpShowDepositMessage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowDepositMessage);
            _tmpShowDepositMessage = _tmp != 0;
            final int _tmpSearchType;
            _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
            // Builds one entity per row, using the same argument order as the other read paths.
            _result.add(new ShortlistHolidayEntity(_tmpShortlistItemId,_tmpHolidayPackageId,_tmpHolidayImageUrl,_tmpHolidayHotelName,_tmpHolidayHotelDestination,_tmpHolidayHotelBoard,_tmpHolidayHotelId,_tmpHolidayHotelLat,_tmpHolidayHotelLg,_tmpHolidayHotelRoom,_tmpHolidayHotelRoomCount,_tmpHolidayDate,_tmpHolidayNumberNights,_tmpHolidayPaxAdult,_tmpHolidayPaxChild,_tmpHolidayPaxInfant,_tmpHolidayPrice,_tmpHolidayTripAdvisorUrl,_tmpHolidayTripAdvisorRating,_tmpHolidayReviewValue,_tmpHolidayStatus,_tmpTimestamp,_tmpCountryCode,_tmpLanguageCode,_tmpBookingUrl,_tmpSharingDeeplink,_tmpSearchId,_tmpShowDepositMessage,_tmpSearchType));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The bound query must outlive every refresh of the LiveData, so it is released only when
        // the Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ShortlistHolidayEntity>> getFlowableByLocale(String country,
      String language) {
    // Same locale query as the Single and LiveData forms. This form emits a new list each time the
    // table changes.
    final String _sql = "SELECT * FROM holiday_shortlist_items WHERE (country_code like ? OR country_code = '') AND (language_code like ? OR language_code = '') ORDER BY shortlist_item_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The Flowable re-runs this Callable after each reported write to the table, so subscribers
    // get the filtered, id-ordered list after every change.
    return RxRoom.createFlowable(__db, false, new String[]{"holiday_shortlist_items"}, new Callable<List<ShortlistHolidayEntity>>() {
      @Override
      public List<ShortlistHolidayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShortlistItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_item_id");
          final int _cursorIndexOfHolidayPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_package_id");
          final int _cursorIndexOfHolidayImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_image_url");
          final int _cursorIndexOfHolidayHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_name");
          final int _cursorIndexOfHolidayHotelDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_destination");
          final int _cursorIndexOfHolidayHotelBoard = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_board");
          final int _cursorIndexOfHolidayHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_id");
          final int _cursorIndexOfHolidayHotelLat = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lat");
          final int _cursorIndexOfHolidayHotelLg = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_lg");
          final int _cursorIndexOfHolidayHotelRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room");
          final int _cursorIndexOfHolidayHotelRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_hotel_room_count");
          final int _cursorIndexOfHolidayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_date");
          final int _cursorIndexOfHolidayNumberNights = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_number_nights");
          final int _cursorIndexOfHolidayPaxAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_adult");
          final int _cursorIndexOfHolidayPaxChild = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_child");
          final int _cursorIndexOfHolidayPaxInfant = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_pax_infant");
          final int _cursorIndexOfHolidayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_price");
          final int _cursorIndexOfHolidayTripAdvisorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_url");
          final int _cursorIndexOfHolidayTripAdvisorRating = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_trip_advisor_rating");
          final int _cursorIndexOfHolidayReviewValue = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_review_value");
          final int _cursorIndexOfHolidayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_status");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
          final int _cursorIndexOfBookingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_url");
          final int _cursorIndexOfSharingDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_deeplink");
          final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_id");
          final int _cursorIndexOfShowDepositMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "show_deposit_message");
          final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "search_type");
          final List<ShortlistHolidayEntity> _result = new ArrayList<ShortlistHolidayEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpShortlistItemId;
            _tmpShortlistItemId = _cursor.getLong(_cursorIndexOfShortlistItemId);
            final String _tmpHolidayPackageId;
            if (_cursor.isNull(_cursorIndexOfHolidayPackageId)) {
              _tmpHolidayPackageId = null;
            } else {
              _tmpHolidayPackageId = _cursor.getString(_cursorIndexOfHolidayPackageId);
            }
            final String _tmpHolidayImageUrl;
            if (_cursor.isNull(_cursorIndexOfHolidayImageUrl)) {
              _tmpHolidayImageUrl = null;
            } else {
              _tmpHolidayImageUrl = _cursor.getString(_cursorIndexOfHolidayImageUrl);
            }
            final String _tmpHolidayHotelName;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelName)) {
              _tmpHolidayHotelName = null;
            } else {
              _tmpHolidayHotelName = _cursor.getString(_cursorIndexOfHolidayHotelName);
            }
            final String _tmpHolidayHotelDestination;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelDestination)) {
              _tmpHolidayHotelDestination = null;
            } else {
              _tmpHolidayHotelDestination = _cursor.getString(_cursorIndexOfHolidayHotelDestination);
            }
            final String _tmpHolidayHotelBoard;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelBoard)) {
              _tmpHolidayHotelBoard = null;
            } else {
              _tmpHolidayHotelBoard = _cursor.getString(_cursorIndexOfHolidayHotelBoard);
            }
            final String _tmpHolidayHotelId;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelId)) {
              _tmpHolidayHotelId = null;
            } else {
              _tmpHolidayHotelId = _cursor.getString(_cursorIndexOfHolidayHotelId);
            }
            final double _tmpHolidayHotelLat;
            _tmpHolidayHotelLat = _cursor.getDouble(_cursorIndexOfHolidayHotelLat);
            final double _tmpHolidayHotelLg;
            _tmpHolidayHotelLg = _cursor.getDouble(_cursorIndexOfHolidayHotelLg);
            final String _tmpHolidayHotelRoom;
            if (_cursor.isNull(_cursorIndexOfHolidayHotelRoom)) {
              _tmpHolidayHotelRoom = null;
            } else {
              _tmpHolidayHotelRoom = _cursor.getString(_cursorIndexOfHolidayHotelRoom);
            }
            final int _tmpHolidayHotelRoomCount;
            _tmpHolidayHotelRoomCount = _cursor.getInt(_cursorIndexOfHolidayHotelRoomCount);
            final long _tmpHolidayDate;
            _tmpHolidayDate = _cursor.getLong(_cursorIndexOfHolidayDate);
            final int _tmpHolidayNumberNights;
            _tmpHolidayNumberNights = _cursor.getInt(_cursorIndexOfHolidayNumberNights);
            final int _tmpHolidayPaxAdult;
            _tmpHolidayPaxAdult = _cursor.getInt(_cursorIndexOfHolidayPaxAdult);
            final int _tmpHolidayPaxChild;
            _tmpHolidayPaxChild = _cursor.getInt(_cursorIndexOfHolidayPaxChild);
            final int _tmpHolidayPaxInfant;
            _tmpHolidayPaxInfant = _cursor.getInt(_cursorIndexOfHolidayPaxInfant);
            final String _tmpHolidayPrice;
            if (_cursor.isNull(_cursorIndexOfHolidayPrice)) {
              _tmpHolidayPrice = null;
            } else {
              _tmpHolidayPrice = _cursor.getString(_cursorIndexOfHolidayPrice);
            }
            final String _tmpHolidayTripAdvisorUrl;
            if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorUrl)) {
              _tmpHolidayTripAdvisorUrl = null;
            } else {
              _tmpHolidayTripAdvisorUrl = _cursor.getString(_cursorIndexOfHolidayTripAdvisorUrl);
            }
            final String _tmpHolidayTripAdvisorRating;
            if (_cursor.isNull(_cursorIndexOfHolidayTripAdvisorRating)) {
              _tmpHolidayTripAdvisorRating = null;
            } else {
              _tmpHolidayTripAdvisorRating = _cursor.getString(_cursorIndexOfHolidayTripAdvisorRating);
            }
            final String _tmpHolidayReviewValue;
            if (_cursor.isNull(_cursorIndexOfHolidayReviewValue)) {
              _tmpHolidayReviewValue = null;
            } else {
              _tmpHolidayReviewValue = _cursor.getString(_cursorIndexOfHolidayReviewValue);
            }
            final int _tmpHolidayStatus;
            _tmpHolidayStatus = _cursor.getInt(_cursorIndexOfHolidayStatus);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpLanguageCode;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguageCode = null;
            } else {
              _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            final String _tmpBookingUrl;
            if (_cursor.isNull(_cursorIndexOfBookingUrl)) {
              _tmpBookingUrl = null;
            } else {
              _tmpBookingUrl = _cursor.getString(_cursorIndexOfBookingUrl);
            }
            final String _tmpSharingDeeplink;
            if (_cursor.isNull(_cursorIndexOfSharingDeeplink)) {
              _tmpSharingDeeplink = null;
            } else {
              _tmpSharingDeeplink = _cursor.getString(_cursorIndexOfSharingDeeplink);
            }
            final int _tmpSearchId;
            _tmpSearchId = _cursor.getInt(_cursorIndexOfSearchId);
            final boolean _tmpShowDepositMessage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowDepositMessage);
            _tmpShowDepositMessage = _tmp != 0;
            final int _tmpSearchType;
            _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
            // Every row that passes the locale filter becomes one entity, in the query's
            // descending-id order.
            _result.add(new ShortlistHolidayEntity(_tmpShortlistItemId,_tmpHolidayPackageId,_tmpHolidayImageUrl,_tmpHolidayHotelName,_tmpHolidayHotelDestination,_tmpHolidayHotelBoard,_tmpHolidayHotelId,_tmpHolidayHotelLat,_tmpHolidayHotelLg,_tmpHolidayHotelRoom,_tmpHolidayHotelRoomCount,_tmpHolidayDate,_tmpHolidayNumberNights,_tmpHolidayPaxAdult,_tmpHolidayPaxChild,_tmpHolidayPaxInfant,_tmpHolidayPrice,_tmpHolidayTripAdvisorUrl,_tmpHolidayTripAdvisorRating,_tmpHolidayReviewValue,_tmpHolidayStatus,_tmpTimestamp,_tmpCountryCode,_tmpLanguageCode,_tmpBookingUrl,_tmpSharingDeeplink,_tmpSearchId,_tmpShowDepositMessage,_tmpSearchType));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing the pooled query any earlier would break later re-runs of this Flowable, so it
        // happens only when the Callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public void updateReview(long itemId, String oldPrice, String rating, String reviewUrl,
      String review, long now) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared price statement. It must be released in the finally block below even if
    // binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrice.acquire();
    int _argIndex = 1;
    // oldPrice goes into position 1, the holiday_price column, and a null clears the stored price.
    // rating, reviewUrl and review follow at positions 2, 3 and 4, each bound as NULL when null.
    if (oldPrice == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldPrice);
    }
    _argIndex = 2;
    if (rating == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rating);
    }
    _argIndex = 3;
    if (reviewUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reviewUrl);
    }
    _argIndex = 4;
    if (review == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, review);
    }
    // now fills the timestamp column and itemId fills the WHERE clause. With itemId 17 and now
    // 1000, row 17 gets timestamp 1000, and if no row has id 17, nothing changes and no error is
    // raised.
    _argIndex = 5;
    _stmt.bindLong(_argIndex, now);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, itemId);
    // The single UPDATE is wrapped in a transaction, so an exception from executeUpdateDelete
    // rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handing the statement back after the transaction ends lets the next updateReview call
      // reuse it, whether or not this one succeeded.
      __preparedStmtOfUpdatePrice.release(_stmt);
    }
  }

  @Override
  public void updateReviewAndBooking(long itemId, String oldPrice, String rating, String reviewUrl,
      String review, long now, String bookingUrl) {
    __db.assertNotSuspendingTransaction();
    // Uses the statement that also writes booking_url. Its parameter layout differs from the price
    // statement's, so the two must not be swapped.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookingUrl.acquire();
    int _argIndex = 1;
    if (oldPrice == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldPrice);
    }
    _argIndex = 2;
    if (rating == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rating);
    }
    _argIndex = 3;
    if (reviewUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reviewUrl);
    }
    _argIndex = 4;
    if (review == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, review);
    }
    // bookingUrl takes position 5, between the review value and the timestamp, as the SQL's SET
    // list requires, even though it is the last argument of the method. A null clears the stored
    // booking link.
    _argIndex = 5;
    if (bookingUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookingUrl);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, now);
    // With bookingUrl at 5, now moves to 6 and itemId to 7. Binding them to the positions used in
    // updateReview would write the timestamp into booking_url.
    _argIndex = 7;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction so it can be reused, even when the update
      // failed.
      __preparedStmtOfUpdateBookingUrl.release(_stmt);
    }
  }

  @Override
  public void updateStatusBefore(int newStatus, List<Integer> states, long now) {
    // Blocking write, so calling it from a thread inside a suspending transaction is rejected the
    // same way as in the other writes.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is assembled around a variable-length NOT IN list. For states [1, 3] it reads
    // "UPDATE holiday_shortlist_items SET holiday_status = ? WHERE (holiday_status NOT IN (?,?))
    // AND holiday_date < ? AND holiday_date != 0". Rows with a holiday_date of 0 are never
    // touched.
    _stringBuilder.append("UPDATE holiday_shortlist_items SET holiday_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE (holiday_status NOT IN (");
    final int _inputSize = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AND holiday_date < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND holiday_date != 0");
    final String _sql = _stringBuilder.toString();
    // The SQL changes with the size of states, so a new statement is compiled on each call and is
    // not kept afterwards.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Position 1 is always newStatus. The state list starts at position 2.
    _stmt.bindLong(_argIndex, newStatus);
    _argIndex = 2;
    // The states fill positions 2 through 1 + size. A null entry is bound as NULL, and under SQL
    // rules a NULL inside NOT IN makes the test unknown for every row, so no rows are updated. An
    // empty list gives "NOT IN ()", which every row passes, leaving only the date tests.
    for (Integer _item : states) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cut-off position is computed from the list size, not taken from the loop counter. For
    // two states, now goes to position 4, after newStatus at 1 and the states at 2 and 3.
    _argIndex = 2 + _inputSize;
    _stmt.bindLong(_argIndex, now);
    // The bulk status change commits as one unit. Either every matching row gets newStatus or, if
    // execution throws, none does.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatusByPackage(int status, String packageId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared status statement, which must be released in the finally block below even if
    // execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    // packageId is used as a LIKE pattern. A null binds NULL and updates no rows, while a value
    // containing % can update many packages at once.
    if (packageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageId);
    }
    // Every row matching the pattern is updated in one transaction, so a failure leaves all of
    // them unchanged.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so later calls can reuse the compiled statement.
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void updateItems(List<ShortlistHolidayEntity> items, long timestamp) {
    // Opens the outer transaction before calling the parent method, so every write it makes
    // through this DAO nests inside this transaction. An exception thrown from it rolls all of
    // them back together.
    __db.beginTransaction();
    try {
      // Delegates the actual work to ShortlistHolidayDao.updateItems with the same list and
      // timestamp. This class only adds the transaction around it.
      super.updateItems(items, timestamp);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the outer transaction. It commits only if setTransactionSuccessful was reached, and
      // any nested write that failed without marking success causes the whole transaction to roll
      // back.
      __db.endTransaction();
    }
  }
}
