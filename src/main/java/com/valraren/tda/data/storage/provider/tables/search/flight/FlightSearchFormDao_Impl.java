/*
 * Stores one flight search form entity in the SQLite table flight_search_latest_form through Room,
 * flattening the entity and its nested departure airport, destination airport, airport container,
 * configuration and default values into 42 columns. Writes go through an insert-or-replace adapter
 * and an update adapter whose bind methods fill the same 42 parameters in the same order. They
 * turn dates into millisecond longs, lists and groups into JSON text and booleans into 0 or 1,
 * using the four converter fields that every adapter and query shares. Reads run SELECT * filtered
 * on hash_id and rebuild the entity, and a group of columns that are all NULL becomes a null
 * nested object. Each write method runs in its own transaction, and the two read methods wrap the
 * same query either in LiveData, which reruns on table changes, or in an RxJava Single, which
 * fails when no row matches.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.tda.components.search.flight.common.models.AirportViewModel;
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationDefaultsModel;
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel;
import com.valraren.tda.components.search.flight.common.models.Passenger;
import com.valraren.tda.components.search.flight.common.models.containers.AirportsContainer;
import com.valraren.tda.data.storage.provider.room.converters.DateConverter;
import com.valraren.tda.data.storage.provider.room.converters.DateListConverter;
import com.valraren.tda.data.storage.provider.tables.search.flight.converters.AirportGroupViewModelConverter;
import com.valraren.tda.data.storage.provider.tables.search.flight.converters.PassengerListConverter;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the DAO against the database given to the constructor; the two adapters and the
 * delete statement are built once there and reused by every later call, so concurrent callers
 * share them through Room's own acquire and release handling.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlightSearchFormDao_Impl implements FlightSearchFormDao {
  // Database that supplies transactions, compiled statements and the invalidation tracker used by
  // every method below; all adapters and queries are tied to this one instance.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE; created once in the constructor and used by
  // insertForm for each call.
  private final EntityInsertionAdapter<FlightSearchEntity> __insertionAdapterOfFlightSearchEntity;

  // Rewrites all 42 columns of the row whose _id equals the entity's row id; used by updateForm.
  private final EntityDeletionOrUpdateAdapter<FlightSearchEntity> __updateAdapterOfFlightSearchEntity;

  // Compiled DELETE shared across deleteForms calls; each acquire must be paired with a release so
  // the statement can be handed out again to the next caller.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Converts Date to millisecond Long and back for the four top-level date columns and the two
  // container date-range columns, so reads and writes must use this same converter to agree on the
  // stored value.
  private final DateConverter dateConverter = new DateConverter();

  // Turns date lists into JSON text and back for both the top-level and the container departure
  // and return date columns.
  private final DateListConverter dateListConverter = new DateListConverter();

  // Turns the passenger list into the JSON text stored in passenger_list and parses it back on
  // read.
  private final PassengerListConverter passengerListConverter = new PassengerListConverter();

  // Turns the container's two airport groups into JSON text for the airport_container group
  // columns and parses them back on read.
  private final AirportGroupViewModelConverter airportGroupViewModelConverter = new AirportGroupViewModelConverter();

  // Only builds the statement holders; no SQL runs here, they just supply the query text and the
  // parameter binding used by the methods below.
  public FlightSearchFormDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter supplies the SQL and binds one entity into it each time insert is
    // called.
    this.__insertionAdapterOfFlightSearchEntity = new EntityInsertionAdapter<FlightSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is wrapped in nullif(?, 0), so an entity whose row id is still 0 is written
        // with a NULL _id instead of 0, while any other id goes in unchanged. OR REPLACE means a
        // row that conflicts on a unique constraint, such as an equal _id, is deleted and replaced
        // instead of the insert failing. The 42 column names must stay in the same order as the
        // parameter indexes used in bind.
        return "INSERT OR REPLACE INTO `flight_search_latest_form` (`_id`,`is_one_Way`,`start_date_range`,`end_date_range`,`date_from`,`date_to`,`departure_dates`,`return_dates`,`passenger_list`,`hash_id`,`flight_fromairportPriority`,`flight_fromairportId`,`flight_fromairportName`,`flight_fromairportSynonym`,`flight_fromisAvailable`,`flight_fromcountryCode`,`flight_fromcountryName`,`flight_toairportPriority`,`flight_toairportId`,`flight_toairportName`,`flight_toairportSynonym`,`flight_toisAvailable`,`flight_tocountryCode`,`flight_tocountryName`,`airport_containerflightFromGroup`,`airport_containerflightToGroup`,`airport_containerdepartureDates`,`airport_containerreturnDates`,`airport_containerstartDateRange`,`airport_containerendDateRange`,`default_configurationsmaxParty`,`default_configurationsmaxAdults`,`default_configurationsmaxNonAdults`,`default_configurationsinfantMaxAge`,`default_configurationschildrenMaxAge`,`default_configurationsmaxInfantPerAdult`,`default_configurationsmaxChildrenPerAdult`,`default_configurationsminAdultsPerBooking`,`default_configurationsminAdultsPerInfant`,`default_configurationsbaseDeepLinkUrl`,`default_configurationsadults`,`default_configurationsnonAdults`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlightSearchEntity value) {
        // The row id goes in as a long; a value of 0 is turned into NULL by the nullif in the SQL.
        stmt.bindLong(1, value.getRowId());
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false; the readers treat any non-zero value
        // as true.
        _tmp = value.isOneWay() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final Long _tmpStart_date_range;
        // The converter returns a boxed Long that may be null, and passing a null Long to bindLong
        // would throw on unboxing, so the null case is bound as NULL instead.
        _tmpStart_date_range = dateConverter.dateToMillis(value.getStartDateRange());
        if (_tmpStart_date_range == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmpStart_date_range);
        }
        final Long _tmpEnd_date_range;
        _tmpEnd_date_range = dateConverter.dateToMillis(value.getEndDateRange());
        if (_tmpEnd_date_range == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmpEnd_date_range);
        }
        final Long _tmpDate_from;
        // Same null handling as the range dates: a missing date becomes a NULL column, which the
        // readers turn back into a null Date.
        _tmpDate_from = dateConverter.dateToMillis(value.getDateFrom());
        if (_tmpDate_from == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmpDate_from);
        }
        final Long _tmpDate_to;
        _tmpDate_to = dateConverter.dateToMillis(value.getDateTo());
        if (_tmpDate_to == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmpDate_to);
        }
        final String _tmpDeparture_dates;
        // The list is stored as JSON text; when the converter yields null the column is NULL, and
        // on read the raw string, possibly null, is handed back to the same converter.
        _tmpDeparture_dates = dateListConverter.toJson(value.getDepartureDates());
        if (_tmpDeparture_dates == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpDeparture_dates);
        }
        final String _tmpReturn_dates;
        _tmpReturn_dates = dateListConverter.toJson(value.getReturnDates());
        if (_tmpReturn_dates == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpReturn_dates);
        }
        final String _tmpPassenger_list;
        // The passenger list is stored as one JSON string in column 9 rather than in a table of
        // its own.
        _tmpPassenger_list = passengerListConverter.toJson(value.getPassengerList());
        if (_tmpPassenger_list == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpPassenger_list);
        }
        // The hash id is a primitive and is always bound; both read queries select rows by this
        // column.
        stmt.bindLong(10, value.getHashId());
        // The departure airport is embedded as columns 11 to 17; a null airport writes NULL into
        // all seven, which the readers turn back into a null airport.
        final AirportViewModel _tmpFlightFrom = value.getFlightFrom();
        if (_tmpFlightFrom != null) {
          // Priority and availability are primitives, so a non-null airport always has non-null
          // values in columns 11 and 15; that is what keeps a saved airport from being read back
          // as null even when all its strings are null.
          stmt.bindLong(11, _tmpFlightFrom.getAirportPriority());
          if (_tmpFlightFrom.getAirportId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpFlightFrom.getAirportId());
          }
          if (_tmpFlightFrom.getAirportName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpFlightFrom.getAirportName());
          }
          if (_tmpFlightFrom.getAirportSynonym() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpFlightFrom.getAirportSynonym());
          }
          final int _tmp_1;
          _tmp_1 = _tmpFlightFrom.isAvailable() ? 1 : 0;
          stmt.bindLong(15, _tmp_1);
          if (_tmpFlightFrom.getCountryCode() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpFlightFrom.getCountryCode());
          }
          if (_tmpFlightFrom.getCountryName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpFlightFrom.getCountryName());
          }
        } else {
          // All seven departure columns are NULL together, which is exactly the condition the
          // readers test before returning a null airport.
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // The destination airport uses the same seven-column layout as the departure airport, at
        // parameters 18 to 24.
        final AirportViewModel _tmpFlightTo = value.getFlightTo();
        if (_tmpFlightTo != null) {
          stmt.bindLong(18, _tmpFlightTo.getAirportPriority());
          if (_tmpFlightTo.getAirportId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpFlightTo.getAirportId());
          }
          if (_tmpFlightTo.getAirportName() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpFlightTo.getAirportName());
          }
          if (_tmpFlightTo.getAirportSynonym() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpFlightTo.getAirportSynonym());
          }
          final int _tmp_2;
          _tmp_2 = _tmpFlightTo.isAvailable() ? 1 : 0;
          stmt.bindLong(22, _tmp_2);
          if (_tmpFlightTo.getCountryCode() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpFlightTo.getCountryCode());
          }
          if (_tmpFlightTo.getCountryName() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpFlightTo.getCountryName());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // The airport container fills columns 25 to 30; each of its six values is converted and
        // bound on its own, so any of them may be NULL while the rest are set.
        final AirportsContainer _tmpAirport_container = value.getAirportContainer();
        if (_tmpAirport_container != null) {
          final String _tmpFlightFromGroup;
          // The two group values are read straight from public fields, unlike the container's
          // dates, which go through getters, and each is turned into JSON by the group converter.
          _tmpFlightFromGroup = airportGroupViewModelConverter.toJson(_tmpAirport_container.flightFromGroup);
          if (_tmpFlightFromGroup == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpFlightFromGroup);
          }
          final String _tmpFlightToGroup;
          _tmpFlightToGroup = airportGroupViewModelConverter.toJson(_tmpAirport_container.flightToGroup);
          if (_tmpFlightToGroup == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpFlightToGroup);
          }
          final String _tmpDeparture_dates_1;
          _tmpDeparture_dates_1 = dateListConverter.toJson(_tmpAirport_container.getDepartureDates());
          if (_tmpDeparture_dates_1 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpDeparture_dates_1);
          }
          final String _tmpReturn_dates_1;
          _tmpReturn_dates_1 = dateListConverter.toJson(_tmpAirport_container.getReturnDates());
          if (_tmpReturn_dates_1 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpReturn_dates_1);
          }
          final Long _tmpStart_date_range_1;
          _tmpStart_date_range_1 = dateConverter.dateToMillis(_tmpAirport_container.getStartDateRange());
          if (_tmpStart_date_range_1 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmpStart_date_range_1);
          }
          final Long _tmpEnd_date_range_1;
          _tmpEnd_date_range_1 = dateConverter.dateToMillis(_tmpAirport_container.getEndDateRange());
          if (_tmpEnd_date_range_1 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindLong(30, _tmpEnd_date_range_1);
          }
        } else {
          // A null container writes six NULLs. If a non-null container has all six values
          // converting to null, the same six NULLs are written, and the readers then return a null
          // container for that row rather than an empty one.
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // The configuration fills columns 31 to 42: nine primitive limits in 31 to 39, then its
        // nested default values in 40 to 42.
        final FlightSearchConfigurationModel _tmpDefault_configurations = value.getDefaultConfigurations();
        if (_tmpDefault_configurations != null) {
          // The nine limits are primitives, so a non-null configuration always has non-null values
          // in columns 31 to 39 and is rebuilt as non-null on read.
          stmt.bindLong(31, _tmpDefault_configurations.getMaxParty());
          stmt.bindLong(32, _tmpDefault_configurations.getMaxAdults());
          stmt.bindLong(33, _tmpDefault_configurations.getMaxNonAdults());
          stmt.bindLong(34, _tmpDefault_configurations.getInfantMaxAge());
          stmt.bindLong(35, _tmpDefault_configurations.getChildrenMaxAge());
          stmt.bindLong(36, _tmpDefault_configurations.getMaxInfantPerAdult());
          stmt.bindLong(37, _tmpDefault_configurations.getMaxChildrenPerAdult());
          stmt.bindLong(38, _tmpDefault_configurations.getMinAdultsPerBooking());
          stmt.bindLong(39, _tmpDefault_configurations.getMinAdultsPerInfant());
          // The default values are nested inside the configuration; when they are null only
          // columns 40 to 42 become NULL, while 31 to 39 keep the configuration's limits.
          final FlightSearchConfigurationDefaultsModel _tmpDefaultValues = _tmpDefault_configurations.getDefaultValues();
          if (_tmpDefaultValues != null) {
            if (_tmpDefaultValues.getBaseDeepLinkUrl() == null) {
              stmt.bindNull(40);
            } else {
              stmt.bindString(40, _tmpDefaultValues.getBaseDeepLinkUrl());
            }
            // Adults and non-adults are primitives, so non-null default values always leave
            // columns 41 and 42 non-null and are read back as non-null.
            stmt.bindLong(41, _tmpDefaultValues.getAdults());
            stmt.bindLong(42, _tmpDefaultValues.getNonAdults());
          } else {
            stmt.bindNull(40);
            stmt.bindNull(41);
            stmt.bindNull(42);
          }
        } else {
          // A null configuration writes NULL into all twelve columns, its nested default values
          // included.
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
        }
      }
    };
    // The update adapter binds the same entity layout plus one extra parameter for the WHERE
    // clause.
    this.__updateAdapterOfFlightSearchEntity = new EntityDeletionOrUpdateAdapter<FlightSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets all 42 columns, _id included, on the row whose _id equals parameter 43. Unlike the
        // insert, _id is bound here without nullif, so an entity with row id 0 matches only a row
        // whose _id is 0. When no row matches, nothing changes and no error is raised; OR REPLACE
        // resolves a unique-constraint conflict by deleting the other row.
        return "UPDATE OR REPLACE `flight_search_latest_form` SET `_id` = ?,`is_one_Way` = ?,`start_date_range` = ?,`end_date_range` = ?,`date_from` = ?,`date_to` = ?,`departure_dates` = ?,`return_dates` = ?,`passenger_list` = ?,`hash_id` = ?,`flight_fromairportPriority` = ?,`flight_fromairportId` = ?,`flight_fromairportName` = ?,`flight_fromairportSynonym` = ?,`flight_fromisAvailable` = ?,`flight_fromcountryCode` = ?,`flight_fromcountryName` = ?,`flight_toairportPriority` = ?,`flight_toairportId` = ?,`flight_toairportName` = ?,`flight_toairportSynonym` = ?,`flight_toisAvailable` = ?,`flight_tocountryCode` = ?,`flight_tocountryName` = ?,`airport_containerflightFromGroup` = ?,`airport_containerflightToGroup` = ?,`airport_containerdepartureDates` = ?,`airport_containerreturnDates` = ?,`airport_containerstartDateRange` = ?,`airport_containerendDateRange` = ?,`default_configurationsmaxParty` = ?,`default_configurationsmaxAdults` = ?,`default_configurationsmaxNonAdults` = ?,`default_configurationsinfantMaxAge` = ?,`default_configurationschildrenMaxAge` = ?,`default_configurationsmaxInfantPerAdult` = ?,`default_configurationsmaxChildrenPerAdult` = ?,`default_configurationsminAdultsPerBooking` = ?,`default_configurationsminAdultsPerInfant` = ?,`default_configurationsbaseDeepLinkUrl` = ?,`default_configurationsadults` = ?,`default_configurationsnonAdults` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlightSearchEntity value) {
        // The row id is bound into the SET list here and again as parameter 43 for the WHERE
        // clause, so the updated row keeps the same _id.
        stmt.bindLong(1, value.getRowId());
        final int _tmp;
        _tmp = value.isOneWay() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final Long _tmpStart_date_range;
        // Dates are converted to millisecond Longs through the shared date converter, with a NULL
        // column for a missing date.
        _tmpStart_date_range = dateConverter.dateToMillis(value.getStartDateRange());
        if (_tmpStart_date_range == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmpStart_date_range);
        }
        final Long _tmpEnd_date_range;
        _tmpEnd_date_range = dateConverter.dateToMillis(value.getEndDateRange());
        if (_tmpEnd_date_range == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmpEnd_date_range);
        }
        final Long _tmpDate_from;
        _tmpDate_from = dateConverter.dateToMillis(value.getDateFrom());
        if (_tmpDate_from == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmpDate_from);
        }
        final Long _tmpDate_to;
        _tmpDate_to = dateConverter.dateToMillis(value.getDateTo());
        if (_tmpDate_to == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmpDate_to);
        }
        final String _tmpDeparture_dates;
        _tmpDeparture_dates = dateListConverter.toJson(value.getDepartureDates());
        if (_tmpDeparture_dates == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpDeparture_dates);
        }
        final String _tmpReturn_dates;
        _tmpReturn_dates = dateListConverter.toJson(value.getReturnDates());
        if (_tmpReturn_dates == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpReturn_dates);
        }
        final String _tmpPassenger_list;
        // The passenger list is re-serialised on every update, so the stored JSON always reflects
        // the whole current list.
        _tmpPassenger_list = passengerListConverter.toJson(value.getPassengerList());
        if (_tmpPassenger_list == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpPassenger_list);
        }
        stmt.bindLong(10, value.getHashId());
        // Departure airport columns 11 to 17 follow the same all-or-nothing NULL rule as in the
        // insertion adapter.
        final AirportViewModel _tmpFlightFrom = value.getFlightFrom();
        if (_tmpFlightFrom != null) {
          stmt.bindLong(11, _tmpFlightFrom.getAirportPriority());
          if (_tmpFlightFrom.getAirportId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpFlightFrom.getAirportId());
          }
          if (_tmpFlightFrom.getAirportName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpFlightFrom.getAirportName());
          }
          if (_tmpFlightFrom.getAirportSynonym() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpFlightFrom.getAirportSynonym());
          }
          final int _tmp_1;
          _tmp_1 = _tmpFlightFrom.isAvailable() ? 1 : 0;
          stmt.bindLong(15, _tmp_1);
          if (_tmpFlightFrom.getCountryCode() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpFlightFrom.getCountryCode());
          }
          if (_tmpFlightFrom.getCountryName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpFlightFrom.getCountryName());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // Destination airport columns 18 to 24 follow the same layout as the departure airport.
        final AirportViewModel _tmpFlightTo = value.getFlightTo();
        if (_tmpFlightTo != null) {
          stmt.bindLong(18, _tmpFlightTo.getAirportPriority());
          if (_tmpFlightTo.getAirportId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpFlightTo.getAirportId());
          }
          if (_tmpFlightTo.getAirportName() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpFlightTo.getAirportName());
          }
          if (_tmpFlightTo.getAirportSynonym() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpFlightTo.getAirportSynonym());
          }
          final int _tmp_2;
          _tmp_2 = _tmpFlightTo.isAvailable() ? 1 : 0;
          stmt.bindLong(22, _tmp_2);
          if (_tmpFlightTo.getCountryCode() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpFlightTo.getCountryCode());
          }
          if (_tmpFlightTo.getCountryName() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpFlightTo.getCountryName());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // Container columns 25 to 30; a null container clears all six on update.
        final AirportsContainer _tmpAirport_container = value.getAirportContainer();
        if (_tmpAirport_container != null) {
          final String _tmpFlightFromGroup;
          _tmpFlightFromGroup = airportGroupViewModelConverter.toJson(_tmpAirport_container.flightFromGroup);
          if (_tmpFlightFromGroup == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpFlightFromGroup);
          }
          final String _tmpFlightToGroup;
          _tmpFlightToGroup = airportGroupViewModelConverter.toJson(_tmpAirport_container.flightToGroup);
          if (_tmpFlightToGroup == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpFlightToGroup);
          }
          final String _tmpDeparture_dates_1;
          _tmpDeparture_dates_1 = dateListConverter.toJson(_tmpAirport_container.getDepartureDates());
          if (_tmpDeparture_dates_1 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpDeparture_dates_1);
          }
          final String _tmpReturn_dates_1;
          _tmpReturn_dates_1 = dateListConverter.toJson(_tmpAirport_container.getReturnDates());
          if (_tmpReturn_dates_1 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpReturn_dates_1);
          }
          final Long _tmpStart_date_range_1;
          _tmpStart_date_range_1 = dateConverter.dateToMillis(_tmpAirport_container.getStartDateRange());
          if (_tmpStart_date_range_1 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmpStart_date_range_1);
          }
          final Long _tmpEnd_date_range_1;
          _tmpEnd_date_range_1 = dateConverter.dateToMillis(_tmpAirport_container.getEndDateRange());
          if (_tmpEnd_date_range_1 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindLong(30, _tmpEnd_date_range_1);
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // Configuration columns 31 to 42; a null configuration clears all twelve, and null default
        // values clear only 40 to 42.
        final FlightSearchConfigurationModel _tmpDefault_configurations = value.getDefaultConfigurations();
        if (_tmpDefault_configurations != null) {
          stmt.bindLong(31, _tmpDefault_configurations.getMaxParty());
          stmt.bindLong(32, _tmpDefault_configurations.getMaxAdults());
          stmt.bindLong(33, _tmpDefault_configurations.getMaxNonAdults());
          stmt.bindLong(34, _tmpDefault_configurations.getInfantMaxAge());
          stmt.bindLong(35, _tmpDefault_configurations.getChildrenMaxAge());
          stmt.bindLong(36, _tmpDefault_configurations.getMaxInfantPerAdult());
          stmt.bindLong(37, _tmpDefault_configurations.getMaxChildrenPerAdult());
          stmt.bindLong(38, _tmpDefault_configurations.getMinAdultsPerBooking());
          stmt.bindLong(39, _tmpDefault_configurations.getMinAdultsPerInfant());
          final FlightSearchConfigurationDefaultsModel _tmpDefaultValues = _tmpDefault_configurations.getDefaultValues();
          if (_tmpDefaultValues != null) {
            if (_tmpDefaultValues.getBaseDeepLinkUrl() == null) {
              stmt.bindNull(40);
            } else {
              stmt.bindString(40, _tmpDefaultValues.getBaseDeepLinkUrl());
            }
            stmt.bindLong(41, _tmpDefaultValues.getAdults());
            stmt.bindLong(42, _tmpDefaultValues.getNonAdults());
          } else {
            stmt.bindNull(40);
            stmt.bindNull(41);
            stmt.bindNull(42);
          }
        } else {
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
        }
        // Parameter 43 selects the row; it comes last because the WHERE placeholder follows all 42
        // SET placeholders in the SQL.
        stmt.bindLong(43, value.getRowId());
      }
    };
    // The delete statement has no WHERE clause, so running it removes every row of the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM flight_search_latest_form";
        return _query;
      }
    };
  }

  @Override
  public void insertForm(final FlightSearchEntity flightSearchFormModel) {
    // Room check that rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; setTransactionSuccessful is reached only when insert
    // returns normally, so an exception makes endTransaction roll the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFlightSearchEntity.insert(flightSearchFormModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateForm(final FlightSearchEntity formModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here, so a caller cannot tell
      // whether a row with that id existed.
      __updateAdapterOfFlightSearchEntity.handle(formModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public void insertIfEmpty(final FlightSearchEntity formModel) {
    // Holding one transaction around the whole default body keeps its reads and writes together as
    // one unit for other writers of this database.
    __db.beginTransaction();
    try {
      // The default implementation receives this DAO instance, so any DAO methods it calls begin
      // nested transactions inside the one opened above and commit only when this outer one ends
      // successfully.
      FlightSearchFormDao.DefaultImpls.insertIfEmpty(FlightSearchFormDao_Impl.this, formModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteForms() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in the finally
    // block after it ends, even when the delete throws, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; the returned count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<FlightSearchEntity> loadLatestForm() {
    // LIKE compares as text, and -1 contains no wildcard characters, so only rows whose hash_id
    // reads as -1 match.
    final String _sql = "SELECT * FROM flight_search_latest_form WHERE hash_id LIKE -1 ";
    // The query has no arguments; the statement is kept for the LiveData's whole life and released
    // only in finalize below, because every rerun reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker reruns the callable whenever flight_search_latest_form changes
    // while the LiveData is observed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"flight_search_latest_form"}, false, new Callable<FlightSearchEntity>() {
      @Override
      public FlightSearchEntity call() throws Exception {
        // The cursor is used directly without copying it and is closed in the finally block after
        // each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name because SELECT * fixes no column order here; a missing
          // column makes getColumnIndexOrThrow throw instead of reading the wrong column.
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfIsOneWay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_one_Way");
          final int _cursorIndexOfStartDateRange = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_range");
          final int _cursorIndexOfEndDateRange = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_range");
          final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "date_from");
          final int _cursorIndexOfDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "date_to");
          final int _cursorIndexOfDepartureDates = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_dates");
          final int _cursorIndexOfReturnDates = CursorUtil.getColumnIndexOrThrow(_cursor, "return_dates");
          final int _cursorIndexOfPassengerList = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_list");
          final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_id");
          final int _cursorIndexOfAirportPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_fromairportPriority");
          final int _cursorIndexOfAirportId = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_fromairportId");
          final int _cursorIndexOfAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_fromairportName");
          final int _cursorIndexOfAirportSynonym = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_fromairportSynonym");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_fromisAvailable");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_fromcountryCode");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_fromcountryName");
          final int _cursorIndexOfAirportPriority_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_toairportPriority");
          final int _cursorIndexOfAirportId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_toairportId");
          final int _cursorIndexOfAirportName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_toairportName");
          final int _cursorIndexOfAirportSynonym_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_toairportSynonym");
          final int _cursorIndexOfAvailable_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_toisAvailable");
          final int _cursorIndexOfCountryCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_tocountryCode");
          final int _cursorIndexOfCountryName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_tocountryName");
          final int _cursorIndexOfFlightFromGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_containerflightFromGroup");
          final int _cursorIndexOfFlightToGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_containerflightToGroup");
          final int _cursorIndexOfDepartureDates_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_containerdepartureDates");
          final int _cursorIndexOfReturnDates_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_containerreturnDates");
          final int _cursorIndexOfStartDateRange_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_containerstartDateRange");
          final int _cursorIndexOfEndDateRange_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_containerendDateRange");
          final int _cursorIndexOfMaxParty = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsmaxParty");
          final int _cursorIndexOfMaxAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsmaxAdults");
          final int _cursorIndexOfMaxNonAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsmaxNonAdults");
          final int _cursorIndexOfInfantMaxAge = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsinfantMaxAge");
          final int _cursorIndexOfChildrenMaxAge = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationschildrenMaxAge");
          final int _cursorIndexOfMaxInfantPerAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsmaxInfantPerAdult");
          final int _cursorIndexOfMaxChildrenPerAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsmaxChildrenPerAdult");
          final int _cursorIndexOfMinAdultsPerBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsminAdultsPerBooking");
          final int _cursorIndexOfMinAdultsPerInfant = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsminAdultsPerInfant");
          final int _cursorIndexOfBaseDeepLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsbaseDeepLinkUrl");
          final int _cursorIndexOfAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsadults");
          final int _cursorIndexOfNonAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsnonAdults");
          final FlightSearchEntity _result;
          // Only the first row is read; with no ORDER BY, if several rows have hash id -1 SQLite
          // decides which one comes first. When no row matches, observers receive null.
          if(_cursor.moveToFirst()) {
            final boolean _tmpIsOneWay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOneWay);
            // Any non-zero stored value reads as true, matching the 1 or 0 written by the
            // adapters.
            _tmpIsOneWay = _tmp != 0;
            final Date _tmpStartDateRange;
            final Long _tmp_1;
            // The NULL check comes first so that a missing date stays a null Long and becomes a
            // null Date, instead of reading as 0 milliseconds.
            if (_cursor.isNull(_cursorIndexOfStartDateRange)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDateRange);
            }
            _tmpStartDateRange = dateConverter.millisToDate(_tmp_1);
            final Date _tmpEndDateRange;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDateRange)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndDateRange);
            }
            _tmpEndDateRange = dateConverter.millisToDate(_tmp_2);
            final Date _tmpDateFrom;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateFrom)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateFrom);
            }
            _tmpDateFrom = dateConverter.millisToDate(_tmp_3);
            final Date _tmpDateTo;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateTo)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateTo);
            }
            _tmpDateTo = dateConverter.millisToDate(_tmp_4);
            final List<Date> _tmpDepartureDates;
            final String _tmp_5;
            // The raw string, possibly null, is handed to the list converter, which decides what a
            // NULL column becomes.
            _tmp_5 = _cursor.getString(_cursorIndexOfDepartureDates);
            _tmpDepartureDates = dateListConverter.fromJson(_tmp_5);
            final List<Date> _tmpReturnDates;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfReturnDates);
            _tmpReturnDates = dateListConverter.fromJson(_tmp_6);
            final List<Passenger> _tmpPassengerList;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfPassengerList);
            _tmpPassengerList = passengerListConverter.fromJson(_tmp_7);
            final int _tmpHashId;
            // The hash id is read as an int, matching the primitive bound at parameter 10.
            _tmpHashId = _cursor.getInt(_cursorIndexOfHashId);
            final AirportViewModel _tmpFlightFrom;
            // The airport is rebuilt unless all seven columns are NULL. Since writers always store
            // priority and availability for a non-null airport, a saved airport always comes back
            // non-null and a saved null airport comes back null.
            if (! (_cursor.isNull(_cursorIndexOfAirportPriority) && _cursor.isNull(_cursorIndexOfAirportId) && _cursor.isNull(_cursorIndexOfAirportName) && _cursor.isNull(_cursorIndexOfAirportSynonym) && _cursor.isNull(_cursorIndexOfAvailable) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfCountryName))) {
              final int _tmpAirportPriority;
              _tmpAirportPriority = _cursor.getInt(_cursorIndexOfAirportPriority);
              final String _tmpAirportId;
              _tmpAirportId = _cursor.getString(_cursorIndexOfAirportId);
              final String _tmpAirportName;
              _tmpAirportName = _cursor.getString(_cursorIndexOfAirportName);
              final String _tmpAirportSynonym;
              _tmpAirportSynonym = _cursor.getString(_cursorIndexOfAirportSynonym);
              final boolean _tmpIsAvailable;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfAvailable);
              _tmpIsAvailable = _tmp_8 != 0;
              final String _tmpCountryCode;
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
              final String _tmpCountryName;
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
              // Constructor arguments follow the column order priority, id, name, synonym,
              // availability, country code, country name.
              _tmpFlightFrom = new AirportViewModel(_tmpAirportPriority,_tmpAirportId,_tmpAirportName,_tmpAirportSynonym,_tmpIsAvailable,_tmpCountryCode,_tmpCountryName);
            }  else  {
              _tmpFlightFrom = null;
            }
            final AirportViewModel _tmpFlightTo;
            if (! (_cursor.isNull(_cursorIndexOfAirportPriority_1) && _cursor.isNull(_cursorIndexOfAirportId_1) && _cursor.isNull(_cursorIndexOfAirportName_1) && _cursor.isNull(_cursorIndexOfAirportSynonym_1) && _cursor.isNull(_cursorIndexOfAvailable_1) && _cursor.isNull(_cursorIndexOfCountryCode_1) && _cursor.isNull(_cursorIndexOfCountryName_1))) {
              final int _tmpAirportPriority_1;
              _tmpAirportPriority_1 = _cursor.getInt(_cursorIndexOfAirportPriority_1);
              final String _tmpAirportId_1;
              _tmpAirportId_1 = _cursor.getString(_cursorIndexOfAirportId_1);
              final String _tmpAirportName_1;
              _tmpAirportName_1 = _cursor.getString(_cursorIndexOfAirportName_1);
              final String _tmpAirportSynonym_1;
              _tmpAirportSynonym_1 = _cursor.getString(_cursorIndexOfAirportSynonym_1);
              final boolean _tmpIsAvailable_1;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfAvailable_1);
              _tmpIsAvailable_1 = _tmp_9 != 0;
              final String _tmpCountryCode_1;
              _tmpCountryCode_1 = _cursor.getString(_cursorIndexOfCountryCode_1);
              final String _tmpCountryName_1;
              _tmpCountryName_1 = _cursor.getString(_cursorIndexOfCountryName_1);
              _tmpFlightTo = new AirportViewModel(_tmpAirportPriority_1,_tmpAirportId_1,_tmpAirportName_1,_tmpAirportSynonym_1,_tmpIsAvailable_1,_tmpCountryCode_1,_tmpCountryName_1);
            }  else  {
              _tmpFlightTo = null;
            }
            final AirportsContainer _tmpAirportContainer;
            // The container is null only when all six container columns are NULL. For example, a
            // row saved with a container holding only a start date range has one non-NULL column,
            // so a container is built and its other five values come back through their
            // converters.
            if (! (_cursor.isNull(_cursorIndexOfFlightFromGroup) && _cursor.isNull(_cursorIndexOfFlightToGroup) && _cursor.isNull(_cursorIndexOfDepartureDates_1) && _cursor.isNull(_cursorIndexOfReturnDates_1) && _cursor.isNull(_cursorIndexOfStartDateRange_1) && _cursor.isNull(_cursorIndexOfEndDateRange_1))) {
              // Built with the no-argument constructor, then filled field by field: groups through
              // public fields, dates through setters.
              _tmpAirportContainer = new AirportsContainer();
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfFlightFromGroup);
              _tmpAirportContainer.flightFromGroup = airportGroupViewModelConverter.fromJson(_tmp_10);
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfFlightToGroup);
              _tmpAirportContainer.flightToGroup = airportGroupViewModelConverter.fromJson(_tmp_11);
              final List<Date> _tmp_12;
              final String _tmp_13;
              _tmp_13 = _cursor.getString(_cursorIndexOfDepartureDates_1);
              _tmp_12 = dateListConverter.fromJson(_tmp_13);
              _tmpAirportContainer.setDepartureDates(_tmp_12);
              final List<Date> _tmp_14;
              final String _tmp_15;
              _tmp_15 = _cursor.getString(_cursorIndexOfReturnDates_1);
              _tmp_14 = dateListConverter.fromJson(_tmp_15);
              _tmpAirportContainer.setReturnDates(_tmp_14);
              final Date _tmp_16;
              final Long _tmp_17;
              if (_cursor.isNull(_cursorIndexOfStartDateRange_1)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getLong(_cursorIndexOfStartDateRange_1);
              }
              _tmp_16 = dateConverter.millisToDate(_tmp_17);
              _tmpAirportContainer.setStartDateRange(_tmp_16);
              final Date _tmp_18;
              final Long _tmp_19;
              if (_cursor.isNull(_cursorIndexOfEndDateRange_1)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getLong(_cursorIndexOfEndDateRange_1);
              }
              _tmp_18 = dateConverter.millisToDate(_tmp_19);
              _tmpAirportContainer.setEndDateRange(_tmp_18);
            }  else  {
              _tmpAirportContainer = null;
            }
            final FlightSearchConfigurationModel _tmpDefaultConfigurations;
            // The configuration is rebuilt if any of its twelve columns is non-NULL; since writers
            // always fill 31 to 39 for a non-null configuration, a saved one is never lost on
            // read.
            if (! (_cursor.isNull(_cursorIndexOfMaxParty) && _cursor.isNull(_cursorIndexOfMaxAdults) && _cursor.isNull(_cursorIndexOfMaxNonAdults) && _cursor.isNull(_cursorIndexOfInfantMaxAge) && _cursor.isNull(_cursorIndexOfChildrenMaxAge) && _cursor.isNull(_cursorIndexOfMaxInfantPerAdult) && _cursor.isNull(_cursorIndexOfMaxChildrenPerAdult) && _cursor.isNull(_cursorIndexOfMinAdultsPerBooking) && _cursor.isNull(_cursorIndexOfMinAdultsPerInfant) && _cursor.isNull(_cursorIndexOfBaseDeepLinkUrl) && _cursor.isNull(_cursorIndexOfAdults) && _cursor.isNull(_cursorIndexOfNonAdults))) {
              final int _tmpMaxParty;
              _tmpMaxParty = _cursor.getInt(_cursorIndexOfMaxParty);
              final int _tmpMaxAdults;
              _tmpMaxAdults = _cursor.getInt(_cursorIndexOfMaxAdults);
              final int _tmpMaxNonAdults;
              _tmpMaxNonAdults = _cursor.getInt(_cursorIndexOfMaxNonAdults);
              final int _tmpInfantMaxAge;
              _tmpInfantMaxAge = _cursor.getInt(_cursorIndexOfInfantMaxAge);
              final int _tmpChildrenMaxAge;
              _tmpChildrenMaxAge = _cursor.getInt(_cursorIndexOfChildrenMaxAge);
              final int _tmpMaxInfantPerAdult;
              _tmpMaxInfantPerAdult = _cursor.getInt(_cursorIndexOfMaxInfantPerAdult);
              final int _tmpMaxChildrenPerAdult;
              _tmpMaxChildrenPerAdult = _cursor.getInt(_cursorIndexOfMaxChildrenPerAdult);
              final int _tmpMinAdultsPerBooking;
              _tmpMinAdultsPerBooking = _cursor.getInt(_cursorIndexOfMinAdultsPerBooking);
              final int _tmpMinAdultsPerInfant;
              _tmpMinAdultsPerInfant = _cursor.getInt(_cursorIndexOfMinAdultsPerInfant);
              final FlightSearchConfigurationDefaultsModel _tmpDefaultValues;
              // The default values are null only when columns 40 to 42 are all NULL. For example,
              // a configuration saved with null default values has numbers in 31 to 39 and NULLs
              // in 40 to 42, so it is rebuilt with null default values.
              if (_cursor.isNull(_cursorIndexOfBaseDeepLinkUrl) && _cursor.isNull(_cursorIndexOfAdults) && _cursor.isNull(_cursorIndexOfNonAdults)) {
                _tmpDefaultValues = null;
              } else {
                final String _tmpBaseDeepLinkUrl;
                _tmpBaseDeepLinkUrl = _cursor.getString(_cursorIndexOfBaseDeepLinkUrl);
                final int _tmpAdults;
                _tmpAdults = _cursor.getInt(_cursorIndexOfAdults);
                final int _tmpNonAdults;
                _tmpNonAdults = _cursor.getInt(_cursorIndexOfNonAdults);
                _tmpDefaultValues = new FlightSearchConfigurationDefaultsModel(_tmpBaseDeepLinkUrl,_tmpAdults,_tmpNonAdults);
              }
              _tmpDefaultConfigurations = new FlightSearchConfigurationModel(_tmpMaxParty,_tmpMaxAdults,_tmpMaxNonAdults,_tmpInfantMaxAge,_tmpChildrenMaxAge,_tmpMaxInfantPerAdult,_tmpMaxChildrenPerAdult,_tmpMinAdultsPerBooking,_tmpMinAdultsPerInfant,_tmpDefaultValues);
            }  else  {
              _tmpDefaultConfigurations = null;
            }
            // The entity constructor takes its values in a different order from the columns:
            // airports come before the date lists and the container, and the row id is not a
            // constructor argument.
            _result = new FlightSearchEntity(_tmpIsOneWay,_tmpStartDateRange,_tmpEndDateRange,_tmpDateFrom,_tmpDateTo,_tmpFlightFrom,_tmpFlightTo,_tmpDepartureDates,_tmpReturnDates,_tmpAirportContainer,_tmpDefaultConfigurations,_tmpPassengerList,_tmpHashId);
            // The row id is set after construction and read as an int, so a later updateForm with
            // this entity targets the same row.
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled statement when the callable is garbage collected; releasing it after
        // each run would break later reruns that reuse the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public Single<FlightSearchEntity> loadLatestFormSingle() {
    // Same query text and row filter as loadLatestForm.
    final String _sql = "SELECT * FROM flight_search_latest_form WHERE hash_id LIKE -1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs when the Single is subscribed, and an exception it throws reaches the
    // subscriber as an error.
    return RxRoom.createSingle(new Callable<FlightSearchEntity>() {
      @Override
      public FlightSearchEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfIsOneWay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_one_Way");
          final int _cursorIndexOfStartDateRange = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_range");
          final int _cursorIndexOfEndDateRange = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_range");
          final int _cursorIndexOfDateFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "date_from");
          final int _cursorIndexOfDateTo = CursorUtil.getColumnIndexOrThrow(_cursor, "date_to");
          final int _cursorIndexOfDepartureDates = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_dates");
          final int _cursorIndexOfReturnDates = CursorUtil.getColumnIndexOrThrow(_cursor, "return_dates");
          final int _cursorIndexOfPassengerList = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_list");
          final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_id");
          final int _cursorIndexOfAirportPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_fromairportPriority");
          final int _cursorIndexOfAirportId = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_fromairportId");
          final int _cursorIndexOfAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_fromairportName");
          final int _cursorIndexOfAirportSynonym = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_fromairportSynonym");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_fromisAvailable");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_fromcountryCode");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_fromcountryName");
          final int _cursorIndexOfAirportPriority_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_toairportPriority");
          final int _cursorIndexOfAirportId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_toairportId");
          final int _cursorIndexOfAirportName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_toairportName");
          final int _cursorIndexOfAirportSynonym_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_toairportSynonym");
          final int _cursorIndexOfAvailable_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_toisAvailable");
          final int _cursorIndexOfCountryCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_tocountryCode");
          final int _cursorIndexOfCountryName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_tocountryName");
          final int _cursorIndexOfFlightFromGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_containerflightFromGroup");
          final int _cursorIndexOfFlightToGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_containerflightToGroup");
          final int _cursorIndexOfDepartureDates_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_containerdepartureDates");
          final int _cursorIndexOfReturnDates_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_containerreturnDates");
          final int _cursorIndexOfStartDateRange_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_containerstartDateRange");
          final int _cursorIndexOfEndDateRange_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_containerendDateRange");
          final int _cursorIndexOfMaxParty = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsmaxParty");
          final int _cursorIndexOfMaxAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsmaxAdults");
          final int _cursorIndexOfMaxNonAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsmaxNonAdults");
          final int _cursorIndexOfInfantMaxAge = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsinfantMaxAge");
          final int _cursorIndexOfChildrenMaxAge = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationschildrenMaxAge");
          final int _cursorIndexOfMaxInfantPerAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsmaxInfantPerAdult");
          final int _cursorIndexOfMaxChildrenPerAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsmaxChildrenPerAdult");
          final int _cursorIndexOfMinAdultsPerBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsminAdultsPerBooking");
          final int _cursorIndexOfMinAdultsPerInfant = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsminAdultsPerInfant");
          final int _cursorIndexOfBaseDeepLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsbaseDeepLinkUrl");
          final int _cursorIndexOfAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsadults");
          final int _cursorIndexOfNonAdults = CursorUtil.getColumnIndexOrThrow(_cursor, "default_configurationsnonAdults");
          final FlightSearchEntity _result;
          // Row-to-entity mapping is identical to loadLatestForm, so both methods must change
          // together when a column is added or renamed.
          if(_cursor.moveToFirst()) {
            final boolean _tmpIsOneWay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOneWay);
            _tmpIsOneWay = _tmp != 0;
            final Date _tmpStartDateRange;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDateRange)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDateRange);
            }
            _tmpStartDateRange = dateConverter.millisToDate(_tmp_1);
            final Date _tmpEndDateRange;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDateRange)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndDateRange);
            }
            _tmpEndDateRange = dateConverter.millisToDate(_tmp_2);
            final Date _tmpDateFrom;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDateFrom)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDateFrom);
            }
            _tmpDateFrom = dateConverter.millisToDate(_tmp_3);
            final Date _tmpDateTo;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateTo)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDateTo);
            }
            _tmpDateTo = dateConverter.millisToDate(_tmp_4);
            final List<Date> _tmpDepartureDates;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDepartureDates);
            _tmpDepartureDates = dateListConverter.fromJson(_tmp_5);
            final List<Date> _tmpReturnDates;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfReturnDates);
            _tmpReturnDates = dateListConverter.fromJson(_tmp_6);
            final List<Passenger> _tmpPassengerList;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfPassengerList);
            _tmpPassengerList = passengerListConverter.fromJson(_tmp_7);
            final int _tmpHashId;
            _tmpHashId = _cursor.getInt(_cursorIndexOfHashId);
            final AirportViewModel _tmpFlightFrom;
            // Same all-NULL rule as in loadLatestForm: the departure airport is null only when all
            // seven of its columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfAirportPriority) && _cursor.isNull(_cursorIndexOfAirportId) && _cursor.isNull(_cursorIndexOfAirportName) && _cursor.isNull(_cursorIndexOfAirportSynonym) && _cursor.isNull(_cursorIndexOfAvailable) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfCountryName))) {
              final int _tmpAirportPriority;
              _tmpAirportPriority = _cursor.getInt(_cursorIndexOfAirportPriority);
              final String _tmpAirportId;
              _tmpAirportId = _cursor.getString(_cursorIndexOfAirportId);
              final String _tmpAirportName;
              _tmpAirportName = _cursor.getString(_cursorIndexOfAirportName);
              final String _tmpAirportSynonym;
              _tmpAirportSynonym = _cursor.getString(_cursorIndexOfAirportSynonym);
              final boolean _tmpIsAvailable;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfAvailable);
              _tmpIsAvailable = _tmp_8 != 0;
              final String _tmpCountryCode;
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
              final String _tmpCountryName;
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
              _tmpFlightFrom = new AirportViewModel(_tmpAirportPriority,_tmpAirportId,_tmpAirportName,_tmpAirportSynonym,_tmpIsAvailable,_tmpCountryCode,_tmpCountryName);
            }  else  {
              _tmpFlightFrom = null;
            }
            final AirportViewModel _tmpFlightTo;
            if (! (_cursor.isNull(_cursorIndexOfAirportPriority_1) && _cursor.isNull(_cursorIndexOfAirportId_1) && _cursor.isNull(_cursorIndexOfAirportName_1) && _cursor.isNull(_cursorIndexOfAirportSynonym_1) && _cursor.isNull(_cursorIndexOfAvailable_1) && _cursor.isNull(_cursorIndexOfCountryCode_1) && _cursor.isNull(_cursorIndexOfCountryName_1))) {
              final int _tmpAirportPriority_1;
              _tmpAirportPriority_1 = _cursor.getInt(_cursorIndexOfAirportPriority_1);
              final String _tmpAirportId_1;
              _tmpAirportId_1 = _cursor.getString(_cursorIndexOfAirportId_1);
              final String _tmpAirportName_1;
              _tmpAirportName_1 = _cursor.getString(_cursorIndexOfAirportName_1);
              final String _tmpAirportSynonym_1;
              _tmpAirportSynonym_1 = _cursor.getString(_cursorIndexOfAirportSynonym_1);
              final boolean _tmpIsAvailable_1;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfAvailable_1);
              _tmpIsAvailable_1 = _tmp_9 != 0;
              final String _tmpCountryCode_1;
              _tmpCountryCode_1 = _cursor.getString(_cursorIndexOfCountryCode_1);
              final String _tmpCountryName_1;
              _tmpCountryName_1 = _cursor.getString(_cursorIndexOfCountryName_1);
              _tmpFlightTo = new AirportViewModel(_tmpAirportPriority_1,_tmpAirportId_1,_tmpAirportName_1,_tmpAirportSynonym_1,_tmpIsAvailable_1,_tmpCountryCode_1,_tmpCountryName_1);
            }  else  {
              _tmpFlightTo = null;
            }
            final AirportsContainer _tmpAirportContainer;
            // Container rebuilt only when at least one of its six columns is non-NULL.
            if (! (_cursor.isNull(_cursorIndexOfFlightFromGroup) && _cursor.isNull(_cursorIndexOfFlightToGroup) && _cursor.isNull(_cursorIndexOfDepartureDates_1) && _cursor.isNull(_cursorIndexOfReturnDates_1) && _cursor.isNull(_cursorIndexOfStartDateRange_1) && _cursor.isNull(_cursorIndexOfEndDateRange_1))) {
              _tmpAirportContainer = new AirportsContainer();
              final String _tmp_10;
              _tmp_10 = _cursor.getString(_cursorIndexOfFlightFromGroup);
              _tmpAirportContainer.flightFromGroup = airportGroupViewModelConverter.fromJson(_tmp_10);
              final String _tmp_11;
              _tmp_11 = _cursor.getString(_cursorIndexOfFlightToGroup);
              _tmpAirportContainer.flightToGroup = airportGroupViewModelConverter.fromJson(_tmp_11);
              final List<Date> _tmp_12;
              final String _tmp_13;
              _tmp_13 = _cursor.getString(_cursorIndexOfDepartureDates_1);
              _tmp_12 = dateListConverter.fromJson(_tmp_13);
              _tmpAirportContainer.setDepartureDates(_tmp_12);
              final List<Date> _tmp_14;
              final String _tmp_15;
              _tmp_15 = _cursor.getString(_cursorIndexOfReturnDates_1);
              _tmp_14 = dateListConverter.fromJson(_tmp_15);
              _tmpAirportContainer.setReturnDates(_tmp_14);
              final Date _tmp_16;
              final Long _tmp_17;
              if (_cursor.isNull(_cursorIndexOfStartDateRange_1)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getLong(_cursorIndexOfStartDateRange_1);
              }
              _tmp_16 = dateConverter.millisToDate(_tmp_17);
              _tmpAirportContainer.setStartDateRange(_tmp_16);
              final Date _tmp_18;
              final Long _tmp_19;
              if (_cursor.isNull(_cursorIndexOfEndDateRange_1)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getLong(_cursorIndexOfEndDateRange_1);
              }
              _tmp_18 = dateConverter.millisToDate(_tmp_19);
              _tmpAirportContainer.setEndDateRange(_tmp_18);
            }  else  {
              _tmpAirportContainer = null;
            }
            final FlightSearchConfigurationModel _tmpDefaultConfigurations;
            // Configuration rebuilt only when at least one of its twelve columns is non-NULL, with
            // its default values null only when columns 40 to 42 are all NULL.
            if (! (_cursor.isNull(_cursorIndexOfMaxParty) && _cursor.isNull(_cursorIndexOfMaxAdults) && _cursor.isNull(_cursorIndexOfMaxNonAdults) && _cursor.isNull(_cursorIndexOfInfantMaxAge) && _cursor.isNull(_cursorIndexOfChildrenMaxAge) && _cursor.isNull(_cursorIndexOfMaxInfantPerAdult) && _cursor.isNull(_cursorIndexOfMaxChildrenPerAdult) && _cursor.isNull(_cursorIndexOfMinAdultsPerBooking) && _cursor.isNull(_cursorIndexOfMinAdultsPerInfant) && _cursor.isNull(_cursorIndexOfBaseDeepLinkUrl) && _cursor.isNull(_cursorIndexOfAdults) && _cursor.isNull(_cursorIndexOfNonAdults))) {
              final int _tmpMaxParty;
              _tmpMaxParty = _cursor.getInt(_cursorIndexOfMaxParty);
              final int _tmpMaxAdults;
              _tmpMaxAdults = _cursor.getInt(_cursorIndexOfMaxAdults);
              final int _tmpMaxNonAdults;
              _tmpMaxNonAdults = _cursor.getInt(_cursorIndexOfMaxNonAdults);
              final int _tmpInfantMaxAge;
              _tmpInfantMaxAge = _cursor.getInt(_cursorIndexOfInfantMaxAge);
              final int _tmpChildrenMaxAge;
              _tmpChildrenMaxAge = _cursor.getInt(_cursorIndexOfChildrenMaxAge);
              final int _tmpMaxInfantPerAdult;
              _tmpMaxInfantPerAdult = _cursor.getInt(_cursorIndexOfMaxInfantPerAdult);
              final int _tmpMaxChildrenPerAdult;
              _tmpMaxChildrenPerAdult = _cursor.getInt(_cursorIndexOfMaxChildrenPerAdult);
              final int _tmpMinAdultsPerBooking;
              _tmpMinAdultsPerBooking = _cursor.getInt(_cursorIndexOfMinAdultsPerBooking);
              final int _tmpMinAdultsPerInfant;
              _tmpMinAdultsPerInfant = _cursor.getInt(_cursorIndexOfMinAdultsPerInfant);
              final FlightSearchConfigurationDefaultsModel _tmpDefaultValues;
              if (_cursor.isNull(_cursorIndexOfBaseDeepLinkUrl) && _cursor.isNull(_cursorIndexOfAdults) && _cursor.isNull(_cursorIndexOfNonAdults)) {
                _tmpDefaultValues = null;
              } else {
                final String _tmpBaseDeepLinkUrl;
                _tmpBaseDeepLinkUrl = _cursor.getString(_cursorIndexOfBaseDeepLinkUrl);
                final int _tmpAdults;
                _tmpAdults = _cursor.getInt(_cursorIndexOfAdults);
                final int _tmpNonAdults;
                _tmpNonAdults = _cursor.getInt(_cursorIndexOfNonAdults);
                _tmpDefaultValues = new FlightSearchConfigurationDefaultsModel(_tmpBaseDeepLinkUrl,_tmpAdults,_tmpNonAdults);
              }
              _tmpDefaultConfigurations = new FlightSearchConfigurationModel(_tmpMaxParty,_tmpMaxAdults,_tmpMaxNonAdults,_tmpInfantMaxAge,_tmpChildrenMaxAge,_tmpMaxInfantPerAdult,_tmpMaxChildrenPerAdult,_tmpMinAdultsPerBooking,_tmpMinAdultsPerInfant,_tmpDefaultValues);
            }  else  {
              _tmpDefaultConfigurations = null;
            }
            _result = new FlightSearchEntity(_tmpIsOneWay,_tmpStartDateRange,_tmpEndDateRange,_tmpDateFrom,_tmpDateTo,_tmpFlightFrom,_tmpFlightTo,_tmpDepartureDates,_tmpReturnDates,_tmpAirportContainer,_tmpDefaultConfigurations,_tmpPassengerList,_tmpHashId);
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
          } else {
            _result = null;
          }
          // An RxJava Single cannot emit null, so an empty result is turned into an
          // EmptyResultSetException carrying the SQL text, which subscribers receive through
          // onError.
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
        // Releases the pooled statement once the callable is collected, since each subscription
        // reruns the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public int getFormCount() {
    // Runs synchronously on the caller's thread, unlike the two load methods.
    final String _sql = "SELECT COUNT(*) FROM flight_search_latest_form";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns exactly one row even for an empty table, giving 0 there; the else branch
      // only covers a cursor that somehow has no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor is closed, in the finally block, so it returns
      // to Room's pool even when reading throws.
      _statement.release();
    }
  }
}
