/*
 * Declares the Retrofit HTTP contract for the app's backend. Each method maps to one endpoint and
 * returns an RxJava Single that emits the decoded body, or a Completable when only success or
 * failure matters. No request is made until a caller subscribes. Several groups share identifiers
 * that callers carry from one call to the next: the package-holiday methods take a package-id
 * header and an optional holidayConfigSessionId header, the excursion cart methods share a cartId
 * path, and the hotel check-in methods share booking, cmdId, lead-passenger surname and arrival
 * date. Many methods tag the request with an empty-valued optionalAuthorization or
 * mandatoryAuthorization header instead of passing a token.
 */
package com.valraren.network.services

import com.valraren.network.models.request.AssociateBookingRequest
import com.valraren.network.models.request.RegisterDeviceRequest
import com.valraren.network.models.request.ReportAppRequest
import com.valraren.network.models.request.SendMessageRequest
import com.valraren.network.models.request.complaints.ComplaintsSubmitRequest
import com.valraren.network.models.request.complaints.ComplaintsUserInfoRequest
import com.valraren.network.models.request.complaints.FileUploadLocationRequest
import com.valraren.network.models.request.excursions.cart.ExcursionCartPatchRequest
import com.valraren.network.models.request.excursions.cart.ExcursionsCartRequest
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutRequest
import com.valraren.network.models.request.holidayconfiguration.board.ChangeBoardsRequest
import com.valraren.network.models.request.holidayconfiguration.flight.ChangeFlightsRequest
import com.valraren.network.models.request.holidayconfiguration.room.ChangeRoomsRequest
import com.valraren.network.models.response.booking.AssociateBookingsResponse
import com.valraren.network.models.response.booking.manage.ManagePaymentResponse
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.network.models.response.checkin.availability.HotelCheckInAvailabilityResponse
import com.valraren.network.models.response.checkin.paxs.HotelCheckInResponse
import com.valraren.network.models.response.checkin.submit.HotelCheckInSubmitRequestBody
import com.valraren.network.models.response.checkin.submit.HotelCheckInSubmitResponse
import com.valraren.network.models.response.checklist.DefaultChecklistResponse
import com.valraren.network.models.response.common.pickup.Pickup
import com.valraren.network.models.response.common.sort.SortOption
import com.valraren.network.models.response.complaints.Area
import com.valraren.network.models.response.complaints.FileUploadLocationResponse
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.network.models.response.destinations.destination.DestinationResponse
import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import com.valraren.network.models.response.excursions.cart.ExcursionCartPatchResponse
import com.valraren.network.models.response.excursions.cart.ExcursionsCartPaymentLinkResponse
import com.valraren.network.models.response.excursions.cart.ExcursionsCartResponse
import com.valraren.network.models.response.excursions.details.ExcursionDetailsResponse
import com.valraren.network.models.response.excursions.list.ExcursionsListResponse
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexCheckoutResponse
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexConfigurationResponse
import com.valraren.network.models.response.excursions.order.ExcursionOrderResponse
import com.valraren.network.models.response.flight.CheckInDirectionList
import com.valraren.network.models.response.flight.FlightDirectionList
import com.valraren.network.models.response.flight.checkin.FlightDirection
import com.valraren.network.models.response.flight.details.FlightDirection as FlightDirectionDetails
import com.valraren.network.models.response.holidayconfiguration.ApplyDiscountResponse
import com.valraren.network.models.response.holidayconfiguration.ConfigurationPackageResponse
import com.valraren.network.models.response.holidayconfiguration.SummaryAndBookingResponse
import com.valraren.network.models.response.holidayconfiguration.flight.FlightExtraOptionsResponse
import com.valraren.network.models.response.holidayconfiguration.flight.options.FlightOptionsResponse
import com.valraren.network.models.response.holidayconfiguration.roomboard.RoomAndBoardOptionResponse
import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.network.models.response.itinerary.ItineraryResponse
import com.valraren.network.models.response.preferences.PreferencesResponse
import com.valraren.network.models.response.search.excursions.Autocomplete
import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.network.models.response.search.flight.FlightSearchResultsResponse
import com.valraren.network.models.response.search.recent.FlightRecentSearch
import com.valraren.network.models.response.search.recent.HolidayRecentSearch
import com.valraren.network.models.response.search.tabs.SearchTabsResponse
import com.valraren.network.models.response.shorturl.CreateShortUrlResponse
import com.valraren.network.models.response.transfer.TransferInfoResponse
import com.valraren.network.models.response.tripdashboard.TripDashboardResponse
import com.valraren.network.models.response.tripdashboard.widgets.TripDashboardWidgetsResponse
import com.valraren.tda.data.models.response.holidayconfiguration.ChangeFlightsExtrasRequest

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface MbaasApiService {

    @Headers("optionalAuthorization: ")
    @PUT("/v1/packageHolidays/discount")
    fun applyDiscount(@Header("package-id") packageId: String,
                      @Header("holidayConfigSessionId") holidaySessionId: String?,
                      @Query("screenName") screenName  : String,
                      @Query("promoCode") promoCode: String): Single<ApplyDiscountResponse>

    /**
     * This is the only method here that takes an Authorization value from the caller instead of an
     * empty-valued marker. The string is sent as passed, so any scheme prefix must already be in
     * it. The body is the whole list, one entry per booking.
     */
    @POST("/v2/bookingsummaries")
    fun associateBookingToCustomerAccount(@Header("Authorization") authorizationToken : String,
                                 @Header("tui-app-country") countryCode: String?,
                                 @Body bookings: List<AssociateBookingRequest>): Single<AssociateBookingsResponse>

    /**
     * Each element of items becomes its own items query parameter, so listOf("a","b") yields
     * items=a&items=b, and an empty list adds none. The order UUID fills the path and excursionId
     * is required.
     */
    @DELETE("/v3/excursions/orders/{orderUuid}")
    @Headers("optionalAuthorization: ")
    fun cancelExcursion(@Path("orderUuid") orderUuid: String,
                         @Query("excursionId") excursionId: String,
                         @Query("items") items: List<String>): Completable

    /**
     * Board, room, flight and flight-extra changes share one shape: a POST to a packageHolidays
     * action with package-id, the optional session header and a typed body. Each answers with the
     * ConfigurationPackageResponse type that getConfigurationPackage also returns.
     */
    @Headers("optionalAuthorization: ")
    @POST("/v1/packageHolidays/changeBoards")
    fun changeBoards(@Header("package-id") packageId: String,
                      @Header("holidayConfigSessionId") holidaySessionId: String?,
                      @Body request: ChangeBoardsRequest): Single<ConfigurationPackageResponse>

    /**
     * Its request model comes from a different package than the other request imports. Otherwise
     * it follows changeBoards.
     */
    @Headers("optionalAuthorization: ")
    @POST("/v1/packageHolidays/changeFlightExtras")
    fun changeFlightExtras(@Header("package-id") packageId: String,
                           @Header("holidayConfigSessionId") holidaySessionId: String?,
                           @Body request: ChangeFlightsExtrasRequest) : Single<ConfigurationPackageResponse>

    @Headers("optionalAuthorization: ")
    @POST("/v1/packageHolidays/changeFlights")
    fun changeFlights(@Header("package-id") packageId: String,
                           @Header("holidayConfigSessionId") holidaySessionId: String?,
                      @Body request: ChangeFlightsRequest) : Single<ConfigurationPackageResponse>

    @Headers("optionalAuthorization: ")
    @POST("/v1/packageHolidays/changeRooms")
    fun changeRooms(@Header("package-id") packageId: String,
                    @Header("holidayConfigSessionId") holidaySessionId: String?,
                    @Body request: ChangeRoomsRequest) : Single<ConfigurationPackageResponse>

    /**
     * The link to shorten travels as a header, not as a query or body, so Retrofit supplies an
     * empty POST body. Non-ASCII characters in the value make OkHttp reject the header.
     */
    @POST("/v1/shorturl")
    fun createShortUrl(@Header("hyperlink") hyperlink: String) : Single<CreateShortUrlResponse>

    /**
     * The booking is identified by query, not by path, on the same /v2/bookingsummaries URL that
     * associateBookingToCustomerAccount posts to and getCustomerAccountBookingSummaries reads.
     */
    @DELETE("/v2/bookingsummaries")
    @Headers("mandatoryAuthorization: ")
    fun deleteCustomerAccountBooking(@Header("tui-app-country") countryCode: String?,
                                     @Query("bookingId") bookingId: String): Completable

    /**
     * sendOnlineMessage posts to this same URL. Both need the reservation code and carry the
     * mandatoryAuthorization marker.
     */
    @GET("/v2/bookings/{reservationCode}/messages")
    @Headers("mandatoryAuthorization: ")
    fun getBookingMessages(@Path("reservationCode") reservationCode: String): Single<MessagesOnlineResponse>

    /**
     * Takes no parameters, carries no authorization marker and returns the Area entries as a plain
     * list.
     */
    @GET("/v1/complaints/selectors")
    fun getComplaintsSelectors(): Single<List<Area>>

    /**
     * The hash and promoCode go in the query, and the package and session identifiers go in
     * headers. A null promoCode drops that parameter, whereas applyDiscount requires it.
     */
    @GET("/v1/packageHolidays/configPackage")
    @Headers("optionalAuthorization: ")
    fun getConfigurationPackage(@Query("hash") hash: String,
                                @Header("package-id") packageId: String,
                                @Header("holidayConfigSessionId") holidaySessionId: String?,
                                @Query("promoCode") promoCode: String?): Single<ConfigurationPackageResponse>

    /**
     * Reads the bookingsummaries resource that the associate and delete calls modify. A null
     * country omits tui-app-country.
     */
    @GET("/v2/bookingsummaries")
    @Headers("mandatoryAuthorization: ")
    fun getCustomerAccountBookingSummaries(@Header("tui-app-country") countryCode: String?): Single<List<CustomerAccountBookingResponse>>

    @GET("/v1/checklist/{reservationCode}")
    @Headers("mandatoryAuthorization: ")
    fun getDefaultChecklists(@Path("reservationCode") reservationCode: String): Single<DefaultChecklistResponse>

    /**
     * The Kotlin parameter reservationCode fills the bookingId query parameter. When it is null
     * only the destination path is used.
     */
    @GET("/v1/destinations/{destinationId}")
    @Headers("mandatoryAuthorization: ")
    fun getDestination(@Header("tui-app-country") countryCode: String?,
                       @Path("destinationId") destinationId: String,
                       @Query("bookingId") reservationCode: String?): Single<DestinationResponse>

    /**
     * category is required while categoryDetail and bookingId are optional, so
     * /v1/destinations/X/detail?category=C is the smallest request it builds.
     */
    @GET("/v1/destinations/{destinationId}/detail")
    @Headers("mandatoryAuthorization: ")
    fun getDestinationDetails(@Header("tui-app-country") countryCode: String?,
                              @Path("destinationId") destinationId: String,
                              @Query("category") category: String,
                              @Query("categoryDetail") categoryDetail: String?,
                              @Query("bookingId") reservationCode: String?): Single<DestinationDetailsResponse>

    /**
     * Every filter after the path is optional. For example, setting only hotelId=H1 and fromDate
     * yields ?hotelId=H1&fromDate=…, and the other three are dropped. Dates are sent as the
     * strings given.
     */
    @GET("/v3/excursions/{excursionId}")
    @Headers("optionalAuthorization: ")
    fun getExcursionDetails(@Path("excursionId") excursionId: String,
                            @Query("hotelId") hotelId: String?,
                            @Query("hotelName") hotelName: String?,
                            @Query("fromDate") fromDate: String?,
                            @Query("toDate") toDate: String?,
                            @Query("bookingId") bookingRef: String?): Single<ExcursionDetailsResponse>

    /**
     * Here items is nullable. Null leaves out every items parameter, and an empty list also sends
     * none.
     */
    @GET("/v3/excursions/orders/{orderUuid}")
    @Headers("optionalAuthorization: ")
    fun getExcursionOrder(@Path("orderUuid") orderUuid: String,
                          @Query("excursionId") excursionId: String,
                          @Query("items") items: List<String>?): Single<ExcursionOrderResponse>

    /**
     * Carries no authorization marker and no query filters.
     */
    @GET("/v3/excursions/{excursionId}/pickups")
    fun getExcursionPickups(@Path("excursionId") excursionId: String): Single<List<Pickup>>

    @GET("/v3/excursions/search/sorting")
    fun getExcursionSearchSortingOptions(@Query("bookingId") reservationCode: String?): Single<List<SortOption>>

    /**
     * The ticket comes back as an unparsed ResponseBody. The caller reads the bytes itself and
     * must close the body when done to release the connection.
     */
    @GET("/v3/excursions/orders/{orderUuid}/tickets")
    @Headers("optionalAuthorization: ")
    fun getExcursionTicket(@Path("orderUuid") orderUuid: String,
                           @Query("excursionId") excursionId: String): Single<ResponseBody>

    /**
     * This path has no leading slash, so it resolves against the base URL's path instead of the
     * host root. A base URL ending in /api/ gives /api/v1/excursions/bookingsummaries. excursionId
     * and surname are both required.
     */
    @GET("v1/excursions/bookingsummaries")
    @Headers("optionalAuthorization: ")
    fun getExcursionsBookingSummaries(@Header("tui-app-country") countryCode: String?,
                                      @Query("excursionId") excursionId: String,
                                      @Query("surname") surname: String): Single<List<CustomerAccountBookingResponse>>


    /**
     * putExcursionsCart writes this same customer URL and patchExcursionCart edits the cart
     * itself. All three are keyed by cartId, and none carries an authorization marker.
     */
    @GET("/v3/excursions/carts/{cartId}/customer")
    fun getExcursionsCart(@Header("tui-app-country") countryCode: String?,
                          @Path("cartId") cartId: String): Single<ExcursionsCartResponse>

    /**
     * Only the paging pair is required, and it is always sent: page 2 of 20 gives
     * pageNumber=2&numberOfResultsPerPage=20. Every other argument is dropped when null.
     * selectedFilters expands to one filters[] parameter per element. latitude and longitude are
     * written with Float.toString, so 41.5f becomes 41.5.
     */
    @GET("/v3/excursions")
    @Headers("optionalAuthorization: ")
    fun getExcursionsList(@Query("hotelId") hotelId: String?,
                          @Query("fromDate") fromDate: String?,
                          @Query("toDate") toDate: String?,
                          @Query("bookingId") bookingRef: String?,
                          @Query("hotelName") hotelName: String?,
                          @Query("cityId") cityId: String?,
                          @Query("venueId") venueId: String?,
                          @Query("excursionId") excursionId: String?,
                          @Query("latitude") latitude: Float?,
                          @Query("longitude") longitude: Float?,
                          @Query("numberOfResultsPerPage") numberOfResultsPerPage: Int,
                          @Query("pageNumber") pageNumber: Int,
                          @Query("sortId") sortId: String?,
                          @Query("filters[]") selectedFilters : List<String>?,
                          @Query("campaign") campaign: String?,
                          @Query("categoryId") categoryId: String?,
                          @Query("text") text: String?,
                          @Query("category_in") categoryIn: String?) : Single<ExcursionsListResponse>

    /**
     * Unlike getExcursionsList, this uses v4 and Double coordinates. A null text or coordinate is
     * left out of the query.
     */
    @GET("/v4/excursions/search/autocomplete")
    fun getExcursionsSearchAutocomplete(@Query("text") searchQuery: String?,
                                        @Query("latitude") latitude: Double?,
                                        @Query("longitude") longitude: Double?): Single<List<Autocomplete>>

    /**
     * Despite the get prefix, this is a PUT with a FileUploadLocationRequest body and the
     * mandatoryAuthorization marker.
     */
    @Headers("mandatoryAuthorization: ")
    @PUT("/v1/fileupload/location")
    fun getFileUploadLocation(@Body request: FileUploadLocationRequest): Single<FileUploadLocationResponse>

    /**
     * Returns the FlightDirection type from the checkin models for one direction, identified by
     * its service id. getFlightsCheckInStatus returns the list for every direction of the booking.
     */
    @GET("/v1/bookings/{bookingId}/flightCheckInStatus/{flightDirectionServiceId}")
    @Headers("mandatoryAuthorization: ")
    fun getFlightCheckInStatus(@Path("bookingId") bookingId: String,
                    @Path("flightDirectionServiceId") flightDirectionServiceId: String,
                    @Header("tui-app-country") countryCode: String?): Single<FlightDirection>

    /**
     * Returns the details FlightDirection, imported as FlightDirectionDetails so it does not clash
     * with the check-in type of the same simple name.
     */
    @GET("/v1/bookings/{bookingId}/flights/{flightDirectionServiceId}")
    @Headers("mandatoryAuthorization: ")
    fun getFlightDirection(@Path("bookingId") bookingId: String,
                    @Path("flightDirectionServiceId") flightDirectionServiceId: String,
                    @Header("tui-app-country") countryCode: String?): Single<FlightDirectionDetails>

    /**
     * Takes the same hash, package-id and session inputs as getSummaryAndBooking, without a promo
     * code.
     */
    @GET("/v1/packageHolidays/flightExtraOptions")
    @Headers("optionalAuthorization: ")
    fun getFlightExtraOptions(@Query("hash") hash: String,
                              @Header("package-id") packageId: String,
                              @Header("holidayConfigSessionId") holidaySessionId: String?): Single<FlightExtraOptionsResponse>

    /**
     * getHolidayRecentSearches reads package-holiday searches the same way, with only the optional
     * country header.
     */
    @GET("/v1/searches/flightHolidays")
    @Headers("mandatoryAuthorization: ")
    fun getFlightRecentSearches(@Header("tui-app-country") countryCode : String?): Single<List<FlightRecentSearch>>

    @GET("/v1/bookings/{bookingId}/flightCheckInStatus")
    @Headers("mandatoryAuthorization: ")
    fun getFlightsCheckInStatus(@Path("bookingId") bookingId: String,
                                @Header("tui-app-country") countryCode: String?): Single<CheckInDirectionList>

    @GET("/v1/bookings/{bookingId}/flights")
    @Headers("mandatoryAuthorization: ")
    fun getFlightsDirections(@Path("bookingId") bookingId: String,
                      @Header("tui-app-country") countryCode: String?): Single<FlightDirectionList>

    /**
     * All four values are required, and latitude and longitude are non-null Doubles, so callers
     * must pass numbers. No authorization marker or session header is sent, unlike the
     * configuration calls.
     */
    @GET("/v1/packageHolidays/detail")
    fun getHolidayDetails(@Header("package-id") packageId: String,
                          @Query("hotelId") hotelId: String,
                          @Query("latitude") latitude: Double,
                          @Query("longitude") longitude: Double): Single<HolidayDetailsResponse>

    @GET("/v1/searches/packageHolidays")
    @Headers("mandatoryAuthorization: ")
    fun getHolidayRecentSearches(@Header("tui-app-country") countryCode: String?): Single<List<HolidayRecentSearch>>

    /**
     * Only hash and package-id are required. startDate, date and both paging values are dropped
     * when null, so a request may carry just the hash.
     */
    @GET("/v1/packageHolidays/flightOptions")
    @Headers("optionalAuthorization: ")
    fun getHolidaysFlightOptions(@Query("hash") hash: String,
                                 @Header("package-id") packageId: String,
                                 @Header("holidayConfigSessionId") holidaySessionId: String?,
                                 @Query("startDate") startDate: String?,
                                 @Query("date") date: String?,
                                 @Query("pageNumber") pageNumber : Int?,
                                 @Query("numberOfResultsPerPage") numberOfResultsPerPage: Int?): Single<FlightOptionsResponse>

    /**
     * The bookingId placeholder is filled from reservationCode. leadPaxLastName and arrivalDate
     * are required and leadPaxEmail is optional. submitHotelCheckIn posts to this same URL with
     * the same two required query values.
     */
    @GET("/v1/bookings/{bookingId}/hotels/{cmdId}/checkIn")
    @Headers("mandatoryAuthorization: ")
    fun getHotelCheckIn(@Path("bookingId") reservationCode: String,
                        @Path("cmdId") cmdId: String,
                        @Query("leadPaxLastName") leadPaxLastName: String,
                        @Query("arrivalDate") arrivalDate: String,
                        @Query("leadPaxEmail") leadPaxEmail: String?): Single<HotelCheckInResponse>

    /**
     * Unlike getHotelCheckIn, cmdId is an optional query value here rather than a path segment.
     * leadPaxEmail is likewise dropped when null.
     */
    @GET("/v1/bookings/{bookingId}/hotels/checkInAvailability")
    @Headers("mandatoryAuthorization: ")
    fun getHotelCheckInAvailability(@Path("bookingId") bookingId: String,
                                    @Query("arrivalDate") arrivalDate: String,
                                    @Query("leadPaxLastName") leadPaxLastName: String,
                                    @Query("leadPaxEmail") leadPaxEmail : String?,
                                    @Query("cmdId") cmdId: String?): Single<HotelCheckInAvailabilityResponse>

    /**
     * The reservationCode placeholder is filled from the bookingRef parameter.
     */
    @GET("/v1/itinerary/{reservationCode}")
    @Headers("mandatoryAuthorization: ")
    fun getItinerary(@Path("reservationCode") bookingRef : String): Single<ItineraryResponse>

    /**
     * additionalInfo travels as a header and is omitted when null.
     */
    @GET("/v3/bookings/{bookingRef}/manage/payment")
    @Headers("mandatoryAuthorization: ")
    fun getManagePaymentsInformation(@Path("bookingRef") bookingRef: String?,
                                     @Header("additionalInfo") additionalInfo: String?): Single<ManagePaymentResponse>

    /**
     * Despite the get prefix, this is a POST that sends the checkout body for one excursion.
     */
    @Headers("optionalAuthorization: ")
    @POST("/v3/excursions/{excursionId}/checkout")
    fun getMeltemexCheckout(@Path("excursionId") excursionId: String,
                            @Body request: MeltemexCheckoutRequest): Single<MeltemexCheckoutResponse>

    /**
     * Every query value is optional. For example, setting only date and pickupId gives
     * ?date=…&pickupId=….
     */
    @GET("/v3/excursions/{excursionId}/configurations")
    @Headers("optionalAuthorization: ")
    fun getMeltemexConfig(@Path("excursionId") excursionId: String,
                          @Query("hotelId") hotelId: String?,
                          @Query("fromDate") fromDate: String?,
                          @Query("toDate") toDate: String?,
                          @Query("date") date: String?,
                          @Query("bookingId") bookingRef: String?,
                          @Query("pickupId") pickupId: String?): Single<MeltemexConfigurationResponse>

    @GET("/v3/preferences")
    @Headers("optionalAuthorization: ")
    fun getPreferences(): Single<PreferencesResponse>

    /**
     * roomIndex is sent as a string in the query and is dropped when null.
     */
    @GET("/v1/packageHolidays/roomAndBoardOptions")
    @Headers("optionalAuthorization: ")
    fun getRoomAndBoardOptions(@Query("hash") hash: String,
                               @Header("package-id") packageId: String,
                               @Header("holidayConfigSessionId") holidaySessionId: String?,
                               @Query("roomIndex") roomIndex: String?): Single<RoomAndBoardOptionResponse>

    /**
     * The country header parameter is named headerCountryCode here but fills the same
     * tui-app-country header as the other calls.
     */
    @GET("/v1/searchtabs")
    fun getSearchTabs(@Header("tui-app-country") headerCountryCode: String?): Single<SearchTabsResponse>

    @GET("/v1/packageHolidays/summaryAndBooking")
    @Headers("optionalAuthorization: ")
    fun getSummaryAndBooking(@Query("hash") hash: String,
                             @Header("package-id") packageId: String,
                             @Header("holidayConfigSessionId") holidaySessionId: String?): Single<SummaryAndBookingResponse>

    /**
     * The reservationCode placeholder is filled from the bookingId argument. transferDate is
     * optional.
     */
    @GET("/v3/bookings/{reservationCode}/transfers")
    @Headers("mandatoryAuthorization: ")
    fun getTransferInformation(@Header("tui-app-country") countryCode: String?,
                               @Path("reservationCode") bookingId: String,
                               @Query("transferDate") transferDate: String?): Single<List<TransferInfoResponse>>

    /**
     * getWidgets reads this dashboard path with a /widgets suffix. A null bookingStatus is left
     * out.
     */
    @GET("/v1/bookings/{reservationCode}/dashboard")
    @Headers("mandatoryAuthorization: ")
    fun getTripDashboard(@Header("tui-app-country") countryCode: String?,
                         @Path("reservationCode") reservationCode : String,
                         @Query("bookingStatus") bookingStatus : String?): Single<TripDashboardResponse>

    /**
     * trips is sent as a header whose value is true or false. Every query input is nullable and
     * omitted when null. childrenAges expands per element, so children aged 4 and 7 give
     * childrenAges[]=4&childrenAges[]=7.
     */
    @GET("/v1/flights/search")
    fun getTripsFlightSearch(@Header("tui-app-country") countryCode: String?,
                            @Header("trips") trips : Boolean,
                            @Query("from[]") from: String?,
                            @Query("to[]") to: String?,
                            @Query("departureDate") departureDate: String?,
                            @Query("returnDate") returnDate: String?,
                            @Query("oneWay") isOneWay: Boolean?,
                            @Query("flexible") isFlexible: Boolean?,
                            @Query("numberOfAdults") numberOfAdults : Int?,
                            @Query("numberOfChildren") numberOfChildren: Int?,
                            @Query("childrenAges[]") childrenAges: List<Int>?) : Single<FlightSearchResponse>

    @GET("/v1/flights/configuration")
    fun getTripsFlightSearchConfiguration(@Header("tui-app-country") countryCode: String?,
                                         @Header("trips") trips : Boolean) : Single<FlightSearchConfigurationResponse>

    /**
     * Compared with getTripsFlightSearch, these fields are required here: origin, destination,
     * both airport names, departureDate, numberOfAdults and deeplink. A one-way search can pass a
     * null returnDate, and that parameter is then left out.
     */
    @GET("/v1/flights/searchresults")
    fun getTripsFlightSearchResults(@Header("tui-app-country") countryCode: String?,
                                   @Header("trips") trips : Boolean,
                                   @Query("from[]") from: String,
                                   @Query("to[]") to: String,
                                   @Query("departureAirportNames[]") departureAirportNames: String,
                                   @Query("destinationAirportNames[]") destinationAirportNames: String,
                                   @Query("departureDate") departureDate: String,
                                   @Query("returnDate") returnDate: String?,
                                   @Query("oneWay") isOneWay: Boolean?,
                                   @Query("flexible") isFlexible: Boolean?,
                                   @Query("numberOfAdults") numberOfAdults : Int,
                                   @Query("numberOfChildren") numberOfChildren: Int?,
                                   @Query("childrenAges[]") childrenAges: List<Int>?,
                                   @Query("deeplink") isDeepLink: Boolean) : Single<FlightSearchResultsResponse>

    /**
     * The four hotel and date filters are optional, and each is dropped when null.
     */
    @GET("/v1/bookings/{reservationCode}/dashboard/widgets")
    @Headers("mandatoryAuthorization: ")
    fun getWidgets(@Header("tui-app-country") countryCode: String?,
                   @Path("reservationCode") reservationCode : String,
                   @Query("hotelId") hotelId: String?,
                   @Query("hotelName") hotelName: String?,
                   @Query("fromDate") fromDate: String?,
                   @Query("toDate") toDate: String?): Single<TripDashboardWidgetsResponse>

    @PATCH("/v3/excursions/carts/{cartId}")
    fun patchExcursionCart(@Header("tui-app-country") countryCode: String?,
                           @Path("cartId") cartId: String,
                           @Body request : ExcursionCartPatchRequest): Single<ExcursionCartPatchResponse>

    /**
     * Writes customer details for the cart and answers with a payment-link response instead of the
     * cart.
     */
    @PUT("/v3/excursions/carts/{cartId}/customer")
    fun putExcursionsCart (@Header("tui-app-country") countryCode: String?,
                           @Path("cartId") cartId: String,
                           @Body excursionsCartRequest: ExcursionsCartRequest): Single<ExcursionsCartPaymentLinkResponse>

    /**
     * The body comes before the path argument in the signature. Retrofit binds by annotation, so
     * parameter order does not change the URL.
     */
    @Headers("mandatoryAuthorization: ")
    @POST("/v2/bookings/{reservationCode}/device")
    fun registerDevice(@Body request: RegisterDeviceRequest, @Path("reservationCode") reservationCode: String): Completable

    /**
     * Carries no authorization marker and completes without a body.
     */
    @POST("/v1/reports/appreport")
    fun reportApp(@Body request: ReportAppRequest): Completable

    @Headers("mandatoryAuthorization: ")
    @POST("/v2/bookings/{reservationCode}/messages")
    fun sendOnlineMessage(@Body request: SendMessageRequest, @Path("reservationCode") reservationCode: String): Completable

    /**
     * The country header is omitted when null. The call completes with no body.
     */
    @Headers("mandatoryAuthorization: ")
    @POST("/v1/complaints")
    fun submitComplaints(@Header("tui-app-country") countryCode: String?,
                         @Body request: ComplaintsSubmitRequest): Completable

    /**
     * Uses the same URL and required query values as getHotelCheckIn, but as a POST with the
     * filled check-in body. It returns a submit response rather than completing empty.
     */
    @Headers("mandatoryAuthorization: ")
    @POST("/v1/bookings/{bookingId}/hotels/{cmdId}/checkIn")
    fun submitHotelCheckIn(@Path("bookingId") reservationCode: String,
                           @Path("cmdId") cmdId : String,
                           @Query("leadPaxLastName") leadPaxLastName: String,
                           @Query("arrivalDate") arrivalDate: String,
                           @Body reuqest: HotelCheckInSubmitRequestBody): Single<HotelCheckInSubmitResponse>

    @PUT
    fun uploadFile(@Url uploadUrl: String, @Body file: RequestBody): Completable

    /**
     * Completes on success and reports rejection as an error, with no body either way.
     */
    @Headers("mandatoryAuthorization: ")
    @POST("/v1/complaints/validation")
    fun validateComplaintsUserInfo(@Body request: ComplaintsUserInfoRequest): Completable

}
