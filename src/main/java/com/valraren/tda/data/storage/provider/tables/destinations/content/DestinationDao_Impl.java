/*
 * Caches destination content per booking. Each entity carries a booking reference, a destination
 * id, a name, a cover image and a tabs object, and the tabs are stored as a JSON string through
 * DestinationTabsConverter. Inserting overwrites any row the new one conflicts with, deleting
 * removes every row with a given booking reference, and lookup by destination id returns an RxJava
 * Single for the first matching row. Writes run synchronously in their own transactions, while the
 * read runs its query when the Single is subscribed and fails with EmptyResultSetException when
 * nothing matches.
 */
package com.valraren.tda.data.storage.provider.tables.destinations.content;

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
import com.valraren.network.models.response.destinations.destination.DestinationTabs;
import com.valraren.tda.data.storage.provider.tables.destinations.content.converters.DestinationTabsConverter;
import io.reactivex.Single;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DestinationDao_Impl implements DestinationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DestinationEntity> __insertionAdapterOfDestinationEntity;

  // One instance serves both the insert binding and the mapping in findById, so stored tabs always
  // round-trip through the same JSON format.
  private final DestinationTabsConverter __destinationTabsConverter = new DestinationTabsConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookingReference;

  public DestinationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDestinationEntity = new EntityInsertionAdapter<DestinationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that the new one would conflict with on a unique or
        // primary key before inserting, so saving the same destination again refreshes it instead
        // of throwing.
        return "INSERT OR REPLACE INTO `destination` (`bookingReference`,`id`,`name`,`coverImage`,`tabs`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DestinationEntity value) {
        // Each string column binds NULL when its getter returns null, so an entity with some
        // fields left empty can still be inserted.
        if (value.getBookingReference() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookingReference());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCoverImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoverImage());
        }
        final String _tmp;
        // The tabs object becomes one JSON string, and a null result from the converter is stored
        // as SQL NULL.
        _tmp = __destinationTabsConverter.toJson(value.getTabs());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteByBookingReference = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike a LIKE query, = matches the reference exactly, with no wildcards and, under the
        // default collation, with case significant.
        final String _query = "DELETE FROM destination WHERE bookingReference = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertDestination(final DestinationEntity destinationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This uses insert rather than insertAndReturnId, so the caller gets no row id back.
      __insertionAdapterOfDestinationEntity.insert(destinationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByBookingReference(final String bookingReference) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared pool before binding and returned in finally after the
    // transaction ends, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookingReference.acquire();
    int _argIndex = 1;
    if (bookingReference == null) {
      // Binding NULL makes the condition bookingReference = NULL, which is never true, so a null
      // reference deletes nothing.
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookingReference);
    }
    __db.beginTransaction();
    try {
      // A reference with no stored rows affects zero rows and is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByBookingReference.release(_stmt);
    }
  }

  @Override
  public Single<DestinationEntity> findById(final String destinationId) {
    // Rows are matched on id alone, and there is no ORDER BY. If several bookings stored the same
    // destination id, which of those rows comes first is not defined.
    final String _sql = "SELECT * FROM destination WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (destinationId == null) {
      // A null id matches no row, so the Single then fails with EmptyResultSetException.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationId);
    }
    return RxRoom.createSingle(new Callable<DestinationEntity>() {
      @Override
      public DestinationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name, and a renamed or missing column throws here
          // rather than mapping values into the wrong fields.
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingReference");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "tabs");
          final DestinationEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpBookingReference;
            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCoverImage;
            _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            final DestinationTabs _tmpTabs;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTabs);
            // The stored JSON string, or null, is parsed back into DestinationTabs by the same
            // converter that wrote it.
            _tmpTabs = __destinationTabsConverter.fromJson(_tmp);
            _result = new DestinationEntity(_tmpBookingReference,_tmpId,_tmpName,_tmpCoverImage,_tmpTabs);
          } else {
            _result = null;
          }
          if(_result == null) {
            // An unknown id comes out as an error on the Single rather than as a null value, so
            // subscribers must handle onError for the not-found case.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only when this Callable is finalized, so repeated
        // subscriptions all reuse the same bound id.
        _statement.release();
      }
    });
  }
}
