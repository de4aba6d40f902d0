/*
 * Declares the Room database. The @Database annotation names the 63 entity classes that become its
 * tables and the schema version, @TypeConverters supplies conversions for field types SQLite
 * cannot store directly, and the class takes its DAO accessors from Dao. TdaRoomDatabaseManager
 * builds the instance with encryption and migrations. Callers reach DAOs either directly or
 * through runInTransaction2, which runs a lambda with Dao as receiver inside one SQLite
 * transaction, or through runInTransactionRx, which wraps that same call in a deferred
 * Completable.
 */
package com.valraren.tda.data.storage.provider.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultEntity
import com.valraren.tda.components.search.results.list.models.db.HolidaySearchResultPaginationConfigEntity
import com.valraren.tda.components.tripdashboard.models.db.dashboard.TripDashboardEntity
import com.valraren.tda.components.tripdashboard.models.db.widgets.TripDashboardWidgetsEntity
import com.valraren.tda.data.storage.provider.room.converters.DateConverter
import com.valraren.tda.data.storage.provider.room.converters.DateListConverter
import com.valraren.tda.data.storage.provider.tables.boardingpass.BoardingPassEntity
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingEntity
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingEntity
import com.valraren.tda.data.storage.provider.tables.calltoaction.CallToActionEntity
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistEntity
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemEntity
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsEntity
import com.valraren.tda.data.storage.provider.tables.customeraccount.CustomerAccountBookingSummariesResponseEntity
import com.valraren.tda.data.storage.provider.tables.destinations.content.DestinationEntity
import com.valraren.tda.data.storage.provider.tables.destinations.details.DestinationDetailsEntity
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.tda.data.storage.provider.tables.excursions.details.ExcursionDetailsEntity
import com.valraren.tda.data.storage.provider.tables.excursions.list.ExcursionsListEntity
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderEntity
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import com.valraren.tda.data.storage.provider.tables.flight.FlightDirectionEntity
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInEntity
import com.valraren.tda.data.storage.provider.tables.garda.GardaEntity
import com.valraren.tda.data.storage.provider.tables.holidayconfiguration.HolidayConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapEntity
import com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesEntity
import com.valraren.tda.data.storage.provider.tables.homecard.HighlightsEntity
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInEntity
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxSavedFieldEntity
import com.valraren.tda.data.storage.provider.tables.interim.InterimEntity
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryEntity
import com.valraren.tda.data.storage.provider.tables.location.LocationEntity
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationExperienceEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesEntity
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionsSearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchResponseEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.converters.AirportGroupViewModelConverter
import com.valraren.tda.data.storage.provider.tables.search.flight.converters.PassengerListConverter
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchDatePickerConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchResponseEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchResultsConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.DurationListConverter
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.StringListConverter
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import com.valraren.tda.data.storage.provider.tables.search.results.HolidayResultFormEntity
import com.valraren.tda.data.storage.provider.tables.search.results.HolidaySearchResultsResponseEntity
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsEntity
import com.valraren.tda.data.storage.provider.tables.settings.GlobalSettingsEntity
import com.valraren.tda.data.storage.provider.tables.shorturl.ShortUrlEntity
import com.valraren.tda.data.storage.provider.tables.transfer.TransferInfoEntity
import com.valraren.tda.data.storage.provider.tables.userprofile.UserProfileEntity
import io.reactivex.Completable

/**
 * Version 55 must equal the end of the migration chain in TdaRoomDatabaseManager, which stops at
 * migration54To55. Adding an entity here or changing any entity's columns requires raising this
 * number and adding a migration; otherwise Room finds that the stored schema identity no longer
 * matches and throws when the file is opened. Each listed class becomes one table, and Room
 * compiles DAO queries only against tables named here. After an upgrade, for example from stored
 * version 40 through migration40To41 up to migration54To55, Room checks the result against these
 * entity definitions.
 */
