/*
 * Declares the backend endpoints the app calls through Retrofit: auth, booking details, flight and
 * holiday search, app settings, and booking summaries. Retrofit builds each request from the
 * annotations. A relative path resolves against the base URL, @Path fills placeholders, @Query and
 * @QueryMap become query parameters, and @Header adds a per-call header. Each method returns an
 * RxJava Single or Completable, so nothing is sent until it is subscribed. Many methods add an
 * empty-valued optionalAuthorization or mandatoryAuthorization header as a marker, and the
 * interface itself never carries a token.
 */
package com.valraren.network.services

import com.valraren.network.models.common.UserProfile
import com.valraren.network.models.request.AddBookingSummaryRequest
import com.valraren.network.models.response.auth.RequestTokenResponse
import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.LoginUserResponse
import com.valraren.network.models.response.booking.manage.ManageBookingResponse
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.network.models.response.flightcheckin.FlightCheckInResponse
import com.valraren.network.models.response.highlights.HighlightsResponse
import com.valraren.network.models.response.interim.InterimScreenResponse
import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.network.models.response.search.flight.FlightSearchResultsResponse
import com.valraren.network.models.response.search.holiday.HolidaySearchResponse
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchConfigurationResponse
import com.valraren.network.models.response.search.result.HolidaySearchResultResponse
import com.valraren.network.models.response.settings.SettingsResponse

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface NodeApiService {

    /*
       AuthEndpoints
    */

    @GET("/api/auth/requestToken")
    fun requestToken(
        @QueryMap credentials: Map<String, String>
    ): Single<Response<RequestTokenResponse>>

    /**
     * The country goes in the tui-app-country header and the credentials map becomes the body.
     * Wrapping the result in Response emits non-2xx replies as values, so the caller can read the
     * status and error body.
     */
    @POST("/api/auth/userlogin")
    fun loginUser(
        @Header("tui-app-country") country: String,
        @Body credentials: Map<String, String>
    ): Single<Response<LoginUserResponse>>

    /**
     * Completable ignores the reply body. It completes on a 2xx status and errors on any other
     * status or on a network failure.
     */
    @Headers("optionalAuthorization: ")
    @GET("/api/auth/logout")
    fun logout(): Completable

    /**
     * Fetches home cards without a booking. Each null argument drops its header or query
     * parameter, so passing all nulls sends the bare path.
     */
    @Headers("optionalAuthorization: ")
    @GET("/api/v10/homecards")
    fun getAnonymousHomeCards(
        @Header("tui-app-country") countryCode: String?,
        @Query("search-country") queryParamCountryCode: String?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Single<HighlightsResponse>

    /**
     * Emits the parsed profile. A non-2xx reply makes the Single fail instead of emitting.
     */
    @Headers("mandatoryAuthorization: ")
    @GET("/api/userprofile")
    fun getUserProfile(): Single<UserProfile>

    /**
     * The fixed expand=all stays in the path and each credentials entry is appended after it, so a
     * two-entry map yields expand=all&k1=v1&k2=v2. It carries no authorization marker, unlike
     * getBookingById on the same v3 resource.
     */
    @GET("/api/v3/bookings?expand=all")
    fun addBooking(
        @QueryMap credentials: Map<String, String>
    ): Single<Response<BookingResponse>>

    /**
     * Sends the profile as the body and emits the profile parsed from the reply, not the object
     * passed in.
     */
    @Headers("mandatoryAuthorization: ")
    @POST("/api/userprofile")
    fun updateUserProfile(@Body profile: UserProfile): Single<UserProfile>

    /*
     *
     * Booking Endpoints
     *
     *
     * */
    @Headers("mandatoryAuthorization: ")
    @GET("/api/v3/bookings/{reservationCode}/ancillary")
    fun getCyrovia(@Path("reservationCode") reservationCode: String): Single<BookingResponse>

    /**
     * Like the ancillary, important and weather calls, this parses into BookingResponse. These
     * calls differ only in path and API version.
     */
    @Headers("mandatoryAuthorization: ")
    @GET("/api/v2/bookings/{reservationCode}/contact")
    fun getContactUs(@Path("reservationCode") reservationCode: String): Single<BookingResponse>

    @Headers("mandatoryAuthorization: ")
    @GET("/api/bookings/{reservationCode}/important")
    fun getImportantInformation(@Path("reservationCode") reservationCode: String): Single<BookingResponse>

    @Headers("mandatoryAuthorization: ")
    @GET("/api/bookings/{reservationCode}/weather")
    fun getBookingWeather(@Path("reservationCode") reservationCode: String): Single<BookingResponse>

    /**
     * When createTrainTicket is null the parameter is omitted. Otherwise it is sent as
     * createtrainticket=true or createtrainticket=false.
     */
    @Headers("mandatoryAuthorization: ")
    @GET("/api/bookings/{reservationCode}/documents")
    fun getDocuments(@Path("reservationCode") reservationCode: String,
                     @Query("createtrainticket") createTrainTicket: Boolean?): Single<BookingResponse>

    /**
     * The document link travels as a query value, so Retrofit URL-encodes it. ResponseBody returns
     * the raw bytes unparsed, and the caller must close or fully read it.
     */
    @Headers("mandatoryAuthorization: ")
    @GET("/api/bookings/document-download")
    fun downloadDocument(@Query("document-link") documentUrl: String): Single<ResponseBody>

    @Headers("mandatoryAuthorization: ")
    @GET
    fun downloadDocumentWithAbsoluteUrl(@Url endpoint: String): Single<ResponseBody>

    /**
     * This is the booking-bound form of the home cards call. bookingStatus and bookingReturnDate
     * pass through as plain strings, so their format is set by the caller.
     */
    @Headers("mandatoryAuthorization: ")
    @GET("/api/v10/bookings/{reservationCode}/homecards")
    fun getHomeCards(
        @Header("tui-app-country") countryCode: String?,
        @Path("reservationCode") reservationCode: String,
        @Query("search-country") queryParamCountryCode: String?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("bookingStatus") bookingStatus: String?,
        @Query("bookingReturnDate") bookingReturnDate: String?,
    ): Single<HighlightsResponse>

    /**
     * The type=aztec query is always sent. A non-null noCache value is sent as the Cache-Control
     * header, and null leaves it out.
     */
    @Headers("mandatoryAuthorization: ")
    @GET("/api/bookings/{reservationCode}/boardingpasses?type=aztec")
    fun getBoardingPass(
        @Header("Cache-Control") noCache: String?,
        @Path("reservationCode") reservationCode: String
    ): Single<BoardingPassResponse>

    /**
     * Cache-Control is handled as in getBoardingPass.
     */
    @Headers("mandatoryAuthorization: ")
    @GET("/api/bookings/{reservationCode}/flightcheckin")
    fun getFlightCheckIn(
        @Header("Cache-Control") noCache: String?,
        @Path("reservationCode") reservationCode: String
    ): Single<FlightCheckInResponse>

    /**
     * The reservation code is path-encoded, so a slash inside it is escaped rather than starting a
     * new segment.
     */
    @Headers("mandatoryAuthorization: ")
    @GET("/api/v3/bookings/{reservationCode}?expand=all")
    fun getBookingById(@Path("reservationCode") reservationCode: String): Single<BookingResponse>

    /**
     * from[] and to[] take one string each, so a single value per side is sent. childrenAges[]
     * repeats once per element: [4, 9] gives two childrenAges[] parameters, 4 then 9.
     */
    @GET("/api/v1/flightroutes/search")
    fun getFlightRoutesSearch(
        @Header("tui-app-country") countryCode: String?,
        @Query("from[]") from: String?,
        @Query("to[]") to: String?,
        @Query("departureDate") departureDate: String?,
        @Query("returnDate") returnDate: String?,
        @Query("oneWay") isOneWay: Boolean?,
        @Query("flexible") isFlexible: Boolean?,
        @Query("numberOfAdults") numberOfAdults: Int?,
        @Query("numberOfChildren") numberOfChildren: Int?,
        @Query("childrenAges[]") childrenAges: List<Int>?
    ): Single<FlightSearchResponse>

    /**
     * Sends only the optional country header, which is omitted when null.
     */
    @GET("/api/v1/flightroutes/configuration")
    fun getFlightRoutesConfiguration(
        @Header("tui-app-country") countryCode: String?
    ): Single<FlightSearchConfigurationResponse>

    /**
     * Unlike getFlightRoutesSearch, the origin, destination, both airport names, departure date,
     * adult count and deeplink flag are non-null, so they are always sent.
     */
    @Headers("optionalAuthorization: ")
    @GET("/api/v2/flightroutes/searchresults")
    fun getFlightSearchResults(
        @Header("tui-app-country") countryCode: String?,
        @Query("from[]") from: String,
        @Query("to[]") to: String,
        @Query("departureAirportNames[]") departureAirportNames: String,
        @Query("destinationAirportNames[]") destinationAirportNames: String,
        @Query("departureDate") departureDate: String,
        @Query("returnDate") returnDate: String?,
        @Query("oneWay") isOneWay: Boolean?,
        @Query("flexible") isFlexible: Boolean?,
        @Query("numberOfAdults") numberOfAdults: Int,
        @Query("numberOfChildren") numberOfChildren: Int?,
        @Query("childrenAges[]") childrenAges: List<Int>?,
        @Query("deeplink") isDeepLink: Boolean
    ): Single<FlightSearchResultsResponse>



    /*
     *
     * Holidays Endpoints
     *
     *
     * */
    @Headers("optionalAuthorization: ")
    @GET("/api/v4/holidays/searchresults")
    fun getHolidayResult(
        @Header("tui-app-country") countryCode: String?,
        @Query("from[]") airportCodes: List<String>,
        @Query("fromNames[]") departureAirportNames: List<String>,
        @Query("to[]") whereToIds: List<String>,
        @Query("toNames[]") destinationAirportNames: List<String>,
        @Query("searchQuery") searchQuery: String,
        @Query("departureDate") departureDate: String,
        @Query("flexible") flexibleId: String?,
        @Query("flexibleName") flexibleName: String?,
        @Query("duration") durationIds: String,
        @Query("durationName") durationName: String?,
        @Query("numberOfAdults") numberOfAdults: Int,
        @Query("numberOfChildren") numberOfChildren: Int,
        @Query("childrenAges[]") childrenAges: List<Int>,
        @Query("sortId") sortId: String?,
        @Query("filters[]") filters: List<String>?,
        @Query("pageNumber") number: Int,
        @Query("numberOfResultsPerPage") numberPerPage: Int?,
    ): Single<HolidaySearchResultResponse>

    /**
     * Each list parameter repeats once per element, and an empty list sends none of that
     * parameter. latitude, longitude and radius are left out when null.
     */
    @GET("/api/v1/holidays/search")
    fun getHolidaySearchData(
        @Header("tui-app-country") countryCode: String?,
        @Query("from[]") airportIds: List<String>,
        @Query("to[]") whereToIds: List<String>,
        @Query("searchQuery") searchQuery: String,
        @Query("departureDate") departureDate: String,
        @Query("flexible") flexibleId: String?,
        @Query("duration") durationIds: String,
        @Query("numberOfAdults") numberOfAdults: Int,
        @Query("numberOfChildren") numberOfChildren: Int,
        @Query("childrenAges[]") childrenAges: List<Int>,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("radius") radius: Int?,
    ): Single<HolidaySearchResponse>

    /**
     * Either header is omitted when its argument is null.
     */
    @GET("/api/v2/holidays/configuration")
    fun getHolidaySearchConfiguration(
        @Header("tui-app-country") countryCode: String?,
        @Header("Cache-Control") noCache: String?
    ): Single<HolidaySearchConfigurationResponse>

    /*
     *
     * Settings Endpoints
     *
     *
     * */
    @GET("/api/v5/app/settings")
    fun getSettings(): Single<SettingsResponse>

    /**
     * type fills the path segment, while data and id are appended only when non-null.
     */
    @Headers("optionalAuthorization: ")
    @GET("/api/app/interim/{type}")
    fun getInterimScreen(
        @Path("type") type: String?,
        @Query("data") extraData: String?,
        @Query("id") bookingId: String?
    ): Single<InterimScreenResponse>

    /*
       MyBooking Endpoints
    */
    @Headers("mandatoryAuthorization: ")
    @GET("/api/bookings/bookingsummaries")
    fun getBookingsSummaries(): Single<BookingSummariesResponse>

    /**
     * Uses the same path as the GET of summaries but with PUT and a request body. It emits the
     * summaries parsed from the reply.
     */
    @Headers("mandatoryAuthorization: ")
    @PUT("/api/bookings/bookingsummaries")
    fun addABookingSummary(
        @Body request: AddBookingSummaryRequest
    ): Single<BookingSummariesResponse>

    /**
     * bookingRef fills the {bookingRef} segment before the fixed /manage/booking suffix.
     */
    @Headers("mandatoryAuthorization: ")
    @GET("/api/bookings/{bookingRef}/manage/booking")
    fun getManageBookingInformation(
        @Path("bookingRef") bookingRef: String?
    ): Single<ManageBookingResponse>

}
