package com.valraren.tda.data.storage.provider.room;

import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultDao;
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultDao_Impl;
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultPaginationConfigDao;
import com.valraren.tda.data.storage.provider.tables.boardingpass.BoardingPassDao;
import com.valraren.tda.data.storage.provider.tables.boardingpass.BoardingPassDao_Impl;
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingDao;
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingDao_Impl;
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingDao;
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistDao;
import com.valraren.tda.data.storage.provider.tables.destinations.details.DestinationDetailsDao;
import com.valraren.tda.data.storage.provider.tables.destinations.details.DestinationDetailsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao;
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.excursions.details.ExcursionDetailsDao;
import com.valraren.tda.data.storage.provider.tables.excursions.details.ExcursionDetailsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.excursions.list.ExcursionsListDao;
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderDao;
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderDao_Impl;
import com.valraren.tda.data.storage.provider.tables.filters.FiltersDao;
import com.valraren.tda.data.storage.provider.tables.filters.FiltersDao_Impl;
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDao;
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDao_Impl;
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao;
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao_Impl;
import com.valraren.tda.data.storage.provider.tables.homecard.HighlightsDao;
import com.valraren.tda.data.storage.provider.tables.interim.InterimDao;
import com.valraren.tda.data.storage.provider.tables.interim.InterimDao_Impl;
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryDao;
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryDao_Impl;
import com.valraren.tda.data.storage.provider.tables.location.LocationDao;
import com.valraren.tda.data.storage.provider.tables.location.LocationDao_Impl;
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineDao;
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineDao_Impl;
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDao;
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsDao;
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchFormDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailsDao;
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailsDao_Impl;
import com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch.HolidaySearchFormAndSearchesDao;
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchDao;
import com.valraren.tda.data.storage.provider.tables.search.results.HolidaySearchResultsConfigDao;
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

/**
 * Database subclass whose DAO getters each build their DAO on first use. Every later call on this
 * object gets that same instance. All getters lock on this object, so while one DAO is being
 * built, the first call to any other getter waits for it.
 */
public final class TdaRoomDatabase_Impl extends TdaRoomDatabase {
  /**
   * Every DAO field is volatile so that a thread reading a non-null value in the getters' unlocked
   * fast path also sees the writes made by the DAO's constructor. Without volatile, a getter could
   * return a partly built DAO. The getters shown write these fields only inside
   * synchronized(this).
   */
  public volatile ShortUrlDao _shortUrlDao;

  public volatile InterimDao _interimDao;

  public volatile GlobalSettingsDao _globalSettingsDao;

  public volatile HolidaySearchResultsConfigDao _holidaySearchResultsConfigDao;

  public volatile UserCentricBookingDao _userCentricBookingDao;

  public volatile FlightCheckInDao _flightCheckInDao;

  public volatile BoardingPassDao _boardingPassDao;

  public volatile GenericBookingDao _genericBookingDao;

  public volatile ChecklistDao _checklistDao;

  public volatile LocationDao _locationDao;

  public volatile FiltersDao _filtersDao;

  public volatile FlightSearchFormDao _flightSearchFormDao;

  public volatile HolidayRecentSearchDao _holidayRecentSearchDao;

  public volatile ShortlistHolidayDao _shortlistHolidayDao;

  public volatile UserProfileDao _userProfileDao;

  public volatile MessageOnlineDao _messageOnlineDao;

  public volatile HighlightsDao _highlightsDao;

  public volatile SearchTabsDao _searchTabsDao;

  public volatile RecentlyViewedHolidayDetailsDao _recentlyViewedHolidayDetailsDao;

  public volatile HolidaySearchFormAndSearchesDao _holidaySearchFormAndSearchesDao;

  public volatile ItineraryDao _itineraryDao;

  public volatile TransferInfoDao _transferInfoDao;

  public volatile GardaDao _gardaDao;

  public volatile BookedExcursionsDao _bookedExcursionsDao;

  public volatile HolidaySearchDatePickerConfigDao _holidaySearchDatePickerConfigDao;

  public volatile ShortlistExcursionDao _shortlistExcursionDao;

  public volatile DestinationDetailsDao _destinationDetailsDao;

  public volatile RecentlyViewedExcursionsDao _recentlyViewedExcursionsDao;

  public volatile ExcursionsListDao _excursionsListDao;

  public volatile ExcursionDetailsDao _excursionDetailsDao;

  public volatile ExcursionOrderDao _excursionOrderDao;

  public volatile PreferencesDao _preferencesDao;

  public volatile HolidaySearchResultPaginationConfigDao _holidaySearchResultPaginationConfigDao;

  public volatile HolidaySearchResultDao _holidaySearchResultDao;

  /**
   * Lazily creates the DAO with double-checked locking. The lock is taken only while the field is
   * still null. After that, reads need no lock.
   */
  @Override
  public ShortUrlDao shortUrlDao() {
    // Fast path. Once the field is set, calls never touch the lock.
    if (_shortUrlDao != null) {
      return _shortUrlDao;
    } else {
      // Another thread may be creating the same DAO at this moment. The lock lets only one thread
      // build it and makes its result visible to the rest.
      synchronized(this) {
        // Second check inside the lock. A thread that waited here while another built the DAO
        // finds the field set and reuses it. Without this check, a second DAO would replace the
        // first, and earlier and later callers would hold different instances.
        if(_shortUrlDao == null) {
          // The DAO is bound to this database instance. If its constructor throws, the field stays
          // null and the lock is released, so the next call tries again.
          _shortUrlDao = new ShortUrlDao_Impl(this);
        }
        // This read happens under the lock, so it returns the one instance stored by whichever
        // thread built it.
        return _shortUrlDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as shortUrlDao(). The instance is built once and shared by all
   * callers.
   */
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

  /**
   * Same pattern. Creating this DAO holds the same monitor as the other getters, so a slow
   * constructor here also delays their first calls.
   */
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

  /**
   * As with the other getters, every caller gets the same shared instance, not a new DAO per call.
   */
  @Override
  public HolidaySearchResultDao holidaySearchResultDao() {
    if (_holidaySearchResultDao != null) {
      return _holidaySearchResultDao;
    } else {
      synchronized(this) {
        if(_holidaySearchResultDao == null) {
          _holidaySearchResultDao = new HolidaySearchResultDao_Impl(this);
        }
        return _holidaySearchResultDao;
      }
    }
  }
}