@Database(
    entities = [
        FlightSearchEntity::class,
        FlightSearchResponseEntity::class,
        FlightSearchConfigEntity::class,
        HolidaySearchConfigEntity::class,
        HolidaySearchDatePickerConfigEntity::class,
        HolidaySearchResponseEntity::class,
        HolidaySearchFormEntity::class,
        HolidaySearchResultsResponseEntity::class,
        RecentlyViewedHolidayDetailEntity::class,
        GardaEntity::class,
        BookingEntity::class,
        BoardingPassEntity::class,
        UserCentricBookingEntity::class,
        FlightCheckInEntity::class,
        HighlightsEntity::class,
        MessageOnlineEntity::class,
        InterimEntity::class,
        HolidayResultFormEntity::class,
        GlobalSettingsEntity::class,
        UserProfileEntity::class,
        ExcursionsListEntity::class,
        ExcursionDetailsEntity::class,
        BookedExcursionsEntity::class,
        HolidaySearchResultsConfigEntity::class,
        PreferencesEntity::class,
        ItineraryEntity::class,
        ChecklistEntity::class,
        ChecklistItemEntity::class,
        LocationAndMapEntity::class,
        CallToActionEntity::class,
        FacilitiesEntity::class,
        MeltemexConfigurationCurrentSelectionEntity::class,
        MeltemexConfigurationGroupEntity::class,
        MeltemexConfigurationExperienceEntity::class,
        MeltemexConfigurationInterfaceElementsEntity::class,
        HolidayConfigurationCurrentSelectionEntity::class,
        CustomerAccountBookingSummariesResponseEntity::class,
        LocationEntity::class,
        ExcursionsSearchFormEntity::class,
        ExcursionPickupEntity::class,
        FiltersEntity::class,
        ShortlistHolidayEntity::class,
        ExcursionOrderEntity::class,
        FlightRecentSearchEntity::class,
        HolidayRecentSearchEntity::class,
        GenericBookingEntity::class,
        ShortUrlEntity::class,
        RecentlyViewedExcursionsEntity::class,
        TransferInfoEntity::class,
        HolidaySearchResultEntity::class,
        HolidaySearchResultPaginationConfigEntity::class,
        DestinationEntity::class,
        DestinationDetailsEntity::class,
        TripDashboardEntity::class,
        TripDashboardWidgetsEntity::class,
        ComplaintsEntity::class,
        ShortlistExcursionEntity::class,
        SearchTabsEntity::class,
        SeasonSelectorEntity::class,
        HotelCheckInEntity::class,
        HotelCheckInPaxEntity::class,
        HotelCheckInPaxSavedFieldEntity::class,
        FlightDirectionEntity::class
    ],
    version = 55
)
/**
 * Because these converters are registered on the database, they apply to every entity and DAO in
 * it. Room picks a converter method by matching a field's type against the converter's parameter
 * and return types, and a field that neither a listed converter nor a built-in mapping handles
 * fails at compile time. Changing the stored format a converter produces changes how existing rows
 * are read back, so it needs a matching data migration.
 */
@TypeConverters(
    DateListConverter::class,
    DateConverter::class,
    AirportGroupViewModelConverter::class,
    StringListConverter::class,
    PassengerListConverter::class,
    DurationListConverter::class
)
/**
 * Room generates the concrete subclass, implementing every accessor inherited from Dao; instances
 * come from Room.databaseBuilder in TdaRoomDatabaseManager, not from a constructor call. The two
 * transaction methods are the overrides Transactionable requires, and the Rx form delegates to the
 * synchronous one, so both follow a single transaction path.
 */
abstract class TdaRoomDatabase : RoomDatabase(), Dao, Transactionable {

    // Completable.fromAction defers the work: nothing touches the database until someone
    // subscribes, every subscription runs a fresh transaction, and that transaction runs on the
    // subscribing thread, so callers pick the thread with subscribeOn. Room's beginTransaction
    // rejects the main thread, and the builder does not enable main-thread queries. If
    // transactionBody throws, the transaction rolls back and the exception reaches subscribers as
    // onError.
    override fun runInTransactionRx(transactionBody: Dao.() -> Unit): Completable =
        Completable.fromAction { runInTransaction2(transactionBody) }

    // This synchronous form returns only after the transaction commits. If transactionBody throws,
    // the transaction is rolled back and the exception propagates. All DAO writes the lambda makes
    // share that one transaction, so either all of them land or none do.
    override fun runInTransaction2(transactionBody: Dao.() -> Unit) {
        // Passing this, the database itself, as the receiver lets the lambda call accessors such
        // as gardaDao() unqualified, because TdaRoomDatabase implements Dao. The explicit Runnable
        // selects RoomDatabase's Runnable overload of runInTransaction rather than the Callable
        // one.
        runInTransaction(Runnable { transactionBody.invoke(this) })
    }

    // Declares no members, but it gives the type a Companion that extension functions or
    // properties can be declared on as TdaRoomDatabase.Companion.
    companion object
}
