/*
 * Persists transfer bookings in the transfers_info table and reads them back by booking id and
 * pickup date. On insert, an entity is flattened into 23 positional columns. The shared converters
 * turn its two date fields into longs and its route list into JSON text. The lookup rebuilds the
 * entity from the same columns through the reverse conversions. Insert and delete run
 * synchronously on the caller's thread, each inside its own transaction. The lookup returns a
 * Single that runs the query only when subscribed.
 */
package com.valraren.tda.data.storage.provider.tables.transfer;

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

import com.valraren.network.models.response.transfer.TransferRoute;
import com.valraren.tda.data.storage.provider.room.converters.DateConverter;
import com.valraren.tda.data.storage.provider.tables.transfer.converters.TransferRouteConverter;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransferInfoDao_Impl implements TransferInfoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TransferInfoEntity> __insertionAdapterOfTransferInfoEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByBookingId;

  // Shared by insert and lookup, so a pickup or flight date is written and read back through the
  // same pair of conversions. Whenever dateToMillis returns null, the column gets NULL.
  public final DateConverter __dateConverter = new DateConverter();

  // Turns the route list into JSON text for the single transferRoute column and back again. The
  // routes are held in one string, not in a related table.
  public final TransferRouteConverter __transferRouteConverter = new TransferRouteConverter();

  public TransferInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Maps one entity onto the 23 placeholders. Each index equals the column's position in the
    // insert list, with bookingId at 1 and externalId at 23.
    this.__insertionAdapterOfTransferInfoEntity = new EntityInsertionAdapter<TransferInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting an entity whose primary or unique key already exists deletes
        // the old row and writes the new one. The column names here, the placeholder count and the
        // bind indices below must stay in the same order, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `transfers_info` (`bookingId`,`busSign`,`plateNumber`,`pickupDescription`,`vehicleType`,`transferType`,`hotelDescription`,`airportDescription`,`totalPax`,`pickupDate`,`transferRoute`,`airportId`,`cmdHotelId`,`flightDate`,`flightTime`,`flightNumber`,`sourceMarketGroup`,`receptiveId`,`leadPaxLastName`,`pickupTime`,`pickupPointMapUrl`,`supplierId`,`externalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferInfoEntity value) {
        // Each nullable String follows the same pattern: bindNull when it is null, bindString
        // otherwise. A null field is therefore stored as a SQL NULL, not as an empty string.
        if (value.getBookingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookingId());
        }
        if (value.getBusSign() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBusSign());
        }
        if (value.getPlateNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlateNumber());
        }
        if (value.getPickupDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPickupDescription());
        }
        if (value.getVehicleType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVehicleType());
        }
        if (value.getTransferType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTransferType());
        }
        if (value.getHotelDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHotelDescription());
        }
        if (value.getAirportDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAirportDescription());
        }
        // totalPax is bound with bindLong and no null check, so this column always receives a
        // number.
        stmt.bindLong(9, value.getTotalPax());
        final Long _tmp;
        // The converter's result decides the binding. A null Long gives NULL; otherwise the long
        // goes into column 10, which the lookup later compares by exact equality.
        _tmp = __dateConverter.dateToMillis(value.getPickupDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        final String _tmp_1;
        // The whole route list is stored as one JSON string. If toJson returns null, column 11 is
        // set to NULL.
        _tmp_1 = __transferRouteConverter.toJson(value.getTransferRoute());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        if (value.getAirportId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAirportId());
        }
        if (value.getCmdHotelId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCmdHotelId());
        }
        final Long _tmp_2;
        // The flight date is converted the same way as the pickup date and goes into column 14.
        _tmp_2 = __dateConverter.dateToMillis(value.getFlightDate());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        if (value.getFlightTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFlightTime());
        }
        if (value.getFlightNumber() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFlightNumber());
        }
        if (value.getSourceMarketGroup() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSourceMarketGroup());
        }
        // receptiveId, like totalPax, is bound with no null check, so column 18 always holds a
        // number.
        stmt.bindLong(18, value.getReceptiveId());
        if (value.getLeadPaxLastName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLeadPaxLastName());
        }
        if (value.getPickupTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPickupTime());
        }
        if (value.getPickupPointMapUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPickupPointMapUrl());
        }
        if (value.getSupplierId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSupplierId());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getExternalId());
        }
      }
    };
    // A single compiled DELETE, shared across calls to deleteByBookingId and handed out through
    // acquire and release.
    this.__preparedStmtOfDeleteByBookingId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM transfers_info WHERE bookingId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TransferInfoEntity transferInfoEntity) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back, so no partial row remains.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransferInfoEntity.insert(transferInfoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByBookingId(final String bookingId) {
    __db.assertNotSuspendingTransaction();
    // Unlike the lookup, this delete runs at once on the calling thread and returns only when the
    // statement has executed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookingId.acquire();
    int _argIndex = 1;
    // A null bookingId binds NULL. Because bookingId = NULL is never true in SQL, that call
    // deletes nothing.
    if (bookingId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookingId);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so deleting an id that has no row finishes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even if the delete throws. Otherwise the
      // next call could not reuse it.
      __preparedStmtOfDeleteByBookingId.release(_stmt);
    }
  }

  @Override
  public Single<TransferInfoEntity> findByBookingIdAndPickupDate(final String bookingId,
      final long pickupDate) {
    // Both conditions are equalities. pickupDate must equal the stored long exactly, so a query
    // for 1000 finds nothing when the row holds 1001.
    final String _sql = "SELECT * FROM transfers_info WHERE bookingId = ? AND pickupDate = ?";
    // Takes a pooled query object sized for two arguments: bookingId at index 1 and pickupDate at
    // index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookingId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, pickupDate);
    // Both arguments are bound once, above. Each subscription reruns the query with those same
    // values.
    return RxRoom.createSingle(new Callable<TransferInfoEntity>() {
      @Override
      public TransferInfoEntity call() throws Exception {
        // Opens the cursor without a cancellation signal. The finally block below closes it
        // whether the mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name, so the column order of SELECT * does not matter. A
          // renamed or dropped column makes getColumnIndexOrThrow throw, which fails the Single.
          final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
          final int _cursorIndexOfBusSign = CursorUtil.getColumnIndexOrThrow(_cursor, "busSign");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfPickupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDescription");
          final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
          final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transferType");
          final int _cursorIndexOfHotelDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelDescription");
          final int _cursorIndexOfAirportDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "airportDescription");
          final int _cursorIndexOfTotalPax = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPax");
          final int _cursorIndexOfPickupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDate");
          final int _cursorIndexOfTransferRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "transferRoute");
          final int _cursorIndexOfAirportId = CursorUtil.getColumnIndexOrThrow(_cursor, "airportId");
          final int _cursorIndexOfCmdHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdHotelId");
          final int _cursorIndexOfFlightDate = CursorUtil.getColumnIndexOrThrow(_cursor, "flightDate");
          final int _cursorIndexOfFlightTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flightTime");
          final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
          final int _cursorIndexOfSourceMarketGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceMarketGroup");
          final int _cursorIndexOfReceptiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "receptiveId");
          final int _cursorIndexOfLeadPaxLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "leadPaxLastName");
          final int _cursorIndexOfPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTime");
          final int _cursorIndexOfPickupPointMapUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupPointMapUrl");
          final int _cursorIndexOfSupplierId = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierId");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final TransferInfoEntity _result;
          // Only the first row is mapped. Any further rows with the same booking id and pickup
          // date are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpBookingId;
            // Checking isNull before getString keeps a NULL column as a null field. Every nullable
            // String column below repeats this.
            if (_cursor.isNull(_cursorIndexOfBookingId)) {
              _tmpBookingId = null;
            } else {
              _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
            }
            final String _tmpBusSign;
            if (_cursor.isNull(_cursorIndexOfBusSign)) {
              _tmpBusSign = null;
            } else {
              _tmpBusSign = _cursor.getString(_cursorIndexOfBusSign);
            }
            final String _tmpPlateNumber;
            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
              _tmpPlateNumber = null;
            } else {
              _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
            }
            final String _tmpPickupDescription;
            if (_cursor.isNull(_cursorIndexOfPickupDescription)) {
              _tmpPickupDescription = null;
            } else {
              _tmpPickupDescription = _cursor.getString(_cursorIndexOfPickupDescription);
            }
            final String _tmpVehicleType;
            if (_cursor.isNull(_cursorIndexOfVehicleType)) {
              _tmpVehicleType = null;
            } else {
              _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
            }
            final String _tmpTransferType;
            if (_cursor.isNull(_cursorIndexOfTransferType)) {
              _tmpTransferType = null;
            } else {
              _tmpTransferType = _cursor.getString(_cursorIndexOfTransferType);
            }
            final String _tmpHotelDescription;
            if (_cursor.isNull(_cursorIndexOfHotelDescription)) {
              _tmpHotelDescription = null;
            } else {
              _tmpHotelDescription = _cursor.getString(_cursorIndexOfHotelDescription);
            }
            final String _tmpAirportDescription;
            if (_cursor.isNull(_cursorIndexOfAirportDescription)) {
              _tmpAirportDescription = null;
            } else {
              _tmpAirportDescription = _cursor.getString(_cursorIndexOfAirportDescription);
            }
            final int _tmpTotalPax;
            // Read with getInt and no null check, matching how insert always writes totalPax as a
            // number.
            _tmpTotalPax = _cursor.getInt(_cursorIndexOfTotalPax);
            final Long _tmp;
            // The stored long goes back through millisToDate, the reverse of the conversion in
            // bind. A NULL column reaches the converter as a null Long.
            if (_cursor.isNull(_cursorIndexOfPickupDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfPickupDate);
            }
            final Date _tmpPickupDate;
            _tmpPickupDate = __dateConverter.millisToDate(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTransferRoute)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTransferRoute);
            }
            final List<TransferRoute> _tmpTransferRoute;
            // fromJson rebuilds the route list from the JSON text. It receives null when the
            // column is NULL.
            _tmpTransferRoute = __transferRouteConverter.fromJson(_tmp_1);
            final String _tmpAirportId;
            if (_cursor.isNull(_cursorIndexOfAirportId)) {
              _tmpAirportId = null;
            } else {
              _tmpAirportId = _cursor.getString(_cursorIndexOfAirportId);
            }
            final String _tmpCmdHotelId;
            if (_cursor.isNull(_cursorIndexOfCmdHotelId)) {
              _tmpCmdHotelId = null;
            } else {
              _tmpCmdHotelId = _cursor.getString(_cursorIndexOfCmdHotelId);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFlightDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfFlightDate);
            }
            final Date _tmpFlightDate;
            // The flight date is rebuilt the same way as the pickup date, through millisToDate on
            // a possibly null Long.
            _tmpFlightDate = __dateConverter.millisToDate(_tmp_2);
            final String _tmpFlightTime;
            if (_cursor.isNull(_cursorIndexOfFlightTime)) {
              _tmpFlightTime = null;
            } else {
              _tmpFlightTime = _cursor.getString(_cursorIndexOfFlightTime);
            }
            final String _tmpFlightNumber;
            if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
              _tmpFlightNumber = null;
            } else {
              _tmpFlightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
            }
            final String _tmpSourceMarketGroup;
            if (_cursor.isNull(_cursorIndexOfSourceMarketGroup)) {
              _tmpSourceMarketGroup = null;
            } else {
              _tmpSourceMarketGroup = _cursor.getString(_cursorIndexOfSourceMarketGroup);
            }
            final int _tmpReceptiveId;
            // receptiveId is read like totalPax, with getInt and no null check.
            _tmpReceptiveId = _cursor.getInt(_cursorIndexOfReceptiveId);
            final String _tmpLeadPaxLastName;
            if (_cursor.isNull(_cursorIndexOfLeadPaxLastName)) {
              _tmpLeadPaxLastName = null;
            } else {
              _tmpLeadPaxLastName = _cursor.getString(_cursorIndexOfLeadPaxLastName);
            }
            final String _tmpPickupTime;
            if (_cursor.isNull(_cursorIndexOfPickupTime)) {
              _tmpPickupTime = null;
            } else {
              _tmpPickupTime = _cursor.getString(_cursorIndexOfPickupTime);
            }
            final String _tmpPickupPointMapUrl;
            if (_cursor.isNull(_cursorIndexOfPickupPointMapUrl)) {
              _tmpPickupPointMapUrl = null;
            } else {
              _tmpPickupPointMapUrl = _cursor.getString(_cursorIndexOfPickupPointMapUrl);
            }
            final String _tmpSupplierId;
            if (_cursor.isNull(_cursorIndexOfSupplierId)) {
              _tmpSupplierId = null;
            } else {
              _tmpSupplierId = _cursor.getString(_cursorIndexOfSupplierId);
            }
            final String _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            }
            // The constructor takes the 23 values positionally, in the table's column order.
            // Swapping two String arguments would still compile but would silently mix up fields.
            _result = new TransferInfoEntity(_tmpBookingId,_tmpBusSign,_tmpPlateNumber,_tmpPickupDescription,_tmpVehicleType,_tmpTransferType,_tmpHotelDescription,_tmpAirportDescription,_tmpTotalPax,_tmpPickupDate,_tmpTransferRoute,_tmpAirportId,_tmpCmdHotelId,_tmpFlightDate,_tmpFlightTime,_tmpFlightNumber,_tmpSourceMarketGroup,_tmpReceptiveId,_tmpLeadPaxLastName,_tmpPickupTime,_tmpPickupPointMapUrl,_tmpSupplierId,_tmpExternalId);
          } else {
            _result = null;
          }
          // Finding no row, including when bookingId is null, ends the Single with
          // EmptyResultSetException instead of a null value.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query object once this callable is garbage-collected, so every
        // subscription until then reuses the same bound statement.
        _statement.release();
      }
    });
  }
}
