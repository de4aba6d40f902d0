/*
 * Provides the concrete Room database. createOpenHelper wraps a RoomOpenHelper whose delegate
 * creates, drops, validates and opens 63 tables. The other overrides hand out DAOs, empty every
 * table and set up change tracking. When the helper first opens the file, RoomOpenHelper runs
 * createAllTables for a new database, or migrations and then onValidateSchema for an upgraded one.
 * After that, onOpen turns on foreign keys and starts the invalidation tracker. Table names appear
 * in five places: createAllTables, dropAllTables, onValidateSchema, clearAllTables and
 * createInvalidationTracker. They must agree, so that creation, validation, wiping and change
 * notification all cover the same set.
 */
package com.valraren.tda.data.storage.provider.room;

import android.os.Build;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultDao;
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultDao_Impl;
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultPaginationConfigDao;
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultPaginationConfigDao_Impl;
import com.valraren.tda.components.tripdashboard.models.db.dashboard.TripDashboardDao;
import com.valraren.tda.components.tripdashboard.models.db.dashboard.TripDashboardDao_Impl;
import com.valraren.tda.components.tripdashboard.models.db.widgets.TripDashboardWidgetsDao;
import com.valraren.tda.components.tripdashboard.models.db.widgets.TripDashboardWidgetsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.boardingpass.BoardingPassDao;
import com.valraren.tda.data.storage.provider.tables.boardingpass.BoardingPassDao_Impl;
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingDao;
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingDao_Impl;
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingDao;
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingDao_Impl;
import com.valraren.tda.data.storage.provider.tables.calltoaction.CallToActionDao;
import com.valraren.tda.data.storage.provider.tables.calltoaction.CallToActionDao_Impl;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistDao;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistDao_Impl;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemsDao;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsDao;
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.customeraccount.dao.CustomerAccountBookingSummariesDao;
import com.valraren.tda.data.storage.provider.tables.customeraccount.dao.CustomerAccountBookingSummariesDao_Impl;
import com.valraren.tda.data.storage.provider.tables.destinations.content.DestinationDao;
import com.valraren.tda.data.storage.provider.tables.destinations.content.DestinationDao_Impl;
import com.valraren.tda.data.storage.provider.tables.destinations.details.DestinationDetailsDao;
import com.valraren.tda.data.storage.provider.tables.destinations.details.DestinationDetailsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao;
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.excursions.details.ExcursionDetailsDao;
import com.valraren.tda.data.storage.provider.tables.excursions.details.ExcursionDetailsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.excursions.list.ExcursionsListDao;
import com.valraren.tda.data.storage.provider.tables.excursions.list.ExcursionsListDao_Impl;
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderDao;
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderDao_Impl;
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupsDao;
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.filters.FiltersDao;
import com.valraren.tda.data.storage.provider.tables.filters.FiltersDao_Impl;
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao;
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDao;
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDao_Impl;
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao;
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao_Impl;
import com.valraren.tda.data.storage.provider.tables.holidayconfiguration.HolidayConfigurationCurrentSelectionDao;
import com.valraren.tda.data.storage.provider.tables.holidayconfiguration.HolidayConfigurationCurrentSelectionDao_Impl;
import com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapDao;
import com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapDao_Impl;
import com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesDao;
import com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesDao_Impl;
import com.valraren.tda.data.storage.provider.tables.homecard.HighlightsDao;
import com.valraren.tda.data.storage.provider.tables.homecard.HighlightsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInDao;
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInDao_Impl;
import com.valraren.tda.data.storage.provider.tables.interim.InterimDao;
import com.valraren.tda.data.storage.provider.tables.interim.InterimDao_Impl;
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryDao;
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryDao_Impl;
import com.valraren.tda.data.storage.provider.tables.location.LocationDao;
import com.valraren.tda.data.storage.provider.tables.location.LocationDao_Impl;
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationDao;
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationDao_Impl;
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineDao;
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineDao_Impl;
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDao;
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormDao;
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsDao;
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchDao;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchFormDao;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchFormDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchConfigAndResponseDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchConfigAndResponseDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailsDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch.HolidaySearchFormAndSearchesDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch.HolidaySearchFormAndSearchesDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchDao;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchDao;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.results.HolidaySearchResultsConfigDao;
import com.valraren.tda.data.storage.provider.tables.search.results.HolidaySearchResultsConfigDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorDao;
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionDao;
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayDao;
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsDao;
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.settings.GlobalSettingsDao;
import com.valraren.tda.data.storage.provider.tables.settings.GlobalSettingsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlDao;
import com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlDao_Impl;
import com.valraren.tda.data.storage.provider.tables.transfer.TransferInfoDao;
import com.valraren.tda.data.storage.provider.tables.transfer.TransferInfoDao_Impl;
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileDao;
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileDao_Impl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds at most one DAO of each type and hands that same instance to every caller for the life of
 * this object. Each accessor builds its DAO on first use, passes this database to the constructor,
 * and caches the result in the matching volatile field below.
 *
 * Room database holding every app table. It creates each DAO lazily, at most once per instance,
 * and can wipe all tables in one transaction.
 *
 * Database subclass whose DAO getters each build their DAO on first use. Every later call on this
 * object gets that same instance. All getters lock on this object, so while one DAO is being
 * built, the first call to any other getter waits for it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TdaRoomDatabase_Impl extends TdaRoomDatabase {
  /**
   * These fields are volatile so the unlocked first read in an accessor sees a fully constructed
   * DAO. Without it, another thread could see a non-null reference before the constructor's writes
   * are visible. An accessor builds a new instance whenever it finds its field null, so writing
   * null to one of these public fields makes the next call create a replacement.
   */
  // DAO fields are volatile so that a DAO stored by one thread is seen fully built by another
  // thread that reads it without taking the lock.
  // Volatile so that once one thread stores the DAO instance, other threads read that instance and
  // not a stale null.
  // Every DAO field is volatile so that a thread reading a non-null value in the getters' unlocked
  // fast path also sees the writes made by the DAO's constructor. Without volatile, a getter could
  // return a partly built DAO. The getters shown write these fields only inside
  // synchronized(this).
  public volatile CustomerAccountBookingSummariesDao _customerAccountBookingSummariesDao;

  public volatile MeltemexConfigurationDao _meltemexConfigurationDao;

  public volatile HolidayConfigurationCurrentSelectionDao _holidayConfigurationCurrentSelectionDao;

  public volatile ChecklistItemsDao _checklistItemsDao;

  public volatile LocationDao _locationDao;

  public volatile ExcursionSearchFormDao _excursionSearchFormDao;

  public volatile DestinationDetailsDao _destinationDetailsDao;

  public volatile LocationAndMapDao _locationAndMapDao;

  public volatile GlobalSettingsDao _globalSettingsDao;

  public volatile BookedExcursionsDao _bookedExcursionsDao;

  public volatile BoardingPassDao _boardingPassDao;

  public volatile UserProfileDao _userProfileDao;

  public volatile TransferInfoDao _transferInfoDao;

  public volatile ShortlistHolidayDao _shortlistHolidayDao;

  public volatile CallToActionDao _callToActionDao;

  public volatile HolidaySearchDatePickerConfigDao _holidaySearchDatePickerConfigDao;

  public volatile UserCentricBookingDao _userCentricBookingDao;

  // The field name is singular (_excursionPickupDao) while its accessor is excursionPickupsDao().
  // The two are tied only by that accessor's body, so a rename must update both the field and
  // every read and write of it.
  public volatile ExcursionPickupsDao _excursionPickupDao;

  public volatile DestinationDao _destinationDao;

  public volatile FlightSearchFormDao _flightSearchFormDao;

  public volatile ComplaintsDao _complaintsDao;

  public volatile TripDashboardDao _tripDashboardDao;

  public volatile FlightRecentSearchDao _flightRecentSearchDao;

  public volatile InterimDao _interimDao;

  public volatile HolidaySearchConfigAndResponseDao _holidaySearchConfigAndResponseDao;

  public volatile FlightDetailsDao _flightDetailsDao;

  public volatile HolidaySearchResultsConfigDao _holidaySearchResultsConfigDao;

  public volatile MessageOnlineDao _messageOnlineDao;

  public volatile SearchTabsDao _searchTabsDao;

  public volatile ItineraryDao _itineraryDao;

  public volatile RecentlyViewedExcursionsDao _recentlyViewedExcursionsDao;

  public volatile TripDashboardWidgetsDao _tripDashboardWidgetsDao;

  public volatile FlightSearchDao _flightSearchDao;

  public volatile ExcursionsListDao _excursionsListDao;

  public volatile FlightCheckInDao _flightCheckInDao;

  public volatile HolidaySearchFormAndSearchesDao _holidaySearchFormAndSearchesDao;

  public volatile PreferencesDao _preferencesDao;

  public volatile ExcursionOrderDao _excursionOrderDao;

  public volatile SeasonSelectorDao _seasonSelectorDao;

  public volatile GardaDao _gardaDao;

  public volatile FacilitiesDao _facilitiesDao;

  public volatile RecentlyViewedHolidayDetailsDao _recentlyViewedHolidayDetailsDao;

  public volatile ChecklistDao _checklistDao;

  public volatile HolidayRecentSearchDao _holidayRecentSearchDao;

  public volatile FiltersDao _filtersDao;

  public volatile HotelCheckInDao _hotelCheckInDao;

  public volatile HighlightsDao _highlightsDao;

  public volatile HolidaySearchResultDao _holidaySearchResultDao;

  public volatile HolidaySearchResultPaginationConfigDao _holidaySearchResultPaginationConfigDao;

  public volatile ShortlistExcursionDao _shortlistExcursionDao;

  public volatile ShortUrlDao _shortUrlDao;

  public volatile GenericBookingDao _genericBookingDao;

  public volatile ExcursionDetailsDao _excursionDetailsDao;

  // Room calls this while building the database. It only wires objects together: the schema
  // delegate, then RoomOpenHelper around it, then the SupportSQLiteOpenHelper from the configured
  // factory. The SQL in the delegate runs later, when that helper opens the file.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The argument 55 is the schema version RoomOpenHelper reports to SQLite. If a device holds a
    // file with another version and there is no migration path, Room either drops and recreates
    // the tables or fails, depending on the builder's settings. The two strings passed after the
    // delegate are the identity hash and the legacy hash that RoomOpenHelper checks against
    // room_master_table. The first string equals the value createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(55) {
      // Runs when the file has no schema yet and builds every table and index in one pass. Each
      // statement has IF NOT EXISTS, so a table already present is kept as it is rather than
      // raising an error. When the file was not empty, RoomOpenHelper compares the result with
      // onValidateSchema. All names are wrapped in backticks, which lets columns such as `order`
      // and `key`, both SQL keywords, be used as plain names.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column names join a prefix (flight_from, flight_to, airport_container,
        // default_configurations) to a field name with no separator, for example
        // flight_fromairportId. The nine default_configurations limits from maxParty to
        // minAdultsPerInfant are NOT NULL, while default_configurationsadults, nonAdults and
        // baseDeepLinkUrl may be null. A row must therefore supply all nine limits.
        db.execSQL("CREATE TABLE IF NOT EXISTS `flight_search_latest_form` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_one_Way` INTEGER NOT NULL, `start_date_range` INTEGER, `end_date_range` INTEGER, `date_from` INTEGER, `date_to` INTEGER, `departure_dates` TEXT, `return_dates` TEXT, `passenger_list` TEXT, `hash_id` INTEGER NOT NULL, `flight_fromairportPriority` INTEGER, `flight_fromairportId` TEXT, `flight_fromairportName` TEXT, `flight_fromairportSynonym` TEXT, `flight_fromisAvailable` INTEGER, `flight_fromcountryCode` TEXT, `flight_fromcountryName` TEXT, `flight_toairportPriority` INTEGER, `flight_toairportId` TEXT, `flight_toairportName` TEXT, `flight_toairportSynonym` TEXT, `flight_toisAvailable` INTEGER, `flight_tocountryCode` TEXT, `flight_tocountryName` TEXT, `airport_containerflightFromGroup` TEXT, `airport_containerflightToGroup` TEXT, `airport_containerdepartureDates` TEXT, `airport_containerreturnDates` TEXT, `airport_containerstartDateRange` INTEGER, `airport_containerendDateRange` INTEGER, `default_configurationsmaxParty` INTEGER NOT NULL, `default_configurationsmaxAdults` INTEGER NOT NULL, `default_configurationsmaxNonAdults` INTEGER NOT NULL, `default_configurationsinfantMaxAge` INTEGER NOT NULL, `default_configurationschildrenMaxAge` INTEGER NOT NULL, `default_configurationsmaxInfantPerAdult` INTEGER NOT NULL, `default_configurationsmaxChildrenPerAdult` INTEGER NOT NULL, `default_configurationsminAdultsPerBooking` INTEGER NOT NULL, `default_configurationsminAdultsPerInfant` INTEGER NOT NULL, `default_configurationsbaseDeepLinkUrl` TEXT, `default_configurationsadults` INTEGER, `default_configurationsnonAdults` INTEGER)");
        // The unique index means at most one stored form per hash_id. Inserting a second row with
        // the same hash either fails or replaces the old row, depending on the conflict clause of
        // the insert that runs it.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_flight_search_latest_form_hash_id` ON `flight_search_latest_form` (`hash_id`)");
        // The AUTOINCREMENT _id identifies a row, but the unique index below is what keeps cached
        // responses distinct per request_url_code. time_stamp is NOT NULL, so every cached
        // response records one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `flight_search_response` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time_stamp` INTEGER NOT NULL, `request_url_code` INTEGER NOT NULL, `flight_search_response` TEXT, `country_code` TEXT)");
        // A second response for the same request_url_code cannot be stored next to the first. With
        // a REPLACE conflict clause, SQLite deletes the old row, and its _id with it, before
        // inserting the new one.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_flight_search_response_request_url_code` ON `flight_search_response` (`request_url_code`)");
        // _id has no AUTOINCREMENT and is declared through a separate PRIMARY KEY clause with NOT
        // NULL, so whoever inserts must supply the id. Reusing one fixed id keeps a single
        // configuration row per id. The configuration text is NOT NULL, while country_code may be
        // left empty.
        db.execSQL("CREATE TABLE IF NOT EXISTS `flight_search_config` (`time_stamp` INTEGER NOT NULL, `_id` INTEGER NOT NULL, `flight_search_configuration` TEXT NOT NULL, `country_code` TEXT, PRIMARY KEY(`_id`))");
        // Same shape as flight_search_config, apart from the name of the configuration column.
        // onValidateSchema checks the two tables separately, so a change to one does not need to
        // touch the other.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_config` (`time_stamp` INTEGER NOT NULL, `_id` INTEGER NOT NULL, `holiday_search_configuration` TEXT NOT NULL, `country_code` TEXT, PRIMARY KEY(`_id`))");
        // start_date and end_date are nullable INTEGER columns, so a row may hold a country_code
        // with no date range, or a range open at one end.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_date_picker_config` (`_id` INTEGER NOT NULL, `country_code` TEXT, `start_date` INTEGER, `end_date` INTEGER, PRIMARY KEY(`_id`))");
        // This index covers _id, which is already the primary key. onValidateSchema expects it by
        // this exact name and with the non-unique flag, so dropping or renaming it here alone
        // makes validation fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_holiday_search_date_picker_config__id` ON `holiday_search_date_picker_config` (`_id`)");
        // Same layout as flight_search_response, with the cached payload in
        // holiday_search_response. Only _id, time_stamp and request_url_code are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_response` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time_stamp` INTEGER NOT NULL, `request_url_code` INTEGER NOT NULL, `holiday_search_response` TEXT, `country_code` TEXT)");
        // Unique per request_url_code, like the flight response cache, so each request code maps
        // to at most one cached row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_holiday_search_response_request_url_code` ON `holiday_search_response` (`request_url_code`)");
        // Apart from _id and hash_id every column is nullable, so a partly filled search form can
        // be saved. departure_date is the only INTEGER among the form fields; the rest are TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_latest_form` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departure_airports` TEXT, `departure_airports_leafs` TEXT, `where_to` TEXT, `departure_date` INTEGER, `duration` TEXT, `flexibility` TEXT, `passenger_map` TEXT, `hash_id` INTEGER NOT NULL)");
        // Uniqueness on hash_id allows one stored form per hash value. The AUTOINCREMENT _id does
        // not stop duplicates on its own.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_holiday_search_latest_form_hash_id` ON `holiday_search_latest_form` (`hash_id`)");
        // Same role as the other response caches, but the payload column is named response and
        // request_url_code comes before time_stamp. Column order does not matter to
        // onValidateSchema, which compares columns by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_result_response` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_url_code` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, `response` TEXT, `country_code` TEXT)");
        // Keeps one cached result response per request_url_code, matching the flight and holiday
        // response caches above.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_holiday_search_result_response_request_url_code` ON `holiday_search_result_response` (`request_url_code`)");
        // Keyed by the TEXT column key instead of an integer id. Saving an entry under an existing
        // key collides with that row rather than adding one. Most display columns are NOT NULL;
        // holiday_url and the two extras columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_viewed_holiday_detail` (`timestamp` INTEGER NOT NULL, `holiday_picture` TEXT NOT NULL, `holiday_name` TEXT NOT NULL, `destination_name` TEXT NOT NULL, `country_name` TEXT NOT NULL, `holiday_url` TEXT, `holiday_details_extras` TEXT, `holiday_search_form_entity` TEXT NOT NULL, `recently_viewed_shortlist_extras` TEXT, `key` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // booking_ref is the TEXT primary key and status the only other column, nullable. A row
        // can therefore record a reference before any status is known.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gardas` (`status` TEXT, `booking_ref` TEXT NOT NULL, PRIMARY KEY(`booking_ref`))");
        // reservation_code is the primary key with COLLATE NOCASE, so codes that differ only in
        // the case of ASCII letters count as the same booking, both for the key and for
        // comparisons on this column. This table is the parent for foreign keys from checklist,
        // trip_dash_board_widgets, complaints and hotel_check_in, all ON DELETE CASCADE. While
        // foreign keys are on, deleting a booking also deletes those rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookings` (`reservation_code` TEXT NOT NULL COLLATE NOCASE, `garda_booking_ref` TEXT NOT NULL, `booking_type` TEXT, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `destinations` TEXT, `passengers` TEXT NOT NULL, `total_passengers` TEXT, `adult_count` INTEGER, `child_count` INTEGER, `infant_count` INTEGER, `preferences` TEXT, `booking_product` TEXT, `contact_us` TEXT, `important_information` TEXT, `my_documents` TEXT, `weather_stations` TEXT, `message` TEXT, `message_online_list` TEXT, `cyrovia` TEXT, `meet_my_rep` TEXT, `image_type` TEXT, `excursions` TEXT, `can_request_train_to_flight_vouchers` INTEGER NOT NULL, `guide_online` TEXT, `include_in_highlights` INTEGER NOT NULL, `package_type` TEXT, `booking_status_string` TEXT, `error` TEXT, `braze_attributes` TEXT, PRIMARY KEY(`reservation_code`))");
        // booking_reference is nullable yet has a unique index. SQLite treats NULLs as distinct in
        // a unique index, so many rows may lack a reference while each non-null reference appears
        // only once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `boardingPass` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booking_reference` TEXT, `boarding_passes` TEXT)");
        // This is the unique index that limits boardingPass to one row per non-null
        // booking_reference.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_boardingPass_booking_reference` ON `boardingPass` (`booking_reference`)");
        // Nothing beyond the AUTOINCREMENT _id keeps rows apart, so several summary rows can exist
        // at once. time_stamp is NOT NULL and dates each one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookingSummaries` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booking_summaries` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL)");
        // Same shape as boardingPass: a nullable booking_reference and a nullable TEXT payload,
        // with uniqueness added by the index below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `flightCheckIn` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booking_reference` TEXT, `flight_check_in_payload` TEXT)");
        // As with boardingPass, NULL references may repeat and each non-null booking_reference is
        // allowed once.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_flightCheckIn_booking_reference` ON `flightCheckIn` (`booking_reference`)");
        // booking_reference is NOT NULL but has no index or unique constraint, so several
        // highlight rows can share one reference and a lookup by reference scans the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `homecards` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `highlights_response` TEXT, `booking_reference` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL)");
        // Holds both booking_reference and reservation_code, each NOT NULL. Only reservation_code
        // is kept unique, through the index on the next statement. last_message_timestamp and
        // time_stamp are both required integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages_online` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booking_reference` TEXT NOT NULL, `reservation_code` TEXT NOT NULL, `message_list` TEXT, `last_message_timestamp` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL)");
        // Allows one messages_online row per reservation_code. A second row for the same code hits
        // this index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_online_reservation_code` ON `messages_online` (`reservation_code`)");
        // _id is TEXT here, so it is not an alias for SQLite's rowid. The table keeps a hidden
        // rowid, and _id works as an ordinary unique key that must be supplied. NOT NULL is stated
        // explicitly, so a null key is rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS `interim` (`_id` TEXT NOT NULL, `screen` TEXT, PRIMARY KEY(`_id`))");
        // applied_filters and temp_filters are NOT NULL, while sort_options and filter_query may
        // be null. The unique index on hash_id allows one result form per hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_result_form` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash_id` INTEGER NOT NULL, `sort_options` TEXT, `filter_query` TEXT, `applied_filters` TEXT NOT NULL, `temp_filters` TEXT NOT NULL)");
        // Without this unique index, two result forms with the same hash_id could coexist, since
        // _id alone autoincrements.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_holiday_result_form_hash_id` ON `holiday_result_form` (`hash_id`)");
        // One caller-supplied integer key and nine nullable TEXT columns, from flight_check_in to
        // geolocation. Writing with the same _id each time keeps the settings to a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`_id` INTEGER NOT NULL, `flight_check_in` TEXT, `weblinks` TEXT, `analytics` TEXT, `native_review` TEXT, `ab_tests` TEXT, `carriers` TEXT, `shortlisting` TEXT, `inFlightEntertainment` TEXT, `geolocation` TEXT, PRIMARY KEY(`_id`))");
        // _id is supplied by the caller and user_profile is a required TEXT value, so an empty
        // profile has to be stored as text rather than NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `userProfile` (`_id` INTEGER NOT NULL, `user_profile` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // reservation_code, metaData and excursions are NOT NULL, and only filters may be null.
        // Uniqueness is on hash_id, not reservation_code, so one reservation can own several rows
        // with different hashes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `excursions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash_id` INTEGER NOT NULL, `reservation_code` TEXT NOT NULL, `metaData` TEXT NOT NULL, `excursions` TEXT NOT NULL, `filters` TEXT)");
        // Unique on hash_id: a second excursion list with an existing hash collides with the
        // stored row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_excursions_hash_id` ON `excursions` (`hash_id`)");
        // The primary key is the TEXT excursionId, and hash_id has a separate unique index, so a
        // row must be distinct on both. Storing a new excursionId with a hash_id that already
        // exists violates the index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `excursion_details` (`hash_id` INTEGER NOT NULL, `excursionId` TEXT NOT NULL, `checkAvailabilityDeepLink` TEXT NOT NULL, `mediaGroup` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `segments` TEXT NOT NULL, `priceDetails` TEXT NOT NULL, `availability` TEXT NOT NULL, `whatsIncluded` TEXT, `exclusiveToTui` TEXT, `pricePromise` TEXT, `furtherInfo` TEXT, `howETicketsWork` TEXT, `shareUrl` TEXT, `whyTui` TEXT, PRIMARY KEY(`excursionId`))");
        // The second uniqueness rule on excursion_details, next to the primary key on excursionId.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_excursion_details_hash_id` ON `excursion_details` (`hash_id`)");
        // Composite primary key of reference, experience_id and items, in that order. Because
        // items is part of the key, the same reference and experience with a different items text
        // becomes a separate row. The positions 1, 2 and 3 reappear in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `booked_excursions` (`reference` TEXT NOT NULL, `action` TEXT, `result` INTEGER, `client_reference` TEXT, `experience_id` TEXT NOT NULL, `experience_title` TEXT NOT NULL, `experience_date` TEXT NOT NULL, `email` TEXT NOT NULL, `provider` TEXT NOT NULL, `orderUuid` TEXT, `status` INTEGER NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`reference`, `experience_id`, `items`))");
        // Same columns as the other search config tables, except that
        // holiday_search_results_configuration is nullable here while the flight and holiday
        // configuration columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_results_config` (`time_stamp` INTEGER NOT NULL, `_id` INTEGER NOT NULL, `holiday_search_results_configuration` TEXT, `country_code` TEXT, PRIMARY KEY(`_id`))");
        // _id autoincrements, and header and sections are both required TEXT columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `preferences` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header` TEXT NOT NULL, `sections` TEXT NOT NULL)");
        // A unique index on the primary key column. onValidateSchema lists it by this name with
        // unique set to true, so it has to stay for validation to pass.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_preferences__id` ON `preferences` (`_id`)");
        // One row per reservation_code, which is the primary key. There is no foreign key to
        // bookings, so an itinerary row stays when its booking is deleted unless it is removed
        // separately.
        db.execSQL("CREATE TABLE IF NOT EXISTS `itinerary` (`reservation_code` TEXT NOT NULL, `itinerary` TEXT NOT NULL, PRIMARY KEY(`reservation_code`))");
        // booking_reservation_code must match an existing bookings row while foreign keys are on,
        // and ON DELETE CASCADE removes a booking's checklists with it. Under ON UPDATE NO ACTION,
        // changing the reservation_code of a booking that still has checklists fails when the
        // constraint is checked.
        db.execSQL("CREATE TABLE IF NOT EXISTS `checklist` (`checklist_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booking_reservation_code` TEXT NOT NULL, `name` TEXT NOT NULL, `creation_date` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, FOREIGN KEY(`booking_reservation_code`) REFERENCES `bookings`(`reservation_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A non-unique index on the child column. SQLite uses it to find the checklists of a
        // booking quickly when the cascade runs on delete.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_checklist_booking_reservation_code` ON `checklist` (`booking_reservation_code`)");
        // checklist_items has two parents: checklist through checklist_id and call_to_action
        // through cta_id, both ON DELETE CASCADE, so removing either parent removes the item.
        // cta_id may be NULL, and a NULL foreign key is not checked, so an item without a call to
        // action is allowed. call_to_action is created further down; SQLite accepts this because
        // the parent table is looked up only when rows change.
        db.execSQL("CREATE TABLE IF NOT EXISTS `checklist_items` (`checklist_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checklist_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `creation_date` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `is_completed` INTEGER NOT NULL, `cta_id` INTEGER, FOREIGN KEY(`checklist_id`) REFERENCES `checklist`(`checklist_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`cta_id`) REFERENCES `call_to_action`(`cta_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the checklist parent column, used when a checklist's items cascade on delete or
        // are fetched by checklist.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_checklist_items_checklist_id` ON `checklist_items` (`checklist_id`)");
        // Index on the nullable cta_id column, so deleting a call_to_action row can find the
        // dependent checklist items for its cascade.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_checklist_items_cta_id` ON `checklist_items` (`cta_id`)");
        // latitude and longitude are nullable REAL values, while package_id and marker_title are
        // required. _id is supplied by the caller rather than autoincremented.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_and_map` (`_id` INTEGER NOT NULL, `package_id` TEXT NOT NULL, `location_and_map` TEXT, `latitude` REAL, `longitude` REAL, `marker_title` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // A non-unique index on the primary key column. Validation expects it by this name, as
        // with the date picker and facilities tables.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_location_and_map__id` ON `location_and_map` (`_id`)");
        // Parent table for checklist_items.cta_id: deleting a row here cascades to the checklist
        // items that point at it. Only title, actionType, target and layoutType are required;
        // cookie is a nullable INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `call_to_action` (`cta_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `actionType` TEXT NOT NULL, `target` TEXT NOT NULL, `method` TEXT, `layoutType` TEXT NOT NULL, `subtitle` TEXT, `landscapeImage` TEXT, `portraitImage` TEXT, `icon` TEXT, `body` TEXT, `headers` TEXT, `cookie` INTEGER, `iabStyle` TEXT)");
        // One facilities text per caller-supplied _id, with package_id required next to it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `facilities` (`_id` INTEGER NOT NULL, `package_id` TEXT NOT NULL, `facilities` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // Another non-unique index over the primary key column, expected by name in
        // onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_facilities__id` ON `facilities` (`_id`)");
        // selected_group_code points at meltemex_configuration_group.code with ON DELETE SET NULL.
        // Deleting a group keeps the selection row and blanks its group, which works only because
        // the column is nullable. The parent table is created on the next statement.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meltemex_configuration_current_selection` (`meltemex_id` TEXT NOT NULL, `selected_group_code` TEXT, `selected_slot_code` TEXT, `selected_iso_date` TEXT, `selected_language_code` TEXT, `tickets_per_products_selection` TEXT, PRIMARY KEY(`meltemex_id`), FOREIGN KEY(`selected_group_code`) REFERENCES `meltemex_configuration_group`(`code`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // code is the TEXT key that the selection table refers to. slots and prices are required,
        // while languages may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meltemex_configuration_group` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `slots` TEXT NOT NULL, `languages` TEXT, `prices` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // Keyed by the same meltemex_id text as the selection table, but with no foreign key
        // between the two.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meltemex_configuration_experience` (`meltemex_id` TEXT NOT NULL, `experience` TEXT NOT NULL, `image_url` TEXT NOT NULL, `available_dates` TEXT NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`meltemex_id`))");
        // Keyed by the TEXT column key. Apart from the key only title is required; description,
        // cta and sections may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meltemex_configuration_interface_elements` (`key` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `cta` TEXT, `sections` TEXT, PRIMARY KEY(`key`))");
        // One configuration per package_id, the TEXT primary key. The configuration text is NOT
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_configuration_current_selection` (`package_id` TEXT NOT NULL, `holiday_current_configuration` TEXT NOT NULL, PRIMARY KEY(`package_id`))");
        // A caller-supplied integer _id next to one required bookings text column. Reusing the
        // same id keeps a single stored summary list.
        db.execSQL("CREATE TABLE IF NOT EXISTS `customer_account_booking_summaries` (`_id` INTEGER NOT NULL, `bookings` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // Unlike location_and_map, latitude and longitude are NOT NULL here, so a row always
        // carries a full coordinate pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`_id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`_id`))");
        // title is the only required field besides _id. placeId, hint, type and the INTEGER
        // dateFrom and dateTo may all be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `excursion_search_form` (`_id` INTEGER NOT NULL, `placeId` TEXT, `title` TEXT NOT NULL, `hint` TEXT, `type` TEXT, `dateFrom` INTEGER, `dateTo` INTEGER, PRIMARY KEY(`_id`))");
        // The primary key is type, not _id: _id is only a NOT NULL integer column, so rows are
        // unique per type and two rows may share an _id. onValidateSchema mirrors this with
        // primary-key position 0 for _id and 1 for type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `excursion_pickups` (`_id` INTEGER NOT NULL, `items` TEXT NOT NULL, `type` INTEGER NOT NULL, `typeTitle` TEXT NOT NULL, PRIMARY KEY(`type`))");
        // The INTEGER type column is the primary key, so there is at most one filter set per type.
        // fallback_filters is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`filters_container` TEXT NOT NULL, `fallback_filters` TEXT, `selected_filters` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        // Nearly every column is NOT NULL; only booking_url and sharing_deeplink may be null.
        // shortlist_item_id autoincrements, while the unique index on holiday_package_id stops the
        // same package being shortlisted twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_shortlist_items` (`shortlist_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `holiday_package_id` TEXT NOT NULL, `holiday_image_url` TEXT NOT NULL, `holiday_hotel_name` TEXT NOT NULL, `holiday_hotel_destination` TEXT NOT NULL, `holiday_hotel_board` TEXT NOT NULL, `holiday_hotel_id` TEXT NOT NULL, `holiday_hotel_lat` REAL NOT NULL, `holiday_hotel_lg` REAL NOT NULL, `holiday_hotel_room` TEXT NOT NULL, `holiday_hotel_room_count` INTEGER NOT NULL, `holiday_date` INTEGER NOT NULL, `holiday_number_nights` INTEGER NOT NULL, `holiday_pax_adult` INTEGER NOT NULL, `holiday_pax_child` INTEGER NOT NULL, `holiday_pax_infant` INTEGER NOT NULL, `holiday_price` TEXT NOT NULL, `holiday_trip_advisor_url` TEXT NOT NULL, `holiday_trip_advisor_rating` TEXT NOT NULL, `holiday_review_value` TEXT NOT NULL, `holiday_status` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `language_code` TEXT NOT NULL, `booking_url` TEXT, `sharing_deeplink` TEXT, `search_id` INTEGER NOT NULL, `show_deposit_message` INTEGER NOT NULL, `search_type` INTEGER NOT NULL)");
        // A non-unique index on the autoincrement key. onValidateSchema expects it with unique set
        // to false.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_holiday_shortlist_items_shortlist_item_id` ON `holiday_shortlist_items` (`shortlist_item_id`)");
        // The rule that keeps one shortlist entry per holiday_package_id. A second insert for the
        // same package collides here.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_holiday_shortlist_items_holiday_package_id` ON `holiday_shortlist_items` (`holiday_package_id`)");
        // Composite key of orderUuid, excursionId and items. `order` is an SQL keyword, which is
        // why every name is quoted with backticks. pickup is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `excursion_orders` (`orderUuid` TEXT NOT NULL, `excursionId` TEXT NOT NULL, `currency` TEXT NOT NULL, `order` TEXT NOT NULL, `activity` TEXT NOT NULL, `pickup` TEXT, `items` TEXT NOT NULL, PRIMARY KEY(`orderUuid`, `excursionId`, `items`))");
        // timestamp, departureDate and returnDate are TEXT here, so sorting on them compares
        // strings, not numbers. flexible and numberOfChildren are nullable INTEGERs, and searchId
        // is made unique by the next index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `flight_holiday_recent_searches` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `departureDate` TEXT NOT NULL, `returnDate` TEXT, `departureAirportCode` TEXT NOT NULL, `departureAirportName` TEXT NOT NULL, `destinationAirportCode` TEXT NOT NULL, `destinationAirportName` TEXT NOT NULL, `flexible` INTEGER, `numberOfAdults` INTEGER NOT NULL, `numberOfChildren` INTEGER, `childrenAges` TEXT)");
        // One recent flight search per searchId. Storing the same search again collides with the
        // existing row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_flight_holiday_recent_searches_searchId` ON `flight_holiday_recent_searches` (`searchId`)");
        // Differs from the flight variant: departureAirports and destinations replace the single
        // airport pairs, and flexible is TEXT here but INTEGER there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_recent_searches` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `departureAirports` TEXT NOT NULL, `destinations` TEXT NOT NULL, `departureDate` TEXT NOT NULL, `returnDate` TEXT, `flexible` TEXT, `duration` TEXT, `numberOfAdults` INTEGER NOT NULL, `childrenAges` TEXT)");
        // One recent holiday search per searchId, matching the flight table's rule.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_holiday_recent_searches_searchId` ON `holiday_recent_searches` (`searchId`)");
        // Keyed by reservation_code like bookings, but with no NOCASE collation and no foreign
        // key, so these rows are independent of the bookings table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `generic_booking` (`reservation_code` TEXT NOT NULL, `booking` TEXT NOT NULL, PRIMARY KEY(`reservation_code`))");
        // No unique rule on short_url or original_url, so the same pair can be stored more than
        // once. Only the autoincrement short_url_id tells rows apart.
        db.execSQL("CREATE TABLE IF NOT EXISTS `short_url` (`short_url_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `short_url` TEXT NOT NULL, `original_url` TEXT NOT NULL)");
        // Keyed by excursion_id. timestamp is the only other required column, and every
        // descriptive field, including latitude and longitude, may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recently_viewed_excursions` (`excursion_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `title` TEXT, `hotelId` TEXT, `hotelName` TEXT, `fromDate` TEXT, `toDate` TEXT, `cityId` TEXT, `venueId` TEXT, `latitude` REAL, `longitude` REAL, `reservation_code` TEXT, `image_url` TEXT, `location` TEXT, PRIMARY KEY(`excursion_id`))");
        // Composite key of bookingId and the INTEGER pickupDate, so one booking can hold one
        // transfer per pickupDate value. A second transfer with the same pair collides.
        db.execSQL("CREATE TABLE IF NOT EXISTS `transfers_info` (`bookingId` TEXT NOT NULL, `busSign` TEXT, `plateNumber` TEXT, `pickupDescription` TEXT, `vehicleType` TEXT, `transferType` TEXT NOT NULL, `hotelDescription` TEXT NOT NULL, `airportDescription` TEXT NOT NULL, `totalPax` INTEGER NOT NULL, `pickupDate` INTEGER NOT NULL, `transferRoute` TEXT, `airportId` TEXT NOT NULL, `cmdHotelId` TEXT, `flightDate` INTEGER NOT NULL, `flightTime` TEXT NOT NULL, `flightNumber` TEXT NOT NULL, `sourceMarketGroup` TEXT, `receptiveId` INTEGER NOT NULL, `leadPaxLastName` TEXT NOT NULL, `pickupTime` TEXT, `pickupPointMapUrl` TEXT, `supplierId` TEXT, `externalId` TEXT, PRIMARY KEY(`bookingId`, `pickupDate`))");
        // Each result row points at a paging config through paged_request_data_hash, with ON
        // DELETE CASCADE, so deleting one page config deletes all of its results. The parent table
        // is created on the next statement, which SQLite allows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_result` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result` TEXT NOT NULL, `result_info_line` TEXT, `request_data_hash` INTEGER NOT NULL, `paged_request_data_hash` INTEGER NOT NULL, FOREIGN KEY(`paged_request_data_hash`) REFERENCES `holiday_search_result_paging_config`(`page_request_hash`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the child column of the cascade. It lets SQLite find a page's results when the
        // parent config is deleted, and lets readers fetch a page by its hash.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_holiday_search_result_paged_request_data_hash` ON `holiday_search_result` (`paged_request_data_hash`)");
        // page_request_hash is the key that results refer to. default_request_hash is indexed but
        // not unique, so several pages can share one default request hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_search_result_paging_config` (`page_request_hash` INTEGER NOT NULL, `default_request_hash` INTEGER NOT NULL, `number_result_per_page` INTEGER NOT NULL, `number_pages` INTEGER NOT NULL, `number_results` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`page_request_hash`))");
        // A non-unique lookup index. Many paging rows with the same default_request_hash are
        // allowed.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_holiday_search_result_paging_config_default_request_hash` ON `holiday_search_result_paging_config` (`default_request_hash`)");
        // One destination per bookingReference, the TEXT primary key. id is a separate required
        // column, not the key, and the table is the parent of destination_details.
        db.execSQL("CREATE TABLE IF NOT EXISTS `destination` (`bookingReference` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `coverImage` TEXT NOT NULL, `tabs` TEXT NOT NULL, PRIMARY KEY(`bookingReference`))");
        // The key is bookingReference, type and hash together, and bookingReference also points at
        // destination with ON DELETE CASCADE, so a destination's details go with it. The
        // foreign-key column comes first in the primary key, so the key's own index serves cascade
        // lookups without a separate CREATE INDEX.
        db.execSQL("CREATE TABLE IF NOT EXISTS `destination_details` (`bookingReference` TEXT NOT NULL, `destinationId` TEXT NOT NULL, `category` TEXT NOT NULL, `categoryDetails` TEXT, `basicInfo` TEXT NOT NULL, `website` TEXT, `recommendations` TEXT, `interests` TEXT, `address` TEXT, `location` TEXT, `excursionCarousel` TEXT, `type` TEXT NOT NULL, `hash` INTEGER NOT NULL, PRIMARY KEY(`bookingReference`, `type`, `hash`), FOREIGN KEY(`bookingReference`) REFERENCES `destination`(`bookingReference`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // booking_ref is NOT NULL but has no foreign key or index. Unlike the widgets table, rows
        // here are not removed when a booking is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trip_dash_board` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `response` TEXT NOT NULL, `booking_ref` TEXT NOT NULL)");
        // reservation_code references bookings with ON DELETE CASCADE, so widget rows are removed
        // with their booking while foreign keys are on. No index is declared on reservation_code.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trip_dash_board_widgets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `response` TEXT NOT NULL, `reservation_code` TEXT NOT NULL, FOREIGN KEY(`reservation_code`) REFERENCES `bookings`(`reservation_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Uses id rather than _id as the autoincrement key. reservation_code cascades from
        // bookings like the checklist and widget tables, and date and status are required
        // integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `complaints` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reservation_code` TEXT NOT NULL, `date` INTEGER NOT NULL, `status` INTEGER NOT NULL, FOREIGN KEY(`reservation_code`) REFERENCES `bookings`(`reservation_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique index below limits the shortlist to one entry per excursion_id. The five
        // trailing columns, from hotel_id to booking_ref, are the only nullable ones.
        db.execSQL("CREATE TABLE IF NOT EXISTS `excursion_shortlist_items` (`shortlist_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `excursion_id` TEXT NOT NULL, `title` TEXT NOT NULL, `image` TEXT NOT NULL, `location` TEXT NOT NULL, `transfer` INTEGER NOT NULL, `price` TEXT NOT NULL, `status` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `hotel_id` TEXT, `hotel_name` TEXT, `from_date` TEXT, `to_date` TEXT, `booking_ref` TEXT)");
        // Enforces one shortlist row per excursion_id, matching the holiday shortlist's rule on
        // holiday_package_id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_excursion_shortlist_items_excursion_id` ON `excursion_shortlist_items` (`excursion_id`)");
        // selected_country_code is indexed but not unique, so several tab rows can exist per
        // country. time_stamp is declared before _id, an order validation ignores.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_tabs` (`time_stamp` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_tabs` TEXT NOT NULL, `selected_country_code` TEXT NOT NULL)");
        // A non-unique lookup index on selected_country_code. onValidateSchema expects unique set
        // to false.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_tabs_selected_country_code` ON `search_tabs` (`selected_country_code`)");
        // config_name is the TEXT primary key, so there is one selector row per config. `key` and
        // `text` are required and selected is a nullable INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `season_selector_table` (`config_name` TEXT NOT NULL, `key` TEXT NOT NULL, `text` TEXT NOT NULL, `selected` INTEGER, PRIMARY KEY(`config_name`))");
        // reservation_code cascades from bookings. This is the head of a chain: bookings to
        // hotel_check_in to hotel_check_in_pax to hotel_check_in_pax_saved_field, each ON DELETE
        // CASCADE, so with foreign keys on, deleting a booking removes the whole chain.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hotel_check_in` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cmd_id` TEXT NOT NULL, `reservation_code` TEXT NOT NULL, `country_codes` TEXT NOT NULL, FOREIGN KEY(`reservation_code`) REFERENCES `bookings`(`reservation_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One check-in per cmd_id per booking. The column order puts reservation_code first, so
        // this index also serves the cascade lookup from bookings.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `hotel_check_in_unique_index` ON `hotel_check_in` (`reservation_code`, `cmd_id`)");
        // check_in_id references hotel_check_in.id with ON DELETE CASCADE, so removing a check-in
        // removes its passengers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hotel_check_in_pax` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pax_id` TEXT NOT NULL, `check_in_id` INTEGER NOT NULL, `guest` TEXT NOT NULL, FOREIGN KEY(`check_in_id`) REFERENCES `hotel_check_in`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One row per pax_id within a check-in: the same pax_id may appear under different
        // check_in_id values, but not twice under one.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `hotel_check_in_pax_index` ON `hotel_check_in_pax` (`pax_id`, `check_in_id`)");
        // pax_id references hotel_check_in_pax.id with ON DELETE CASCADE, so a passenger's saved
        // fields are removed with the passenger. valid is a required integer flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hotel_check_in_pax_saved_field` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `valid` INTEGER NOT NULL, `pax_id` TEXT NOT NULL, FOREIGN KEY(`pax_id`) REFERENCES `hotel_check_in_pax`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One saved value per key for each pax_id. Saving the same key again for the same
        // passenger collides with the stored row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `hotel_check_in_pax_saved_field_index` ON `hotel_check_in_pax_saved_field` (`key`, `pax_id`)");
        // bookingId uses COLLATE NOCASE like bookings.reservation_code. The key pairs bookingId
        // with serviceIdHash rather than the serviceId text, so two services whose hashes are
        // equal would share a key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `flight_details` (`bookingId` TEXT NOT NULL COLLATE NOCASE, `serviceId` TEXT NOT NULL, `title` TEXT NOT NULL, `headerDisclaimer` TEXT, `flightLegs` TEXT NOT NULL, `checkInStatus` TEXT, `checkInState` TEXT, `passengersSection` TEXT, `ctas` TEXT, `disclaimers` TEXT, `serviceIdHash` INTEGER NOT NULL, PRIMARY KEY(`bookingId`, `serviceIdHash`))");
        // Room's own bookkeeping table. It holds the identity hash that RoomOpenHelper reads on
        // later opens to decide whether the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so running this again
        // overwrites the stored hash instead of adding a row. The string must equal the identity
        // hash given to RoomOpenHelper, or the next open treats the schema as different.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e56042570d37ded4ca8d12486e3c9ab')");
      }

      // Used when Room rebuilds the schema destructively, for example when no migration path
      // exists and fallback is allowed. It drops every table in creation order and then notifies
      // callbacks. IF EXISTS keeps it from failing on tables an older file never had.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // The first table created is also the first dropped. The order follows createAllTables,
        // not foreign-key dependencies.
        db.execSQL("DROP TABLE IF EXISTS `flight_search_latest_form`");
        db.execSQL("DROP TABLE IF EXISTS `flight_search_response`");
        db.execSQL("DROP TABLE IF EXISTS `flight_search_config`");
        db.execSQL("DROP TABLE IF EXISTS `holiday_search_config`");
        db.execSQL("DROP TABLE IF EXISTS `holiday_search_date_picker_config`");
        db.execSQL("DROP TABLE IF EXISTS `holiday_search_response`");
        db.execSQL("DROP TABLE IF EXISTS `holiday_search_latest_form`");
        db.execSQL("DROP TABLE IF EXISTS `holiday_search_result_response`");
        db.execSQL("DROP TABLE IF EXISTS `recent_viewed_holiday_detail`");
        db.execSQL("DROP TABLE IF EXISTS `gardas`");
        // If foreign keys are on at this point, SQLite empties a table before dropping it, which
        // fires the cascades from bookings into checklist, trip_dash_board_widgets, complaints and
        // hotel_check_in before those tables are dropped in turn.
        db.execSQL("DROP TABLE IF EXISTS `bookings`");
        db.execSQL("DROP TABLE IF EXISTS `boardingPass`");
        db.execSQL("DROP TABLE IF EXISTS `bookingSummaries`");
        db.execSQL("DROP TABLE IF EXISTS `flightCheckIn`");
        db.execSQL("DROP TABLE IF EXISTS `homecards`");
        db.execSQL("DROP TABLE IF EXISTS `messages_online`");
        db.execSQL("DROP TABLE IF EXISTS `interim`");
        db.execSQL("DROP TABLE IF EXISTS `holiday_result_form`");
        db.execSQL("DROP TABLE IF EXISTS `settings`");
        db.execSQL("DROP TABLE IF EXISTS `userProfile`");
        db.execSQL("DROP TABLE IF EXISTS `excursions`");
        db.execSQL("DROP TABLE IF EXISTS `excursion_details`");
        db.execSQL("DROP TABLE IF EXISTS `booked_excursions`");
        db.execSQL("DROP TABLE IF EXISTS `holiday_search_results_config`");
        db.execSQL("DROP TABLE IF EXISTS `preferences`");
        db.execSQL("DROP TABLE IF EXISTS `itinerary`");
        db.execSQL("DROP TABLE IF EXISTS `checklist`");
        db.execSQL("DROP TABLE IF EXISTS `checklist_items`");
        db.execSQL("DROP TABLE IF EXISTS `location_and_map`");
        db.execSQL("DROP TABLE IF EXISTS `call_to_action`");
        db.execSQL("DROP TABLE IF EXISTS `facilities`");
        db.execSQL("DROP TABLE IF EXISTS `meltemex_configuration_current_selection`");
        db.execSQL("DROP TABLE IF EXISTS `meltemex_configuration_group`");
        db.execSQL("DROP TABLE IF EXISTS `meltemex_configuration_experience`");
        db.execSQL("DROP TABLE IF EXISTS `meltemex_configuration_interface_elements`");
        db.execSQL("DROP TABLE IF EXISTS `holiday_configuration_current_selection`");
        db.execSQL("DROP TABLE IF EXISTS `customer_account_booking_summaries`");
        db.execSQL("DROP TABLE IF EXISTS `location`");
        db.execSQL("DROP TABLE IF EXISTS `excursion_search_form`");
        db.execSQL("DROP TABLE IF EXISTS `excursion_pickups`");
        db.execSQL("DROP TABLE IF EXISTS `filters`");
        db.execSQL("DROP TABLE IF EXISTS `holiday_shortlist_items`");
        db.execSQL("DROP TABLE IF EXISTS `excursion_orders`");
        db.execSQL("DROP TABLE IF EXISTS `flight_holiday_recent_searches`");
        db.execSQL("DROP TABLE IF EXISTS `holiday_recent_searches`");
        db.execSQL("DROP TABLE IF EXISTS `generic_booking`");
        db.execSQL("DROP TABLE IF EXISTS `short_url`");
        db.execSQL("DROP TABLE IF EXISTS `recently_viewed_excursions`");
        db.execSQL("DROP TABLE IF EXISTS `transfers_info`");
        db.execSQL("DROP TABLE IF EXISTS `holiday_search_result`");
        db.execSQL("DROP TABLE IF EXISTS `holiday_search_result_paging_config`");
        db.execSQL("DROP TABLE IF EXISTS `destination`");
        db.execSQL("DROP TABLE IF EXISTS `destination_details`");
        db.execSQL("DROP TABLE IF EXISTS `trip_dash_board`");
        db.execSQL("DROP TABLE IF EXISTS `trip_dash_board_widgets`");
        db.execSQL("DROP TABLE IF EXISTS `complaints`");
        db.execSQL("DROP TABLE IF EXISTS `excursion_shortlist_items`");
        db.execSQL("DROP TABLE IF EXISTS `search_tabs`");
        db.execSQL("DROP TABLE IF EXISTS `season_selector_table`");
        db.execSQL("DROP TABLE IF EXISTS `hotel_check_in`");
        db.execSQL("DROP TABLE IF EXISTS `hotel_check_in_pax`");
        db.execSQL("DROP TABLE IF EXISTS `hotel_check_in_pax_saved_field`");
        // flight_details is the last table; room_master_table is not dropped here, so
        // RoomOpenHelper can rewrite the hash after createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `flight_details`");
        // Callbacks hear about the destructive migration only after every app table is gone. The
        // null check covers a database built without callbacks.
        if (mCallbacks != null) {
          // The size is read once before looping, and callbacks run in list order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once for a new file. RoomOpenHelper calls createAllTables before this hook, so every
      // table exists when callbacks receive onCreate and can add starting rows.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Forwards creation to each registered callback in list order. Nothing runs when no
        // callbacks were configured.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration. The order inside matters: the
      // connection is stored first, foreign keys are enabled, tracking starts, and only then do
      // callbacks see the database.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the connection in the inherited mDatabase field first, so it is already set when
        // the tracker setup and the callbacks below run.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection so that writes to the tables named
        // in createInvalidationTracker can notify observed queries.
        internalInitInvalidationTracker(db);
        // Callbacks run last, when foreign keys and tracking are already active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before Room's migrations. DBUtil removes Room's FTS content-sync triggers so
      // migrations can alter tables without them. No table here is an FTS table (the shadow-table
      // map in createInvalidationTracker is empty), so there are normally none to remove.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected description of each table in code and compares it with what
      // TableInfo.read finds in the file, one table at a time in creation order. The first
      // mismatch returns a failed result naming that table and its entity class, and later tables
      // are not checked. Success comes back only after all 63 tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The capacity 42 matches the 42 columns put below. It only sizes the map; a drifted
        // number would cost a resize and change nothing else.
        final HashMap<String, TableInfo.Column> _columnsFlightSearchLatestForm = new HashMap<String, TableInfo.Column>(42);
        // Each Column takes the name, the declared type, NOT NULL, the one-based position in the
        // primary key (0 for columns outside it), no default value, and a marker saying the entry
        // came from an entity. Here _id is NOT NULL at key position 1.
        _columnsFlightSearchLatestForm.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The mixed-case name is_one_Way must be spelled exactly the same in the DDL, because this
        // map is keyed by the exact string that TableInfo.read returns for the column.
        _columnsFlightSearchLatestForm.put("is_one_Way", new TableInfo.Column("is_one_Way", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("start_date_range", new TableInfo.Column("start_date_range", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("end_date_range", new TableInfo.Column("end_date_range", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("date_from", new TableInfo.Column("date_from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("date_to", new TableInfo.Column("date_to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("departure_dates", new TableInfo.Column("departure_dates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("return_dates", new TableInfo.Column("return_dates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("passenger_list", new TableInfo.Column("passenger_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // hash_id is NOT NULL with key position 0. Its uniqueness comes from the index entry
        // below, not from the column description.
        _columnsFlightSearchLatestForm.put("hash_id", new TableInfo.Column("hash_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("flight_fromairportPriority", new TableInfo.Column("flight_fromairportPriority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("flight_fromairportId", new TableInfo.Column("flight_fromairportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("flight_fromairportName", new TableInfo.Column("flight_fromairportName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("flight_fromairportSynonym", new TableInfo.Column("flight_fromairportSynonym", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("flight_fromisAvailable", new TableInfo.Column("flight_fromisAvailable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("flight_fromcountryCode", new TableInfo.Column("flight_fromcountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("flight_fromcountryName", new TableInfo.Column("flight_fromcountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("flight_toairportPriority", new TableInfo.Column("flight_toairportPriority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("flight_toairportId", new TableInfo.Column("flight_toairportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("flight_toairportName", new TableInfo.Column("flight_toairportName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("flight_toairportSynonym", new TableInfo.Column("flight_toairportSynonym", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("flight_toisAvailable", new TableInfo.Column("flight_toisAvailable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("flight_tocountryCode", new TableInfo.Column("flight_tocountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("flight_tocountryName", new TableInfo.Column("flight_tocountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("airport_containerflightFromGroup", new TableInfo.Column("airport_containerflightFromGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("airport_containerflightToGroup", new TableInfo.Column("airport_containerflightToGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("airport_containerdepartureDates", new TableInfo.Column("airport_containerdepartureDates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("airport_containerreturnDates", new TableInfo.Column("airport_containerreturnDates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("airport_containerstartDateRange", new TableInfo.Column("airport_containerstartDateRange", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("airport_containerendDateRange", new TableInfo.Column("airport_containerendDateRange", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The nine default_configurations limits are the only NOT NULL columns after hash_id,
        // matching the DDL.
        _columnsFlightSearchLatestForm.put("default_configurationsmaxParty", new TableInfo.Column("default_configurationsmaxParty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("default_configurationsmaxAdults", new TableInfo.Column("default_configurationsmaxAdults", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("default_configurationsmaxNonAdults", new TableInfo.Column("default_configurationsmaxNonAdults", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("default_configurationsinfantMaxAge", new TableInfo.Column("default_configurationsinfantMaxAge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("default_configurationschildrenMaxAge", new TableInfo.Column("default_configurationschildrenMaxAge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("default_configurationsmaxInfantPerAdult", new TableInfo.Column("default_configurationsmaxInfantPerAdult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("default_configurationsmaxChildrenPerAdult", new TableInfo.Column("default_configurationsmaxChildrenPerAdult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("default_configurationsminAdultsPerBooking", new TableInfo.Column("default_configurationsminAdultsPerBooking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("default_configurationsminAdultsPerInfant", new TableInfo.Column("default_configurationsminAdultsPerInfant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("default_configurationsbaseDeepLinkUrl", new TableInfo.Column("default_configurationsbaseDeepLinkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("default_configurationsadults", new TableInfo.Column("default_configurationsadults", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchLatestForm.put("default_configurationsnonAdults", new TableInfo.Column("default_configurationsnonAdults", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set: this table declares no foreign keys, and the file must have none either
        // for equals to succeed.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlightSearchLatestForm = new HashSet<TableInfo.ForeignKey>(0);
        // Index entries take a name, a unique flag and the column list. The name must equal the
        // CREATE INDEX name exactly, and true here stands for UNIQUE.
        final HashSet<TableInfo.Index> _indicesFlightSearchLatestForm = new HashSet<TableInfo.Index>(1);
        _indicesFlightSearchLatestForm.add(new TableInfo.Index("index_flight_search_latest_form_hash_id", true, Arrays.asList("hash_id")));
        final TableInfo _infoFlightSearchLatestForm = new TableInfo("flight_search_latest_form", _columnsFlightSearchLatestForm, _foreignKeysFlightSearchLatestForm, _indicesFlightSearchLatestForm);
        final TableInfo _existingFlightSearchLatestForm = TableInfo.read(db, "flight_search_latest_form");
        // equals compares the name, columns, foreign keys and indices. Column order and the
        // table's CREATE text are not compared.
        if (! _infoFlightSearchLatestForm.equals(_existingFlightSearchLatestForm)) {
          // The message holds the table name, the entity class in parentheses, and the Expected
          // and Found dumps. RoomOpenHelper turns a failed result into an exception, so the
          // database does not open on a mismatched schema.
          return new RoomOpenHelper.ValidationResult(false, "flight_search_latest_form(com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity).\n"
                  + " Expected:\n" + _infoFlightSearchLatestForm + "\n"
                  + " Found:\n" + _existingFlightSearchLatestForm);
        }
        // Five columns, with _id alone at key position 1. _id, time_stamp and request_url_code are
        // NOT NULL, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFlightSearchResponse = new HashMap<String, TableInfo.Column>(5);
        _columnsFlightSearchResponse.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchResponse.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchResponse.put("request_url_code", new TableInfo.Column("request_url_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchResponse.put("flight_search_response", new TableInfo.Column("flight_search_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchResponse.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlightSearchResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlightSearchResponse = new HashSet<TableInfo.Index>(1);
        // Expects the unique request_url_code index. An index with the same column but a different
        // name would still count as a mismatch.
        _indicesFlightSearchResponse.add(new TableInfo.Index("index_flight_search_response_request_url_code", true, Arrays.asList("request_url_code")));
        final TableInfo _infoFlightSearchResponse = new TableInfo("flight_search_response", _columnsFlightSearchResponse, _foreignKeysFlightSearchResponse, _indicesFlightSearchResponse);
        final TableInfo _existingFlightSearchResponse = TableInfo.read(db, "flight_search_response");
        if (! _infoFlightSearchResponse.equals(_existingFlightSearchResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "flight_search_response(com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchResponseEntity).\n"
                  + " Expected:\n" + _infoFlightSearchResponse + "\n"
                  + " Found:\n" + _existingFlightSearchResponse);
        }
        // _id is listed second here. Map order does not matter; only its primary-key position 1
        // counts.
        final HashMap<String, TableInfo.Column> _columnsFlightSearchConfig = new HashMap<String, TableInfo.Column>(4);
        _columnsFlightSearchConfig.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchConfig.put("flight_search_configuration", new TableInfo.Column("flight_search_configuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightSearchConfig.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlightSearchConfig = new HashSet<TableInfo.ForeignKey>(0);
        // No index is expected. An extra index added to this table by hand would also fail
        // validation, because the read side would list it.
        final HashSet<TableInfo.Index> _indicesFlightSearchConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlightSearchConfig = new TableInfo("flight_search_config", _columnsFlightSearchConfig, _foreignKeysFlightSearchConfig, _indicesFlightSearchConfig);
        final TableInfo _existingFlightSearchConfig = TableInfo.read(db, "flight_search_config");
        if (! _infoFlightSearchConfig.equals(_existingFlightSearchConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "flight_search_config(com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchConfigEntity).\n"
                  + " Expected:\n" + _infoFlightSearchConfig + "\n"
                  + " Found:\n" + _existingFlightSearchConfig);
        }
        // Mirrors flight_search_config, with holiday_search_configuration required, as in the DDL.
        final HashMap<String, TableInfo.Column> _columnsHolidaySearchConfig = new HashMap<String, TableInfo.Column>(4);
        _columnsHolidaySearchConfig.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchConfig.put("holiday_search_configuration", new TableInfo.Column("holiday_search_configuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchConfig.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolidaySearchConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHolidaySearchConfig = new TableInfo("holiday_search_config", _columnsHolidaySearchConfig, _foreignKeysHolidaySearchConfig, _indicesHolidaySearchConfig);
        final TableInfo _existingHolidaySearchConfig = TableInfo.read(db, "holiday_search_config");
        if (! _infoHolidaySearchConfig.equals(_existingHolidaySearchConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_search_config(com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchConfigEntity).\n"
                  + " Expected:\n" + _infoHolidaySearchConfig + "\n"
                  + " Found:\n" + _existingHolidaySearchConfig);
        }
        // Four columns; only _id is NOT NULL, so start_date and end_date may be absent.
        final HashMap<String, TableInfo.Column> _columnsHolidaySearchDatePickerConfig = new HashMap<String, TableInfo.Column>(4);
        _columnsHolidaySearchDatePickerConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchDatePickerConfig.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchDatePickerConfig.put("start_date", new TableInfo.Column("start_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchDatePickerConfig.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchDatePickerConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolidaySearchDatePickerConfig = new HashSet<TableInfo.Index>(1);
        // Unique is false: the DDL creates this index without UNIQUE, even though _id is the key,
        // and the flag has to match the DDL rather than the data.
        _indicesHolidaySearchDatePickerConfig.add(new TableInfo.Index("index_holiday_search_date_picker_config__id", false, Arrays.asList("_id")));
        final TableInfo _infoHolidaySearchDatePickerConfig = new TableInfo("holiday_search_date_picker_config", _columnsHolidaySearchDatePickerConfig, _foreignKeysHolidaySearchDatePickerConfig, _indicesHolidaySearchDatePickerConfig);
        final TableInfo _existingHolidaySearchDatePickerConfig = TableInfo.read(db, "holiday_search_date_picker_config");
        if (! _infoHolidaySearchDatePickerConfig.equals(_existingHolidaySearchDatePickerConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_search_date_picker_config(com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigEntity).\n"
                  + " Expected:\n" + _infoHolidaySearchDatePickerConfig + "\n"
                  + " Found:\n" + _existingHolidaySearchDatePickerConfig);
        }
        // Same expectations as the flight response cache, with the payload column renamed.
        final HashMap<String, TableInfo.Column> _columnsHolidaySearchResponse = new HashMap<String, TableInfo.Column>(5);
        _columnsHolidaySearchResponse.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResponse.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResponse.put("request_url_code", new TableInfo.Column("request_url_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResponse.put("holiday_search_response", new TableInfo.Column("holiday_search_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResponse.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolidaySearchResponse = new HashSet<TableInfo.Index>(1);
        _indicesHolidaySearchResponse.add(new TableInfo.Index("index_holiday_search_response_request_url_code", true, Arrays.asList("request_url_code")));
        final TableInfo _infoHolidaySearchResponse = new TableInfo("holiday_search_response", _columnsHolidaySearchResponse, _foreignKeysHolidaySearchResponse, _indicesHolidaySearchResponse);
        final TableInfo _existingHolidaySearchResponse = TableInfo.read(db, "holiday_search_response");
        if (! _infoHolidaySearchResponse.equals(_existingHolidaySearchResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_search_response(com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchResponseEntity).\n"
                  + " Expected:\n" + _infoHolidaySearchResponse + "\n"
                  + " Found:\n" + _existingHolidaySearchResponse);
        }
        // Nine columns, with only _id and hash_id NOT NULL. The other form fields must stay
        // nullable in the file.
        final HashMap<String, TableInfo.Column> _columnsHolidaySearchLatestForm = new HashMap<String, TableInfo.Column>(9);
        _columnsHolidaySearchLatestForm.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchLatestForm.put("departure_airports", new TableInfo.Column("departure_airports", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchLatestForm.put("departure_airports_leafs", new TableInfo.Column("departure_airports_leafs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchLatestForm.put("where_to", new TableInfo.Column("where_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchLatestForm.put("departure_date", new TableInfo.Column("departure_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchLatestForm.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchLatestForm.put("flexibility", new TableInfo.Column("flexibility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchLatestForm.put("passenger_map", new TableInfo.Column("passenger_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchLatestForm.put("hash_id", new TableInfo.Column("hash_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchLatestForm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolidaySearchLatestForm = new HashSet<TableInfo.Index>(1);
        _indicesHolidaySearchLatestForm.add(new TableInfo.Index("index_holiday_search_latest_form_hash_id", true, Arrays.asList("hash_id")));
        final TableInfo _infoHolidaySearchLatestForm = new TableInfo("holiday_search_latest_form", _columnsHolidaySearchLatestForm, _foreignKeysHolidaySearchLatestForm, _indicesHolidaySearchLatestForm);
        final TableInfo _existingHolidaySearchLatestForm = TableInfo.read(db, "holiday_search_latest_form");
        if (! _infoHolidaySearchLatestForm.equals(_existingHolidaySearchLatestForm)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_search_latest_form(com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity).\n"
                  + " Expected:\n" + _infoHolidaySearchLatestForm + "\n"
                  + " Found:\n" + _existingHolidaySearchLatestForm);
        }
        // request_url_code is required and unique, and the response payload is nullable.
        final HashMap<String, TableInfo.Column> _columnsHolidaySearchResultResponse = new HashMap<String, TableInfo.Column>(5);
        _columnsHolidaySearchResultResponse.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResultResponse.put("request_url_code", new TableInfo.Column("request_url_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResultResponse.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResultResponse.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResultResponse.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchResultResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolidaySearchResultResponse = new HashSet<TableInfo.Index>(1);
        _indicesHolidaySearchResultResponse.add(new TableInfo.Index("index_holiday_search_result_response_request_url_code", true, Arrays.asList("request_url_code")));
        final TableInfo _infoHolidaySearchResultResponse = new TableInfo("holiday_search_result_response", _columnsHolidaySearchResultResponse, _foreignKeysHolidaySearchResultResponse, _indicesHolidaySearchResultResponse);
        final TableInfo _existingHolidaySearchResultResponse = TableInfo.read(db, "holiday_search_result_response");
        if (! _infoHolidaySearchResultResponse.equals(_existingHolidaySearchResultResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_search_result_response(com.valraren.tda.data.storage.provider.tables.search.results.HolidaySearchResultsResponseEntity).\n"
                  + " Expected:\n" + _infoHolidaySearchResultResponse + "\n"
                  + " Found:\n" + _existingHolidaySearchResultResponse);
        }
        // The TEXT column key holds primary-key position 1. timestamp is an INTEGER and NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsRecentViewedHolidayDetail = new HashMap<String, TableInfo.Column>(10);
        _columnsRecentViewedHolidayDetail.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentViewedHolidayDetail.put("holiday_picture", new TableInfo.Column("holiday_picture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentViewedHolidayDetail.put("holiday_name", new TableInfo.Column("holiday_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentViewedHolidayDetail.put("destination_name", new TableInfo.Column("destination_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentViewedHolidayDetail.put("country_name", new TableInfo.Column("country_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentViewedHolidayDetail.put("holiday_url", new TableInfo.Column("holiday_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentViewedHolidayDetail.put("holiday_details_extras", new TableInfo.Column("holiday_details_extras", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentViewedHolidayDetail.put("holiday_search_form_entity", new TableInfo.Column("holiday_search_form_entity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentViewedHolidayDetail.put("recently_viewed_shortlist_extras", new TableInfo.Column("recently_viewed_shortlist_extras", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentViewedHolidayDetail.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentViewedHolidayDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentViewedHolidayDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentViewedHolidayDetail = new TableInfo("recent_viewed_holiday_detail", _columnsRecentViewedHolidayDetail, _foreignKeysRecentViewedHolidayDetail, _indicesRecentViewedHolidayDetail);
        final TableInfo _existingRecentViewedHolidayDetail = TableInfo.read(db, "recent_viewed_holiday_detail");
        if (! _infoRecentViewedHolidayDetail.equals(_existingRecentViewedHolidayDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_viewed_holiday_detail(com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity).\n"
                  + " Expected:\n" + _infoRecentViewedHolidayDetail + "\n"
                  + " Found:\n" + _existingRecentViewedHolidayDetail);
        }
        // Two columns, with the TEXT booking_ref at key position 1 and status nullable.
        final HashMap<String, TableInfo.Column> _columnsGardas = new HashMap<String, TableInfo.Column>(2);
        _columnsGardas.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGardas.put("booking_ref", new TableInfo.Column("booking_ref", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGardas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGardas = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGardas = new TableInfo("gardas", _columnsGardas, _foreignKeysGardas, _indicesGardas);
        final TableInfo _existingGardas = TableInfo.read(db, "gardas");
        if (! _infoGardas.equals(_existingGardas)) {
          return new RoomOpenHelper.ValidationResult(false, "gardas(com.valraren.tda.data.storage.provider.tables.garda.GardaEntity).\n"
                  + " Expected:\n" + _infoGardas + "\n"
                  + " Found:\n" + _existingGardas);
        }
        // Thirty columns. COLLATE NOCASE on reservation_code is not part of this description,
        // because TableInfo does not record collation, so validation would not notice a change to
        // it.
        final HashMap<String, TableInfo.Column> _columnsBookings = new HashMap<String, TableInfo.Column>(30);
        _columnsBookings.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("garda_booking_ref", new TableInfo.Column("garda_booking_ref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("booking_type", new TableInfo.Column("booking_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("destinations", new TableInfo.Column("destinations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("passengers", new TableInfo.Column("passengers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("total_passengers", new TableInfo.Column("total_passengers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("adult_count", new TableInfo.Column("adult_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("child_count", new TableInfo.Column("child_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("infant_count", new TableInfo.Column("infant_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("preferences", new TableInfo.Column("preferences", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("booking_product", new TableInfo.Column("booking_product", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("contact_us", new TableInfo.Column("contact_us", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("important_information", new TableInfo.Column("important_information", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("my_documents", new TableInfo.Column("my_documents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("weather_stations", new TableInfo.Column("weather_stations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("message_online_list", new TableInfo.Column("message_online_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("cyrovia", new TableInfo.Column("cyrovia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("meet_my_rep", new TableInfo.Column("meet_my_rep", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("image_type", new TableInfo.Column("image_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("excursions", new TableInfo.Column("excursions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Besides the key, the NOT NULL columns are garda_booking_ref, start_date, end_date,
        // passengers and the two integer flags can_request_train_to_flight_vouchers and
        // include_in_highlights.
        _columnsBookings.put("can_request_train_to_flight_vouchers", new TableInfo.Column("can_request_train_to_flight_vouchers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("guide_online", new TableInfo.Column("guide_online", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("include_in_highlights", new TableInfo.Column("include_in_highlights", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("package_type", new TableInfo.Column("package_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("booking_status_string", new TableInfo.Column("booking_status_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("braze_attributes", new TableInfo.Column("braze_attributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty: bookings references nothing. The foreign keys that involve it are listed in the
        // child tables' descriptions.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookings = new TableInfo("bookings", _columnsBookings, _foreignKeysBookings, _indicesBookings);
        final TableInfo _existingBookings = TableInfo.read(db, "bookings");
        if (! _infoBookings.equals(_existingBookings)) {
          return new RoomOpenHelper.ValidationResult(false, "bookings(com.valraren.tda.data.storage.provider.tables.booking.BookingEntity).\n"
                  + " Expected:\n" + _infoBookings + "\n"
                  + " Found:\n" + _existingBookings);
        }
        // booking_reference is described as nullable, consistent with the NULL-tolerant unique
        // index declared for it.
        final HashMap<String, TableInfo.Column> _columnsBoardingPass = new HashMap<String, TableInfo.Column>(3);
        _columnsBoardingPass.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPass.put("booking_reference", new TableInfo.Column("booking_reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPass.put("boarding_passes", new TableInfo.Column("boarding_passes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardingPass = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoardingPass = new HashSet<TableInfo.Index>(1);
        // Unique on booking_reference, matching the CREATE UNIQUE INDEX in the DDL.
        _indicesBoardingPass.add(new TableInfo.Index("index_boardingPass_booking_reference", true, Arrays.asList("booking_reference")));
        final TableInfo _infoBoardingPass = new TableInfo("boardingPass", _columnsBoardingPass, _foreignKeysBoardingPass, _indicesBoardingPass);
        final TableInfo _existingBoardingPass = TableInfo.read(db, "boardingPass");
        if (! _infoBoardingPass.equals(_existingBoardingPass)) {
          return new RoomOpenHelper.ValidationResult(false, "boardingPass(com.valraren.tda.data.storage.provider.tables.boardingpass.BoardingPassEntity).\n"
                  + " Expected:\n" + _infoBoardingPass + "\n"
                  + " Found:\n" + _existingBoardingPass);
        }
        // Three columns, all NOT NULL, with no index expected.
        final HashMap<String, TableInfo.Column> _columnsBookingSummaries = new HashMap<String, TableInfo.Column>(3);
        _columnsBookingSummaries.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingSummaries.put("booking_summaries", new TableInfo.Column("booking_summaries", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingSummaries.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookingSummaries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookingSummaries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookingSummaries = new TableInfo("bookingSummaries", _columnsBookingSummaries, _foreignKeysBookingSummaries, _indicesBookingSummaries);
        final TableInfo _existingBookingSummaries = TableInfo.read(db, "bookingSummaries");
        if (! _infoBookingSummaries.equals(_existingBookingSummaries)) {
          return new RoomOpenHelper.ValidationResult(false, "bookingSummaries(com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingEntity).\n"
                  + " Expected:\n" + _infoBookingSummaries + "\n"
                  + " Found:\n" + _existingBookingSummaries);
        }
        // Same expectations as boardingPass, with flight_check_in_payload as the payload column.
        final HashMap<String, TableInfo.Column> _columnsFlightCheckIn = new HashMap<String, TableInfo.Column>(3);
        _columnsFlightCheckIn.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightCheckIn.put("booking_reference", new TableInfo.Column("booking_reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightCheckIn.put("flight_check_in_payload", new TableInfo.Column("flight_check_in_payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlightCheckIn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlightCheckIn = new HashSet<TableInfo.Index>(1);
        _indicesFlightCheckIn.add(new TableInfo.Index("index_flightCheckIn_booking_reference", true, Arrays.asList("booking_reference")));
        final TableInfo _infoFlightCheckIn = new TableInfo("flightCheckIn", _columnsFlightCheckIn, _foreignKeysFlightCheckIn, _indicesFlightCheckIn);
        final TableInfo _existingFlightCheckIn = TableInfo.read(db, "flightCheckIn");
        if (! _infoFlightCheckIn.equals(_existingFlightCheckIn)) {
          return new RoomOpenHelper.ValidationResult(false, "flightCheckIn(com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInEntity).\n"
                  + " Expected:\n" + _infoFlightCheckIn + "\n"
                  + " Found:\n" + _existingFlightCheckIn);
        }
        // booking_reference is NOT NULL but no index is expected for it.
        final HashMap<String, TableInfo.Column> _columnsHomecards = new HashMap<String, TableInfo.Column>(4);
        _columnsHomecards.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomecards.put("highlights_response", new TableInfo.Column("highlights_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomecards.put("booking_reference", new TableInfo.Column("booking_reference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomecards.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomecards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomecards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomecards = new TableInfo("homecards", _columnsHomecards, _foreignKeysHomecards, _indicesHomecards);
        final TableInfo _existingHomecards = TableInfo.read(db, "homecards");
        if (! _infoHomecards.equals(_existingHomecards)) {
          return new RoomOpenHelper.ValidationResult(false, "homecards(com.valraren.tda.data.storage.provider.tables.homecard.HighlightsEntity).\n"
                  + " Expected:\n" + _infoHomecards + "\n"
                  + " Found:\n" + _existingHomecards);
        }
        // Six columns. Both reference columns are required, and only message_list is nullable.
        final HashMap<String, TableInfo.Column> _columnsMessagesOnline = new HashMap<String, TableInfo.Column>(6);
        _columnsMessagesOnline.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesOnline.put("booking_reference", new TableInfo.Column("booking_reference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesOnline.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesOnline.put("message_list", new TableInfo.Column("message_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesOnline.put("last_message_timestamp", new TableInfo.Column("last_message_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagesOnline.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessagesOnline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessagesOnline = new HashSet<TableInfo.Index>(1);
        _indicesMessagesOnline.add(new TableInfo.Index("index_messages_online_reservation_code", true, Arrays.asList("reservation_code")));
        final TableInfo _infoMessagesOnline = new TableInfo("messages_online", _columnsMessagesOnline, _foreignKeysMessagesOnline, _indicesMessagesOnline);
        final TableInfo _existingMessagesOnline = TableInfo.read(db, "messages_online");
        if (! _infoMessagesOnline.equals(_existingMessagesOnline)) {
          return new RoomOpenHelper.ValidationResult(false, "messages_online(com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity).\n"
                  + " Expected:\n" + _infoMessagesOnline + "\n"
                  + " Found:\n" + _existingMessagesOnline);
        }
        // _id is declared TEXT here. Types are compared by SQLite affinity, so the DDL type must
        // stay a text type for the column to match.
        final HashMap<String, TableInfo.Column> _columnsInterim = new HashMap<String, TableInfo.Column>(2);
        _columnsInterim.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterim.put("screen", new TableInfo.Column("screen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterim = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInterim = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInterim = new TableInfo("interim", _columnsInterim, _foreignKeysInterim, _indicesInterim);
        final TableInfo _existingInterim = TableInfo.read(db, "interim");
        if (! _infoInterim.equals(_existingInterim)) {
          return new RoomOpenHelper.ValidationResult(false, "interim(com.valraren.tda.data.storage.provider.tables.interim.InterimEntity).\n"
                  + " Expected:\n" + _infoInterim + "\n"
                  + " Found:\n" + _existingInterim);
        }
        // applied_filters and temp_filters are required, and hash_id carries the unique index
        // below.
        final HashMap<String, TableInfo.Column> _columnsHolidayResultForm = new HashMap<String, TableInfo.Column>(6);
        _columnsHolidayResultForm.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayResultForm.put("hash_id", new TableInfo.Column("hash_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayResultForm.put("sort_options", new TableInfo.Column("sort_options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayResultForm.put("filter_query", new TableInfo.Column("filter_query", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayResultForm.put("applied_filters", new TableInfo.Column("applied_filters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayResultForm.put("temp_filters", new TableInfo.Column("temp_filters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidayResultForm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolidayResultForm = new HashSet<TableInfo.Index>(1);
        _indicesHolidayResultForm.add(new TableInfo.Index("index_holiday_result_form_hash_id", true, Arrays.asList("hash_id")));
        final TableInfo _infoHolidayResultForm = new TableInfo("holiday_result_form", _columnsHolidayResultForm, _foreignKeysHolidayResultForm, _indicesHolidayResultForm);
        final TableInfo _existingHolidayResultForm = TableInfo.read(db, "holiday_result_form");
        if (! _infoHolidayResultForm.equals(_existingHolidayResultForm)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_result_form(com.valraren.tda.data.storage.provider.tables.search.results.HolidayResultFormEntity).\n"
                  + " Expected:\n" + _infoHolidayResultForm + "\n"
                  + " Found:\n" + _existingHolidayResultForm);
        }
        // Ten columns: a required integer key and nine nullable TEXT values.
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(10);
        _columnsSettings.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("flight_check_in", new TableInfo.Column("flight_check_in", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("weblinks", new TableInfo.Column("weblinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("analytics", new TableInfo.Column("analytics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("native_review", new TableInfo.Column("native_review", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("ab_tests", new TableInfo.Column("ab_tests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("carriers", new TableInfo.Column("carriers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("shortlisting", new TableInfo.Column("shortlisting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("inFlightEntertainment", new TableInfo.Column("inFlightEntertainment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("geolocation", new TableInfo.Column("geolocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(db, "settings");
        if (! _infoSettings.equals(_existingSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "settings(com.valraren.tda.data.storage.provider.tables.settings.GlobalSettingsEntity).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        // Two required columns: the integer key and the profile text.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(2);
        _columnsUserProfile.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("user_profile", new TableInfo.Column("user_profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("userProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(db, "userProfile");
        if (! _infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "userProfile(com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileEntity).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // hash_id is required and unique. reservation_code, metaData and excursions are required,
        // and filters is optional.
        final HashMap<String, TableInfo.Column> _columnsExcursions = new HashMap<String, TableInfo.Column>(6);
        _columnsExcursions.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursions.put("hash_id", new TableInfo.Column("hash_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursions.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursions.put("metaData", new TableInfo.Column("metaData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursions.put("excursions", new TableInfo.Column("excursions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursions.put("filters", new TableInfo.Column("filters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExcursions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExcursions = new HashSet<TableInfo.Index>(1);
        _indicesExcursions.add(new TableInfo.Index("index_excursions_hash_id", true, Arrays.asList("hash_id")));
        final TableInfo _infoExcursions = new TableInfo("excursions", _columnsExcursions, _foreignKeysExcursions, _indicesExcursions);
        final TableInfo _existingExcursions = TableInfo.read(db, "excursions");
        if (! _infoExcursions.equals(_existingExcursions)) {
          return new RoomOpenHelper.ValidationResult(false, "excursions(com.valraren.tda.data.storage.provider.tables.excursions.list.ExcursionsListEntity).\n"
                  + " Expected:\n" + _infoExcursions + "\n"
                  + " Found:\n" + _existingExcursions);
        }
        // hash_id is listed first but at key position 0; excursionId at position 1 is the key. The
        // unique hash_id index is expected separately.
        final HashMap<String, TableInfo.Column> _columnsExcursionDetails = new HashMap<String, TableInfo.Column>(16);
        _columnsExcursionDetails.put("hash_id", new TableInfo.Column("hash_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("excursionId", new TableInfo.Column("excursionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("checkAvailabilityDeepLink", new TableInfo.Column("checkAvailabilityDeepLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("mediaGroup", new TableInfo.Column("mediaGroup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("segments", new TableInfo.Column("segments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("priceDetails", new TableInfo.Column("priceDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("availability", new TableInfo.Column("availability", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("whatsIncluded", new TableInfo.Column("whatsIncluded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("exclusiveToTui", new TableInfo.Column("exclusiveToTui", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("pricePromise", new TableInfo.Column("pricePromise", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("furtherInfo", new TableInfo.Column("furtherInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("howETicketsWork", new TableInfo.Column("howETicketsWork", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionDetails.put("whyTui", new TableInfo.Column("whyTui", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExcursionDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExcursionDetails = new HashSet<TableInfo.Index>(1);
        _indicesExcursionDetails.add(new TableInfo.Index("index_excursion_details_hash_id", true, Arrays.asList("hash_id")));
        final TableInfo _infoExcursionDetails = new TableInfo("excursion_details", _columnsExcursionDetails, _foreignKeysExcursionDetails, _indicesExcursionDetails);
        final TableInfo _existingExcursionDetails = TableInfo.read(db, "excursion_details");
        if (! _infoExcursionDetails.equals(_existingExcursionDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "excursion_details(com.valraren.tda.data.storage.provider.tables.excursions.details.ExcursionDetailsEntity).\n"
                  + " Expected:\n" + _infoExcursionDetails + "\n"
                  + " Found:\n" + _existingExcursionDetails);
        }
        // reference, experience_id and items hold key positions 1, 2 and 3. A key made of the same
        // columns in another order fails, because positions are compared.
        final HashMap<String, TableInfo.Column> _columnsBookedExcursions = new HashMap<String, TableInfo.Column>(12);
        _columnsBookedExcursions.put("reference", new TableInfo.Column("reference", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedExcursions.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedExcursions.put("result", new TableInfo.Column("result", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedExcursions.put("client_reference", new TableInfo.Column("client_reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // experience_id is second in the composite key, which the DDL spells as PRIMARY
        // KEY(`reference`, `experience_id`, `items`).
        _columnsBookedExcursions.put("experience_id", new TableInfo.Column("experience_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedExcursions.put("experience_title", new TableInfo.Column("experience_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedExcursions.put("experience_date", new TableInfo.Column("experience_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedExcursions.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedExcursions.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedExcursions.put("orderUuid", new TableInfo.Column("orderUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedExcursions.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // items closes the composite key at position 3 and is NOT NULL like the other key columns.
        _columnsBookedExcursions.put("items", new TableInfo.Column("items", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookedExcursions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookedExcursions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookedExcursions = new TableInfo("booked_excursions", _columnsBookedExcursions, _foreignKeysBookedExcursions, _indicesBookedExcursions);
        final TableInfo _existingBookedExcursions = TableInfo.read(db, "booked_excursions");
        if (! _infoBookedExcursions.equals(_existingBookedExcursions)) {
          return new RoomOpenHelper.ValidationResult(false, "booked_excursions(com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity).\n"
                  + " Expected:\n" + _infoBookedExcursions + "\n"
                  + " Found:\n" + _existingBookedExcursions);
        }
        // The configuration column here is not NOT NULL, unlike the flight and holiday search
        // config tables.
        final HashMap<String, TableInfo.Column> _columnsHolidaySearchResultsConfig = new HashMap<String, TableInfo.Column>(4);
        _columnsHolidaySearchResultsConfig.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResultsConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResultsConfig.put("holiday_search_results_configuration", new TableInfo.Column("holiday_search_results_configuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResultsConfig.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchResultsConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolidaySearchResultsConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHolidaySearchResultsConfig = new TableInfo("holiday_search_results_config", _columnsHolidaySearchResultsConfig, _foreignKeysHolidaySearchResultsConfig, _indicesHolidaySearchResultsConfig);
        final TableInfo _existingHolidaySearchResultsConfig = TableInfo.read(db, "holiday_search_results_config");
        if (! _infoHolidaySearchResultsConfig.equals(_existingHolidaySearchResultsConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_search_results_config(com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchResultsConfigEntity).\n"
                  + " Expected:\n" + _infoHolidaySearchResultsConfig + "\n"
                  + " Found:\n" + _existingHolidaySearchResultsConfig);
        }
        // Three required columns, with _id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsPreferences = new HashMap<String, TableInfo.Column>(3);
        _columnsPreferences.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("sections", new TableInfo.Column("sections", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreferences = new HashSet<TableInfo.Index>(1);
        // Unique is true for the index over _id, matching the DDL.
        _indicesPreferences.add(new TableInfo.Index("index_preferences__id", true, Arrays.asList("_id")));
        final TableInfo _infoPreferences = new TableInfo("preferences", _columnsPreferences, _foreignKeysPreferences, _indicesPreferences);
        final TableInfo _existingPreferences = TableInfo.read(db, "preferences");
        if (! _infoPreferences.equals(_existingPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "preferences(com.valraren.tda.data.storage.provider.tables.preferences.PreferencesEntity).\n"
                  + " Expected:\n" + _infoPreferences + "\n"
                  + " Found:\n" + _existingPreferences);
        }
        // Two required columns; reservation_code is the TEXT key.
        final HashMap<String, TableInfo.Column> _columnsItinerary = new HashMap<String, TableInfo.Column>(2);
        _columnsItinerary.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItinerary.put("itinerary", new TableInfo.Column("itinerary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItinerary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItinerary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItinerary = new TableInfo("itinerary", _columnsItinerary, _foreignKeysItinerary, _indicesItinerary);
        final TableInfo _existingItinerary = TableInfo.read(db, "itinerary");
        if (! _infoItinerary.equals(_existingItinerary)) {
          return new RoomOpenHelper.ValidationResult(false, "itinerary(com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryEntity).\n"
                  + " Expected:\n" + _infoItinerary + "\n"
                  + " Found:\n" + _existingItinerary);
        }
        // Five required columns, with checklist_id as the autoincrement key.
        final HashMap<String, TableInfo.Column> _columnsChecklist = new HashMap<String, TableInfo.Column>(5);
        _columnsChecklist.put("checklist_id", new TableInfo.Column("checklist_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("booking_reservation_code", new TableInfo.Column("booking_reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklist = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action, the child
        // columns and the parent columns. Here: delete cascades, update is NO ACTION, and
        // booking_reservation_code points at bookings.reservation_code.
        _foreignKeysChecklist.add(new TableInfo.ForeignKey("bookings", "CASCADE", "NO ACTION", Arrays.asList("booking_reservation_code"), Arrays.asList("reservation_code")));
        final HashSet<TableInfo.Index> _indicesChecklist = new HashSet<TableInfo.Index>(1);
        _indicesChecklist.add(new TableInfo.Index("index_checklist_booking_reservation_code", false, Arrays.asList("booking_reservation_code")));
        final TableInfo _infoChecklist = new TableInfo("checklist", _columnsChecklist, _foreignKeysChecklist, _indicesChecklist);
        final TableInfo _existingChecklist = TableInfo.read(db, "checklist");
        if (! _infoChecklist.equals(_existingChecklist)) {
          return new RoomOpenHelper.ValidationResult(false, "checklist(com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity).\n"
                  + " Expected:\n" + _infoChecklist + "\n"
                  + " Found:\n" + _existingChecklist);
        }
        // Eight columns. cta_id is the only nullable one, so an item can exist without a call to
        // action.
        final HashMap<String, TableInfo.Column> _columnsChecklistItems = new HashMap<String, TableInfo.Column>(8);
        _columnsChecklistItems.put("checklist_item_id", new TableInfo.Column("checklist_item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistItems.put("checklist_id", new TableInfo.Column("checklist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistItems.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistItems.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistItems.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistItems.put("is_completed", new TableInfo.Column("is_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistItems.put("cta_id", new TableInfo.Column("cta_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Two foreign keys are expected, one per parent, and the file must have exactly these two.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistItems = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysChecklistItems.add(new TableInfo.ForeignKey("checklist", "CASCADE", "NO ACTION", Arrays.asList("checklist_id"), Arrays.asList("checklist_id")));
        // The call_to_action link, also cascading on delete, from cta_id to call_to_action.cta_id.
        _foreignKeysChecklistItems.add(new TableInfo.ForeignKey("call_to_action", "CASCADE", "NO ACTION", Arrays.asList("cta_id"), Arrays.asList("cta_id")));
        final HashSet<TableInfo.Index> _indicesChecklistItems = new HashSet<TableInfo.Index>(2);
        _indicesChecklistItems.add(new TableInfo.Index("index_checklist_items_checklist_id", false, Arrays.asList("checklist_id")));
        _indicesChecklistItems.add(new TableInfo.Index("index_checklist_items_cta_id", false, Arrays.asList("cta_id")));
        final TableInfo _infoChecklistItems = new TableInfo("checklist_items", _columnsChecklistItems, _foreignKeysChecklistItems, _indicesChecklistItems);
        final TableInfo _existingChecklistItems = TableInfo.read(db, "checklist_items");
        if (! _infoChecklistItems.equals(_existingChecklistItems)) {
          return new RoomOpenHelper.ValidationResult(false, "checklist_items(com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity).\n"
                  + " Expected:\n" + _infoChecklistItems + "\n"
                  + " Found:\n" + _existingChecklistItems);
        }
        // latitude and longitude are expected as nullable REAL columns, while marker_title and
        // package_id are required.
        final HashMap<String, TableInfo.Column> _columnsLocationAndMap = new HashMap<String, TableInfo.Column>(6);
        _columnsLocationAndMap.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationAndMap.put("package_id", new TableInfo.Column("package_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationAndMap.put("location_and_map", new TableInfo.Column("location_and_map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationAndMap.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationAndMap.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationAndMap.put("marker_title", new TableInfo.Column("marker_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationAndMap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationAndMap = new HashSet<TableInfo.Index>(1);
        _indicesLocationAndMap.add(new TableInfo.Index("index_location_and_map__id", false, Arrays.asList("_id")));
        final TableInfo _infoLocationAndMap = new TableInfo("location_and_map", _columnsLocationAndMap, _foreignKeysLocationAndMap, _indicesLocationAndMap);
        final TableInfo _existingLocationAndMap = TableInfo.read(db, "location_and_map");
        if (! _infoLocationAndMap.equals(_existingLocationAndMap)) {
          return new RoomOpenHelper.ValidationResult(false, "location_and_map(com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapEntity).\n"
                  + " Expected:\n" + _infoLocationAndMap + "\n"
                  + " Found:\n" + _existingLocationAndMap);
        }
        // Fourteen columns. title, actionType, target and layoutType are required besides the key.
        final HashMap<String, TableInfo.Column> _columnsCallToAction = new HashMap<String, TableInfo.Column>(14);
        _columnsCallToAction.put("cta_id", new TableInfo.Column("cta_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallToAction.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallToAction.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallToAction.put("target", new TableInfo.Column("target", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallToAction.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallToAction.put("layoutType", new TableInfo.Column("layoutType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallToAction.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallToAction.put("landscapeImage", new TableInfo.Column("landscapeImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallToAction.put("portraitImage", new TableInfo.Column("portraitImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallToAction.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallToAction.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallToAction.put("headers", new TableInfo.Column("headers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallToAction.put("cookie", new TableInfo.Column("cookie", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallToAction.put("iabStyle", new TableInfo.Column("iabStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallToAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallToAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallToAction = new TableInfo("call_to_action", _columnsCallToAction, _foreignKeysCallToAction, _indicesCallToAction);
        final TableInfo _existingCallToAction = TableInfo.read(db, "call_to_action");
        if (! _infoCallToAction.equals(_existingCallToAction)) {
          return new RoomOpenHelper.ValidationResult(false, "call_to_action(com.valraren.tda.data.storage.provider.tables.calltoaction.CallToActionEntity).\n"
                  + " Expected:\n" + _infoCallToAction + "\n"
                  + " Found:\n" + _existingCallToAction);
        }
        // Three required columns, plus the non-unique _id index listed below.
        final HashMap<String, TableInfo.Column> _columnsFacilities = new HashMap<String, TableInfo.Column>(3);
        _columnsFacilities.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("package_id", new TableInfo.Column("package_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilities.put("facilities", new TableInfo.Column("facilities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacilities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFacilities = new HashSet<TableInfo.Index>(1);
        _indicesFacilities.add(new TableInfo.Index("index_facilities__id", false, Arrays.asList("_id")));
        final TableInfo _infoFacilities = new TableInfo("facilities", _columnsFacilities, _foreignKeysFacilities, _indicesFacilities);
        final TableInfo _existingFacilities = TableInfo.read(db, "facilities");
        if (! _infoFacilities.equals(_existingFacilities)) {
          return new RoomOpenHelper.ValidationResult(false, "facilities(com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesEntity).\n"
                  + " Expected:\n" + _infoFacilities + "\n"
                  + " Found:\n" + _existingFacilities);
        }
        // Six columns, only the TEXT meltemex_id key required. Every selection field may be null,
        // which the SET NULL rule below depends on.
        final HashMap<String, TableInfo.Column> _columnsMeltemexConfigurationCurrentSelection = new HashMap<String, TableInfo.Column>(6);
        _columnsMeltemexConfigurationCurrentSelection.put("meltemex_id", new TableInfo.Column("meltemex_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationCurrentSelection.put("selected_group_code", new TableInfo.Column("selected_group_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationCurrentSelection.put("selected_slot_code", new TableInfo.Column("selected_slot_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationCurrentSelection.put("selected_iso_date", new TableInfo.Column("selected_iso_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationCurrentSelection.put("selected_language_code", new TableInfo.Column("selected_language_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationCurrentSelection.put("tickets_per_products_selection", new TableInfo.Column("tickets_per_products_selection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeltemexConfigurationCurrentSelection = new HashSet<TableInfo.ForeignKey>(1);
        // ON DELETE is SET NULL here rather than CASCADE, so deleting a group blanks
        // selected_group_code instead of deleting the selection.
        _foreignKeysMeltemexConfigurationCurrentSelection.add(new TableInfo.ForeignKey("meltemex_configuration_group", "SET NULL", "NO ACTION", Arrays.asList("selected_group_code"), Arrays.asList("code")));
        final HashSet<TableInfo.Index> _indicesMeltemexConfigurationCurrentSelection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeltemexConfigurationCurrentSelection = new TableInfo("meltemex_configuration_current_selection", _columnsMeltemexConfigurationCurrentSelection, _foreignKeysMeltemexConfigurationCurrentSelection, _indicesMeltemexConfigurationCurrentSelection);
        final TableInfo _existingMeltemexConfigurationCurrentSelection = TableInfo.read(db, "meltemex_configuration_current_selection");
        if (! _infoMeltemexConfigurationCurrentSelection.equals(_existingMeltemexConfigurationCurrentSelection)) {
          return new RoomOpenHelper.ValidationResult(false, "meltemex_configuration_current_selection(com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity).\n"
                  + " Expected:\n" + _infoMeltemexConfigurationCurrentSelection + "\n"
                  + " Found:\n" + _existingMeltemexConfigurationCurrentSelection);
        }
        // code is the TEXT key. slots and prices are required and languages is optional.
        final HashMap<String, TableInfo.Column> _columnsMeltemexConfigurationGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsMeltemexConfigurationGroup.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationGroup.put("slots", new TableInfo.Column("slots", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationGroup.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationGroup.put("prices", new TableInfo.Column("prices", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeltemexConfigurationGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeltemexConfigurationGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeltemexConfigurationGroup = new TableInfo("meltemex_configuration_group", _columnsMeltemexConfigurationGroup, _foreignKeysMeltemexConfigurationGroup, _indicesMeltemexConfigurationGroup);
        final TableInfo _existingMeltemexConfigurationGroup = TableInfo.read(db, "meltemex_configuration_group");
        if (! _infoMeltemexConfigurationGroup.equals(_existingMeltemexConfigurationGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "meltemex_configuration_group(com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity).\n"
                  + " Expected:\n" + _infoMeltemexConfigurationGroup + "\n"
                  + " Found:\n" + _existingMeltemexConfigurationGroup);
        }
        // Five required columns keyed by meltemex_id. No foreign key is expected, matching the
        // DDL.
        final HashMap<String, TableInfo.Column> _columnsMeltemexConfigurationExperience = new HashMap<String, TableInfo.Column>(5);
        _columnsMeltemexConfigurationExperience.put("meltemex_id", new TableInfo.Column("meltemex_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationExperience.put("experience", new TableInfo.Column("experience", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationExperience.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationExperience.put("available_dates", new TableInfo.Column("available_dates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationExperience.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeltemexConfigurationExperience = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeltemexConfigurationExperience = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeltemexConfigurationExperience = new TableInfo("meltemex_configuration_experience", _columnsMeltemexConfigurationExperience, _foreignKeysMeltemexConfigurationExperience, _indicesMeltemexConfigurationExperience);
        final TableInfo _existingMeltemexConfigurationExperience = TableInfo.read(db, "meltemex_configuration_experience");
        if (! _infoMeltemexConfigurationExperience.equals(_existingMeltemexConfigurationExperience)) {
          return new RoomOpenHelper.ValidationResult(false, "meltemex_configuration_experience(com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationExperienceEntity).\n"
                  + " Expected:\n" + _infoMeltemexConfigurationExperience + "\n"
                  + " Found:\n" + _existingMeltemexConfigurationExperience);
        }
        // key and title are required; the three remaining TEXT columns may be null.
        final HashMap<String, TableInfo.Column> _columnsMeltemexConfigurationInterfaceElements = new HashMap<String, TableInfo.Column>(5);
        _columnsMeltemexConfigurationInterfaceElements.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationInterfaceElements.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationInterfaceElements.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationInterfaceElements.put("cta", new TableInfo.Column("cta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeltemexConfigurationInterfaceElements.put("sections", new TableInfo.Column("sections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeltemexConfigurationInterfaceElements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeltemexConfigurationInterfaceElements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeltemexConfigurationInterfaceElements = new TableInfo("meltemex_configuration_interface_elements", _columnsMeltemexConfigurationInterfaceElements, _foreignKeysMeltemexConfigurationInterfaceElements, _indicesMeltemexConfigurationInterfaceElements);
        final TableInfo _existingMeltemexConfigurationInterfaceElements = TableInfo.read(db, "meltemex_configuration_interface_elements");
        if (! _infoMeltemexConfigurationInterfaceElements.equals(_existingMeltemexConfigurationInterfaceElements)) {
          return new RoomOpenHelper.ValidationResult(false, "meltemex_configuration_interface_elements(com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity).\n"
                  + " Expected:\n" + _infoMeltemexConfigurationInterfaceElements + "\n"
                  + " Found:\n" + _existingMeltemexConfigurationInterfaceElements);
        }
        // Two required columns keyed by the TEXT package_id.
        final HashMap<String, TableInfo.Column> _columnsHolidayConfigurationCurrentSelection = new HashMap<String, TableInfo.Column>(2);
        _columnsHolidayConfigurationCurrentSelection.put("package_id", new TableInfo.Column("package_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayConfigurationCurrentSelection.put("holiday_current_configuration", new TableInfo.Column("holiday_current_configuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidayConfigurationCurrentSelection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolidayConfigurationCurrentSelection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHolidayConfigurationCurrentSelection = new TableInfo("holiday_configuration_current_selection", _columnsHolidayConfigurationCurrentSelection, _foreignKeysHolidayConfigurationCurrentSelection, _indicesHolidayConfigurationCurrentSelection);
        final TableInfo _existingHolidayConfigurationCurrentSelection = TableInfo.read(db, "holiday_configuration_current_selection");
        if (! _infoHolidayConfigurationCurrentSelection.equals(_existingHolidayConfigurationCurrentSelection)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_configuration_current_selection(com.valraren.tda.data.storage.provider.tables.holidayconfiguration.HolidayConfigurationCurrentSelectionEntity).\n"
                  + " Expected:\n" + _infoHolidayConfigurationCurrentSelection + "\n"
                  + " Found:\n" + _existingHolidayConfigurationCurrentSelection);
        }
        // Two required columns: the integer key and the bookings text.
        final HashMap<String, TableInfo.Column> _columnsCustomerAccountBookingSummaries = new HashMap<String, TableInfo.Column>(2);
        _columnsCustomerAccountBookingSummaries.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAccountBookingSummaries.put("bookings", new TableInfo.Column("bookings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerAccountBookingSummaries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerAccountBookingSummaries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerAccountBookingSummaries = new TableInfo("customer_account_booking_summaries", _columnsCustomerAccountBookingSummaries, _foreignKeysCustomerAccountBookingSummaries, _indicesCustomerAccountBookingSummaries);
        final TableInfo _existingCustomerAccountBookingSummaries = TableInfo.read(db, "customer_account_booking_summaries");
        if (! _infoCustomerAccountBookingSummaries.equals(_existingCustomerAccountBookingSummaries)) {
          return new RoomOpenHelper.ValidationResult(false, "customer_account_booking_summaries(com.valraren.tda.data.storage.provider.tables.customeraccount.CustomerAccountBookingSummariesResponseEntity).\n"
                  + " Expected:\n" + _infoCustomerAccountBookingSummaries + "\n"
                  + " Found:\n" + _existingCustomerAccountBookingSummaries);
        }
        // latitude and longitude are expected NOT NULL here, unlike location_and_map.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(3);
        _columnsLocation.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(db, "location");
        if (! _infoLocation.equals(_existingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "location(com.valraren.tda.data.storage.provider.tables.location.LocationEntity).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // Seven columns. title is the only required field besides _id.
        final HashMap<String, TableInfo.Column> _columnsExcursionSearchForm = new HashMap<String, TableInfo.Column>(7);
        _columnsExcursionSearchForm.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionSearchForm.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionSearchForm.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionSearchForm.put("hint", new TableInfo.Column("hint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionSearchForm.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionSearchForm.put("dateFrom", new TableInfo.Column("dateFrom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionSearchForm.put("dateTo", new TableInfo.Column("dateTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExcursionSearchForm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExcursionSearchForm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExcursionSearchForm = new TableInfo("excursion_search_form", _columnsExcursionSearchForm, _foreignKeysExcursionSearchForm, _indicesExcursionSearchForm);
        final TableInfo _existingExcursionSearchForm = TableInfo.read(db, "excursion_search_form");
        if (! _infoExcursionSearchForm.equals(_existingExcursionSearchForm)) {
          return new RoomOpenHelper.ValidationResult(false, "excursion_search_form(com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionsSearchFormEntity).\n"
                  + " Expected:\n" + _infoExcursionSearchForm + "\n"
                  + " Found:\n" + _existingExcursionSearchForm);
        }
        // Four required columns. The primary-key flag sits on type, not on _id.
        final HashMap<String, TableInfo.Column> _columnsExcursionPickups = new HashMap<String, TableInfo.Column>(4);
        _columnsExcursionPickups.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionPickups.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type holds key position 1 while _id above has position 0, mirroring PRIMARY KEY(`type`)
        // in the DDL.
        _columnsExcursionPickups.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionPickups.put("typeTitle", new TableInfo.Column("typeTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExcursionPickups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExcursionPickups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExcursionPickups = new TableInfo("excursion_pickups", _columnsExcursionPickups, _foreignKeysExcursionPickups, _indicesExcursionPickups);
        final TableInfo _existingExcursionPickups = TableInfo.read(db, "excursion_pickups");
        if (! _infoExcursionPickups.equals(_existingExcursionPickups)) {
          return new RoomOpenHelper.ValidationResult(false, "excursion_pickups(com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity).\n"
                  + " Expected:\n" + _infoExcursionPickups + "\n"
                  + " Found:\n" + _existingExcursionPickups);
        }
        // The INTEGER type column is the key, and fallback_filters is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsFilters = new HashMap<String, TableInfo.Column>(4);
        _columnsFilters.put("filters_container", new TableInfo.Column("filters_container", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilters.put("fallback_filters", new TableInfo.Column("fallback_filters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilters.put("selected_filters", new TableInfo.Column("selected_filters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilters.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilters = new TableInfo("filters", _columnsFilters, _foreignKeysFilters, _indicesFilters);
        final TableInfo _existingFilters = TableInfo.read(db, "filters");
        if (! _infoFilters.equals(_existingFilters)) {
          return new RoomOpenHelper.ValidationResult(false, "filters(com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity).\n"
                  + " Expected:\n" + _infoFilters + "\n"
                  + " Found:\n" + _existingFilters);
        }
        // Twenty-nine columns. Only booking_url and sharing_deeplink are nullable, so a missing
        // value in any other field fails the insert.
        final HashMap<String, TableInfo.Column> _columnsHolidayShortlistItems = new HashMap<String, TableInfo.Column>(29);
        _columnsHolidayShortlistItems.put("shortlist_item_id", new TableInfo.Column("shortlist_item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_package_id", new TableInfo.Column("holiday_package_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_image_url", new TableInfo.Column("holiday_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_hotel_name", new TableInfo.Column("holiday_hotel_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_hotel_destination", new TableInfo.Column("holiday_hotel_destination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_hotel_board", new TableInfo.Column("holiday_hotel_board", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_hotel_id", new TableInfo.Column("holiday_hotel_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_hotel_lat", new TableInfo.Column("holiday_hotel_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_hotel_lg", new TableInfo.Column("holiday_hotel_lg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_hotel_room", new TableInfo.Column("holiday_hotel_room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_hotel_room_count", new TableInfo.Column("holiday_hotel_room_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_date", new TableInfo.Column("holiday_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_number_nights", new TableInfo.Column("holiday_number_nights", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_pax_adult", new TableInfo.Column("holiday_pax_adult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_pax_child", new TableInfo.Column("holiday_pax_child", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_pax_infant", new TableInfo.Column("holiday_pax_infant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_price", new TableInfo.Column("holiday_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_trip_advisor_url", new TableInfo.Column("holiday_trip_advisor_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_trip_advisor_rating", new TableInfo.Column("holiday_trip_advisor_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_review_value", new TableInfo.Column("holiday_review_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("holiday_status", new TableInfo.Column("holiday_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("language_code", new TableInfo.Column("language_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("booking_url", new TableInfo.Column("booking_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("sharing_deeplink", new TableInfo.Column("sharing_deeplink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("search_id", new TableInfo.Column("search_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("show_deposit_message", new TableInfo.Column("show_deposit_message", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayShortlistItems.put("search_type", new TableInfo.Column("search_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidayShortlistItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolidayShortlistItems = new HashSet<TableInfo.Index>(2);
        // The non-unique index over the autoincrement key, expected by name.
        _indicesHolidayShortlistItems.add(new TableInfo.Index("index_holiday_shortlist_items_shortlist_item_id", false, Arrays.asList("shortlist_item_id")));
        // Unique on holiday_package_id, which is what keeps one shortlist entry per package.
        _indicesHolidayShortlistItems.add(new TableInfo.Index("index_holiday_shortlist_items_holiday_package_id", true, Arrays.asList("holiday_package_id")));
        final TableInfo _infoHolidayShortlistItems = new TableInfo("holiday_shortlist_items", _columnsHolidayShortlistItems, _foreignKeysHolidayShortlistItems, _indicesHolidayShortlistItems);
        final TableInfo _existingHolidayShortlistItems = TableInfo.read(db, "holiday_shortlist_items");
        if (! _infoHolidayShortlistItems.equals(_existingHolidayShortlistItems)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_shortlist_items(com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity).\n"
                  + " Expected:\n" + _infoHolidayShortlistItems + "\n"
                  + " Found:\n" + _existingHolidayShortlistItems);
        }
        // A composite key: orderUuid at 1, excursionId at 2, items at 3. pickup is the only
        // nullable column.
        final HashMap<String, TableInfo.Column> _columnsExcursionOrders = new HashMap<String, TableInfo.Column>(7);
        _columnsExcursionOrders.put("orderUuid", new TableInfo.Column("orderUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionOrders.put("excursionId", new TableInfo.Column("excursionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionOrders.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionOrders.put("order", new TableInfo.Column("order", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionOrders.put("activity", new TableInfo.Column("activity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionOrders.put("pickup", new TableInfo.Column("pickup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionOrders.put("items", new TableInfo.Column("items", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExcursionOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExcursionOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExcursionOrders = new TableInfo("excursion_orders", _columnsExcursionOrders, _foreignKeysExcursionOrders, _indicesExcursionOrders);
        final TableInfo _existingExcursionOrders = TableInfo.read(db, "excursion_orders");
        if (! _infoExcursionOrders.equals(_existingExcursionOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "excursion_orders(com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderEntity).\n"
                  + " Expected:\n" + _infoExcursionOrders + "\n"
                  + " Found:\n" + _existingExcursionOrders);
        }
        // Thirteen columns. timestamp and the date columns are expected as TEXT, and searchId is
        // unique through the index below.
        final HashMap<String, TableInfo.Column> _columnsFlightHolidayRecentSearches = new HashMap<String, TableInfo.Column>(13);
        _columnsFlightHolidayRecentSearches.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightHolidayRecentSearches.put("searchId", new TableInfo.Column("searchId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightHolidayRecentSearches.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightHolidayRecentSearches.put("departureDate", new TableInfo.Column("departureDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightHolidayRecentSearches.put("returnDate", new TableInfo.Column("returnDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightHolidayRecentSearches.put("departureAirportCode", new TableInfo.Column("departureAirportCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightHolidayRecentSearches.put("departureAirportName", new TableInfo.Column("departureAirportName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightHolidayRecentSearches.put("destinationAirportCode", new TableInfo.Column("destinationAirportCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightHolidayRecentSearches.put("destinationAirportName", new TableInfo.Column("destinationAirportName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightHolidayRecentSearches.put("flexible", new TableInfo.Column("flexible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightHolidayRecentSearches.put("numberOfAdults", new TableInfo.Column("numberOfAdults", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightHolidayRecentSearches.put("numberOfChildren", new TableInfo.Column("numberOfChildren", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightHolidayRecentSearches.put("childrenAges", new TableInfo.Column("childrenAges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlightHolidayRecentSearches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlightHolidayRecentSearches = new HashSet<TableInfo.Index>(1);
        _indicesFlightHolidayRecentSearches.add(new TableInfo.Index("index_flight_holiday_recent_searches_searchId", true, Arrays.asList("searchId")));
        final TableInfo _infoFlightHolidayRecentSearches = new TableInfo("flight_holiday_recent_searches", _columnsFlightHolidayRecentSearches, _foreignKeysFlightHolidayRecentSearches, _indicesFlightHolidayRecentSearches);
        final TableInfo _existingFlightHolidayRecentSearches = TableInfo.read(db, "flight_holiday_recent_searches");
        if (! _infoFlightHolidayRecentSearches.equals(_existingFlightHolidayRecentSearches)) {
          return new RoomOpenHelper.ValidationResult(false, "flight_holiday_recent_searches(com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchEntity).\n"
                  + " Expected:\n" + _infoFlightHolidayRecentSearches + "\n"
                  + " Found:\n" + _existingFlightHolidayRecentSearches);
        }
        // Eleven columns. flexible is TEXT here, whereas the flight variant expects INTEGER.
        final HashMap<String, TableInfo.Column> _columnsHolidayRecentSearches = new HashMap<String, TableInfo.Column>(11);
        _columnsHolidayRecentSearches.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayRecentSearches.put("searchId", new TableInfo.Column("searchId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayRecentSearches.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayRecentSearches.put("departureAirports", new TableInfo.Column("departureAirports", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayRecentSearches.put("destinations", new TableInfo.Column("destinations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayRecentSearches.put("departureDate", new TableInfo.Column("departureDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayRecentSearches.put("returnDate", new TableInfo.Column("returnDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayRecentSearches.put("flexible", new TableInfo.Column("flexible", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayRecentSearches.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayRecentSearches.put("numberOfAdults", new TableInfo.Column("numberOfAdults", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayRecentSearches.put("childrenAges", new TableInfo.Column("childrenAges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidayRecentSearches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolidayRecentSearches = new HashSet<TableInfo.Index>(1);
        _indicesHolidayRecentSearches.add(new TableInfo.Index("index_holiday_recent_searches_searchId", true, Arrays.asList("searchId")));
        final TableInfo _infoHolidayRecentSearches = new TableInfo("holiday_recent_searches", _columnsHolidayRecentSearches, _foreignKeysHolidayRecentSearches, _indicesHolidayRecentSearches);
        final TableInfo _existingHolidayRecentSearches = TableInfo.read(db, "holiday_recent_searches");
        if (! _infoHolidayRecentSearches.equals(_existingHolidayRecentSearches)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_recent_searches(com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity).\n"
                  + " Expected:\n" + _infoHolidayRecentSearches + "\n"
                  + " Found:\n" + _existingHolidayRecentSearches);
        }
        // Two required columns keyed by reservation_code. No collation is checked, as TableInfo
        // records none.
        final HashMap<String, TableInfo.Column> _columnsGenericBooking = new HashMap<String, TableInfo.Column>(2);
        _columnsGenericBooking.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenericBooking.put("booking", new TableInfo.Column("booking", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenericBooking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenericBooking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenericBooking = new TableInfo("generic_booking", _columnsGenericBooking, _foreignKeysGenericBooking, _indicesGenericBooking);
        final TableInfo _existingGenericBooking = TableInfo.read(db, "generic_booking");
        if (! _infoGenericBooking.equals(_existingGenericBooking)) {
          return new RoomOpenHelper.ValidationResult(false, "generic_booking(com.valraren.tda.data.storage.provider.tables.booking.GenericBookingEntity).\n"
                  + " Expected:\n" + _infoGenericBooking + "\n"
                  + " Found:\n" + _existingGenericBooking);
        }
        // Three required columns and no index, so duplicate short or original URLs pass validation
        // and inserts alike.
        final HashMap<String, TableInfo.Column> _columnsShortUrl = new HashMap<String, TableInfo.Column>(3);
        _columnsShortUrl.put("short_url_id", new TableInfo.Column("short_url_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortUrl.put("short_url", new TableInfo.Column("short_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortUrl.put("original_url", new TableInfo.Column("original_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShortUrl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShortUrl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortUrl = new TableInfo("short_url", _columnsShortUrl, _foreignKeysShortUrl, _indicesShortUrl);
        final TableInfo _existingShortUrl = TableInfo.read(db, "short_url");
        if (! _infoShortUrl.equals(_existingShortUrl)) {
          return new RoomOpenHelper.ValidationResult(false, "short_url(com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlEntity).\n"
                  + " Expected:\n" + _infoShortUrl + "\n"
                  + " Found:\n" + _existingShortUrl);
        }
        // Fourteen columns keyed by excursion_id. Only timestamp is required besides the key.
        final HashMap<String, TableInfo.Column> _columnsRecentlyViewedExcursions = new HashMap<String, TableInfo.Column>(14);
        _columnsRecentlyViewedExcursions.put("excursion_id", new TableInfo.Column("excursion_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyViewedExcursions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyViewedExcursions.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyViewedExcursions.put("hotelId", new TableInfo.Column("hotelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyViewedExcursions.put("hotelName", new TableInfo.Column("hotelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyViewedExcursions.put("fromDate", new TableInfo.Column("fromDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyViewedExcursions.put("toDate", new TableInfo.Column("toDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyViewedExcursions.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyViewedExcursions.put("venueId", new TableInfo.Column("venueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyViewedExcursions.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyViewedExcursions.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyViewedExcursions.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyViewedExcursions.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyViewedExcursions.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentlyViewedExcursions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentlyViewedExcursions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentlyViewedExcursions = new TableInfo("recently_viewed_excursions", _columnsRecentlyViewedExcursions, _foreignKeysRecentlyViewedExcursions, _indicesRecentlyViewedExcursions);
        final TableInfo _existingRecentlyViewedExcursions = TableInfo.read(db, "recently_viewed_excursions");
        if (! _infoRecentlyViewedExcursions.equals(_existingRecentlyViewedExcursions)) {
          return new RoomOpenHelper.ValidationResult(false, "recently_viewed_excursions(com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsEntity).\n"
                  + " Expected:\n" + _infoRecentlyViewedExcursions + "\n"
                  + " Found:\n" + _existingRecentlyViewedExcursions);
        }
        // Twenty-three columns with a two-part key: bookingId at 1, pickupDate at 2.
        final HashMap<String, TableInfo.Column> _columnsTransfersInfo = new HashMap<String, TableInfo.Column>(23);
        _columnsTransfersInfo.put("bookingId", new TableInfo.Column("bookingId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("busSign", new TableInfo.Column("busSign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("plateNumber", new TableInfo.Column("plateNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("pickupDescription", new TableInfo.Column("pickupDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("transferType", new TableInfo.Column("transferType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("hotelDescription", new TableInfo.Column("hotelDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("airportDescription", new TableInfo.Column("airportDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("totalPax", new TableInfo.Column("totalPax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pickupDate is the second key column. Since it is an INTEGER, transfers of one booking
        // are told apart by that number.
        _columnsTransfersInfo.put("pickupDate", new TableInfo.Column("pickupDate", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("transferRoute", new TableInfo.Column("transferRoute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("airportId", new TableInfo.Column("airportId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("cmdHotelId", new TableInfo.Column("cmdHotelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("flightDate", new TableInfo.Column("flightDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("flightTime", new TableInfo.Column("flightTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("flightNumber", new TableInfo.Column("flightNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("sourceMarketGroup", new TableInfo.Column("sourceMarketGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("receptiveId", new TableInfo.Column("receptiveId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("leadPaxLastName", new TableInfo.Column("leadPaxLastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("pickupTime", new TableInfo.Column("pickupTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("pickupPointMapUrl", new TableInfo.Column("pickupPointMapUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("supplierId", new TableInfo.Column("supplierId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransfersInfo.put("externalId", new TableInfo.Column("externalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransfersInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransfersInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransfersInfo = new TableInfo("transfers_info", _columnsTransfersInfo, _foreignKeysTransfersInfo, _indicesTransfersInfo);
        final TableInfo _existingTransfersInfo = TableInfo.read(db, "transfers_info");
        if (! _infoTransfersInfo.equals(_existingTransfersInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "transfers_info(com.valraren.tda.data.storage.provider.tables.transfer.TransferInfoEntity).\n"
                  + " Expected:\n" + _infoTransfersInfo + "\n"
                  + " Found:\n" + _existingTransfersInfo);
        }
        // Five columns. paged_request_data_hash must be NOT NULL, as a result row always belongs
        // to a page.
        final HashMap<String, TableInfo.Column> _columnsHolidaySearchResult = new HashMap<String, TableInfo.Column>(5);
        _columnsHolidaySearchResult.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResult.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResult.put("result_info_line", new TableInfo.Column("result_info_line", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResult.put("request_data_hash", new TableInfo.Column("request_data_hash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResult.put("paged_request_data_hash", new TableInfo.Column("paged_request_data_hash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchResult = new HashSet<TableInfo.ForeignKey>(1);
        // Cascades on delete from holiday_search_result_paging_config.page_request_hash into
        // paged_request_data_hash.
        _foreignKeysHolidaySearchResult.add(new TableInfo.ForeignKey("holiday_search_result_paging_config", "CASCADE", "NO ACTION", Arrays.asList("paged_request_data_hash"), Arrays.asList("page_request_hash")));
        final HashSet<TableInfo.Index> _indicesHolidaySearchResult = new HashSet<TableInfo.Index>(1);
        _indicesHolidaySearchResult.add(new TableInfo.Index("index_holiday_search_result_paged_request_data_hash", false, Arrays.asList("paged_request_data_hash")));
        final TableInfo _infoHolidaySearchResult = new TableInfo("holiday_search_result", _columnsHolidaySearchResult, _foreignKeysHolidaySearchResult, _indicesHolidaySearchResult);
        final TableInfo _existingHolidaySearchResult = TableInfo.read(db, "holiday_search_result");
        if (! _infoHolidaySearchResult.equals(_existingHolidaySearchResult)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_search_result(com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultEntity).\n"
                  + " Expected:\n" + _infoHolidaySearchResult + "\n"
                  + " Found:\n" + _existingHolidaySearchResult);
        }
        // Six required integer columns keyed by page_request_hash.
        final HashMap<String, TableInfo.Column> _columnsHolidaySearchResultPagingConfig = new HashMap<String, TableInfo.Column>(6);
        _columnsHolidaySearchResultPagingConfig.put("page_request_hash", new TableInfo.Column("page_request_hash", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResultPagingConfig.put("default_request_hash", new TableInfo.Column("default_request_hash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResultPagingConfig.put("number_result_per_page", new TableInfo.Column("number_result_per_page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResultPagingConfig.put("number_pages", new TableInfo.Column("number_pages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResultPagingConfig.put("number_results", new TableInfo.Column("number_results", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidaySearchResultPagingConfig.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidaySearchResultPagingConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolidaySearchResultPagingConfig = new HashSet<TableInfo.Index>(1);
        // Unique is false, so many pages may share a default_request_hash.
        _indicesHolidaySearchResultPagingConfig.add(new TableInfo.Index("index_holiday_search_result_paging_config_default_request_hash", false, Arrays.asList("default_request_hash")));
        final TableInfo _infoHolidaySearchResultPagingConfig = new TableInfo("holiday_search_result_paging_config", _columnsHolidaySearchResultPagingConfig, _foreignKeysHolidaySearchResultPagingConfig, _indicesHolidaySearchResultPagingConfig);
        final TableInfo _existingHolidaySearchResultPagingConfig = TableInfo.read(db, "holiday_search_result_paging_config");
        if (! _infoHolidaySearchResultPagingConfig.equals(_existingHolidaySearchResultPagingConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_search_result_paging_config(com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultPaginationConfigEntity).\n"
                  + " Expected:\n" + _infoHolidaySearchResultPagingConfig + "\n"
                  + " Found:\n" + _existingHolidaySearchResultPagingConfig);
        }
        // Five required columns keyed by the TEXT bookingReference.
        final HashMap<String, TableInfo.Column> _columnsDestination = new HashMap<String, TableInfo.Column>(5);
        _columnsDestination.put("bookingReference", new TableInfo.Column("bookingReference", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("coverImage", new TableInfo.Column("coverImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("tabs", new TableInfo.Column("tabs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDestination = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDestination = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDestination = new TableInfo("destination", _columnsDestination, _foreignKeysDestination, _indicesDestination);
        final TableInfo _existingDestination = TableInfo.read(db, "destination");
        if (! _infoDestination.equals(_existingDestination)) {
          return new RoomOpenHelper.ValidationResult(false, "destination(com.valraren.tda.data.storage.provider.tables.destinations.content.DestinationEntity).\n"
                  + " Expected:\n" + _infoDestination + "\n"
                  + " Found:\n" + _existingDestination);
        }
        // Thirteen columns. bookingReference, type and hash hold key positions 1, 2 and 3.
        final HashMap<String, TableInfo.Column> _columnsDestinationDetails = new HashMap<String, TableInfo.Column>(13);
        _columnsDestinationDetails.put("bookingReference", new TableInfo.Column("bookingReference", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDetails.put("destinationId", new TableInfo.Column("destinationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDetails.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDetails.put("categoryDetails", new TableInfo.Column("categoryDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDetails.put("basicInfo", new TableInfo.Column("basicInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDetails.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDetails.put("recommendations", new TableInfo.Column("recommendations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDetails.put("interests", new TableInfo.Column("interests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDetails.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDetails.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDetails.put("excursionCarousel", new TableInfo.Column("excursionCarousel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDetails.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationDetails.put("hash", new TableInfo.Column("hash", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDestinationDetails = new HashSet<TableInfo.ForeignKey>(1);
        // The only foreign key here, cascading from destination.bookingReference. No separate
        // index is expected for it.
        _foreignKeysDestinationDetails.add(new TableInfo.ForeignKey("destination", "CASCADE", "NO ACTION", Arrays.asList("bookingReference"), Arrays.asList("bookingReference")));
        final HashSet<TableInfo.Index> _indicesDestinationDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDestinationDetails = new TableInfo("destination_details", _columnsDestinationDetails, _foreignKeysDestinationDetails, _indicesDestinationDetails);
        final TableInfo _existingDestinationDetails = TableInfo.read(db, "destination_details");
        if (! _infoDestinationDetails.equals(_existingDestinationDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "destination_details(com.valraren.tda.data.storage.provider.tables.destinations.details.DestinationDetailsEntity).\n"
                  + " Expected:\n" + _infoDestinationDetails + "\n"
                  + " Found:\n" + _existingDestinationDetails);
        }
        // Three required columns and no foreign key, unlike the widgets table below.
        final HashMap<String, TableInfo.Column> _columnsTripDashBoard = new HashMap<String, TableInfo.Column>(3);
        _columnsTripDashBoard.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripDashBoard.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripDashBoard.put("booking_ref", new TableInfo.Column("booking_ref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripDashBoard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripDashBoard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripDashBoard = new TableInfo("trip_dash_board", _columnsTripDashBoard, _foreignKeysTripDashBoard, _indicesTripDashBoard);
        final TableInfo _existingTripDashBoard = TableInfo.read(db, "trip_dash_board");
        if (! _infoTripDashBoard.equals(_existingTripDashBoard)) {
          return new RoomOpenHelper.ValidationResult(false, "trip_dash_board(com.valraren.tda.components.tripdashboard.models.db.dashboard.TripDashboardEntity).\n"
                  + " Expected:\n" + _infoTripDashBoard + "\n"
                  + " Found:\n" + _existingTripDashBoard);
        }
        // The same three columns as trip_dash_board, but reservation_code is tied to bookings by
        // the foreign key listed next.
        final HashMap<String, TableInfo.Column> _columnsTripDashBoardWidgets = new HashMap<String, TableInfo.Column>(3);
        _columnsTripDashBoardWidgets.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripDashBoardWidgets.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripDashBoardWidgets.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripDashBoardWidgets = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTripDashBoardWidgets.add(new TableInfo.ForeignKey("bookings", "CASCADE", "NO ACTION", Arrays.asList("reservation_code"), Arrays.asList("reservation_code")));
        final HashSet<TableInfo.Index> _indicesTripDashBoardWidgets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripDashBoardWidgets = new TableInfo("trip_dash_board_widgets", _columnsTripDashBoardWidgets, _foreignKeysTripDashBoardWidgets, _indicesTripDashBoardWidgets);
        final TableInfo _existingTripDashBoardWidgets = TableInfo.read(db, "trip_dash_board_widgets");
        if (! _infoTripDashBoardWidgets.equals(_existingTripDashBoardWidgets)) {
          return new RoomOpenHelper.ValidationResult(false, "trip_dash_board_widgets(com.valraren.tda.components.tripdashboard.models.db.widgets.TripDashboardWidgetsEntity).\n"
                  + " Expected:\n" + _infoTripDashBoardWidgets + "\n"
                  + " Found:\n" + _existingTripDashBoardWidgets);
        }
        // Four required columns keyed by id. reservation_code cascades from bookings.
        final HashMap<String, TableInfo.Column> _columnsComplaints = new HashMap<String, TableInfo.Column>(4);
        _columnsComplaints.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComplaints.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComplaints.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComplaints.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComplaints = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysComplaints.add(new TableInfo.ForeignKey("bookings", "CASCADE", "NO ACTION", Arrays.asList("reservation_code"), Arrays.asList("reservation_code")));
        final HashSet<TableInfo.Index> _indicesComplaints = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComplaints = new TableInfo("complaints", _columnsComplaints, _foreignKeysComplaints, _indicesComplaints);
        final TableInfo _existingComplaints = TableInfo.read(db, "complaints");
        if (! _infoComplaints.equals(_existingComplaints)) {
          return new RoomOpenHelper.ValidationResult(false, "complaints(com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsEntity).\n"
                  + " Expected:\n" + _infoComplaints + "\n"
                  + " Found:\n" + _existingComplaints);
        }
        // Fourteen columns, with the unique excursion_id index listed below.
        final HashMap<String, TableInfo.Column> _columnsExcursionShortlistItems = new HashMap<String, TableInfo.Column>(14);
        _columnsExcursionShortlistItems.put("shortlist_item_id", new TableInfo.Column("shortlist_item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionShortlistItems.put("excursion_id", new TableInfo.Column("excursion_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionShortlistItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionShortlistItems.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionShortlistItems.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionShortlistItems.put("transfer", new TableInfo.Column("transfer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionShortlistItems.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionShortlistItems.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionShortlistItems.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionShortlistItems.put("hotel_id", new TableInfo.Column("hotel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionShortlistItems.put("hotel_name", new TableInfo.Column("hotel_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionShortlistItems.put("from_date", new TableInfo.Column("from_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionShortlistItems.put("to_date", new TableInfo.Column("to_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExcursionShortlistItems.put("booking_ref", new TableInfo.Column("booking_ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExcursionShortlistItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExcursionShortlistItems = new HashSet<TableInfo.Index>(1);
        _indicesExcursionShortlistItems.add(new TableInfo.Index("index_excursion_shortlist_items_excursion_id", true, Arrays.asList("excursion_id")));
        final TableInfo _infoExcursionShortlistItems = new TableInfo("excursion_shortlist_items", _columnsExcursionShortlistItems, _foreignKeysExcursionShortlistItems, _indicesExcursionShortlistItems);
        final TableInfo _existingExcursionShortlistItems = TableInfo.read(db, "excursion_shortlist_items");
        if (! _infoExcursionShortlistItems.equals(_existingExcursionShortlistItems)) {
          return new RoomOpenHelper.ValidationResult(false, "excursion_shortlist_items(com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity).\n"
                  + " Expected:\n" + _infoExcursionShortlistItems + "\n"
                  + " Found:\n" + _existingExcursionShortlistItems);
        }
        // time_stamp and the TEXT columns are required, and _id holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsSearchTabs = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchTabs.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchTabs.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchTabs.put("search_tabs", new TableInfo.Column("search_tabs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchTabs.put("selected_country_code", new TableInfo.Column("selected_country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchTabs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchTabs = new HashSet<TableInfo.Index>(1);
        _indicesSearchTabs.add(new TableInfo.Index("index_search_tabs_selected_country_code", false, Arrays.asList("selected_country_code")));
        final TableInfo _infoSearchTabs = new TableInfo("search_tabs", _columnsSearchTabs, _foreignKeysSearchTabs, _indicesSearchTabs);
        final TableInfo _existingSearchTabs = TableInfo.read(db, "search_tabs");
        if (! _infoSearchTabs.equals(_existingSearchTabs)) {
          return new RoomOpenHelper.ValidationResult(false, "search_tabs(com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsEntity).\n"
                  + " Expected:\n" + _infoSearchTabs + "\n"
                  + " Found:\n" + _existingSearchTabs);
        }
        // config_name is the TEXT key and selected the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsSeasonSelectorTable = new HashMap<String, TableInfo.Column>(4);
        _columnsSeasonSelectorTable.put("config_name", new TableInfo.Column("config_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeasonSelectorTable.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeasonSelectorTable.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeasonSelectorTable.put("selected", new TableInfo.Column("selected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeasonSelectorTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeasonSelectorTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeasonSelectorTable = new TableInfo("season_selector_table", _columnsSeasonSelectorTable, _foreignKeysSeasonSelectorTable, _indicesSeasonSelectorTable);
        final TableInfo _existingSeasonSelectorTable = TableInfo.read(db, "season_selector_table");
        if (! _infoSeasonSelectorTable.equals(_existingSeasonSelectorTable)) {
          return new RoomOpenHelper.ValidationResult(false, "season_selector_table(com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorEntity).\n"
                  + " Expected:\n" + _infoSeasonSelectorTable + "\n"
                  + " Found:\n" + _existingSeasonSelectorTable);
        }
        // Four required columns. reservation_code cascades from bookings.
        final HashMap<String, TableInfo.Column> _columnsHotelCheckIn = new HashMap<String, TableInfo.Column>(4);
        _columnsHotelCheckIn.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelCheckIn.put("cmd_id", new TableInfo.Column("cmd_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelCheckIn.put("reservation_code", new TableInfo.Column("reservation_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelCheckIn.put("country_codes", new TableInfo.Column("country_codes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotelCheckIn = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHotelCheckIn.add(new TableInfo.ForeignKey("bookings", "CASCADE", "NO ACTION", Arrays.asList("reservation_code"), Arrays.asList("reservation_code")));
        final HashSet<TableInfo.Index> _indicesHotelCheckIn = new HashSet<TableInfo.Index>(1);
        // A two-column unique index. The column order reservation_code, cmd_id must match the DDL,
        // since the list is compared in order.
        _indicesHotelCheckIn.add(new TableInfo.Index("hotel_check_in_unique_index", true, Arrays.asList("reservation_code", "cmd_id")));
        final TableInfo _infoHotelCheckIn = new TableInfo("hotel_check_in", _columnsHotelCheckIn, _foreignKeysHotelCheckIn, _indicesHotelCheckIn);
        final TableInfo _existingHotelCheckIn = TableInfo.read(db, "hotel_check_in");
        if (! _infoHotelCheckIn.equals(_existingHotelCheckIn)) {
          return new RoomOpenHelper.ValidationResult(false, "hotel_check_in(com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInEntity).\n"
                  + " Expected:\n" + _infoHotelCheckIn + "\n"
                  + " Found:\n" + _existingHotelCheckIn);
        }
        // check_in_id links each passenger row to hotel_check_in.id, cascading on delete.
        final HashMap<String, TableInfo.Column> _columnsHotelCheckInPax = new HashMap<String, TableInfo.Column>(4);
        _columnsHotelCheckInPax.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelCheckInPax.put("pax_id", new TableInfo.Column("pax_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelCheckInPax.put("check_in_id", new TableInfo.Column("check_in_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelCheckInPax.put("guest", new TableInfo.Column("guest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotelCheckInPax = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHotelCheckInPax.add(new TableInfo.ForeignKey("hotel_check_in", "CASCADE", "NO ACTION", Arrays.asList("check_in_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesHotelCheckInPax = new HashSet<TableInfo.Index>(1);
        _indicesHotelCheckInPax.add(new TableInfo.Index("hotel_check_in_pax_index", true, Arrays.asList("pax_id", "check_in_id")));
        final TableInfo _infoHotelCheckInPax = new TableInfo("hotel_check_in_pax", _columnsHotelCheckInPax, _foreignKeysHotelCheckInPax, _indicesHotelCheckInPax);
        final TableInfo _existingHotelCheckInPax = TableInfo.read(db, "hotel_check_in_pax");
        if (! _infoHotelCheckInPax.equals(_existingHotelCheckInPax)) {
          return new RoomOpenHelper.ValidationResult(false, "hotel_check_in_pax(com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity).\n"
                  + " Expected:\n" + _infoHotelCheckInPax + "\n"
                  + " Found:\n" + _existingHotelCheckInPax);
        }
        // Five required columns. pax_id links to hotel_check_in_pax.id, cascading on delete.
        final HashMap<String, TableInfo.Column> _columnsHotelCheckInPaxSavedField = new HashMap<String, TableInfo.Column>(5);
        _columnsHotelCheckInPaxSavedField.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelCheckInPaxSavedField.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelCheckInPaxSavedField.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelCheckInPaxSavedField.put("valid", new TableInfo.Column("valid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelCheckInPaxSavedField.put("pax_id", new TableInfo.Column("pax_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotelCheckInPaxSavedField = new HashSet<TableInfo.ForeignKey>(1);
        // The last cascade in the check-in chain: deleting a passenger row deletes its saved
        // fields.
        _foreignKeysHotelCheckInPaxSavedField.add(new TableInfo.ForeignKey("hotel_check_in_pax", "CASCADE", "NO ACTION", Arrays.asList("pax_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesHotelCheckInPaxSavedField = new HashSet<TableInfo.Index>(1);
        _indicesHotelCheckInPaxSavedField.add(new TableInfo.Index("hotel_check_in_pax_saved_field_index", true, Arrays.asList("key", "pax_id")));
        final TableInfo _infoHotelCheckInPaxSavedField = new TableInfo("hotel_check_in_pax_saved_field", _columnsHotelCheckInPaxSavedField, _foreignKeysHotelCheckInPaxSavedField, _indicesHotelCheckInPaxSavedField);
        final TableInfo _existingHotelCheckInPaxSavedField = TableInfo.read(db, "hotel_check_in_pax_saved_field");
        if (! _infoHotelCheckInPaxSavedField.equals(_existingHotelCheckInPaxSavedField)) {
          return new RoomOpenHelper.ValidationResult(false, "hotel_check_in_pax_saved_field(com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxSavedFieldEntity).\n"
                  + " Expected:\n" + _infoHotelCheckInPaxSavedField + "\n"
                  + " Found:\n" + _existingHotelCheckInPaxSavedField);
        }
        // Eleven columns keyed by bookingId and serviceIdHash. COLLATE NOCASE on bookingId is not
        // checked here.
        final HashMap<String, TableInfo.Column> _columnsFlightDetails = new HashMap<String, TableInfo.Column>(11);
        _columnsFlightDetails.put("bookingId", new TableInfo.Column("bookingId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightDetails.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightDetails.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightDetails.put("headerDisclaimer", new TableInfo.Column("headerDisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightDetails.put("flightLegs", new TableInfo.Column("flightLegs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightDetails.put("checkInStatus", new TableInfo.Column("checkInStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightDetails.put("checkInState", new TableInfo.Column("checkInState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightDetails.put("passengersSection", new TableInfo.Column("passengersSection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightDetails.put("ctas", new TableInfo.Column("ctas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightDetails.put("disclaimers", new TableInfo.Column("disclaimers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlightDetails.put("serviceIdHash", new TableInfo.Column("serviceIdHash", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlightDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlightDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlightDetails = new TableInfo("flight_details", _columnsFlightDetails, _foreignKeysFlightDetails, _indicesFlightDetails);
        final TableInfo _existingFlightDetails = TableInfo.read(db, "flight_details");
        if (! _infoFlightDetails.equals(_existingFlightDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "flight_details(com.valraren.tda.data.storage.provider.tables.flight.FlightDirectionEntity).\n"
                  + " Expected:\n" + _infoFlightDetails + "\n"
                  + " Found:\n" + _existingFlightDetails);
        }
        // Reached only when all 63 tables matched; a null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty: nothing has to be recreated after migrations, because onPreMigrate removed no
      // triggers that this schema needs.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }
    }, "9e56042570d37ded4ca8d12486e3c9ab", "db3f6b95ea9a82f00fd6f190f41e55cb");
    // Passes Room's context and file name through, and sets the RoomOpenHelper as the SQLite
    // callback so that create, upgrade, downgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the DatabaseConfiguration, so whichever SQLite implementation the
    // builder was given opens the file; this class only supplies the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }


  // The first of the lazy DAO accessors; the others repeat this shape with their own field and
  // _Impl class.
  @Override
  public HolidaySearchFormAndSearchesDao holidaySearchFormAndSearchesDao() {
    // The unlocked volatile read is the fast path. After the first successful call, every later
    // call returns here without taking the lock.
    if (_holidaySearchFormAndSearchesDao != null) {
      return _holidaySearchFormAndSearchesDao;
    } else {
      // Reached only while the field still looks null. Threads that arrive together queue here.
      synchronized(this) {
        // Checked again under the lock, because a thread that waited may find the DAO already
        // built by the thread ahead of it. Without this second check, each waiting thread would
        // build and store its own instance.
        if(_holidaySearchFormAndSearchesDao == null) {
          // If the constructor throws, nothing is stored. The field stays null, the exception
          // reaches the caller, and the next call tries again.
          _holidaySearchFormAndSearchesDao = new HolidaySearchFormAndSearchesDao_Impl(this);
        }
        // Returns from inside the lock the field that was just checked or written, so this path
        // never returns null.
        return _holidaySearchFormAndSearchesDao;
      }
    }
  }

  // Caches ChecklistItemsDao_Impl in _checklistItemsDao. The at-most-one rule holds per database
  // object: a second TdaRoomDatabase_Impl builds its own instance.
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

  // Caches FlightSearchDao_Impl. Callers see only the FlightSearchDao interface, never the _Impl
  // type.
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

  // Two threads arriving together both see null, wait on the lock, and the second finds the field
  // the first set, so one HolidaySearchConfigAndResponseDao_Impl is built per database object.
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

  // After the first call the cost is a single volatile read of _facilitiesDao.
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

  // Fills _locationAndMapDao on first use. A constructor failure leaves it null for the next
  // attempt.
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

  // Same pattern for UserCentricBookingDao_Impl. The instance stays cached until something writes
  // null to the public field.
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

  // Caches MeltemexConfigurationDao_Impl in _meltemexConfigurationDao, built under the shared lock
  // on this object.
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

  // Builds FlightSearchFormDao_Impl once. Later callers get the same object from the unlocked
  // read.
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

  // Fills _flightDetailsDao lazily. Because the class is final, this accessor cannot be overridden
  // further.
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

  // Caches CustomerAccountBookingSummariesDao_Impl. Like each accessor here, the inner branch
  // returns the field read under the lock.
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

  // Fills _holidaySearchDatePickerConfigDao on first use and returns it from then on.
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

  // Deletes every row from all 63 tables but keeps the tables, indexes and room_master_table, then
  // checkpoints and compacts the file. All deletes share one transaction, so either every table is
  // emptied or none is.
  @Override
  public void clearAllTables() {
    // Room's base check throws when this is called on the main thread and main-thread queries were
    // not allowed, since the deletes and VACUUM block.
    super.assertNotMainThread();
    // Getting the writable connection opens the file if it is not yet open, so this call can
    // itself trigger createAllTables or migrations first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // True on API 21 (LOLLIPOP) and above, where deferred foreign keys are used. Below that,
    // enforcement is switched off instead. On API 19 the flag is false and the older path runs.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // One transaction for all deletes, so other connections never see some tables emptied and
      // others not, and a failure rolls back every delete.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys moves constraint checks to commit time and resets itself when the
        // transaction ends. Cascades still fire at each DELETE; only the checks wait.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Tables are emptied in creation order, not dependency order. Every table gets its own
      // DELETE whether or not a cascade already emptied it.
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
      // With foreign keys on, this delete cascades into checklist, trip_dash_board_widgets,
      // complaints and hotel_check_in, and on to checklist_items, hotel_check_in_pax and the saved
      // fields. Those later deletes may then find nothing left.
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
      // Any checklists that no cascade reached are removed here, together with their items through
      // the checklist_items cascade.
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
      // Results go before their paging configs here. If they did not, deleting a config would
      // cascade to them anyway.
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
      // Success is marked only after the last DELETE. An exception before this line skips it, and
      // endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even on failure, so the transaction is always closed, with a commit or a rollback.
      super.endTransaction();
      // Turns enforcement back on for the older path whether or not the deletes succeeded, because
      // the finally block always runs.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log into the main file so the emptied pages are
      // not held in the log. The query returns a cursor, which is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this method was called
      // within a caller's outer transaction that endTransaction did not close.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the tracker that drives observed queries. It lists all 63 tables in creation order,
  // with no FTS shadow tables and no views.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty because no table is FTS, so no shadow table needs mapping to a content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views whose base tables would need tracking.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names must match the CREATE statements exactly. A change to a table left out of this list
    // would not cause observed queries on it to run again.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "flight_search_latest_form","flight_search_response","flight_search_config","holiday_search_config","holiday_search_date_picker_config","holiday_search_response","holiday_search_latest_form","holiday_search_result_response","recent_viewed_holiday_detail","gardas","bookings","boardingPass","bookingSummaries","flightCheckIn","homecards","messages_online","interim","holiday_result_form","settings","userProfile","excursions","excursion_details","booked_excursions","holiday_search_results_config","preferences","itinerary","checklist","checklist_items","location_and_map","call_to_action","facilities","meltemex_configuration_current_selection","meltemex_configuration_group","meltemex_configuration_experience","meltemex_configuration_interface_elements","holiday_configuration_current_selection","customer_account_booking_summaries","location","excursion_search_form","excursion_pickups","filters","holiday_shortlist_items","excursion_orders","flight_holiday_recent_searches","holiday_recent_searches","generic_booking","short_url","recently_viewed_excursions","transfers_info","holiday_search_result","holiday_search_result_paging_config","destination","destination_details","trip_dash_board","trip_dash_board_widgets","complaints","excursion_shortlist_items","search_tabs","season_selector_table","hotel_check_in","hotel_check_in_pax","hotel_check_in_pax_saved_field","flight_details");
  }

  // Caches HolidayConfigurationCurrentSelectionDao_Impl. The first call pays for the lock; later
  // calls only read the volatile field.
  @Override
  public HolidayConfigurationCurrentSelectionDao holidayConfigurationCurrentSelectionDao() {
    if (_holidayConfigurationCurrentSelectionDao != null) {
      return _holidayConfigurationCurrentSelectionDao;
    } else {
      synchronized(this) {
        if(_holidayConfigurationCurrentSelectionDao == null) {
          _holidayConfigurationCurrentSelectionDao = new HolidayConfigurationCurrentSelectionDao_Impl(this);
        }
        return _holidayConfigurationCurrentSelectionDao;
      }
    }
  }

  // Fills _excursionSearchFormDao once. If its constructor throws, the next call simply retries.
  @Override
  public ExcursionSearchFormDao excursionSearchFormDao() {
    if (_excursionSearchFormDao != null) {
      return _excursionSearchFormDao;
    } else {
      synchronized(this) {
        if(_excursionSearchFormDao == null) {
          _excursionSearchFormDao = new ExcursionSearchFormDao_Impl(this);
        }
        return _excursionSearchFormDao;
      }
    }
  }

  // The field here is _excursionPickupDao, without the plural of the method name. Both the
  // unlocked read and the locked write use that field.
  @Override
  public ExcursionPickupsDao excursionPickupsDao() {
    if (_excursionPickupDao != null) {
      return _excursionPickupDao;
    } else {
      synchronized(this) {
        // Writes the singular-named field. A rename of either the field or the method must keep
        // the check, the write and both returns pointing at the same field.
        if(_excursionPickupDao == null) {
          _excursionPickupDao = new ExcursionPickupsDao_Impl(this);
        }
        return _excursionPickupDao;
      }
    }
  }

  // Caches PreferencesDao_Impl per database object and returns the same instance on every later
  // call.
  @Override
  public PreferencesDao preferencesDao() {
    if (_preferencesDao != null) {
      return _preferencesDao;
    } else {
      synchronized(this) {
        if(_preferencesDao == null) {
          _preferencesDao = new PreferencesDao_Impl(this);
        }
        return _preferencesDao;
      }
    }
  }

  // Builds SeasonSelectorDao_Impl at most once, guarded by the check inside the lock.
  @Override
  public SeasonSelectorDao seasonSelectorDao() {
    if (_seasonSelectorDao != null) {
      return _seasonSelectorDao;
    } else {
      synchronized(this) {
        if(_seasonSelectorDao == null) {
          _seasonSelectorDao = new SeasonSelectorDao_Impl(this);
        }
        return _seasonSelectorDao;
      }
    }
  }

  // Fills _highlightsDao lazily. Callers receive the HighlightsDao interface type.
  @Override
  public HighlightsDao highlightsDao() {
    if (_highlightsDao != null) {
      return _highlightsDao;
    } else {
      synchronized(this) {
        if(_highlightsDao == null) {
          _highlightsDao = new HighlightsDao_Impl(this);
        }
        return _highlightsDao;
      }
    }
  }

  // Caches HolidaySearchResultPaginationConfigDao_Impl. Threads that call this together end up
  // holding one shared instance.
  @Override
  public HolidaySearchResultPaginationConfigDao holidaySearchResultPaginationConfigDao() {
    if (_holidaySearchResultPaginationConfigDao != null) {
      return _holidaySearchResultPaginationConfigDao;
    } else {
      synchronized(this) {
        if(_holidaySearchResultPaginationConfigDao == null) {
          _holidaySearchResultPaginationConfigDao = new HolidaySearchResultPaginationConfigDao_Impl(this);
        }
        return _holidaySearchResultPaginationConfigDao;
      }
    }
  }

  // Fills _callToActionDao on first use. A failed construction stores nothing.
  @Override
  public CallToActionDao callToActionDao() {
    if (_callToActionDao != null) {
      return _callToActionDao;
    } else {
      synchronized(this) {
        if(_callToActionDao == null) {
          _callToActionDao = new CallToActionDao_Impl(this);
        }
        return _callToActionDao;
      }
    }
  }

  // Builds DestinationDao_Impl once per database object and then returns it from the fast path.
  @Override
  public DestinationDao destinationDao() {
    if (_destinationDao != null) {
      return _destinationDao;
    } else {
      synchronized(this) {
        if(_destinationDao == null) {
          _destinationDao = new DestinationDao_Impl(this);
        }
        return _destinationDao;
      }
    }
  }

  // Caches ComplaintsDao_Impl. The re-check inside the lock keeps a late arrival from building a
  // second one.
  @Override
  public ComplaintsDao complaintsDao() {
    if (_complaintsDao != null) {
      return _complaintsDao;
    } else {
      synchronized(this) {
        if(_complaintsDao == null) {
          _complaintsDao = new ComplaintsDao_Impl(this);
        }
        return _complaintsDao;
      }
    }
  }

  // Fills _tripDashboardDao once. It is never replaced by this method after that.
  @Override
  public TripDashboardDao tripDashboardDao() {
    if (_tripDashboardDao != null) {
      return _tripDashboardDao;
    } else {
      synchronized(this) {
        if(_tripDashboardDao == null) {
          _tripDashboardDao = new TripDashboardDao_Impl(this);
        }
        return _tripDashboardDao;
      }
    }
  }

  // Caches FlightRecentSearchDao_Impl, read without locking after the first call.
  @Override
  public FlightRecentSearchDao flightRecentSearchDao() {
    if (_flightRecentSearchDao != null) {
      return _flightRecentSearchDao;
    } else {
      synchronized(this) {
        if(_flightRecentSearchDao == null) {
          _flightRecentSearchDao = new FlightRecentSearchDao_Impl(this);
        }
        return _flightRecentSearchDao;
      }
    }
  }

  // Builds ExcursionsListDao_Impl on first use. Nothing is cached if construction throws.
  @Override
  public ExcursionsListDao excursionsListDao() {
    if (_excursionsListDao != null) {
      return _excursionsListDao;
    } else {
      synchronized(this) {
        if(_excursionsListDao == null) {
          _excursionsListDao = new ExcursionsListDao_Impl(this);
        }
        return _excursionsListDao;
      }
    }
  }

  // Fills _holidaySearchResultsConfigDao lazily and returns the same object afterwards.
  @Override
  public HolidaySearchResultsConfigDao holidaySearchResultsConfigDao() {
    if (_holidaySearchResultsConfigDao != null) {
      return _holidaySearchResultsConfigDao;
    } else {
      synchronized(this) {
        if(_holidaySearchResultsConfigDao == null) {
          _holidaySearchResultsConfigDao = new HolidaySearchResultsConfigDao_Impl(this);
        }
        return _holidaySearchResultsConfigDao;
      }
    }
  }

  // Caches HotelCheckInDao_Impl per database object under the shared lock.
  @Override
  public HotelCheckInDao hotelCheckInDao() {
    if (_hotelCheckInDao != null) {
      return _hotelCheckInDao;
    } else {
      synchronized(this) {
        if(_hotelCheckInDao == null) {
          _hotelCheckInDao = new HotelCheckInDao_Impl(this);
        }
        return _hotelCheckInDao;
      }
    }
  }

  // Builds ChecklistDao_Impl once. A caller waiting on the lock gets the instance the first thread
  // stored.
  @Override
  public ChecklistDao checklistDao() {
    if (_checklistDao != null) {
      return _checklistDao;
    } else {
      synchronized(this) {
        if(_checklistDao == null) {
          _checklistDao = new ChecklistDao_Impl(this);
        }
        return _checklistDao;
      }
    }
  }

  // Fills _tripDashboardWidgetsDao on first use. Later reads skip the lock.
  @Override
  public TripDashboardWidgetsDao tripDashboardWidgetsDao() {
    if (_tripDashboardWidgetsDao != null) {
      return _tripDashboardWidgetsDao;
    } else {
      synchronized(this) {
        if(_tripDashboardWidgetsDao == null) {
          _tripDashboardWidgetsDao = new TripDashboardWidgetsDao_Impl(this);
        }
        return _tripDashboardWidgetsDao;
      }
    }
  }

  // Caches HolidayRecentSearchDao_Impl and hands the same object to every later caller.
  @Override
  public HolidayRecentSearchDao holidayRecentSearchDao() {
    if (_holidayRecentSearchDao != null) {
      return _holidayRecentSearchDao;
    } else {
      synchronized(this) {
        if(_holidayRecentSearchDao == null) {
          _holidayRecentSearchDao = new HolidayRecentSearchDao_Impl(this);
        }
        return _holidayRecentSearchDao;
      }
    }
  }

  // Builds ShortUrlDao_Impl at most once. The inner return never yields null.
  @Override
  public ShortUrlDao shortUrlDao() {
    if (_shortUrlDao != null) {
      return _shortUrlDao;
    } else {
      synchronized(this) {
        if(_shortUrlDao == null) {
          _shortUrlDao = new ShortUrlDao_Impl(this);
        }
        return _shortUrlDao;
      }
    }
  }

  // Fills _interimDao lazily. A thrown constructor leaves the field null for a retry.
  @Override
  public InterimDao interimDao() {
    if (_interimDao != null) {
      return _interimDao;
    } else {
      synchronized(this) {
        if(_interimDao == null) {
          _interimDao = new InterimDao_Impl(this);
        }
        return _interimDao;
      }
    }
  }

  // Caches GlobalSettingsDao_Impl. Once set, the field is read without synchronization.
  @Override
  public GlobalSettingsDao globalSettingsDao() {
    if (_globalSettingsDao != null) {
      return _globalSettingsDao;
    } else {
      synchronized(this) {
        if(_globalSettingsDao == null) {
          _globalSettingsDao = new GlobalSettingsDao_Impl(this);
        }
        return _globalSettingsDao;
      }
    }
  }

  // Builds FlightCheckInDao_Impl on first use and keeps it for the life of this object.
  @Override
  public FlightCheckInDao flightCheckInDao() {
    if (_flightCheckInDao != null) {
      return _flightCheckInDao;
    } else {
      synchronized(this) {
        if(_flightCheckInDao == null) {
          _flightCheckInDao = new FlightCheckInDao_Impl(this);
        }
        return _flightCheckInDao;
      }
    }
  }

  // Fills _boardingPassDao once, checked again inside the lock against a concurrent build.
  @Override
  public BoardingPassDao boardingPassDao() {
    if (_boardingPassDao != null) {
      return _boardingPassDao;
    } else {
      synchronized(this) {
        if(_boardingPassDao == null) {
          _boardingPassDao = new BoardingPassDao_Impl(this);
        }
        return _boardingPassDao;
      }
    }
  }

  // Caches GenericBookingDao_Impl. Callers see only the GenericBookingDao interface.
  @Override
  public GenericBookingDao genericBookingDao() {
    if (_genericBookingDao != null) {
      return _genericBookingDao;
    } else {
      synchronized(this) {
        if(_genericBookingDao == null) {
          _genericBookingDao = new GenericBookingDao_Impl(this);
        }
        return _genericBookingDao;
      }
    }
  }

  // Builds LocationDao_Impl once per database object. Later calls return the cached field.
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  // Fills _filtersDao lazily. No instance is stored if construction fails.
  @Override
  public FiltersDao filtersDao() {
    if (_filtersDao != null) {
      return _filtersDao;
    } else {
      synchronized(this) {
        if(_filtersDao == null) {
          _filtersDao = new FiltersDao_Impl(this);
        }
        return _filtersDao;
      }
    }
  }

  // Caches ShortlistHolidayDao_Impl, created under the lock and then read lock-free.
  @Override
  public ShortlistHolidayDao shortlistHolidayDao() {
    if (_shortlistHolidayDao != null) {
      return _shortlistHolidayDao;
    } else {
      synchronized(this) {
        if(_shortlistHolidayDao == null) {
          _shortlistHolidayDao = new ShortlistHolidayDao_Impl(this);
        }
        return _shortlistHolidayDao;
      }
    }
  }

  // Builds UserProfileDao_Impl on first use and returns that same object afterwards.
  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  // Fills _messageOnlineDao once. The double check stops a second build by a waiting thread.
  @Override
  public MessageOnlineDao messageOnlineDao() {
    if (_messageOnlineDao != null) {
      return _messageOnlineDao;
    } else {
      synchronized(this) {
        if(_messageOnlineDao == null) {
          _messageOnlineDao = new MessageOnlineDao_Impl(this);
        }
        return _messageOnlineDao;
      }
    }
  }

  // Caches SearchTabsDao_Impl. The fast path returns it without locking once it is set.
  @Override
  public SearchTabsDao searchTabsDao() {
    if (_searchTabsDao != null) {
      return _searchTabsDao;
    } else {
      synchronized(this) {
        if(_searchTabsDao == null) {
          _searchTabsDao = new SearchTabsDao_Impl(this);
        }
        return _searchTabsDao;
      }
    }
  }

  // Builds RecentlyViewedHolidayDetailsDao_Impl at most once per database object.
  @Override
  public RecentlyViewedHolidayDetailsDao recentlyViewedHolidayDetailsDao() {
    if (_recentlyViewedHolidayDetailsDao != null) {
      return _recentlyViewedHolidayDetailsDao;
    } else {
      synchronized(this) {
        if(_recentlyViewedHolidayDetailsDao == null) {
          _recentlyViewedHolidayDetailsDao = new RecentlyViewedHolidayDetailsDao_Impl(this);
        }
        return _recentlyViewedHolidayDetailsDao;
      }
    }
  }

  // Fills _itineraryDao lazily. A constructor exception propagates and leaves the field unset.
  @Override
  public ItineraryDao itineraryDao() {
    if (_itineraryDao != null) {
      return _itineraryDao;
    } else {
      synchronized(this) {
        if(_itineraryDao == null) {
          _itineraryDao = new ItineraryDao_Impl(this);
        }
        return _itineraryDao;
      }
    }
  }

  // Caches TransferInfoDao_Impl and returns it on every later call.
  @Override
  public TransferInfoDao transferInfoDao() {
    if (_transferInfoDao != null) {
      return _transferInfoDao;
    } else {
      synchronized(this) {
        if(_transferInfoDao == null) {
          _transferInfoDao = new TransferInfoDao_Impl(this);
        }
        return _transferInfoDao;
      }
    }
  }

  // Builds GardaDao_Impl on first use. The inner return never yields null.
  @Override
  public GardaDao gardaDao() {
    if (_gardaDao != null) {
      return _gardaDao;
    } else {
      synchronized(this) {
        if(_gardaDao == null) {
          _gardaDao = new GardaDao_Impl(this);
        }
        return _gardaDao;
      }
    }
  }

  // Fills _bookedExcursionsDao once, under the lock shared by all accessors.
  @Override
  public BookedExcursionsDao bookedExcursionsDao() {
    if (_bookedExcursionsDao != null) {
      return _bookedExcursionsDao;
    } else {
      synchronized(this) {
        if(_bookedExcursionsDao == null) {
          _bookedExcursionsDao = new BookedExcursionsDao_Impl(this);
        }
        return _bookedExcursionsDao;
      }
    }
  }

  // Caches ShortlistExcursionDao_Impl. Later calls cost one volatile read.
  @Override
  public ShortlistExcursionDao shortlistExcursionDao() {
    if (_shortlistExcursionDao != null) {
      return _shortlistExcursionDao;
    } else {
      synchronized(this) {
        if(_shortlistExcursionDao == null) {
          _shortlistExcursionDao = new ShortlistExcursionDao_Impl(this);
        }
        return _shortlistExcursionDao;
      }
    }
  }

  // Builds DestinationDetailsDao_Impl once and keeps it for this database object.
  @Override
  public DestinationDetailsDao destinationDetailsDao() {
    if (_destinationDetailsDao != null) {
      return _destinationDetailsDao;
    } else {
      synchronized(this) {
        if(_destinationDetailsDao == null) {
          _destinationDetailsDao = new DestinationDetailsDao_Impl(this);
        }
        return _destinationDetailsDao;
      }
    }
  }

  // Fills _recentlyViewedExcursionsDao lazily and hands out the same instance afterwards.
  @Override
  public RecentlyViewedExcursionsDao recentlyViewedExcursionsDao() {
    if (_recentlyViewedExcursionsDao != null) {
      return _recentlyViewedExcursionsDao;
    } else {
      synchronized(this) {
        if(_recentlyViewedExcursionsDao == null) {
          _recentlyViewedExcursionsDao = new RecentlyViewedExcursionsDao_Impl(this);
        }
        return _recentlyViewedExcursionsDao;
      }
    }
  }

  // Caches ExcursionDetailsDao_Impl. A failed build stores nothing, and the next call retries.
  @Override
  public ExcursionDetailsDao excursionDetailsDao() {
    if (_excursionDetailsDao != null) {
      return _excursionDetailsDao;
    } else {
      synchronized(this) {
        if(_excursionDetailsDao == null) {
          _excursionDetailsDao = new ExcursionDetailsDao_Impl(this);
        }
        return _excursionDetailsDao;
      }
    }
  }

  // Builds ExcursionOrderDao_Impl on first use, checked again under the lock.
  @Override
  public ExcursionOrderDao excursionOrderDao() {
    if (_excursionOrderDao != null) {
      return _excursionOrderDao;
    } else {
      synchronized(this) {
        if(_excursionOrderDao == null) {
          _excursionOrderDao = new ExcursionOrderDao_Impl(this);
        }
        return _excursionOrderDao;
      }
    }
  }

  // The last accessor, caching HolidaySearchResultDao_Impl the same way as the others.
  @Override
  public HolidaySearchResultDao holidaySearchResultDao() {
    // Returns the cached DAO at once on every call after the first successful build.
    if (_holidaySearchResultDao != null) {
      return _holidaySearchResultDao;
    } else {
      synchronized(this) {
        if(_holidaySearchResultDao == null) {
          // Constructs the DAO with this database only if no other thread stored one while this
          // one waited for the lock.
          _holidaySearchResultDao = new HolidaySearchResultDao_Impl(this);
        }
        return _holidaySearchResultDao;
      }
    }
  }
}
