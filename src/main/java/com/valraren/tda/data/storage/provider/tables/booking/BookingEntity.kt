/*
 * Maps one booking onto a row of the Room table "bookings", keyed by reservation code. Nested
 * response models, lists and the string map are each stored in a single column through the listed
 * type converters. Start and end dates are kept as text and turned into epoch milliseconds only
 * when startDateTime or endDateTime is read. The class fills the BaseBookingInformation contract
 * with the reservation code, booking reference, highlights flag and those two timestamps.
 */
package com.valraren.tda.data.storage.provider.tables.booking

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.util.date.DateUtilsHolder
import com.valraren.network.models.response.auth.BaseBookingInformation
import com.valraren.network.models.response.booking.destination.BookingDestinationResponse
import com.valraren.network.models.response.booking.documents.Document
import com.valraren.network.models.response.booking.garda.BookingPreferences
import com.valraren.network.models.response.booking.garda.Excursion
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.network.models.response.booking.garda.bookingproduct.BookingProduct
import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger
import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.network.models.response.booking.garda.information.ImportantInformation
import com.valraren.network.models.response.booking.garda.meetmyrep.MeetMyRepContainer
import com.valraren.network.models.response.booking.garda.messages.Message
import com.valraren.network.models.response.booking.garda.weather.Weather
import com.valraren.tda.components.messages.data.TdaChatMessages
import com.valraren.tda.data.models.booking.BookingType
import com.valraren.tda.data.models.error.NetworkErrorModel
import com.valraren.tda.data.storage.provider.tables.booking.converters.AncillaryListConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.BookingDestinationListConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.BookingPassengerListConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.BookingPreferencesConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.BookingProductConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.BookingTypeConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.BrazeAttributesMapConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.ContactUsConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.DocumentListConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.ExcursionListConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.GuideOnlineConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.ImportantInformationConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.MeetMyRepContainerListConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.MessageConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.NetworkErrorModelConverter
import com.valraren.tda.data.storage.provider.tables.booking.converters.WeatherListConverter
import com.valraren.tda.data.storage.provider.tables.messageonline.converters.TdaChatMessagesConverter
import com.valraren.utils.date.TuiDateFormat

/**
 * Garda bookings details.
 */
@Entity(tableName = "bookings")
@TypeConverters(
    BookingDestinationListConverter::class,
    BookingPassengerListConverter::class,
    DocumentListConverter::class,
    WeatherListConverter::class,
    AncillaryListConverter::class,
    MeetMyRepContainerListConverter::class,
    ExcursionListConverter::class,
    BookingPreferencesConverter::class,
    BookingProductConverter::class,
    ContactUsConverter::class,
    ImportantInformationConverter::class,
    MessageConverter::class,
    TdaChatMessagesConverter::class,
    BookingTypeConverter::class,
    GuideOnlineConverter::class,
    BrazeAttributesMapConverter::class,
    NetworkErrorModelConverter::class
)
data class BookingEntity(
    @PrimaryKey @ColumnInfo(name = "reservation_code", collate = ColumnInfo.NOCASE)
    override var reservationCode: String,
    @ColumnInfo(name = "garda_booking_ref")
    override var bookingReference: String,
    @ColumnInfo(name = "booking_type")
    var bookingType: BookingType?,
    @ColumnInfo(name = "start_date")
    var startDate: String,
    @ColumnInfo(name = "end_date")
    var endDate: String,
    @ColumnInfo(name = "destinations")
    var destinations: List<BookingDestinationResponse>?,
    @ColumnInfo(name = "passengers")
    var passengers: List<Passenger>,
    @ColumnInfo(name = "total_passengers")
    var totalPassengers: String? = null,
    @ColumnInfo(name = "adult_count")
    var adultCount: Int?,
    @ColumnInfo(name = "child_count")
    var childCount: Int?,
    @ColumnInfo(name = "infant_count")
    var infantCount: Int?,
    @ColumnInfo(name = "preferences")
    var preferences: BookingPreferences?,
    @ColumnInfo(name = "booking_product")
    var productDetails: BookingProduct?,
    @ColumnInfo(name = "contact_us")
    var contactUs: ContactUs?,
    @ColumnInfo(name = "important_information")
    var importantInformation: ImportantInformation?,
    @ColumnInfo(name = "my_documents")
    var documents: List<Document>? = null,
    @ColumnInfo(name = "weather_stations")
    var weatherStations: List<Weather>?,
    @ColumnInfo(name = "message")
    var message: Message?,
    @ColumnInfo(name = "message_online_list")
    var messageList: TdaChatMessages? = null,
    @ColumnInfo(name = "cyrovia")
    var ancillary: List<Ancillary>?,
    @ColumnInfo(name = "meet_my_rep")
    var meetMyRep: List<MeetMyRepContainer>?,
    @ColumnInfo(name = "image_type")
    var imageType: String?,
    @ColumnInfo(name = "excursions")
    var excursions: List<Excursion>?,
    @ColumnInfo(name = "can_request_train_to_flight_vouchers")
    var canRequestTrainToFlightVouchers: Boolean = false,
    @ColumnInfo(name = "guide_online")
    var guideOnline: GuideOnline?,
    @ColumnInfo(name = "include_in_highlights")
    override var includeInHighlights: Boolean = true,
    @ColumnInfo(name = "package_type")
    var packageType: String? = null,
    @ColumnInfo(name = "booking_status_string")
    val bookingStatus: String? = null,
    @ColumnInfo(name = "error")
    val error: NetworkErrorModel? = null,
    @ColumnInfo(name = "braze_attributes")
    var brazeAttributes: Map<String, String>? = null

) : BaseBookingInformation {
    // Builds a blank booking for code that needs an instance without data. The key, reference and
    // both dates are empty strings. Destinations, passengers, documents and weather stations are
    // empty lists, and the remaining nullable fields are null. Arguments it leaves out take the
    // primary constructor's defaults, so messageList, bookingStatus and error stay null and
    // includeInHighlights stays true.
    @Ignore
    constructor() : this(
        reservationCode = "",
        bookingReference = "",
        bookingType = null,
        startDate = "",
        endDate = "",
        destinations = emptyList(),
        passengers = emptyList(),
        totalPassengers = null,
        adultCount = null,
        childCount = null,
        infantCount = null,
        preferences = null,
        productDetails = null,
        contactUs = null,
        importantInformation = null,
        documents = emptyList(),
        weatherStations = emptyList(),
        message = null,
        ancillary = null,
        meetMyRep = null,
        imageType = null,
        excursions = null,
        canRequestTrainToFlightVouchers = false,
        guideOnline = null,
        packageType = null,
        brazeAttributes = null

    )

    // A getter-only property has no backing field, so it is not a column and is recomputed from
    // endDate on every read with the zoned timestamp format. When parsing yields null, the elvis
    // operator returns 0, so an unreadable end date reads as epoch zero and compares earlier than
    // any real date.
    override val endDateTime: Long
        get() = DateUtilsHolder.getDefault().parseDate(endDate, TuiDateFormat.FORMAT_ZONE_TIMESTAMP)?.time?: 0

    // Mirrors endDateTime for startDate with the same format and the same fallback to 0, so both
    // bounds of a stay are derived the same way.
    override val startDateTime: Long
        get() = DateUtilsHolder.getDefault().parseDate(startDate, TuiDateFormat.FORMAT_ZONE_TIMESTAMP)?.time?: 0
}
