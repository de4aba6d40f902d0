/*
 * Maps the sections of the settings response onto one table row through the Room persistence
 * library. Each section type is a nullable column, and the converter classes listed on the entity
 * turn each value into a storable column value on write and back on read. The row key is a field
 * in the class body that starts at 0, so every instance built from a response targets the same row
 * unless its id is reassigned.
 */
package com.valraren.tda.data.storage.provider.tables.settings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.network.models.response.settings.AbTests
import com.valraren.network.models.response.settings.AnalyticsWhiteList
import com.valraren.network.models.response.settings.FlightCarrier
import com.valraren.network.models.response.settings.FlightCheckInSettings
import com.valraren.network.models.response.settings.Geolocation
import com.valraren.network.models.response.settings.InFlightEntertainment
import com.valraren.network.models.response.settings.Review
import com.valraren.network.models.response.settings.ShortListing
import com.valraren.network.models.response.settings.Weblinks
import com.valraren.tda.data.storage.provider.tables.settings.converters.AbTestsConverter
import com.valraren.tda.data.storage.provider.tables.settings.converters.AnalyticsWhiteListConverter
import com.valraren.tda.data.storage.provider.tables.settings.converters.FlightCarriersConverter
import com.valraren.tda.data.storage.provider.tables.settings.converters.FlightCheckInSettingsConverter
import com.valraren.tda.data.storage.provider.tables.settings.converters.GeolocationConverter
import com.valraren.tda.data.storage.provider.tables.settings.converters.InFlightEntertainmentConverter
import com.valraren.tda.data.storage.provider.tables.settings.converters.ReviewConverter
import com.valraren.tda.data.storage.provider.tables.settings.converters.ShortListingConverter
import com.valraren.tda.data.storage.provider.tables.settings.converters.WeblinksConverter

/**
 * The app settings from the settings endpoint, one row, each section kept as the response sent it
 * (JSON text per column).
 */
@Entity(tableName = "settings")
@TypeConverters(
    FlightCheckInSettingsConverter::class, WeblinksConverter::class, AnalyticsWhiteListConverter::class,
    ReviewConverter::class, AbTestsConverter::class, FlightCarriersConverter::class,
    ShortListingConverter::class, InFlightEntertainmentConverter::class, GeolocationConverter::class
)
/**
 * Every constructor parameter defaults to null, so a section missing from the response can be left
 * out and stays null. Because id sits in the body and not in the constructor, the data-class
 * equals, hashCode, toString and copy ignore it: two entities with the same sections compare equal
 * whatever their ids, and a copy starts again at id 0. The carriers column is a list, so it pairs
 * with the list converter, and each other column pairs with an object converter for its own type.
 */
data class GlobalSettingsEntity(
    @ColumnInfo(name = "flight_check_in")
    val flightCheckInSettings: FlightCheckInSettings? = null,
    @ColumnInfo(name = "weblinks")
    val weblinks: Weblinks? = null,
    @ColumnInfo(name = "analytics")
    val analytics: AnalyticsWhiteList? = null,
    @ColumnInfo(name = "native_review")
    val review: Review? = null,
    @ColumnInfo(name = "ab_tests")
    val abTests: AbTests? = null,
    @ColumnInfo(name = "carriers")
    val carriers: List<FlightCarrier>? = null,
    @ColumnInfo(name = "shortlisting")
    val shortListing: ShortListing? = null,
    @ColumnInfo(name = "inFlightEntertainment")
    val inFlightEntertainment: InFlightEntertainment? = null,
    @ColumnInfo(name = "geolocation")
    val geolocation: Geolocation? = null
) {
    // Always 0: a new response replaces the one settings row.
    @PrimaryKey
    @ColumnInfo(name = "_id")
    var id: Int = 0
}
