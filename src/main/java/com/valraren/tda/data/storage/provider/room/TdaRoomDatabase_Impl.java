package com.valraren.tda.data.storage.provider.room;

import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultDao;
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultPaginationConfigDao;
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultPaginationConfigDao_Impl;
import com.valraren.tda.components.tripdashboard.models.db.dashboard.TripDashboardDao;
import com.valraren.tda.components.tripdashboard.models.db.dashboard.TripDashboardDao_Impl;
import com.valraren.tda.components.tripdashboard.models.db.widgets.TripDashboardWidgetsDao;
import com.valraren.tda.components.tripdashboard.models.db.widgets.TripDashboardWidgetsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.boardingpass.BoardingPassDao;
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingDao;
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingDao;
import com.valraren.tda.data.storage.provider.tables.calltoaction.CallToActionDao;
import com.valraren.tda.data.storage.provider.tables.calltoaction.CallToActionDao_Impl;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistDao;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistDao_Impl;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemsDao;
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsDao;
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.customeraccount.dao.CustomerAccountBookingSummariesDao;
import com.valraren.tda.data.storage.provider.tables.destinations.content.DestinationDao;
import com.valraren.tda.data.storage.provider.tables.destinations.content.DestinationDao_Impl;
import com.valraren.tda.data.storage.provider.tables.destinations.details.DestinationDetailsDao;
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao;
import com.valraren.tda.data.storage.provider.tables.excursions.details.ExcursionDetailsDao;
import com.valraren.tda.data.storage.provider.tables.excursions.list.ExcursionsListDao;
import com.valraren.tda.data.storage.provider.tables.excursions.list.ExcursionsListDao_Impl;
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderDao;
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupsDao;
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.filters.FiltersDao;
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao;
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDao;
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao;
import com.valraren.tda.data.storage.provider.tables.holidayconfiguration.HolidayConfigurationCurrentSelectionDao;
import com.valraren.tda.data.storage.provider.tables.holidayconfiguration.HolidayConfigurationCurrentSelectionDao_Impl;
import com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapDao;
import com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesDao;
import com.valraren.tda.data.storage.provider.tables.homecard.HighlightsDao;
import com.valraren.tda.data.storage.provider.tables.homecard.HighlightsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInDao;
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInDao_Impl;
import com.valraren.tda.data.storage.provider.tables.interim.InterimDao;
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryDao;
import com.valraren.tda.data.storage.provider.tables.location.LocationDao;
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineDao;
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationDao;
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDao;
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormDao;
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsDao;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchDao;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchFormDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchConfigAndResponseDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailsDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch.HolidaySearchFormAndSearchesDao;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchDao;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchDao;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.results.HolidaySearchResultsConfigDao;
import com.valraren.tda.data.storage.provider.tables.search.results.HolidaySearchResultsConfigDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorDao;
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionDao;
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayDao;
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsDao;
import com.valraren.tda.data.storage.provider.tables.settings.GlobalSettingsDao;
import com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlDao;
import com.valraren.tda.data.storage.provider.tables.transfer.TransferInfoDao;
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileDao;

/**
 * Holds at most one DAO of each type and hands that same instance to every caller for the life of
 * this object. Each accessor builds its DAO on first use, passes this database to the constructor,
 * and caches the result in the matching volatile field below.
 */
public final class TdaRoomDatabase_Impl extends TdaRoomDatabase {
  /**
   * These fields are volatile so the unlocked first read in an accessor sees a fully constructed
   * DAO. Without it, another thread could see a non-null reference before the constructor's writes
   * are visible. An accessor builds a new instance whenever it finds its field null, so writing
   * null to one of these public fields makes the next call create a replacement.
   */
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

  public volatile UserCentricBookingDao _userCentricDao;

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

  public volatile ItineraryDao _routeDetailsDao;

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

  /**
   * Double-checked lazy creation. Every accessor below follows the same steps and keeps the same
   * rules.
   */
  @Override
  public HolidayConfigurationCurrentSelectionDao holidayConfigurationCurrentSelectionDao() {
    // Fast path with no locking: once the DAO exists, callers never wait on the monitor.
    if (_holidayConfigurationCurrentSelectionDao != null) {
      return _holidayConfigurationCurrentSelectionDao;
    } else {
      // All accessors lock on this one database object. First-time creation of different DAOs is
      // therefore serialised, along with any other code that synchronizes on this instance.
      synchronized(this) {
        // Re-check under the lock. Two threads can both see null on the fast path. Without this
        // test the second thread would build another instance and overwrite the first, and callers
        // would end up holding different DAOs.
        if(_holidayConfigurationCurrentSelectionDao == null) {
          // If the constructor throws, the field stays null and the exception reaches the caller,
          // so the next call tries again.
          _holidayConfigurationCurrentSelectionDao = new HolidayConfigurationCurrentSelectionDao_Impl(this);
        }
        // Read under the lock, so the creating thread and any thread that waited behind it both
        // return the stored instance, never null.
        return _holidayConfigurationCurrentSelectionDao;
      }
    }
  }

  /**
   * Returns the single ExcursionSearchFormDao_Impl, built on first call, with the same locking as
   * above.
   */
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

  /**
   * Backed by _excursionPickupDao. Returns the one ExcursionPickupsDao_Impl, created once under
   * the shared lock.
   */
  @Override
  public ExcursionPickupsDao excursionPickupDao() {
    if (_excursionPickupDao != null) {
      return _excursionPickupDao;
    } else {
      synchronized(this) {
        if(_excursionPickupDao == null) {
          _excursionPickupDao = new ExcursionPickupsDao_Impl(this);
        }
        return _excursionPickupDao;
      }
    }
  }

  /**
   * Returns the shared PreferencesDao_Impl. Concurrent first calls still yield a single instance.
   */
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

  /**
   * Returns the shared SeasonSelectorDao_Impl, created on first call and reused afterwards.
   */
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

  /**
   * Returns the shared HighlightsDao_Impl. Only the first call takes the lock.
   */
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

  /**
   * Returns the shared HolidaySearchResultPaginationConfigDao_Impl, created lazily under the
   * shared lock.
   */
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

  /**
   * Returns the shared CallToActionDao_Impl. Repeat calls get the cached instance without locking.
   */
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

  /**
   * Returns the shared DestinationDao_Impl, built once and then reused.
   */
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

  /**
   * Returns the shared ComplaintsDao_Impl, created on first call under the shared lock.
   */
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

  /**
   * Returns the shared TripDashboardDao_Impl. Concurrent first calls still yield a single
   * instance.
   */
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

  /**
   * Returns the shared FlightRecentSearchDao_Impl, created lazily and reused afterwards.
   */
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

  /**
   * Returns the shared ExcursionsListDao_Impl. Only the first call takes the lock.
   */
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

  /**
   * Returns the shared HolidaySearchResultsConfigDao_Impl, built once under the shared lock.
   */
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

  /**
   * Returns the shared HotelCheckInDao_Impl. Repeat calls skip the lock.
   */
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

  /**
   * Returns the shared ChecklistDao_Impl, created on first call and reused afterwards.
   */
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

  /**
   * Returns the shared TripDashboardWidgetsDao_Impl. Concurrent first calls still yield a single
   * instance.
   */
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

  /**
   * Returns the shared HolidayRecentSearchDao_Impl, built once under the shared lock.
   */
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
}
