/*
 * Stores gardas rows (status, booking_ref) and bookings rows (thirty columns) in SQLite through
 * Room; a booking belongs to a garda when its garda_booking_ref equals the garda's booking_ref.
 * Writes go through insert and update adapters or through reusable delete statements, all built
 * once in the constructor and each run inside its own transaction. Structured booking fields are
 * turned into JSON text by the converter fields on write and parsed back by the same converters on
 * read. Most reads return an RxJava Single whose query runs on subscription. Garda reads first
 * collect the referenced keys, then batch-load the matching bookings with loadBookingsIntoMap,
 * then pair each garda row with its list.
 */
package com.valraren.tda.data.storage.provider.tables.garda;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.network.models.response.booking.destination.BookingDestinationResponse;
import com.valraren.network.models.response.booking.documents.Document;
import com.valraren.network.models.response.booking.garda.BookingPreferences;
import com.valraren.network.models.response.booking.garda.Excursion;
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary;
import com.valraren.network.models.response.booking.garda.bookingproduct.BookingProduct;
import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger;
import com.valraren.network.models.response.booking.garda.contactus.ContactUs;
import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline;
import com.valraren.network.models.response.booking.garda.information.ImportantInformation;
import com.valraren.network.models.response.booking.garda.meetmyrep.MeetMyRepContainer;
import com.valraren.network.models.response.booking.garda.messages.Message;
import com.valraren.network.models.response.booking.garda.weather.Weather;
import com.valraren.tda.components.messages.data.TdaChatMessages;
import com.valraren.tda.data.models.booking.BookingType;
import com.valraren.tda.data.models.error.NetworkErrorModel;
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity;
import com.valraren.tda.data.storage.provider.tables.booking.converters.AncillaryListConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.BookingDestinationListConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.BookingPassengerListConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.BookingPreferencesConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.BookingProductConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.BookingTypeConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.BrazeAttributesMapConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.ContactUsConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.DocumentListConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.ExcursionListConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.GuideOnlineConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.ImportantInformationConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.MeetMyRepContainerListConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.MessageConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.NetworkErrorModelConverter;
import com.valraren.tda.data.storage.provider.tables.booking.converters.WeatherListConverter;
import com.valraren.tda.data.storage.provider.tables.messageonline.converters.TdaChatMessagesConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements the queries and writes declared by GardaDao against one RoomDatabase. Every member
 * shares that database handle and the converter instances. insertGardaWithBookings keeps the
 * superclass body and only wraps it in a transaction, so the logic of that combined write lives in
 * GardaDao.
 */
public final class GardaDao_Impl extends GardaDao {
    /**
     * Database handle used for every transaction, statement and query in this class; each adapter
     * and shared statement below is bound to it in the constructor, so they all act on the same
     * connection pool and transaction state.
     */
    private final RoomDatabase __db;
    /**
     * Writes one GardaEntity as an INSERT OR REPLACE of its two columns; insertGarda is its only
     * caller here.
     */
    private final EntityInsertionAdapter<GardaEntity> __insertionAdapterOfGardaEntity;
    /**
     * Writes BookingEntity rows with INSERT OR REPLACE across all thirty columns; insertBookings
     * is its only caller here.
     */
    private final EntityInsertionAdapter<BookingEntity> __insertionAdapterOfBookingEntity;
    /**
     * Updates BookingEntity rows matched by their stored reservation_code; updateBookings is its
     * only caller here.
     */
    private final EntityDeletionOrUpdateAdapter<BookingEntity> __updateAdapterOfBookingEntity;
    /**
     * Reusable compiled DELETE statements. Each method acquires one for a single call and releases
     * it in a finally block, so the next caller can reuse the same compiled statement instead of
     * preparing it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteGardasByBookingRef;
    private final SharedSQLiteStatement __preparedStmtOfDeleteBookingsByGardaBookingRef;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllGardas;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllBookings;

    /**
     * Maps BookingType to and from the text stored in booking_type through bookingTypeToString and
     * parseBookingType. The other converter fields use toJson on write and fromJson on read for
     * their own columns.
     */
    private final BookingTypeConverter bookingTypeConverter = new BookingTypeConverter();

    /**
     * Each converter is created once per DAO and shared by the insert adapter, the update adapter
     * and every read path. The text it writes must therefore stay readable by its own fromJson, or
     * rows already on disk stop parsing.
     */
    private final BookingDestinationListConverter destinationListConverter = new BookingDestinationListConverter();

    private final BookingPassengerListConverter passengerListConverter = new BookingPassengerListConverter();

    private final BookingPreferencesConverter preferencesConverter = new BookingPreferencesConverter();

    private final BookingProductConverter productConverter = new BookingProductConverter();

    private final ContactUsConverter contactUsConverter = new ContactUsConverter();

    private final ImportantInformationConverter importantInformationConverter = new ImportantInformationConverter();

    private final DocumentListConverter documentListConverter = new DocumentListConverter();

    private final WeatherListConverter weatherListConverter = new WeatherListConverter();

    private final MessageConverter messageConverter = new MessageConverter();

    /**
     * Serialises TdaChatMessages into the message_online_list column (bind index 19). That column
     * is separate from the message column, which uses messageConverter at index 18.
     */
    private final TdaChatMessagesConverter tdaChatMessagesConverter = new TdaChatMessagesConverter();

    /**
     * Serialises the list returned by getAncillary. It is stored in the cyrovia column at bind
     * index 20 and read back into the constructor argument named _tmpCyrovia, so the entity
     * getter, the column name and the read variable all differ.
     */
    private final AncillaryListConverter ancillaryListConverter = new AncillaryListConverter();

    private final MeetMyRepContainerListConverter meetMyRepContainerListConverter = new MeetMyRepContainerListConverter();

    private final ExcursionListConverter excursionListConverter = new ExcursionListConverter();

    private final GuideOnlineConverter guideOnlineConverter = new GuideOnlineConverter();

    /**
     * Stores the value of getError as JSON in the error column at bind index 29, so a booking row
     * keeps a NetworkErrorModel next to its other fields.
     */
    private final NetworkErrorModelConverter networkErrorModelConverter = new NetworkErrorModelConverter();

    /**
     * Stores the entity's Map<String, String> attributes as JSON in the last column, bind index
     * 30, and reads them back into the last constructor argument.
     */
    private final BrazeAttributesMapConverter brazeAttributesMapConverter = new BrazeAttributesMapConverter();

