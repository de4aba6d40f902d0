package com.valraren.tda.data.storage.provider.room;

import android.os.Build;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.valraren.tda.components.tripdashboard.models.db.dashboard.TripDashboardDao;
import com.valraren.tda.components.tripdashboard.models.db.widgets.TripDashboardWidgetsDao;
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingDao;
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingDao_Impl;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemsDao;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsDao;
import com.valraren.tda.data.storage.provider.tables.customeraccount.dao.CustomerAccountBookingSummariesDao;
import com.valraren.tda.data.storage.provider.tables.customeraccount.dao.CustomerAccountBookingSummariesDao_Impl;
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao;
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapDao;
import com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapDao_Impl;
import com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesDao;
import com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesDao_Impl;
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationDao;
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchDao;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchFormDao;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchFormDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchConfigAndResponseDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchConfigAndResponseDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch.HolidaySearchFormAndSearchesDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch.HolidaySearchFormAndSearchesDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchDao;
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorDao;
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionDao;
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsDao;
import java.util.HashMap;
import java.util.Set;

/**
 * Room database holding every app table. It creates each DAO lazily, at most once per instance,
 * and can wipe all tables in one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TdaRoomDatabase_Impl extends TdaRoomDatabase {
  // DAO fields are volatile so that a DAO stored by one thread is seen fully built by another
  // thread that reads it without taking the lock.
  public volatile HolidaySearchFormAndSearchesDao _holidaySearchFormAndSearchesDao;

  public volatile ChecklistItemsDao _checklistItemsDao;

  public volatile FacilitiesDao _facilitiesDao;

  public volatile LocationAndMapDao _locationAndMapDao;

  public volatile MeltemexConfigurationDao _meltemexConfigurationDao;

  public volatile CustomerAccountBookingSummariesDao _customerAccountBookingSummariesDao;

  public volatile TripDashboardDao _tripDashboardDao;

  public volatile TripDashboardWidgetsDao _tripDashboardWidgetsDao;

  public volatile ComplaintsDao _complaintsDao;

  public volatile ShortlistExcursionDao _shortlistExcursionDao;

  public volatile SearchTabsDao _searchTabsDao;

  public volatile SeasonSelectorDao _seasonSelectorDao;

  public volatile FlightRecentSearchDao _flightRecentSearchDao;

  public volatile FlightDetailsDao _flightDetailsDao;

  public volatile FlightSearchDao _flightSearchDao;

  public volatile HolidaySearchConfigAndResponseDao _holidaySearchConfigAndResponseDao;

  public volatile HolidaySearchDatePickerConfigDao _holidaySearchDatePickerConfigDao;

  public volatile FlightSearchFormDao _flightSearchFormDao;

  public volatile UserCentricBookingDao _userCentricBookingDao;


  @Override
  public HolidaySearchFormAndSearchesDao holidaySearchFormAndSearchesDao() {
    // Double-checked locking: once the DAO exists, callers return it without locking. Only the
    // first calls contend on the monitor of this database.
    if (_holidaySearchFormAndSearchesDao != null) {
      return _holidaySearchFormAndSearchesDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // unlocked read and entering synchronized. Skipping this check would create two instances.
        if(_holidaySearchFormAndSearchesDao == null) {
          // The DAO runs its queries through this database instance, so it shares this database's
          // connection and transactions.
          _holidaySearchFormAndSearchesDao = new HolidaySearchFormAndSearchesDao_Impl(this);
        }
        return _holidaySearchFormAndSearchesDao;
      }
    }
  }

  @Override
  public ChecklistItemsDao checklistItemsDao() {
    if (_checklistItemsDao != null) {
      return _checklistItemsDao;
    } else {
      synchronized(this) {
        if(_checklistItemsDao == null) {
          _checklistItemsDao = new ChecklistItemsDao_Impl(this);
        }
        return _checklistItemsDao;
      }
    }
  }

  @Override
  public FlightSearchDao flightSearchDao() {
    if (_flightSearchDao != null) {
      return _flightSearchDao;
    } else {
      synchronized(this) {
        if(_flightSearchDao == null) {
          _flightSearchDao = new FlightSearchDao_Impl(this);
        }
        return _flightSearchDao;
      }
    }
  }

  @Override
  public HolidaySearchConfigAndResponseDao holidaySearchConfigAndResponseDao() {
    if (_holidaySearchConfigAndResponseDao != null) {
      return _holidaySearchConfigAndResponseDao;
    } else {
      synchronized(this) {
        if(_holidaySearchConfigAndResponseDao == null) {
          _holidaySearchConfigAndResponseDao = new HolidaySearchConfigAndResponseDao_Impl(this);
        }
        return _holidaySearchConfigAndResponseDao;
      }
    }
  }

  @Override
  public FacilitiesDao facilitiesDao() {
    if (_facilitiesDao != null) {
      return _facilitiesDao;
    } else {
      synchronized(this) {
        if(_facilitiesDao == null) {
          _facilitiesDao = new FacilitiesDao_Impl(this);
        }
        return _facilitiesDao;
      }
    }
  }

  @Override
  public LocationAndMapDao locationAndMapDao() {
    if (_locationAndMapDao != null) {
      return _locationAndMapDao;
    } else {
      synchronized(this) {
        if(_locationAndMapDao == null) {
          _locationAndMapDao = new LocationAndMapDao_Impl(this);
        }
        return _locationAndMapDao;
      }
    }
  }

  @Override
  public UserCentricBookingDao userCentricBookingDao() {
    if (_userCentricBookingDao != null) {
      return _userCentricBookingDao;
    } else {
      synchronized(this) {
        if(_userCentricBookingDao == null) {
          _userCentricBookingDao = new UserCentricBookingDao_Impl(this);
        }
        return _userCentricBookingDao;
      }
    }
  }

  @Override
  public MeltemexConfigurationDao meltemexConfigurationDao() {
    if (_meltemexConfigurationDao != null) {
      return _meltemexConfigurationDao;
    } else {
      synchronized(this) {
        if(_meltemexConfigurationDao == null) {
          _meltemexConfigurationDao = new MeltemexConfigurationDao_Impl(this);
        }
        return _meltemexConfigurationDao;
      }
    }
  }

  @Override
  public FlightSearchFormDao flightSearchFormDao() {
    if (_flightSearchFormDao != null) {
      return _flightSearchFormDao;
    } else {
      synchronized(this) {
        if(_flightSearchFormDao == null) {
          _flightSearchFormDao = new FlightSearchFormDao_Impl(this);
        }
        return _flightSearchFormDao;
      }
    }
  }

  @Override
  public FlightDetailsDao flightDetailsDao() {
    if (_flightDetailsDao != null) {
      return _flightDetailsDao;
    } else {
      synchronized(this) {
        if(_flightDetailsDao == null) {
          _flightDetailsDao = new FlightDetailsDao_Impl(this);
        }
        return _flightDetailsDao;
      }
    }
  }

  @Override
  public CustomerAccountBookingSummariesDao customerAccountBookingSummariesDao() {
    if (_customerAccountBookingSummariesDao != null) {
      return _customerAccountBookingSummariesDao;
    } else {
      synchronized(this) {
        if(_customerAccountBookingSummariesDao == null) {
          _customerAccountBookingSummariesDao = new CustomerAccountBookingSummariesDao_Impl(this);
        }
        return _customerAccountBookingSummariesDao;
      }
    }
  }

  @Override
  public HolidaySearchDatePickerConfigDao holidaySearchDatePickerConfigDao() {
    if (_holidaySearchDatePickerConfigDao != null) {
      return _holidaySearchDatePickerConfigDao;
    } else {
      synchronized(this) {
        if(_holidaySearchDatePickerConfigDao == null) {
          _holidaySearchDatePickerConfigDao = new HolidaySearchDatePickerConfigDao_Impl(this);
        }
        return _holidaySearchDatePickerConfigDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // The wipe is blocking disk work, so Room refuses to run it on the main thread unless
    // main-thread queries were allowed when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Every table in the schema is listed here, the same 63 as in createInvalidationTracker. A
      // table left out of this list keeps its rows after a clear.
      _db.execSQL("DELETE FROM `flight_search_latest_form`");
      _db.execSQL("DELETE FROM `flight_search_response`");
      _db.execSQL("DELETE FROM `flight_search_config`");
      _db.execSQL("DELETE FROM `holiday_search_config`");
      _db.execSQL("DELETE FROM `holiday_search_date_picker_config`");
      _db.execSQL("DELETE FROM `holiday_search_response`");
      _db.execSQL("DELETE FROM `holiday_search_latest_form`");
      _db.execSQL("DELETE FROM `holiday_search_result_response`");
      _db.execSQL("DELETE FROM `recent_viewed_holiday_detail`");
      _db.execSQL("DELETE FROM `gardas`");
      _db.execSQL("DELETE FROM `bookings`");
      _db.execSQL("DELETE FROM `boardingPass`");
      _db.execSQL("DELETE FROM `bookingSummaries`");
      _db.execSQL("DELETE FROM `flightCheckIn`");
      _db.execSQL("DELETE FROM `homecards`");
      _db.execSQL("DELETE FROM `messages_online`");
      _db.execSQL("DELETE FROM `interim`");
      _db.execSQL("DELETE FROM `holiday_result_form`");
      _db.execSQL("DELETE FROM `settings`");
      _db.execSQL("DELETE FROM `userProfile`");
      _db.execSQL("DELETE FROM `excursions`");
      _db.execSQL("DELETE FROM `excursion_details`");
      _db.execSQL("DELETE FROM `booked_excursions`");
      _db.execSQL("DELETE FROM `holiday_search_results_config`");
      _db.execSQL("DELETE FROM `preferences`");
      _db.execSQL("DELETE FROM `itinerary`");
      _db.execSQL("DELETE FROM `checklist`");
      _db.execSQL("DELETE FROM `checklist_items`");
      _db.execSQL("DELETE FROM `location_and_map`");
      _db.execSQL("DELETE FROM `call_to_action`");
      _db.execSQL("DELETE FROM `facilities`");
      _db.execSQL("DELETE FROM `meltemex_configuration_current_selection`");
      _db.execSQL("DELETE FROM `meltemex_configuration_group`");
      _db.execSQL("DELETE FROM `meltemex_configuration_experience`");
      _db.execSQL("DELETE FROM `meltemex_configuration_interface_elements`");
      _db.execSQL("DELETE FROM `holiday_configuration_current_selection`");
      _db.execSQL("DELETE FROM `customer_account_booking_summaries`");
      _db.execSQL("DELETE FROM `location`");
      _db.execSQL("DELETE FROM `excursion_search_form`");
      _db.execSQL("DELETE FROM `excursion_pickups`");
      _db.execSQL("DELETE FROM `filters`");
      _db.execSQL("DELETE FROM `holiday_shortlist_items`");
      _db.execSQL("DELETE FROM `excursion_orders`");
      _db.execSQL("DELETE FROM `flight_holiday_recent_searches`");
      _db.execSQL("DELETE FROM `holiday_recent_searches`");
      _db.execSQL("DELETE FROM `generic_booking`");
      _db.execSQL("DELETE FROM `short_url`");
      _db.execSQL("DELETE FROM `recently_viewed_excursions`");
      _db.execSQL("DELETE FROM `transfers_info`");
      _db.execSQL("DELETE FROM `holiday_search_result`");
      _db.execSQL("DELETE FROM `holiday_search_result_paging_config`");
      _db.execSQL("DELETE FROM `destination`");
      _db.execSQL("DELETE FROM `destination_details`");
      _db.execSQL("DELETE FROM `trip_dash_board`");
      _db.execSQL("DELETE FROM `trip_dash_board_widgets`");
      _db.execSQL("DELETE FROM `complaints`");
      _db.execSQL("DELETE FROM `excursion_shortlist_items`");
      _db.execSQL("DELETE FROM `search_tabs`");
      _db.execSQL("DELETE FROM `season_selector_table`");
      _db.execSQL("DELETE FROM `hotel_check_in`");
      _db.execSQL("DELETE FROM `hotel_check_in_pax`");
      _db.execSQL("DELETE FROM `hotel_check_in_pax_saved_field`");
      _db.execSQL("DELETE FROM `flight_details`");
      // This only marks the transaction as successful. If any DELETE above throws, endTransaction
      // rolls back every deletion, so the tables are cleared all together or not at all.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // This sits in finally so that enforcement is switched back on even when a DELETE threw
        // and the transaction rolled back.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // endTransaction only closed the nested level, so the vacuum is skipped rather than letting
      // it fail.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables exist, so this map stays empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The schema declares no views, so no view-to-table dependencies are tracked.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are only told about changes to tables named here. The list must stay in step with
    // the DELETE list in clearAllTables and with the tables in the schema.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "flight_search_latest_form","flight_search_response","flight_search_config","holiday_search_config","holiday_search_date_picker_config","holiday_search_response","holiday_search_latest_form","holiday_search_result_response","recent_viewed_holiday_detail","gardas","bookings","boardingPass","bookingSummaries","flightCheckIn","homecards","messages_online","interim","holiday_result_form","settings","userProfile","excursions","excursion_details","booked_excursions","holiday_search_results_config","preferences","itinerary","checklist","checklist_items","location_and_map","call_to_action","facilities","meltemex_configuration_current_selection","meltemex_configuration_group","meltemex_configuration_experience","meltemex_configuration_interface_elements","holiday_configuration_current_selection","customer_account_booking_summaries","location","excursion_search_form","excursion_pickups","filters","holiday_shortlist_items","excursion_orders","flight_holiday_recent_searches","holiday_recent_searches","generic_booking","short_url","recently_viewed_excursions","transfers_info","holiday_search_result","holiday_search_result_paging_config","destination","destination_details","trip_dash_board","trip_dash_board_widgets","complaints","excursion_shortlist_items","search_tabs","season_selector_table","hotel_check_in","hotel_check_in_pax","hotel_check_in_pax_saved_field","flight_details");
  }

}
