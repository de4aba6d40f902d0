/*
 * Gathers one accessor per DAO so that TdaRoomDatabase, an abstract class implementing this
 * interface, has Room's generated subclass supply every one of them. The same interface is the
 * receiver type of the lambdas passed to runInTransaction2 and runInTransactionRx, which lets code
 * inside a transaction reach several DAOs through one transaction, e.g. db.runInTransaction2 {
 * checklistDao(); checklistItemsDao() }. Adding a DAO means adding its accessor here, and its
 * tables must also be in the @Database entities list, because Room checks DAO queries against
 * those tables at compile time.
 */
package com.valraren.tda.data.storage.provider.room

import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultDao
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultPaginationConfigDao
import com.valraren.tda.components.tripdashboard.models.db.dashboard.TripDashboardDao
import com.valraren.tda.components.tripdashboard.models.db.widgets.TripDashboardWidgetsDao
import com.valraren.tda.data.storage.provider.tables.boardingpass.BoardingPassDao
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingDao
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingDao
import com.valraren.tda.data.storage.provider.tables.calltoaction.CallToActionDao
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistDao
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemsDao
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsDao
import com.valraren.tda.data.storage.provider.tables.customeraccount.dao.CustomerAccountBookingSummariesDao
import com.valraren.tda.data.storage.provider.tables.destinations.content.DestinationDao
import com.valraren.tda.data.storage.provider.tables.destinations.details.DestinationDetailsDao
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.excursions.details.ExcursionDetailsDao
import com.valraren.tda.data.storage.provider.tables.excursions.list.ExcursionsListDao
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderDao
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupsDao
import com.valraren.tda.data.storage.provider.tables.filters.FiltersDao
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDao
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.tda.data.storage.provider.tables.holidayconfiguration.HolidayConfigurationCurrentSelectionDao
import com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapDao
import com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesDao
import com.valraren.tda.data.storage.provider.tables.homecard.HighlightsDao
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInDao
import com.valraren.tda.data.storage.provider.tables.interim.InterimDao
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryDao
import com.valraren.tda.data.storage.provider.tables.location.LocationDao
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineDao
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationDao
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchDao
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchFormDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchConfigAndResponseDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailsDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.recentsearch.HolidaySearchFormAndSearchesDao
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchDao
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchDao
import com.valraren.tda.data.storage.provider.tables.search.results.HolidaySearchResultsConfigDao
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayDao
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsDao
import com.valraren.tda.data.storage.provider.tables.settings.GlobalSettingsDao
import com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlDao
import com.valraren.tda.data.storage.provider.tables.transfer.TransferInfoDao
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileDao

interface Dao {

    fun callToActionDao(): CallToActionDao

    /**
     * Imported from the components package tree, as are tripDashboardWidgetsDao,
     * holidaySearchResultPaginationConfigDao and holidaySearchResultDao; every other accessor's
     * type comes from data.storage.provider.tables.
     */
    fun tripDashboardDao(): TripDashboardDao

    fun excursionPickupsDao(): ExcursionPickupsDao

    fun destinationDao(): DestinationDao

    fun holidaySearchResultPaginationConfigDao(): HolidaySearchResultPaginationConfigDao

    fun holidayConfigurationCurrentSelectionDao(): HolidayConfigurationCurrentSelectionDao

    fun seasonSelectorDao(): SeasonSelectorDao

    fun flightRecentSearchDao(): FlightRecentSearchDao

    /**
     * This is the only accessor from the hotel package, while TdaRoomDatabase registers three
     * entity classes from it (HotelCheckInEntity, HotelCheckInPaxEntity,
     * HotelCheckInPaxSavedFieldEntity); which of those tables it reads is set in HotelCheckInDao.
     */
    fun hotelCheckInDao(): HotelCheckInDao

    fun holidaySearchResultsConfigDao(): HolidaySearchResultsConfigDao

    fun highlightsDao(): HighlightsDao

    fun complaintsDao(): ComplaintsDao

    fun excursionSearchFormDao(): ExcursionSearchFormDao

    fun excursionsListDao(): ExcursionsListDao

    fun tripDashboardWidgetsDao(): TripDashboardWidgetsDao

    fun holidayRecentSearchDao(): HolidayRecentSearchDao

    /**
     * ChecklistEntity and ChecklistItemEntity are separate tables with separate accessors, so
     * writing a checklist together with its items as one unit needs both DAOs called inside a
     * single runInTransaction2 block.
     */
    fun checklistDao(): ChecklistDao

    fun preferencesDao(): PreferencesDao

    /**
     * Lives in search.holiday.recentsearch, whereas holidayRecentSearchDao comes from
     * search.recentsearch; the similar names resolve to different packages, so check the import
     * when changing either.
     */
    fun holidaySearchFormAndSearchesDao(): HolidaySearchFormAndSearchesDao

    fun checklistItemsDao(): ChecklistItemsDao

    /**
     * FlightSearchDao and FlightSearchFormDao share the search.flight package with three
     * registered entities: FlightSearchEntity, FlightSearchResponseEntity and
     * FlightSearchConfigEntity.
     */
    fun flightSearchDao(): FlightSearchDao

    fun holidaySearchConfigAndResponseDao(): HolidaySearchConfigAndResponseDao

    fun facilitiesDao(): FacilitiesDao

    fun locationAndMapDao(): LocationAndMapDao

    fun userCentricBookingDao(): UserCentricBookingDao

    /**
     * This is the only accessor from the meltemex package, which contributes four registered
     * entity classes (current selection, group, experience and interface elements).
     */
    fun meltemexConfigurationDao(): MeltemexConfigurationDao

    fun flightSearchFormDao(): FlightSearchFormDao

    /**
     * Comes from the flight package, whose only registered entity is FlightDirectionEntity.
     */
    fun flightDetailsDao(): FlightDetailsDao

    fun customerAccountBookingSummariesDao(): CustomerAccountBookingSummariesDao

    fun holidaySearchDatePickerConfigDao(): HolidaySearchDatePickerConfigDao

    fun locationDao(): LocationDao

    fun recentlyViewedExcursionsDao(): RecentlyViewedExcursionsDao

    fun filtersDao(): FiltersDao

    fun recentlyViewedHolidayDetailsDao(): RecentlyViewedHolidayDetailsDao

    fun transferInfoDao(): TransferInfoDao

    fun searchTabsDao(): SearchTabsDao

    fun shortUrlDao(): ShortUrlDao

    fun interimDao(): InterimDao

    fun userProfileDao(): UserProfileDao

    fun excursionOrderDao(): ExcursionOrderDao

    /**
     * The booking package supplies two registered entities, BookingEntity and
     * GenericBookingEntity, and only this one accessor.
     */
    fun genericBookingDao(): GenericBookingDao

    fun holidaySearchResultDao(): HolidaySearchResultDao

    fun bookedExcursionsDao(): BookedExcursionsDao

    fun messageOnlineDao(): MessageOnlineDao

    fun shortlistHolidayDao(): ShortlistHolidayDao

    fun itineraryDao(): ItineraryDao

    fun destinationDetailsDao(): DestinationDetailsDao

    fun flightCheckInDao(): FlightCheckInDao

    fun globalSettingsDao(): GlobalSettingsDao

    fun boardingPassDao(): BoardingPassDao

    fun excursionDetailsDao(): ExcursionDetailsDao

    fun gardaDao(): GardaDao

    fun shortlistExcursionDao(): ShortlistExcursionDao
}