    /**
     * Builds every adapter and shared statement once. Their SQL is fixed text, so when the
     * bookings or gardas schema changes, the column list in each query, the bind indices in each
     * bind method and the column names in every read path must all be edited together.
     */
    public GardaDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGardaEntity = new EntityInsertionAdapter<GardaEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE means that when a new row clashes with an existing row on a
                // uniqueness constraint, the old row is deleted and the new one takes its place;
                // the insert does not fail.
                return "INSERT OR REPLACE INTO `gardas` (`status`,`booking_ref`) VALUES (?,?)";
            }

            // Parameter 1 is status and parameter 2 is booking_ref, matching the column order in
            // createQuery. Null values are bound with bindNull because Android's string binder
            // rejects null arguments.
            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final GardaEntity entity) {
                if (entity.getStatus() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getStatus());
                }
                if (entity.getBookingReference() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBookingReference());
                }
            }
        };
        this.__insertionAdapterOfBookingEntity = new EntityInsertionAdapter<BookingEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Thirty placeholders. The position of each column in this list is the index used
                // by bind below. For example, garda_booking_ref is second, so getBookingReference
                // is bound at index 2, and braze_attributes is thirtieth, so its JSON goes to
                // index 30.
                return "INSERT OR REPLACE INTO `bookings` (`reservation_code`,`garda_booking_ref`,`booking_type`,`start_date`,`end_date`,`destinations`,`passengers`,`total_passengers`,`adult_count`,`child_count`,`infant_count`,`preferences`,`booking_product`,`contact_us`,`important_information`,`my_documents`,`weather_stations`,`message`,`message_online_list`,`cyrovia`,`meet_my_rep`,`image_type`,`excursions`,`can_request_train_to_flight_vouchers`,`guide_online`,`include_in_highlights`,`package_type`,`booking_status_string`,`error`,`braze_attributes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each field is bound either directly or after conversion. When a getter or converter
            // yields null, bindNull is called, so an absent list or object is stored as SQL NULL
            // rather than as JSON text, and the read paths hand that NULL back to fromJson.
            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final BookingEntity entity) {
                if (entity.getReservationCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getReservationCode());
                }
                if (entity.getBookingReference() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBookingReference());
                }
                // BookingType is stored as text. A null result from bookingTypeToString stores
                // NULL; on read, parseBookingType receives whatever text was stored, including
                // null.
                final String _tmp = bookingTypeConverter.bookingTypeToString(entity.getBookingType());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (entity.getStartDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getStartDate());
                }
                if (entity.getEndDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getEndDate());
                }
                final String _tmp_1 = destinationListConverter.toJson(entity.getDestinations());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                final String _tmp_2 = passengerListConverter.toJson(entity.getPassengers());
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_2);
                }
                // total_passengers is bound as text, while the three counts that follow are
                // Integer values bound as integers. For example, an adult count of 2 is unboxed
                // and bound as the long 2 at index 9, and a null count is bound as NULL.
                if (entity.getTotalPassengers() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getTotalPassengers());
                }
                if (entity.getAdultCount() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getAdultCount());
                }
                if (entity.getChildCount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getChildCount());
                }
                if (entity.getInfantCount() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getInfantCount());
                }
                final String _tmp_3 = preferencesConverter.toJson(entity.getPreferences());
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_3);
                }
                final String _tmp_4 = productConverter.toJson(entity.getProductDetails());
                if (_tmp_4 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_4);
                }
                final String _tmp_5 = contactUsConverter.toJson(entity.getContactUs());
                if (_tmp_5 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_5);
                }
                final String _tmp_6 = importantInformationConverter.toJson(entity.getImportantInformation());
                if (_tmp_6 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_6);
                }
                final String _tmp_7 = documentListConverter.toJson(entity.getDocuments());
                if (_tmp_7 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_7);
                }
                final String _tmp_8 = weatherListConverter.toJson(entity.getWeatherStations());
                if (_tmp_8 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_8);
                }
                final String _tmp_9 = messageConverter.toJson(entity.getMessage());
                if (_tmp_9 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_9);
                }
                final String _tmp_10 = tdaChatMessagesConverter.toJson(entity.getMessageList());
                if (_tmp_10 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp_10);
                }
                final String _tmp_11 = ancillaryListConverter.toJson(entity.getAncillary());
                if (_tmp_11 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_11);
                }
                final String _tmp_12 = meetMyRepContainerListConverter.toJson(entity.getMeetMyRep());
                if (_tmp_12 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp_12);
                }
                if (entity.getImageType() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getImageType());
                }
                final String _tmp_13 = excursionListConverter.toJson(entity.getExcursions());
                if (_tmp_13 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, _tmp_13);
                }
                // Booleans are stored as integers, true as 1 and false as 0. The read paths turn
                // any nonzero stored value back into true, so a row written elsewhere with 5 would
                // still read as true.
                final int _tmp_14 = entity.getCanRequestTrainToFlightVouchers() ? 1 : 0;
                statement.bindLong(24, _tmp_14);
                final String _tmp_15 = guideOnlineConverter.toJson(entity.getGuideOnline());
                if (_tmp_15 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, _tmp_15);
                }
                final int _tmp_16 = entity.getIncludeInHighlights() ? 1 : 0;
                statement.bindLong(26, _tmp_16);
                if (entity.getPackageType() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getPackageType());
                }
                if (entity.getBookingStatus() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getBookingStatus());
                }
                final String _tmp_17 = networkErrorModelConverter.toJson(entity.getError());
                if (_tmp_17 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, _tmp_17);
                }
                final String _tmp_18 = brazeAttributesMapConverter.toJson(entity.getBrazeAttributes());
                if (_tmp_18 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, _tmp_18);
                }
            }
        };
        this.__updateAdapterOfBookingEntity = new EntityDeletionOrUpdateAdapter<BookingEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Sets all thirty columns, then uses a thirty-first parameter as the WHERE key.
                // With OR ABORT, a constraint violation makes this statement fail and undo its own
                // changes; the exception then reaches updateBookings, whose transaction ends
                // without success.
                return "UPDATE OR ABORT `bookings` SET `reservation_code` = ?,`garda_booking_ref` = ?,`booking_type` = ?,`start_date` = ?,`end_date` = ?,`destinations` = ?,`passengers` = ?,`total_passengers` = ?,`adult_count` = ?,`child_count` = ?,`infant_count` = ?,`preferences` = ?,`booking_product` = ?,`contact_us` = ?,`important_information` = ?,`my_documents` = ?,`weather_stations` = ?,`message` = ?,`message_online_list` = ?,`cyrovia` = ?,`meet_my_rep` = ?,`image_type` = ?,`excursions` = ?,`can_request_train_to_flight_vouchers` = ?,`guide_online` = ?,`include_in_highlights` = ?,`package_type` = ?,`booking_status_string` = ?,`error` = ?,`braze_attributes` = ? WHERE `reservation_code` = ?";
            }

            // Binds the same thirty values in the same order as the insert adapter's bind. The two
            // bind methods and both column lists must change together, or values land in the wrong
            // columns.
            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final BookingEntity entity) {
                if (entity.getReservationCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getReservationCode());
                }
                if (entity.getBookingReference() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBookingReference());
                }
                final String _tmp = bookingTypeConverter.bookingTypeToString(entity.getBookingType());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (entity.getStartDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getStartDate());
                }
                if (entity.getEndDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getEndDate());
                }
                final String _tmp_1 = destinationListConverter.toJson(entity.getDestinations());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                final String _tmp_2 = passengerListConverter.toJson(entity.getPassengers());
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_2);
                }
                if (entity.getTotalPassengers() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getTotalPassengers());
                }
                if (entity.getAdultCount() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getAdultCount());
                }
                if (entity.getChildCount() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getChildCount());
                }
                if (entity.getInfantCount() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getInfantCount());
                }
                final String _tmp_3 = preferencesConverter.toJson(entity.getPreferences());
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_3);
                }
                final String _tmp_4 = productConverter.toJson(entity.getProductDetails());
                if (_tmp_4 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_4);
                }
                final String _tmp_5 = contactUsConverter.toJson(entity.getContactUs());
                if (_tmp_5 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_5);
                }
                final String _tmp_6 = importantInformationConverter.toJson(entity.getImportantInformation());
                if (_tmp_6 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_6);
                }
                final String _tmp_7 = documentListConverter.toJson(entity.getDocuments());
                if (_tmp_7 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_7);
                }
                final String _tmp_8 = weatherListConverter.toJson(entity.getWeatherStations());
                if (_tmp_8 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_8);
                }
                final String _tmp_9 = messageConverter.toJson(entity.getMessage());
                if (_tmp_9 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_9);
                }
                final String _tmp_10 = tdaChatMessagesConverter.toJson(entity.getMessageList());
                if (_tmp_10 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp_10);
                }
                final String _tmp_11 = ancillaryListConverter.toJson(entity.getAncillary());
                if (_tmp_11 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_11);
                }
                final String _tmp_12 = meetMyRepContainerListConverter.toJson(entity.getMeetMyRep());
                if (_tmp_12 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp_12);
                }
                if (entity.getImageType() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getImageType());
                }
                final String _tmp_13 = excursionListConverter.toJson(entity.getExcursions());
                if (_tmp_13 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, _tmp_13);
                }
                final int _tmp_14 = entity.getCanRequestTrainToFlightVouchers() ? 1 : 0;
                statement.bindLong(24, _tmp_14);
                final String _tmp_15 = guideOnlineConverter.toJson(entity.getGuideOnline());
                if (_tmp_15 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, _tmp_15);
                }
                final int _tmp_16 = entity.getIncludeInHighlights() ? 1 : 0;
                statement.bindLong(26, _tmp_16);
                if (entity.getPackageType() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getPackageType());
                }
                if (entity.getBookingStatus() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getBookingStatus());
                }
                final String _tmp_17 = networkErrorModelConverter.toJson(entity.getError());
                if (_tmp_17 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, _tmp_17);
                }
                final String _tmp_18 = brazeAttributesMapConverter.toJson(entity.getBrazeAttributes());
                if (_tmp_18 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, _tmp_18);
                }
                // Index 31 is the WHERE key and takes the entity's own reservation code. An update
                // therefore only touches the row already stored under that code. An entity with no
                // stored row matches nothing, changes nothing and raises no error.
                if (entity.getReservationCode() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getReservationCode());
                }
            }
        };
        // Uses LIKE rather than equality. In SQLite, LIKE ignores ASCII letter case, and % or _ in
        // the bound value act as wildcards, so the argument behaves as a pattern: for example, ab1
        // also matches AB1.
        this.__preparedStmtOfDeleteGardasByBookingRef = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM gardas WHERE booking_ref LIKE ?";
                return _query;
            }
        };
        // Removes bookings whose garda_booking_ref matches the pattern. The gardas table is not
        // touched, so removing a garda together with its bookings needs both this statement and
        // the garda delete.
        this.__preparedStmtOfDeleteBookingsByGardaBookingRef = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM bookings WHERE garda_booking_ref LIKE ?";
                return _query;
            }
        };
        // Deletes every garda row with no condition. Bookings stay in place, so emptying both
        // tables needs deleteAllBookings as well.
        this.__preparedStmtOfDeleteAllGardas = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM gardas";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllBookings = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM bookings";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction. Either every row is written or, if any insert
     * throws, endTransaction rolls back the rows already written. An empty list commits a
     * transaction that changes nothing.
     */
    @Override
    public void insertBookings(@NonNull final List<BookingEntity> bookings) {
        // Room check that throws if this blocking write is called from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBookingEntity.insert(bookings);
            // Marking success before the finally block is what lets endTransaction commit. If
            // insert throws, this line is skipped and endTransaction rolls the transaction back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one garda row in its own transaction. Its bookings are not written here;
     * they go through insertBookings or insertGardaWithBookings.
     */
    @Override
    public void insertGarda(@NonNull final GardaEntity garda) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGardaEntity.insert(garda);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates each given booking by its reservation code inside one transaction. handleMultiple
     * returns how many rows changed, but that count is dropped, so bookings with no stored row are
     * skipped without notice. Calling it with no arguments updates nothing.
     */
    @Override
    public void updateBookings(@NonNull final BookingEntity... bookings) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the update statement once per element. If one of them fails, the exception
            // skips setTransactionSuccessful and all earlier updates in this call are rolled back.
            __updateAdapterOfBookingEntity.handleMultiple(bookings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Acquires the shared statement before the transaction and releases it after endTransaction in
     * finally, so the statement goes back for reuse even when the delete throws.
     */
    @Override
    public void deleteAllBookings() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBookings.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllBookings.release(_stmt);
        }
    }

    /**
     * Same acquire, transaction and release order as deleteAllBookings, applied to the gardas
     * table.
     */
    @Override
    public void deleteAllGardas() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGardas.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllGardas.release(_stmt);
        }
    }

    /**
     * Binds the reference into the shared statement before the transaction starts. Because the
     * statement uses LIKE, a value such as AB% deletes the bookings of every reference starting
     * with AB, and the match ignores ASCII case.
     */
    @Override
    public void deleteBookingByGardaReference(@NonNull final String gardaBookingRef) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookingsByGardaBookingRef.acquire();
        int _argIndex = 1;
        if (gardaBookingRef == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, gardaBookingRef);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteBookingsByGardaBookingRef.release(_stmt);
        }
    }

    /**
     * Deletes matching garda rows only. Bookings that point at them keep their garda_booking_ref
     * and stay in the bookings table until they are removed by their own delete call.
     */
    @Override
    public void deleteGardaByBookingReference(@NonNull final String bookingRef) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGardasByBookingRef.acquire();
        int _argIndex = 1;
        if (bookingRef == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, bookingRef);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteGardasByBookingRef.release(_stmt);
        }
    }

    /**
     * Runs the superclass body inside one transaction, without the suspending-transaction check
     * the other writes make. If that body throws, success is never set, and endTransaction rolls
     * back everything it wrote together.
     */
    @Override
    public void insertGardaWithBookings(@NonNull final GardaEntity garda,
            @NonNull final List<BookingEntity> bookings) {
        __db.beginTransaction();
        try {
            super.insertGardaWithBookings(garda, bookings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Lists garda_booking_ref for every booking, one entry per booking row, so duplicates and
     * nulls are kept. For example, three bookings under one reference give that reference three
     * times, and a booking with NULL gives a null entry.
     */
    @Override
    @NonNull
    public Single<List<String>> getGardaBookingReferences() {
        final String _sql = "SELECT bookings.garda_booking_ref FROM bookings";
        // The statement is acquired once, when the Single is built, and reused by each
        // subscription. It is released in finalize when the callable is garbage-collected, not
        // after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<String>>() {
            @Override
            @NonNull
            public List<String> call() throws Exception {
                // Runs at each subscription on the subscribing thread. false means the cursor is
                // not copied, because it is read only once, and null means no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Presizes the list to the cursor's row count so it does not grow while rows
                    // are added.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // Column 0 is the only selected column. A NULL stored value becomes a null
                        // list entry.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reads every booking row into a BookingEntity, in no declared order because the query has no
     * ORDER BY. The query runs again on each subscription, and an empty table yields an empty
     * list, not an error.
     */
    @Override
    @NonNull
    public Single<List<BookingEntity>> getAllBookings() {
        final String _sql = "SELECT * FROM bookings";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<BookingEntity>>() {
            @Override
            @NonNull
            public List<BookingEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once by name, before the row loop.
                    // getColumnIndexOrThrow throws if the cursor lacks a column, so these names
                    // must match the table exactly.
                    final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
                    final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "garda_booking_ref");
                    final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_type");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
                    final int _cursorIndexOfDestinations = CursorUtil.getColumnIndexOrThrow(_cursor, "destinations");
                    final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
                    final int _cursorIndexOfTotalPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "total_passengers");
                    final int _cursorIndexOfAdultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_count");
                    final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "child_count");
                    final int _cursorIndexOfInfantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "infant_count");
                    final int _cursorIndexOfPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "preferences");
                    final int _cursorIndexOfProductDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_product");
                    final int _cursorIndexOfContactUs = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_us");
                    final int _cursorIndexOfImportantInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "important_information");
                    final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "my_documents");
                    final int _cursorIndexOfWeatherStations = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_stations");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfMessageOnlineList = CursorUtil.getColumnIndexOrThrow(_cursor, "message_online_list");
                    final int _cursorIndexOfCyrovia = CursorUtil.getColumnIndexOrThrow(_cursor, "cyrovia");
                    final int _cursorIndexOfMeetMyRep = CursorUtil.getColumnIndexOrThrow(_cursor, "meet_my_rep");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfExcursions = CursorUtil.getColumnIndexOrThrow(_cursor, "excursions");
                    final int _cursorIndexOfCanRequestTrainToFlightVouchers = CursorUtil.getColumnIndexOrThrow(_cursor, "can_request_train_to_flight_vouchers");
                    final int _cursorIndexOfGuideOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "guide_online");
                    final int _cursorIndexOfIncludeInHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_highlights");
                    final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "package_type");
                    final int _cursorIndexOfBookingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_status_string");
                    final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
                    final int _cursorIndexOfBrazeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "braze_attributes");
                    final List<BookingEntity> _result = new ArrayList<BookingEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookingEntity _item;
                        final String _tmpReservationCode;
                        _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
                        final String _tmpBookingReference;
                        _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                        final BookingType _tmpBookingType;
                        final String _tmp;
                        // BookingType is parsed from its stored text by the same converter that
                        // wrote it.
                        _tmp = _cursor.getString(_cursorIndexOfBookingType);
                        _tmpBookingType = bookingTypeConverter.parseBookingType(_tmp);
                        final String _tmpStartDate;
                        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        final String _tmpEndDate;
                        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        final List<BookingDestinationResponse> _tmpDestinations;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfDestinations);
                        // JSON columns are read as text and passed to the matching fromJson. What
                        // a NULL or unparseable value becomes is decided inside each converter,
                        // not here.
                        _tmpDestinations = destinationListConverter.fromJson(_tmp_1);
                        final List<Passenger> _tmpPassengers;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfPassengers);
                        _tmpPassengers = passengerListConverter.fromJson(_tmp_2);
                        final String _tmpTotalPassengers;
                        _tmpTotalPassengers = _cursor.getString(_cursorIndexOfTotalPassengers);
                        // Counts are read as nullable Integer. isNull is checked first because
                        // getInt returns 0 for NULL, which would make an unknown count look like
                        // zero.
                        final Integer _tmpAdultCount;
                        if (_cursor.isNull(_cursorIndexOfAdultCount)) {
                            _tmpAdultCount = null;
                        } else {
                            _tmpAdultCount = _cursor.getInt(_cursorIndexOfAdultCount);
                        }
                        final Integer _tmpChildCount;
                        if (_cursor.isNull(_cursorIndexOfChildCount)) {
                            _tmpChildCount = null;
                        } else {
                            _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                        }
                        final Integer _tmpInfantCount;
                        if (_cursor.isNull(_cursorIndexOfInfantCount)) {
                            _tmpInfantCount = null;
                        } else {
                            _tmpInfantCount = _cursor.getInt(_cursorIndexOfInfantCount);
                        }
                        final BookingPreferences _tmpPreferences;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfPreferences);
                        _tmpPreferences = preferencesConverter.fromJson(_tmp_3);
                        final BookingProduct _tmpProductDetails;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfProductDetails);
                        _tmpProductDetails = productConverter.fromJson(_tmp_4);
                        final ContactUs _tmpContactUs;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfContactUs);
                        _tmpContactUs = contactUsConverter.fromJson(_tmp_5);
                        final ImportantInformation _tmpImportantInformation;
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfImportantInformation);
                        _tmpImportantInformation = importantInformationConverter.fromJson(_tmp_6);
                        final List<Document> _tmpDocuments;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfDocuments);
                        _tmpDocuments = documentListConverter.fromJson(_tmp_7);
                        final List<Weather> _tmpWeatherStations;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfWeatherStations);
                        _tmpWeatherStations = weatherListConverter.fromJson(_tmp_8);
                        final Message _tmpMessage;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfMessage);
                        _tmpMessage = messageConverter.fromJson(_tmp_9);
                        final TdaChatMessages _tmpMessageOnlineList;
                        final String _tmp_10;
                        _tmp_10 = _cursor.getString(_cursorIndexOfMessageOnlineList);
                        _tmpMessageOnlineList = tdaChatMessagesConverter.fromJson(_tmp_10);
                        final List<Ancillary> _tmpCyrovia;
                        final String _tmp_11;
                        _tmp_11 = _cursor.getString(_cursorIndexOfCyrovia);
                        _tmpCyrovia = ancillaryListConverter.fromJson(_tmp_11);
                        final List<MeetMyRepContainer> _tmpMeetMyRep;
                        final String _tmp_12;
                        _tmp_12 = _cursor.getString(_cursorIndexOfMeetMyRep);
                        _tmpMeetMyRep = meetMyRepContainerListConverter.fromJson(_tmp_12);
                        final String _tmpImageType;
                        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
                        final List<Excursion> _tmpExcursions;
                        final String _tmp_13;
                        _tmp_13 = _cursor.getString(_cursorIndexOfExcursions);
                        _tmpExcursions = excursionListConverter.fromJson(_tmp_13);
                        final boolean _tmpCanRequestTrainToFlightVouchers;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfCanRequestTrainToFlightVouchers);
                        // Any nonzero stored value reads as true. A NULL value comes through
                        // getInt as 0 and so reads as false.
                        _tmpCanRequestTrainToFlightVouchers = _tmp_14 != 0;
                        final GuideOnline _tmpGuideOnline;
                        final String _tmp_15;
                        _tmp_15 = _cursor.getString(_cursorIndexOfGuideOnline);
                        _tmpGuideOnline = guideOnlineConverter.fromJson(_tmp_15);
                        final boolean _tmpIncludeInHighlights;
                        final int _tmp_16;
                        _tmp_16 = _cursor.getInt(_cursorIndexOfIncludeInHighlights);
                        _tmpIncludeInHighlights = _tmp_16 != 0;
                        final String _tmpPackageType;
                        _tmpPackageType = _cursor.getString(_cursorIndexOfPackageType);
                        final String _tmpBookingStatus;
                        _tmpBookingStatus = _cursor.getString(_cursorIndexOfBookingStatus);
                        final NetworkErrorModel _tmpError;
                        final String _tmp_17;
                        _tmp_17 = _cursor.getString(_cursorIndexOfError);
                        _tmpError = networkErrorModelConverter.fromJson(_tmp_17);
                        final Map<String, String> _tmpBrazeAttributes;
                        final String _tmp_18;
                        _tmp_18 = _cursor.getString(_cursorIndexOfBrazeAttributes);
                        _tmpBrazeAttributes = brazeAttributesMapConverter.fromJson(_tmp_18);
                        // Arguments are positional, so their order must follow the BookingEntity
                        // constructor exactly. Several of them are Strings, so swapping two would
                        // still compile and silently mix up fields.
                        _item = new BookingEntity(_tmpReservationCode,_tmpBookingReference,_tmpBookingType,_tmpStartDate,_tmpEndDate,_tmpDestinations,_tmpPassengers,_tmpTotalPassengers,_tmpAdultCount,_tmpChildCount,_tmpInfantCount,_tmpPreferences,_tmpProductDetails,_tmpContactUs,_tmpImportantInformation,_tmpDocuments,_tmpWeatherStations,_tmpMessage,_tmpMessageOnlineList,_tmpCyrovia,_tmpMeetMyRep,_tmpImageType,_tmpExcursions,_tmpCanRequestTrainToFlightVouchers,_tmpGuideOnline,_tmpIncludeInHighlights,_tmpPackageType,_tmpBookingStatus,_tmpError,_tmpBrazeAttributes);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking lookup that runs on the caller's thread. It returns the first row whose
     * reservation_code matches the LIKE pattern, or null when no row matches.
     */
    @Override
    @Nullable
    public BookingEntity getBookingByReservationCode(@NonNull final String reservationCode) {
        final String _sql = "SELECT * FROM bookings WHERE reservation_code LIKE ?";
        // Unlike the Single-based reads, this statement is released in the finally block right
        // after its single query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (reservationCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, reservationCode);
        }
        // The Single-based reads do not call this check; this blocking read makes it after binding
        // and before querying.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
            final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "garda_booking_ref");
            final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_type");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfDestinations = CursorUtil.getColumnIndexOrThrow(_cursor, "destinations");
            final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
            final int _cursorIndexOfTotalPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "total_passengers");
            final int _cursorIndexOfAdultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_count");
            final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "child_count");
            final int _cursorIndexOfInfantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "infant_count");
            final int _cursorIndexOfPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "preferences");
            final int _cursorIndexOfProductDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_product");
            final int _cursorIndexOfContactUs = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_us");
            final int _cursorIndexOfImportantInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "important_information");
            final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "my_documents");
            final int _cursorIndexOfWeatherStations = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_stations");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfMessageOnlineList = CursorUtil.getColumnIndexOrThrow(_cursor, "message_online_list");
            final int _cursorIndexOfCyrovia = CursorUtil.getColumnIndexOrThrow(_cursor, "cyrovia");
            final int _cursorIndexOfMeetMyRep = CursorUtil.getColumnIndexOrThrow(_cursor, "meet_my_rep");
            final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
            final int _cursorIndexOfExcursions = CursorUtil.getColumnIndexOrThrow(_cursor, "excursions");
            final int _cursorIndexOfCanRequestTrainToFlightVouchers = CursorUtil.getColumnIndexOrThrow(_cursor, "can_request_train_to_flight_vouchers");
            final int _cursorIndexOfGuideOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "guide_online");
            final int _cursorIndexOfIncludeInHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_highlights");
            final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "package_type");
            final int _cursorIndexOfBookingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_status_string");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
            final int _cursorIndexOfBrazeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "braze_attributes");
            final BookingEntity _result;
            // Only the first row is used. If the pattern matches several bookings, which one comes
            // first is not fixed, because the query has no ORDER BY.
            if (_cursor.moveToFirst()) {
                final String _tmpReservationCode;
                _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
                final String _tmpBookingReference;
                _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                final BookingType _tmpBookingType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfBookingType);
                _tmpBookingType = bookingTypeConverter.parseBookingType(_tmp);
                final String _tmpStartDate;
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                final String _tmpEndDate;
                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                final List<BookingDestinationResponse> _tmpDestinations;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfDestinations);
                _tmpDestinations = destinationListConverter.fromJson(_tmp_1);
                final List<Passenger> _tmpPassengers;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfPassengers);
                _tmpPassengers = passengerListConverter.fromJson(_tmp_2);
                final String _tmpTotalPassengers;
                _tmpTotalPassengers = _cursor.getString(_cursorIndexOfTotalPassengers);
                final Integer _tmpAdultCount;
                if (_cursor.isNull(_cursorIndexOfAdultCount)) {
                    _tmpAdultCount = null;
                } else {
                    _tmpAdultCount = _cursor.getInt(_cursorIndexOfAdultCount);
                }
                final Integer _tmpChildCount;
                if (_cursor.isNull(_cursorIndexOfChildCount)) {
                    _tmpChildCount = null;
                } else {
                    _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                }
                final Integer _tmpInfantCount;
                if (_cursor.isNull(_cursorIndexOfInfantCount)) {
                    _tmpInfantCount = null;
                } else {
                    _tmpInfantCount = _cursor.getInt(_cursorIndexOfInfantCount);
                }
                final BookingPreferences _tmpPreferences;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfPreferences);
                _tmpPreferences = preferencesConverter.fromJson(_tmp_3);
                final BookingProduct _tmpProductDetails;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfProductDetails);
                _tmpProductDetails = productConverter.fromJson(_tmp_4);
                final ContactUs _tmpContactUs;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfContactUs);
                _tmpContactUs = contactUsConverter.fromJson(_tmp_5);
                final ImportantInformation _tmpImportantInformation;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfImportantInformation);
                _tmpImportantInformation = importantInformationConverter.fromJson(_tmp_6);
                final List<Document> _tmpDocuments;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfDocuments);
                _tmpDocuments = documentListConverter.fromJson(_tmp_7);
                final List<Weather> _tmpWeatherStations;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfWeatherStations);
                _tmpWeatherStations = weatherListConverter.fromJson(_tmp_8);
                final Message _tmpMessage;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfMessage);
                _tmpMessage = messageConverter.fromJson(_tmp_9);
                final TdaChatMessages _tmpMessageOnlineList;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfMessageOnlineList);
                _tmpMessageOnlineList = tdaChatMessagesConverter.fromJson(_tmp_10);
                final List<Ancillary> _tmpCyrovia;
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfCyrovia);
                _tmpCyrovia = ancillaryListConverter.fromJson(_tmp_11);
                final List<MeetMyRepContainer> _tmpMeetMyRep;
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfMeetMyRep);
                _tmpMeetMyRep = meetMyRepContainerListConverter.fromJson(_tmp_12);
                final String _tmpImageType;
                _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
                final List<Excursion> _tmpExcursions;
                final String _tmp_13;
                _tmp_13 = _cursor.getString(_cursorIndexOfExcursions);
                _tmpExcursions = excursionListConverter.fromJson(_tmp_13);
                final boolean _tmpCanRequestTrainToFlightVouchers;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfCanRequestTrainToFlightVouchers);
                _tmpCanRequestTrainToFlightVouchers = _tmp_14 != 0;
                final GuideOnline _tmpGuideOnline;
                final String _tmp_15;
                _tmp_15 = _cursor.getString(_cursorIndexOfGuideOnline);
                _tmpGuideOnline = guideOnlineConverter.fromJson(_tmp_15);
                final boolean _tmpIncludeInHighlights;
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfIncludeInHighlights);
                _tmpIncludeInHighlights = _tmp_16 != 0;
                final String _tmpPackageType;
                _tmpPackageType = _cursor.getString(_cursorIndexOfPackageType);
                final String _tmpBookingStatus;
                _tmpBookingStatus = _cursor.getString(_cursorIndexOfBookingStatus);
                final NetworkErrorModel _tmpError;
                final String _tmp_17;
                _tmp_17 = _cursor.getString(_cursorIndexOfError);
                _tmpError = networkErrorModelConverter.fromJson(_tmp_17);
                final Map<String, String> _tmpBrazeAttributes;
                final String _tmp_18;
                _tmp_18 = _cursor.getString(_cursorIndexOfBrazeAttributes);
                _tmpBrazeAttributes = brazeAttributesMapConverter.fromJson(_tmp_18);
                _result = new BookingEntity(_tmpReservationCode,_tmpBookingReference,_tmpBookingType,_tmpStartDate,_tmpEndDate,_tmpDestinations,_tmpPassengers,_tmpTotalPassengers,_tmpAdultCount,_tmpChildCount,_tmpInfantCount,_tmpPreferences,_tmpProductDetails,_tmpContactUs,_tmpImportantInformation,_tmpDocuments,_tmpWeatherStations,_tmpMessage,_tmpMessageOnlineList,_tmpCyrovia,_tmpMeetMyRep,_tmpImageType,_tmpExcursions,_tmpCanRequestTrainToFlightVouchers,_tmpGuideOnline,_tmpIncludeInHighlights,_tmpPackageType,_tmpBookingStatus,_tmpError,_tmpBrazeAttributes);
            } else {
                // When no row matches, the method returns null, as its @Nullable annotation
                // allows.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds one GardaData per garda row, each paired with the bookings whose garda_booking_ref
     * equals that row's booking_ref. A garda with no bookings gets an empty list, and an empty
     * gardas table gives an empty result list.
     */
    @Override
    @NonNull
    public Single<List<GardaData>> getAllGardas() {
        final String _sql = "SELECT * FROM gardas";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<GardaData>>() {
            @Override
            @NonNull
            public List<GardaData> call() throws Exception {
                // true lets DBUtil copy the cursor into memory. The rows here are walked twice,
                // once to collect keys and once to build results, with the bookings query running
                // in between.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_ref");
                    // One empty bookings list per garda reference, filled by loadBookingsIntoMap
                    final ArrayMap<String, ArrayList<BookingEntity>> _collectionMBookings = new ArrayMap<String, ArrayList<BookingEntity>>();
                    // First pass: collect the distinct booking_ref keys only. For example, rows
                    // with references A, B and A give a map with two keys, A and B, each with its
                    // own empty list.
                    while (_cursor.moveToNext()) {
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfBookingReference);
                        ArrayList<BookingEntity> _tmpMBookingsCollection = _collectionMBookings.get(_tmpKey);
                        if (_tmpMBookingsCollection == null) {
                            _tmpMBookingsCollection = new ArrayList<BookingEntity>();
                            _collectionMBookings.put(_tmpKey, _tmpMBookingsCollection);
                        }
                    }
                    // Rewinds to before the first row, so the second loop's first moveToNext lands
                    // on row 0 again.
                    _cursor.moveToPosition(-1);
                    // Fills the lists in the map before any GardaData is built. The lists are then
                    // handed out as they are, so if this call ran after the loop below, every
                    // garda would hold an empty list.
                    loadBookingsIntoMap(_collectionMBookings);
                    final List<GardaData> _result = new ArrayList<GardaData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GardaData _item;
                        final GardaEntity _tmpGarda;
                        // A GardaEntity is built unless both status and booking_ref are NULL. Only
                        // in that case does GardaData receive a null garda.
                        if (! (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfBookingReference))) {
                            final String _tmpStatus;
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                            final String _tmpBookingReference;
                            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                            _tmpGarda = new GardaEntity(_tmpStatus,_tmpBookingReference);
                        } else {
                            _tmpGarda = null;
                        }
                        // Rows that share a booking_ref get the same list instance, so two garda
                        // rows with reference A both see A's bookings in one shared list. A NULL
                        // booking_ref is a null key: it is bound as NULL in the IN list, which
                        // matches no row, so its list stays empty.
                        final ArrayList<BookingEntity> _tmpMBookingsCollection_1 = _collectionMBookings.get(_cursor.getString(_cursorIndexOfBookingReference));
                        final List<BookingEntity> _tmpBookings;
                        if (_tmpMBookingsCollection_1 != null) {
                            _tmpBookings = _tmpMBookingsCollection_1;
                        } else {
                            _tmpBookings = new ArrayList<BookingEntity>();
                        }
                        _item = new GardaData(_tmpGarda,_tmpBookings);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Async form of the single-booking lookup. It emits the first matching booking, or fails with
     * EmptyResultSetException when none matches, because a Single cannot emit null.
     */
    @Override
    @NonNull
    public Single<BookingEntity> getBookingAsyncByReservationCode(
            @NonNull final String reservationCode) {
        final String _sql = "SELECT * FROM bookings WHERE reservation_code LIKE ?";
        // The argument is bound once, when the Single is created. Every subscription then reruns
        // the query with that same value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (reservationCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, reservationCode);
        }
        return RxRoom.createSingle(new Callable<BookingEntity>() {
            @Override
            @NonNull
            public BookingEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
                    final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "garda_booking_ref");
                    final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_type");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
                    final int _cursorIndexOfDestinations = CursorUtil.getColumnIndexOrThrow(_cursor, "destinations");
                    final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
                    final int _cursorIndexOfTotalPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "total_passengers");
                    final int _cursorIndexOfAdultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_count");
                    final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "child_count");
                    final int _cursorIndexOfInfantCount = CursorUtil.getColumnIndexOrThrow(_cursor, "infant_count");
                    final int _cursorIndexOfPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "preferences");
                    final int _cursorIndexOfProductDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_product");
                    final int _cursorIndexOfContactUs = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_us");
                    final int _cursorIndexOfImportantInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "important_information");
                    final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "my_documents");
                    final int _cursorIndexOfWeatherStations = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_stations");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfMessageOnlineList = CursorUtil.getColumnIndexOrThrow(_cursor, "message_online_list");
                    final int _cursorIndexOfCyrovia = CursorUtil.getColumnIndexOrThrow(_cursor, "cyrovia");
                    final int _cursorIndexOfMeetMyRep = CursorUtil.getColumnIndexOrThrow(_cursor, "meet_my_rep");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfExcursions = CursorUtil.getColumnIndexOrThrow(_cursor, "excursions");
                    final int _cursorIndexOfCanRequestTrainToFlightVouchers = CursorUtil.getColumnIndexOrThrow(_cursor, "can_request_train_to_flight_vouchers");
                    final int _cursorIndexOfGuideOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "guide_online");
                    final int _cursorIndexOfIncludeInHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "include_in_highlights");
                    final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "package_type");
                    final int _cursorIndexOfBookingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_status_string");
                    final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
                    final int _cursorIndexOfBrazeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "braze_attributes");
                    final BookingEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpReservationCode;
                        _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
                        final String _tmpBookingReference;
                        _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                        final BookingType _tmpBookingType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfBookingType);
                        _tmpBookingType = bookingTypeConverter.parseBookingType(_tmp);
                        final String _tmpStartDate;
                        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        final String _tmpEndDate;
                        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        final List<BookingDestinationResponse> _tmpDestinations;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfDestinations);
                        _tmpDestinations = destinationListConverter.fromJson(_tmp_1);
                        final List<Passenger> _tmpPassengers;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfPassengers);
                        _tmpPassengers = passengerListConverter.fromJson(_tmp_2);
                        final String _tmpTotalPassengers;
                        _tmpTotalPassengers = _cursor.getString(_cursorIndexOfTotalPassengers);
                        final Integer _tmpAdultCount;
                        if (_cursor.isNull(_cursorIndexOfAdultCount)) {
                            _tmpAdultCount = null;
                        } else {
                            _tmpAdultCount = _cursor.getInt(_cursorIndexOfAdultCount);
                        }
                        final Integer _tmpChildCount;
                        if (_cursor.isNull(_cursorIndexOfChildCount)) {
                            _tmpChildCount = null;
                        } else {
                            _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                        }
                        final Integer _tmpInfantCount;
                        if (_cursor.isNull(_cursorIndexOfInfantCount)) {
                            _tmpInfantCount = null;
                        } else {
                            _tmpInfantCount = _cursor.getInt(_cursorIndexOfInfantCount);
                        }
                        final BookingPreferences _tmpPreferences;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfPreferences);
                        _tmpPreferences = preferencesConverter.fromJson(_tmp_3);
                        final BookingProduct _tmpProductDetails;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfProductDetails);
                        _tmpProductDetails = productConverter.fromJson(_tmp_4);
                        final ContactUs _tmpContactUs;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfContactUs);
                        _tmpContactUs = contactUsConverter.fromJson(_tmp_5);
                        final ImportantInformation _tmpImportantInformation;
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfImportantInformation);
                        _tmpImportantInformation = importantInformationConverter.fromJson(_tmp_6);
                        final List<Document> _tmpDocuments;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfDocuments);
                        _tmpDocuments = documentListConverter.fromJson(_tmp_7);
                        final List<Weather> _tmpWeatherStations;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfWeatherStations);
                        _tmpWeatherStations = weatherListConverter.fromJson(_tmp_8);
                        final Message _tmpMessage;
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfMessage);
                        _tmpMessage = messageConverter.fromJson(_tmp_9);
                        final TdaChatMessages _tmpMessageOnlineList;
                        final String _tmp_10;
                        _tmp_10 = _cursor.getString(_cursorIndexOfMessageOnlineList);
                        _tmpMessageOnlineList = tdaChatMessagesConverter.fromJson(_tmp_10);
                        final List<Ancillary> _tmpCyrovia;
                        final String _tmp_11;
                        _tmp_11 = _cursor.getString(_cursorIndexOfCyrovia);
                        _tmpCyrovia = ancillaryListConverter.fromJson(_tmp_11);
                        final List<MeetMyRepContainer> _tmpMeetMyRep;
                        final String _tmp_12;
                        _tmp_12 = _cursor.getString(_cursorIndexOfMeetMyRep);
                        _tmpMeetMyRep = meetMyRepContainerListConverter.fromJson(_tmp_12);
                        final String _tmpImageType;
                        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
                        final List<Excursion> _tmpExcursions;
                        final String _tmp_13;
                        _tmp_13 = _cursor.getString(_cursorIndexOfExcursions);
                        _tmpExcursions = excursionListConverter.fromJson(_tmp_13);
                        final boolean _tmpCanRequestTrainToFlightVouchers;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfCanRequestTrainToFlightVouchers);
                        _tmpCanRequestTrainToFlightVouchers = _tmp_14 != 0;
                        final GuideOnline _tmpGuideOnline;
                        final String _tmp_15;
                        _tmp_15 = _cursor.getString(_cursorIndexOfGuideOnline);
                        _tmpGuideOnline = guideOnlineConverter.fromJson(_tmp_15);
                        final boolean _tmpIncludeInHighlights;
                        final int _tmp_16;
                        _tmp_16 = _cursor.getInt(_cursorIndexOfIncludeInHighlights);
                        _tmpIncludeInHighlights = _tmp_16 != 0;
                        final String _tmpPackageType;
                        _tmpPackageType = _cursor.getString(_cursorIndexOfPackageType);
                        final String _tmpBookingStatus;
                        _tmpBookingStatus = _cursor.getString(_cursorIndexOfBookingStatus);
                        final NetworkErrorModel _tmpError;
                        final String _tmp_17;
                        _tmp_17 = _cursor.getString(_cursorIndexOfError);
                        _tmpError = networkErrorModelConverter.fromJson(_tmp_17);
                        final Map<String, String> _tmpBrazeAttributes;
                        final String _tmp_18;
                        _tmp_18 = _cursor.getString(_cursorIndexOfBrazeAttributes);
                        _tmpBrazeAttributes = brazeAttributesMapConverter.fromJson(_tmp_18);
                        _result = new BookingEntity(_tmpReservationCode,_tmpBookingReference,_tmpBookingType,_tmpStartDate,_tmpEndDate,_tmpDestinations,_tmpPassengers,_tmpTotalPassengers,_tmpAdultCount,_tmpChildCount,_tmpInfantCount,_tmpPreferences,_tmpProductDetails,_tmpContactUs,_tmpImportantInformation,_tmpDocuments,_tmpWeatherStations,_tmpMessage,_tmpMessageOnlineList,_tmpCyrovia,_tmpMeetMyRep,_tmpImageType,_tmpExcursions,_tmpCanRequestTrainToFlightVouchers,_tmpGuideOnline,_tmpIncludeInHighlights,_tmpPackageType,_tmpBookingStatus,_tmpError,_tmpBrazeAttributes);
                    } else {
                        _result = null;
                    }
                    // An empty cursor leaves _result null. This step turns that into an error
                    // carrying the SQL text, which reaches the subscriber through onError.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same two-pass load as getAllGardas, but only the first matching garda row is returned. Keys
     * from every matching row are still collected, so bookings for rows after the first are loaded
     * and then dropped.
     */
    @Override
    @NonNull
    public Single<GardaData> getGardaByBookingReference(@NonNull final String bookingRef) {
        final String _sql = "SELECT * FROM gardas WHERE booking_ref LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (bookingRef == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookingRef);
        }
        return RxRoom.createSingle(new Callable<GardaData>() {
            @Override
            @NonNull
            public GardaData call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_ref");
                    // One empty bookings list per garda reference, filled by loadBookingsIntoMap
                    final ArrayMap<String, ArrayList<BookingEntity>> _collectionMBookings = new ArrayMap<String, ArrayList<BookingEntity>>();
                    while (_cursor.moveToNext()) {
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfBookingReference);
                        ArrayList<BookingEntity> _tmpMBookingsCollection = _collectionMBookings.get(_tmpKey);
                        if (_tmpMBookingsCollection == null) {
                            _tmpMBookingsCollection = new ArrayList<BookingEntity>();
                            _collectionMBookings.put(_tmpKey, _tmpMBookingsCollection);
                        }
                    }
                    _cursor.moveToPosition(-1);
                    // All collected keys are loaded before the first row is read back, so the
                    // returned GardaData already holds its full bookings list.
                    loadBookingsIntoMap(_collectionMBookings);
                    final GardaData _result;
                    if (_cursor.moveToFirst()) {
                        final GardaEntity _tmpGarda;
                        if (! (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfBookingReference))) {
                            final String _tmpStatus;
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                            final String _tmpBookingReference;
                            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                            _tmpGarda = new GardaEntity(_tmpStatus,_tmpBookingReference);
                        } else {
                            _tmpGarda = null;
                        }
                        final ArrayList<BookingEntity> _tmpMBookingsCollection_1 = _collectionMBookings.get(_cursor.getString(_cursorIndexOfBookingReference));
                        final List<BookingEntity> _tmpBookings;
                        if (_tmpMBookingsCollection_1 != null) {
                            _tmpBookings = _tmpMBookingsCollection_1;
                        } else {
                            _tmpBookings = new ArrayList<BookingEntity>();
                        }
                        _result = new GardaData(_tmpGarda,_tmpBookings);
                    } else {
                        _result = null;
                    }
                    // When no garda row matches the pattern, the Single fails with
                    // EmptyResultSetException instead of emitting null.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the raw text stored in guide_online for the first matching booking.
     * guideOnlineConverter is not used here, so the caller receives the JSON string itself rather
     * than a GuideOnline object.
     */
    @Override
    @NonNull
    public Single<String> getGuideOnline(@NonNull final String reservationCode) {
        final String _sql = "SELECT guide_online FROM bookings WHERE reservation_code LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (reservationCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, reservationCode);
        }
        return RxRoom.createSingle(new Callable<String>() {
            @Override
            @NonNull
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getString(0);
                    } else {
                        _result = null;
                    }
                    // Both a missing booking and a booking whose guide_online is NULL end up here,
                    // since getString returns null for NULL. The subscriber gets the same error in
                    // both cases and cannot tell them apart.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Fills the lists already in mapBookings with the bookings whose garda_booking_ref equals each
     * key. It adds to those lists instead of returning a new map, so callers read the results from
     * the map they passed in. An empty map returns at once, without a query.
     */
    private void loadBookingsIntoMap(
            @NonNull final ArrayMap<String, ArrayList<BookingEntity>> mapBookings) {
        final Set<String> __mapKeySet = mapBookings.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one query: load them in chunks within the bind parameter limit
        if (mapBookings.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Room's MAX_BIND_PARAMETER_CNT is 999. For example, 2500 keys are split into chunks
            // of 999, 999 and 502. Each chunk is loaded by a recursive call that, being within the
            // limit, goes straight to the single query below.
            ArrayMap<String, ArrayList<BookingEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<BookingEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = mapBookings.size();
            while (_mapIndex < _limit) {
                // The chunk maps hold the same list objects as the outer map, so bookings added
                // during a recursive call appear in mapBookings without being copied back.
                _tmpInnerMap.put(mapBookings.keyAt(_mapIndex), mapBookings.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadBookingsIntoMap(_tmpInnerMap);
                    // Once a full chunk has been loaded, a fresh map starts the next chunk and the
                    // counter resets to zero.
                    _tmpInnerMap = new ArrayMap<String, ArrayList<BookingEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Loads the last, partial chunk; with 2500 keys this holds the remaining 502.
            if (_tmpIndex > 0) {
                loadBookingsIntoMap(_tmpInnerMap);
            }
            // Returns instead of falling through, because every key has already been handled by a
            // chunk call.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Columns are named explicitly, in the same order as the insert adapter's list, and the IN
        // clause gets one placeholder per key.
        _stringBuilder.append("SELECT `reservation_code`,`garda_booking_ref`,`booking_type`,`start_date`,`end_date`,`destinations`,`passengers`,`total_passengers`,`adult_count`,`child_count`,`infant_count`,`preferences`,`booking_product`,`contact_us`,`important_information`,`my_documents`,`weather_stations`,`message`,`message_online_list`,`cyrovia`,`meet_my_rep`,`image_type`,`excursions`,`can_request_train_to_flight_vouchers`,`guide_online`,`include_in_highlights`,`package_type`,`booking_status_string`,`error`,`braze_attributes` FROM `bookings` WHERE `garda_booking_ref` IN (");
        final int _inputSize = __mapKeySet.size();
        // appendPlaceholders writes n question marks separated by commas; for example, three keys
        // give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bind argument per key and no others, so three keys acquire a statement sized for
        // three arguments.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds keys in key-set iteration order, which does not matter for IN. A null key binds
        // NULL, which never compares equal under IN, so that key's list stays empty.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // false: this cursor is read only once, so it is not copied.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing. Without the key column, no row could
            // be matched to a list, so the method returns and leaves every list as it was.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "garda_booking_ref");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Every column is looked up leniently here. A column missing from the cursor gives -1,
            // and the matching field falls back to null, or to false for the two booleans.
            final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndex(_cursor, "reservation_code");
            final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndex(_cursor, "garda_booking_ref");
            final int _cursorIndexOfBookingType = CursorUtil.getColumnIndex(_cursor, "booking_type");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "end_date");
            final int _cursorIndexOfDestinations = CursorUtil.getColumnIndex(_cursor, "destinations");
            final int _cursorIndexOfPassengers = CursorUtil.getColumnIndex(_cursor, "passengers");
            final int _cursorIndexOfTotalPassengers = CursorUtil.getColumnIndex(_cursor, "total_passengers");
            final int _cursorIndexOfAdultCount = CursorUtil.getColumnIndex(_cursor, "adult_count");
            final int _cursorIndexOfChildCount = CursorUtil.getColumnIndex(_cursor, "child_count");
            final int _cursorIndexOfInfantCount = CursorUtil.getColumnIndex(_cursor, "infant_count");
            final int _cursorIndexOfPreferences = CursorUtil.getColumnIndex(_cursor, "preferences");
            final int _cursorIndexOfProductDetails = CursorUtil.getColumnIndex(_cursor, "booking_product");
            final int _cursorIndexOfContactUs = CursorUtil.getColumnIndex(_cursor, "contact_us");
            final int _cursorIndexOfImportantInformation = CursorUtil.getColumnIndex(_cursor, "important_information");
            final int _cursorIndexOfDocuments = CursorUtil.getColumnIndex(_cursor, "my_documents");
            final int _cursorIndexOfWeatherStations = CursorUtil.getColumnIndex(_cursor, "weather_stations");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(_cursor, "message");
            final int _cursorIndexOfMessageOnlineList = CursorUtil.getColumnIndex(_cursor, "message_online_list");
            final int _cursorIndexOfCyrovia = CursorUtil.getColumnIndex(_cursor, "cyrovia");
            final int _cursorIndexOfMeetMyRep = CursorUtil.getColumnIndex(_cursor, "meet_my_rep");
            final int _cursorIndexOfImageType = CursorUtil.getColumnIndex(_cursor, "image_type");
            final int _cursorIndexOfExcursions = CursorUtil.getColumnIndex(_cursor, "excursions");
            final int _cursorIndexOfCanRequestTrainToFlightVouchers = CursorUtil.getColumnIndex(_cursor, "can_request_train_to_flight_vouchers");
            final int _cursorIndexOfGuideOnline = CursorUtil.getColumnIndex(_cursor, "guide_online");
            final int _cursorIndexOfIncludeInHighlights = CursorUtil.getColumnIndex(_cursor, "include_in_highlights");
            final int _cursorIndexOfPackageType = CursorUtil.getColumnIndex(_cursor, "package_type");
            final int _cursorIndexOfBookingStatus = CursorUtil.getColumnIndex(_cursor, "booking_status_string");
            final int _cursorIndexOfError = CursorUtil.getColumnIndex(_cursor, "error");
            final int _cursorIndexOfBrazeAttributes = CursorUtil.getColumnIndex(_cursor, "braze_attributes");
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // IN and the ArrayMap lookup both compare exact values, unlike the LIKE lookups
                // elsewhere. A garda found by pattern therefore only gets bookings whose reference
                // equals its booking_ref exactly, and rows whose key has no list are skipped.
                final ArrayList<BookingEntity> _tmpRelation = mapBookings.get(_tmpKey);
                if (_tmpRelation != null) {
                    final BookingEntity _item_1;
                    final String _tmpReservationCode;
                    if (_cursorIndexOfReservationCode == -1) {
                        _tmpReservationCode = null;
                    } else {
                        _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
                    }
                    final String _tmpBookingReference;
                    if (_cursorIndexOfBookingReference == -1) {
                        _tmpBookingReference = null;
                    } else {
                        _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                    }
                    final BookingType _tmpBookingType;
                    if (_cursorIndexOfBookingType == -1) {
                        _tmpBookingType = null;
                    } else {
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfBookingType);
                        _tmpBookingType = bookingTypeConverter.parseBookingType(_tmp);
                    }
                    final String _tmpStartDate;
                    if (_cursorIndexOfStartDate == -1) {
                        _tmpStartDate = null;
                    } else {
                        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                    }
                    final String _tmpEndDate;
                    if (_cursorIndexOfEndDate == -1) {
                        _tmpEndDate = null;
                    } else {
                        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                    }
                    final List<BookingDestinationResponse> _tmpDestinations;
                    if (_cursorIndexOfDestinations == -1) {
                        _tmpDestinations = null;
                    } else {
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfDestinations);
                        _tmpDestinations = destinationListConverter.fromJson(_tmp_1);
                    }
                    final List<Passenger> _tmpPassengers;
                    if (_cursorIndexOfPassengers == -1) {
                        _tmpPassengers = null;
                    } else {
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfPassengers);
                        _tmpPassengers = passengerListConverter.fromJson(_tmp_2);
                    }
                    final String _tmpTotalPassengers;
                    if (_cursorIndexOfTotalPassengers == -1) {
                        _tmpTotalPassengers = null;
                    } else {
                        _tmpTotalPassengers = _cursor.getString(_cursorIndexOfTotalPassengers);
                    }
                    final Integer _tmpAdultCount;
                    // A count is null both when its column is missing and when the stored value is
                    // NULL.
                    if (_cursorIndexOfAdultCount == -1 || _cursor.isNull(_cursorIndexOfAdultCount)) {
                        _tmpAdultCount = null;
                    } else {
                        _tmpAdultCount = _cursor.getInt(_cursorIndexOfAdultCount);
                    }
                    final Integer _tmpChildCount;
                    if (_cursorIndexOfChildCount == -1 || _cursor.isNull(_cursorIndexOfChildCount)) {
                        _tmpChildCount = null;
                    } else {
                        _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
                    }
                    final Integer _tmpInfantCount;
                    if (_cursorIndexOfInfantCount == -1 || _cursor.isNull(_cursorIndexOfInfantCount)) {
                        _tmpInfantCount = null;
                    } else {
                        _tmpInfantCount = _cursor.getInt(_cursorIndexOfInfantCount);
                    }
                    final BookingPreferences _tmpPreferences;
                    if (_cursorIndexOfPreferences == -1) {
                        _tmpPreferences = null;
                    } else {
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfPreferences);
                        _tmpPreferences = preferencesConverter.fromJson(_tmp_3);
                    }
                    final BookingProduct _tmpProductDetails;
                    if (_cursorIndexOfProductDetails == -1) {
                        _tmpProductDetails = null;
                    } else {
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfProductDetails);
                        _tmpProductDetails = productConverter.fromJson(_tmp_4);
                    }
                    final ContactUs _tmpContactUs;
                    if (_cursorIndexOfContactUs == -1) {
                        _tmpContactUs = null;
                    } else {
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfContactUs);
                        _tmpContactUs = contactUsConverter.fromJson(_tmp_5);
                    }
                    final ImportantInformation _tmpImportantInformation;
                    if (_cursorIndexOfImportantInformation == -1) {
                        _tmpImportantInformation = null;
                    } else {
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfImportantInformation);
                        _tmpImportantInformation = importantInformationConverter.fromJson(_tmp_6);
                    }
                    final List<Document> _tmpDocuments;
                    if (_cursorIndexOfDocuments == -1) {
                        _tmpDocuments = null;
                    } else {
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfDocuments);
                        _tmpDocuments = documentListConverter.fromJson(_tmp_7);
                    }
                    final List<Weather> _tmpWeatherStations;
                    if (_cursorIndexOfWeatherStations == -1) {
                        _tmpWeatherStations = null;
                    } else {
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfWeatherStations);
                        _tmpWeatherStations = weatherListConverter.fromJson(_tmp_8);
                    }
                    final Message _tmpMessage;
                    if (_cursorIndexOfMessage == -1) {
                        _tmpMessage = null;
                    } else {
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfMessage);
                        _tmpMessage = messageConverter.fromJson(_tmp_9);
                    }
                    final TdaChatMessages _tmpMessageOnlineList;
                    if (_cursorIndexOfMessageOnlineList == -1) {
                        _tmpMessageOnlineList = null;
                    } else {
                        final String _tmp_10;
                        _tmp_10 = _cursor.getString(_cursorIndexOfMessageOnlineList);
                        _tmpMessageOnlineList = tdaChatMessagesConverter.fromJson(_tmp_10);
                    }
                    final List<Ancillary> _tmpCyrovia;
                    if (_cursorIndexOfCyrovia == -1) {
                        _tmpCyrovia = null;
                    } else {
                        final String _tmp_11;
                        _tmp_11 = _cursor.getString(_cursorIndexOfCyrovia);
                        _tmpCyrovia = ancillaryListConverter.fromJson(_tmp_11);
                    }
                    final List<MeetMyRepContainer> _tmpMeetMyRep;
                    if (_cursorIndexOfMeetMyRep == -1) {
                        _tmpMeetMyRep = null;
                    } else {
                        final String _tmp_12;
                        _tmp_12 = _cursor.getString(_cursorIndexOfMeetMyRep);
                        _tmpMeetMyRep = meetMyRepContainerListConverter.fromJson(_tmp_12);
                    }
                    final String _tmpImageType;
                    if (_cursorIndexOfImageType == -1) {
                        _tmpImageType = null;
                    } else {
                        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
                    }
                    final List<Excursion> _tmpExcursions;
                    if (_cursorIndexOfExcursions == -1) {
                        _tmpExcursions = null;
                    } else {
                        final String _tmp_13;
                        _tmp_13 = _cursor.getString(_cursorIndexOfExcursions);
                        _tmpExcursions = excursionListConverter.fromJson(_tmp_13);
                    }
                    final boolean _tmpCanRequestTrainToFlightVouchers;
                    // A missing column gives false, the same result a NULL stored value gives
                    // through getInt.
                    if (_cursorIndexOfCanRequestTrainToFlightVouchers == -1) {
                        _tmpCanRequestTrainToFlightVouchers = false;
                    } else {
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfCanRequestTrainToFlightVouchers);
                        _tmpCanRequestTrainToFlightVouchers = _tmp_14 != 0;
                    }
                    final GuideOnline _tmpGuideOnline;
                    if (_cursorIndexOfGuideOnline == -1) {
                        _tmpGuideOnline = null;
                    } else {
                        final String _tmp_15;
                        _tmp_15 = _cursor.getString(_cursorIndexOfGuideOnline);
                        _tmpGuideOnline = guideOnlineConverter.fromJson(_tmp_15);
                    }
                    final boolean _tmpIncludeInHighlights;
                    if (_cursorIndexOfIncludeInHighlights == -1) {
                        _tmpIncludeInHighlights = false;
                    } else {
                        final int _tmp_16;
                        _tmp_16 = _cursor.getInt(_cursorIndexOfIncludeInHighlights);
                        _tmpIncludeInHighlights = _tmp_16 != 0;
                    }
                    final String _tmpPackageType;
                    if (_cursorIndexOfPackageType == -1) {
                        _tmpPackageType = null;
                    } else {
                        _tmpPackageType = _cursor.getString(_cursorIndexOfPackageType);
                    }
                    final String _tmpBookingStatus;
                    if (_cursorIndexOfBookingStatus == -1) {
                        _tmpBookingStatus = null;
                    } else {
                        _tmpBookingStatus = _cursor.getString(_cursorIndexOfBookingStatus);
                    }
                    final NetworkErrorModel _tmpError;
                    if (_cursorIndexOfError == -1) {
                        _tmpError = null;
                    } else {
                        final String _tmp_17;
                        _tmp_17 = _cursor.getString(_cursorIndexOfError);
                        _tmpError = networkErrorModelConverter.fromJson(_tmp_17);
                    }
                    final Map<String, String> _tmpBrazeAttributes;
                    if (_cursorIndexOfBrazeAttributes == -1) {
                        _tmpBrazeAttributes = null;
                    } else {
                        final String _tmp_18;
                        _tmp_18 = _cursor.getString(_cursorIndexOfBrazeAttributes);
                        _tmpBrazeAttributes = brazeAttributesMapConverter.fromJson(_tmp_18);
                    }
                    // Uses the same positional argument order as the other read paths; a change to
                    // the BookingEntity constructor must be repeated in all four places.
                    _item_1 = new BookingEntity(_tmpReservationCode,_tmpBookingReference,_tmpBookingType,_tmpStartDate,_tmpEndDate,_tmpDestinations,_tmpPassengers,_tmpTotalPassengers,_tmpAdultCount,_tmpChildCount,_tmpInfantCount,_tmpPreferences,_tmpProductDetails,_tmpContactUs,_tmpImportantInformation,_tmpDocuments,_tmpWeatherStations,_tmpMessage,_tmpMessageOnlineList,_tmpCyrovia,_tmpMeetMyRep,_tmpImageType,_tmpExcursions,_tmpCanRequestTrainToFlightVouchers,_tmpGuideOnline,_tmpIncludeInHighlights,_tmpPackageType,_tmpBookingStatus,_tmpError,_tmpBrazeAttributes);
                    // Appends to the list shared with the caller's map. A garda's list grows by
                    // one for each booking row whose key equals its reference.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closes the cursor on every exit, including the early return taken when the key
            // column is missing.
            _cursor.close();
        }
    }
}
