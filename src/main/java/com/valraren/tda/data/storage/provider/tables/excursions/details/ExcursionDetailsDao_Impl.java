/*
 * Stores and reads excursion detail records in the excursion_details table of a Room database.
 * Inserts use a prepared INSERT OR REPLACE statement whose bind step turns each nested object
 * (media, content blocks, segments, price, availability, inclusions) into JSON text through the
 * converter fields. Plain string columns are bound directly, and nulls become SQL NULL.
 * findByExcursionId reverses this: it reads the first matching row, rebuilds each nested object
 * with the same converters, and emits it from an RxJava Single that fails when no row matches.
 * insert and deleteAll each run inside their own transaction, using statements built once in the
 * constructor.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.details;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.network.models.response.common.GenericContent;
import com.valraren.network.models.response.excursions.details.MediaGroup;
import com.valraren.network.models.response.excursions.details.SegmentGroup;
import com.valraren.network.models.response.excursions.details.WhatsIncluded;
import com.valraren.tda.data.models.generic.PriceDetails;
import com.valraren.tda.data.storage.provider.tables.excursions.details.converters.GenericContentConverter;
import com.valraren.tda.data.storage.provider.tables.excursions.details.converters.MediaGroupConverter;
import com.valraren.tda.data.storage.provider.tables.excursions.details.converters.SegmentGroupListConverter;
import com.valraren.tda.data.storage.provider.tables.excursions.details.converters.WhatsIncludedConverter;
import com.valraren.tda.data.storage.provider.tables.excursions.order.converters.PriceDetailsConverter;
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.StringListConverter;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExcursionDetailsDao_Impl implements ExcursionDetailsDao {
  // The database every method runs against; its transaction calls wrap both writes and its query
  // path serves the read.
  public final RoomDatabase __db;

  // Built once and reused by every insert; it holds both the SQL text and the per-column binding
  // shown below.
  public final EntityInsertionAdapter<ExcursionDetailsEntity> __insertionAdapterOfExcursionDetailsEntity;

  // Each converter is one instance shared by the insert binding and the query mapping, so a column
  // written with toJson is read back with the matching fromJson.
  public final MediaGroupConverter __mediaGroupConverter = new MediaGroupConverter();

  // Serves six columns (description and the five other content blocks), so a change to its JSON
  // format affects all of them at once.
  public final GenericContentConverter __genericContentConverter = new GenericContentConverter();

  public final SegmentGroupListConverter __segmentGroupListConverter = new SegmentGroupListConverter();

  public final PriceDetailsConverter __priceDetailsConverter = new PriceDetailsConverter();

  public final StringListConverter __stringListConverter = new StringListConverter();

  public final WhatsIncludedConverter __whatsIncludedConverter = new WhatsIncludedConverter();

  // Shared DELETE statement, acquired and released around each deleteAll call.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExcursionDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // bind fills the 16 placeholders by position, so each index must match the column's place in
    // the list in createQuery; adding a column means changing both.
    this.__insertionAdapterOfExcursionDetailsEntity = new EntityInsertionAdapter<ExcursionDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that conflicts on a unique or primary-key constraint
        // replace the stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `excursion_details` (`hash_id`,`excursionId`,`checkAvailabilityDeepLink`,`mediaGroup`,`title`,`description`,`segments`,`priceDetails`,`availability`,`whatsIncluded`,`exclusiveToTui`,`pricePromise`,`furtherInfo`,`howETicketsWork`,`shareUrl`,`whyTui`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExcursionDetailsEntity value) {
        // hash_id is bound with no null check, unlike the string columns, and is read back with
        // getInt in findByExcursionId.
        stmt.bindLong(1, value.getHashId());
        // A nullable string is bound explicitly as SQL NULL rather than passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCheckAvailabilityDeepLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCheckAvailabilityDeepLink());
        }
        // The converter's output decides NULL here: the media object becomes JSON text in column
        // 4, and a null result from toJson stores NULL.
        final String _tmp = __mediaGroupConverter.toJson(value.getMedia());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        final String _tmp_1 = __genericContentConverter.toJson(value.getDescription());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __segmentGroupListConverter.toJson(value.getSegments());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __priceDetailsConverter.toJson(value.getPriceDetails());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        // The availability list of strings is stored as a single JSON text value in column 9.
        final String _tmp_4 = __stringListConverter.toJson(value.getAvailability());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5 = __whatsIncludedConverter.toJson(value.getWhatsIncluded());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        // Columns 11 to 14 and 16 reuse the same content converter as the description in column 6.
        final String _tmp_6 = __genericContentConverter.toJson(value.getExclusiveToTUI());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
        final String _tmp_7 = __genericContentConverter.toJson(value.getPricePromise());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        final String _tmp_8 = __genericContentConverter.toJson(value.getFurtherInfo());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        final String _tmp_9 = __genericContentConverter.toJson(value.getHowETicketsWork());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_9);
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShareUrl());
        }
        final String _tmp_10 = __genericContentConverter.toJson(value.getWhyTui());
        if (_tmp_10 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_10);
        }
      }
    };
    // A DELETE with no WHERE clause removes every row in the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM excursion_details";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ExcursionDetailsEntity value) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert does not throw. endTransaction in
    // finally then commits on success or rolls back on failure.
    __db.beginTransaction();
    try {
      __insertionAdapterOfExcursionDetailsEntity.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released in finally after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<ExcursionDetailsEntity> findByExcursionId(final String id) {
    // LIKE is used rather than =, so % and _ in id act as wildcards: "ab%" would match "abc1".
    // With several matches, only the first row the cursor returns is used.
    final String _sql = "SELECT * FROM  excursion_details  WHERE excursionId LIKE ?";
    // One argument slot. The value is bound here, outside the Callable, so the same bound query
    // runs on every subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. "excursionId LIKE NULL" is never true, so no row matches and the
    // Single fails with EmptyResultSetException.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The Callable runs when the Single is subscribed. Its return value becomes the success item,
    // and any thrown exception becomes the error.
    return RxRoom.createSingle(new Callable<ExcursionDetailsEntity>() {
      @Override
      public ExcursionDetailsEntity call() throws Exception {
        // false asks for the cursor not to be copied into memory, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per call. A missing column throws here
          // before any row is read.
          final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_id");
          final int _cursorIndexOfExcursionId = CursorUtil.getColumnIndexOrThrow(_cursor, "excursionId");
          final int _cursorIndexOfCheckAvailabilityDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "checkAvailabilityDeepLink");
          final int _cursorIndexOfMediaGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaGroup");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
          final int _cursorIndexOfPriceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDetails");
          final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
          final int _cursorIndexOfWhatsIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsIncluded");
          final int _cursorIndexOfExclusiveToTui = CursorUtil.getColumnIndexOrThrow(_cursor, "exclusiveToTui");
          final int _cursorIndexOfPricePromise = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePromise");
          final int _cursorIndexOfFurtherInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "furtherInfo");
          final int _cursorIndexOfHowETicketsWork = CursorUtil.getColumnIndexOrThrow(_cursor, "howETicketsWork");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfWhyTui = CursorUtil.getColumnIndexOrThrow(_cursor, "whyTui");
          final ExcursionDetailsEntity _result;
          // Only the first row is read; any later rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpExcursionId;
            _tmpExcursionId = _cursor.getString(_cursorIndexOfExcursionId);
            final String _tmpCheckAvailabilityDeepLink;
            _tmpCheckAvailabilityDeepLink = _cursor.getString(_cursorIndexOfCheckAvailabilityDeepLink);
            final MediaGroup _tmpMediaGroup;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMediaGroup);
            // A NULL column reaches the converter as a null string, so the converter decides what
            // a missing value becomes.
            _tmpMediaGroup = __mediaGroupConverter.fromJson(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final GenericContent _tmpDescription;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDescription);
            _tmpDescription = __genericContentConverter.fromJson(_tmp_1);
            final List<SegmentGroup> _tmpSegments;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSegments);
            _tmpSegments = __segmentGroupListConverter.fromJson(_tmp_2);
            final PriceDetails _tmpPriceDetails;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPriceDetails);
            _tmpPriceDetails = __priceDetailsConverter.fromJson(_tmp_3);
            final List<String> _tmpAvailability;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAvailability);
            _tmpAvailability = __stringListConverter.fromJson(_tmp_4);
            final WhatsIncluded _tmpWhatsIncluded;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfWhatsIncluded);
            _tmpWhatsIncluded = __whatsIncludedConverter.fromJson(_tmp_5);
            final GenericContent _tmpExclusiveToTui;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExclusiveToTui);
            _tmpExclusiveToTui = __genericContentConverter.fromJson(_tmp_6);
            final GenericContent _tmpPricePromise;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfPricePromise);
            _tmpPricePromise = __genericContentConverter.fromJson(_tmp_7);
            final GenericContent _tmpFurtherInfo;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfFurtherInfo);
            _tmpFurtherInfo = __genericContentConverter.fromJson(_tmp_8);
            final GenericContent _tmpHowETicketsWork;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfHowETicketsWork);
            _tmpHowETicketsWork = __genericContentConverter.fromJson(_tmp_9);
            final String _tmpShareUrl;
            _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            final GenericContent _tmpWhyTui;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfWhyTui);
            _tmpWhyTui = __genericContentConverter.fromJson(_tmp_10);
            // The constructor takes the 15 data columns in this order. hash_id is not among them
            // and is set afterwards.
            _result = new ExcursionDetailsEntity(_tmpExcursionId,_tmpCheckAvailabilityDeepLink,_tmpMediaGroup,_tmpTitle,_tmpDescription,_tmpSegments,_tmpPriceDetails,_tmpAvailability,_tmpWhatsIncluded,_tmpExclusiveToTui,_tmpPricePromise,_tmpFurtherInfo,_tmpHowETicketsWork,_tmpShareUrl,_tmpWhyTui);
            _result.setHashId(_cursor.getInt(_cursorIndexOfHashId));
          } else {
            _result = null;
          }
          // An empty result is turned into an EmptyResultSetException that includes the SQL text,
          // rather than being emitted, because a Single cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed both after a successful read and when mapping throws.
          _cursor.close();
        }
      }

      // The pooled query is released when the Callable is garbage collected, not after each call,
      // so the bound statement stays usable if the Single is subscribed again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
