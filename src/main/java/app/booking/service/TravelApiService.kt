package app.booking.service

import com.valraren.network.models.common.UserProfile
import com.valraren.network.models.request.AddBookingSummaryRequest
import com.valraren.network.models.request.AssociateBookingRequest
import com.valraren.network.models.request.RegisterDeviceRequest
import com.valraren.network.models.request.ReportAppRequest
import com.valraren.network.models.request.SendMessageRequest
import com.valraren.network.models.request.complaints.ComplaintsSubmitRequest
import com.valraren.network.models.request.complaints.ComplaintsUserInfoRequest
import com.valraren.network.models.request.complaints.FileUploadLocationRequest
import com.valraren.network.models.request.excursions.cart.ExcursionCartPatchRequest
import com.valraren.network.models.request.excursions.cart.ExcursionsCartRequest
import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest
import com.valraren.network.models.request.excursions.details.ExcursionsListRequest
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutRequest
import com.valraren.network.models.request.excursions.meltemex.MeltemexConfigRequest
import com.valraren.network.models.request.holidayconfiguration.board.ChangeBoardsRequest
import com.valraren.network.models.request.holidayconfiguration.flight.ChangeFlightsRequest
import com.valraren.network.models.request.holidayconfiguration.room.ChangeRoomsRequest
import com.valraren.network.models.request.search.flight.FlightSearchRequestData
import com.valraren.network.models.request.search.flight.FlightSearchResultsRequestData
import com.valraren.network.models.request.search.holiday.HolidaySearchFormRequest
import com.valraren.network.models.request.search.holiday.HolidaySearchResultsRequest
import com.valraren.network.models.response.auth.RequestTokenResponse
import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.network.models.response.booking.AssociateBookingsResponse
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.LoginUserResponse
import com.valraren.network.models.response.booking.manage.ManageBookingResponse
import com.valraren.network.models.response.booking.manage.ManagePaymentResponse
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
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
import com.valraren.network.models.response.flightcheckin.FlightCheckInResponse
import com.valraren.network.models.response.highlights.HighlightsResponse
import com.valraren.network.models.response.holidayconfiguration.ApplyDiscountResponse
import com.valraren.network.models.response.holidayconfiguration.ConfigurationPackageResponse
import com.valraren.network.models.response.holidayconfiguration.SummaryAndBookingResponse
import com.valraren.network.models.response.holidayconfiguration.flight.FlightExtraOptionsResponse
import com.valraren.network.models.response.holidayconfiguration.flight.options.FlightOptionsResponse
import com.valraren.network.models.response.holidayconfiguration.roomboard.RoomAndBoardOptionResponse
import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.network.models.response.interim.InterimScreenResponse
import com.valraren.network.models.response.itinerary.ItineraryResponse
import com.valraren.network.models.response.preferences.PreferencesResponse
import com.valraren.network.models.response.search.excursions.Autocomplete
import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.network.models.response.search.flight.FlightSearchResultsResponse
import com.valraren.network.models.response.search.holiday.HolidaySearchResponse
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchConfigurationResponse
import com.valraren.network.models.response.search.recent.FlightRecentSearch
import com.valraren.network.models.response.search.recent.HolidayRecentSearch
import com.valraren.network.models.response.search.result.HolidaySearchResultResponse
import com.valraren.network.models.response.search.tabs.SearchTabsResponse
import com.valraren.network.models.response.settings.SettingsResponse
import com.valraren.network.models.response.shorturl.CreateShortUrlResponse
import com.valraren.network.models.response.transfer.TransferInfoResponse
import com.valraren.network.models.response.tripdashboard.TripDashboardResponse
import com.valraren.network.models.response.tripdashboard.widgets.TripDashboardWidgetsRequest
import com.valraren.network.models.response.tripdashboard.widgets.TripDashboardWidgetsResponse
import com.valraren.tda.data.models.response.holidayconfiguration.ChangeFlightsExtrasRequest

import io.reactivex.Completable
import io.reactivex.Single

import java.io.IOException

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Remote API operations for bookings, searches, excursions and the user profile.
 */
interface TravelApiService {

    /**
     * Fetches Holiday configuration details
     *
     * @param hash - String, hash
     * @param packageId    - String, package id
     * @param holidaySessionId - String, holiday session id
     * @param promoCode - String, promo code
     * @return [ConfigurationPackageResponse] object
     */
    fun getConfigurationPackage(
        hash: String,
        packageId: String,
        holidaySessionId: String?,
        promoCode: String?
    ): Single<ConfigurationPackageResponse>

    /**
     * Applies a discount to the holiday package
     *
     * @param packageId    - String, package id
     * @param holidaySessionId - String, holiday session id
     * @param screenName - String, screen name
     * @param promoCode - String, promo code
     * @return [ApplyDiscountResponse] object
     */
    fun applyDiscount(
        packageId: String,
        holidaySessionId: String?,
        screenName: String,
        promoCode: String
    ): Single<ApplyDiscountResponse>

    /**
     * Cancels Excursions for user
     *
     * @param orderUuid - String, order uuid
     * @param excursionId - String, excursion id
     * @param items - List<String>, a list of items
     */
    fun cancelExcursion(
        orderUuid: String,
        excursionId: String,
        items: List<String>
    ): Completable

    /**
     * Changes boards for user
     *
     * @param packageId    - String, package id
     * @param holidaySessionId - String, holiday session id
     * @param request - [ChangeBoardsRequest] object
     */
    fun changeBoards(
        packageId: String,
        holidaySessionId: String?,
        request: ChangeBoardsRequest
    ): Single<ConfigurationPackageResponse>

    /**
     * Changes flights for user
     *
     * @param packageId    - String, package id
     * @param holidaySessionId - String, holiday session id
     * @param request - [ChangeFlightsRequest] object
     */
    fun changeFlights(
        packageId: String,
        holidaySessionId: String?,
        request: ChangeFlightsRequest
    ): Single<ConfigurationPackageResponse>

    /**
     * Changes flightExtras for user
     *
     * @param packageId    - String, package id
     * @param holidaySessionId - String, holiday session id
     * @param request - [ChangeFlightsExtrasRequest] object
     */
    fun changeFlightExtras(
        packageId: String,
        holidaySessionId: String?,
        request: ChangeFlightsExtrasRequest
    ): Single<ConfigurationPackageResponse>

    /**
     * Changes rooms for user
     *
     * @param packageId    - String, package id
     * @param holidaySessionId - String, holiday session id
     * @param request - [ChangeRoomsRequest] object
     */
    fun changeRooms(
        packageId: String,
        holidaySessionId: String?,
        request: ChangeRoomsRequest
    ): Single<ConfigurationPackageResponse>

    /**
     * Retrieves flight options for user
     *
     * @param hash - String, hash
     * @param packageId    - String, package id
     * @param holidaySessionId - String, holiday session id
     * @param startDate - String, start date
     * @param date - String, the date
     * @param pageNumber - Int, page number
     * @param numberOfResultsPerPage - Int, number of results per page
     * @return [FlightOptionsResponse] object
     */
    fun getHolidaysFlightOptions(
        hash: String,
        packageId: String,
        holidaySessionId: String?,
        startDate: String?,
        date: String?,
        pageNumber: Int?,
        numberOfResultsPerPage: Int?
    ): Single<FlightOptionsResponse>

    /**
     * Retrieves room and board options for user
     *
     * @param hash - String, hash
     * @param packageId    - String, package id
     * @param holidaySessionId - String, holiday session id
     * @param roomIndex - String, room index
     * @return [RoomAndBoardOptionResponse] object
     */
    fun getRoomAndBoardOptions(
        hash: String,
        packageId: String,
        holidaySessionId: String?,
        roomIndex: String?
    ): Single<RoomAndBoardOptionResponse>

    /**
     * Fetches summary and booking details
     *
     * @param hash - String, hash
     * @param packageId    - String, package id
     * @param holidaySessionId - String, holiday session id
     * @return [SummaryAndBookingResponse] object
     */
    fun getSummaryAndBooking(
        hash: String,
        packageId: String,
        holidaySessionId: String?
    ): Single<SummaryAndBookingResponse>

    /**
     * Fetches flightExtras options
     *
     * @param hash - String, hash
     * @param packageId    - String, package id
     * @param holidaySessionId - String, holiday session id
     * @return [FlightExtraOptionsResponse] object
     */
    fun getFlightExtraOptions(
        hash: String,
        packageId: String,
        holidaySessionId: String?
    ): Single<FlightExtraOptionsResponse>

    /**
     * Fetches holidays details
     *
     * @param packageId    - String, package id
     * @param hotelId - String, hotel id
     * @param latitude - Double, latitude
     * @param longitude - Double, longitude
     * @return [HolidayDetailsResponse] object
     */
    fun getHolidayDetails(
        packageId: String,
        hotelId: String,
        latitude: Double,
        longitude: Double
    ): Single<HolidayDetailsResponse>

    /**
     * Fetches destinations details
     *
     * @param countryCode    - String, country code
     * @param destinationId - String, destination id
     * @param reservationCode - String, reservation code
     * @return [DestinationResponse] object
     */
    fun getDestination(
        countryCode: String?,
        destinationId: String,
        reservationCode: String?
    ): Single<DestinationResponse>

    /**
     * Fetches destination details
     *
     * @param countryCode    - String, country code
     * @param destinationId - String, destination id
     * @param category - String, category name
     * @param categoryDetail - String, category detail
     * @param reservationCode - String, reservation code
     * @return [DestinationDetailsResponse] object
     */
    fun getDestinationDetails(
        countryCode: String?,
        destinationId: String,
        category: String,
        categoryDetail: String?,
        reservationCode: String?
    ): Single<DestinationDetailsResponse>

    /**
     * Retrieves the preferences list.
     *
     * @return [PreferencesResponse] object
     */
    fun getPreferences(): Single<PreferencesResponse>

    /**
     * Retrieves the excursions confirmation ticket
     *
     * @param orderUuid order uuid as parameter
     * @param excursionId excursion id as parameter
     * @return [ResponseBody] object
     */
    fun getExcursionTicket(
        orderUuid: String,
        excursionId: String
    ): Single<ResponseBody>

    /**
     * Retrieves the excursion pickups
     *
     * @param excursionId - String, excursion id
     * @return [List<Pickup>] object
     */
    fun getExcursionPickups(
        excursionId: String
    ): Single<List<Pickup>>

    /**
     * Retrieves the excursions sort options
     *
     * @param reservationCode - String, reservation code
     * @returns the list of sort options
     */
    fun getExcursionSearchSortingOptions(
        reservationCode: String?
    ): Single<List<SortOption>>

    /**
     * Fetches excursion order details by order uuid
     *
     * @param orderUuid - String, order uuid
     * @param excursionId - String, excursion id
     * @param items - items
     * @return [ExcursionOrderResponse] object
     */
    fun getExcursionOrder(
        orderUuid: String,
        excursionId: String,
        items: List<String>?
    ): Single<ExcursionOrderResponse>

    /**
     * Fetches the URI of where files should be uploaded to
     *
     * @param fileUploadLocationRequest [FileUploadLocationRequest] object containing the file details
     * @return a [FileUploadLocationResponse] object
     */
    fun getFileUploadLocation(
        fileUploadLocationRequest: FileUploadLocationRequest
    ): Single<FileUploadLocationResponse>

    /**
     * Fetches the file from [documentUrl]
     *
     * @param documentUrl file URL as parameter
     * @return a [ResponseBody] stream
     */
    fun downloadDocument(
        documentUrl: String
    ): Single<ResponseBody>

    /**
     * Fetches the file from specific file [endpoint]
     *
     * @param endpoint file URL endpoint as parameter
     * @return a [ResponseBody] stream
     */
    fun downloadDocumentWithAbsoluteUrl(
        endpoint: String
    ): Single<ResponseBody>

    /**
     * Uploads [file] to [uploadUrl]
     *
     * @param uploadUrl upload URL as parameter
     * @param file file content to upload
     * @return a [Completable] object
     */
    fun uploadFile(
        uploadUrl: String,
        file: RequestBody
    ): Completable

    /**
     * Submits the user's info for a complaint
     *
     * @param complaintsUserInfoRequest complaints user info request
     * @return a [Completable] object
     */
    fun submitComplaintsUserInfo(complaintsUserInfoRequest: ComplaintsUserInfoRequest): Completable

    /**
     * Retrieves the complaints userInfo selectors.
     *
     * @return a list of [Area] objects
     */
    fun getComplaintsSelectors(): Single<List<Area>>

    /**
     * Fetches the default checklists.
     *
     * @param reservationCode reservation code as parameter
     * @return a [DefaultChecklistResponse] object
     */
    fun getDefaultChecklists(
        reservationCode: String
    ): Single<DefaultChecklistResponse>

    /**
     * Fetches flight searches preferences
     * @return [FlightSearchConfigurationResponse] object
     */
    fun getTripsFlightSearchConfiguration(
        countryCode: String?,
        trips: Boolean
    ): Single<FlightSearchConfigurationResponse>

    /**
     * Fetches flight searches preferences
     * @return [FlightSearchConfigurationResponse] object
     */
    fun getFlightRoutesConfiguration(countryCode: String?): Single<FlightSearchConfigurationResponse>

    /**
     * Requests a token
     * @return [RequestTokenResponse]
     * @param params request parameters
     */
    fun requestToken(params: Map<String, String>): Single<Response<RequestTokenResponse>>

    /**
     * Adds a booking
     * @param params request parameters
     * @return [BookingResponse] object
     */
    fun addBooking(params: Map<String, String>): Single<Response<BookingResponse>>

    /**
     * Fetches interim data
     * @param type - String, interim type
     * @param extraData - String, extra data
     * @param bookingId - String, booking id
     * @return [InterimScreenResponse] object
     */
    fun getInterimScreen(
        type: String,
        extraData: String?,
        bookingId: String?
    ): Single<InterimScreenResponse>

    /**
     * Fetches user profile details
     * @return [UserProfile] object
     */
    fun getUserProfile(): Single<UserProfile>

    /**
     * Updates user profile details
     * @param userProfile - [UserProfile], the profile to store
     * @return [UserProfile] object
     */
    fun updateUserProfile(userProfile: UserProfile): Single<UserProfile>

    /**
     * Fetches user transfers
     * @param countryCode - String, country code
     * @param bookingId - String, booking id
     * @param transferDate - String, transfer date
     * @return [TransferInfoResponse] object
     */
    fun getTransferInformation(countryCode: String?, bookingId: String, transferDate: String?): Single<List<TransferInfoResponse>>

    /**
     * Fetches the booking
     * @param reservationCode - String, reservation code
     * @return [BookingResponse] object
     */
    fun getBooking(reservationCode: String): Single<BookingResponse>

    /**
     * Fetches the booking by its id
     * @param reservationCode - String, reservation code
     * @return [BookingResponse] object
     */
    fun getBookingById(reservationCode: String): Single<BookingResponse>

    /**
     * Invalidates the data held for a booking
     * @param reservationCode - String, reservation code
     */
    fun invalidateBooking(reservationCode: String)

    /**
     * Fetches getImportantInformation
     * @param reservationCode - String, reservation code
     * @return [BookingResponse] object
     */
    fun getImportantInformation(reservationCode: String): Single<BookingResponse>

    /**
     * Fetches getCyrovia
     * @param reservationCode - String, reservation code
     * @return [BookingResponse] object
     */
    fun getCyrovia(reservationCode: String): Single<BookingResponse>

    /**
     * Fetches getDocuments
     * @param reservationCode - String, reservation code
     * @param createTrainTicket - Boolean, if true then create train ticket
     * @return [BookingResponse] object
     */
    fun getDocuments(reservationCode: String, createTrainTicket: Boolean?): Single<BookingResponse>

    /**
     * Fetches getContactUs
     * @param reservationCode - String, reservation code
     * @return [BookingResponse] object
     */
    fun getContactUs(reservationCode: String): Single<BookingResponse>

    /**
     * Fetches getHighlightsForBooking
     * @param reservationCode - String, reservation code
     * @param countryCode - String, country code
     * @param latitude - double, latitude
     * @param longitude - double, longitude
     * @param bookingStatus - String, booking status
     * @param bookingReturnDate - String, return date
     * @return [HighlightsResponse] object
     */
    fun getHighlightsForBooking(
        reservationCode: String,
        countryCode: String?,
        latitude: Double?,
        longitude: Double?,
        bookingStatus: String?,
        bookingReturnDate: String?
    ): Single<HighlightsResponse>

    /**
     * Fetches the trip dashboard
     * @param countryCode - String, country code
     * @param bookingId - String, booking id
     * @param bookingStatus - String, booking status
     * @return [TripDashboardResponse] object
     */
    fun getTripDashboard(
        countryCode: String?,
        bookingId: String,
        bookingStatus: String?
    ): Single<TripDashboardResponse>

    /**
     * Fetches the online messages
     *
     * @param reservationCode String representation of the reservation
     * @return an observable containing the online messages for booking
     */
    fun getOnlineMessages(reservationCode: String): Single<MessagesOnlineResponse>

    /**
     * Sends a message for a booking
     * @param reservationCode - String, reservation code
     * @param request - SendMessageRequest, the message to send
     */
    fun sendMessage(reservationCode: String, request: SendMessageRequest): Completable

    /**
     * Fetches boarding pass
     * @param reservationCode - String, reservation code
     * @param forceNoCacheHeaders - Boolean, forceNoCacheHeaders
     * @return [BoardingPassResponse] object
     */
    fun getBoardingPass(reservationCode: String, forceNoCacheHeaders: Boolean): Single<BoardingPassResponse>

    /**
     * Fetches manage booking
     * @param bookingReference - String, booking reference
     * @return [ManageBookingResponse] object
     */
    fun getManageBooking(bookingReference: String): Single<ManageBookingResponse>

    /**
     * Fetches manage payment
     * @param bookingReference - String, booking reference
     * @param additionalInfo - String, additional info
     * @return [ManagePaymentResponse] object
     */
    fun managePayment(bookingReference: String, additionalInfo: String?): Single<ManagePaymentResponse>

    /**
     * Register device
     * @param reservationCode - String, reservation code
     * @param request - RegisterDeviceRequest, register device request
     */
    fun registerDevice(reservationCode: String, request: RegisterDeviceRequest): Completable

    /**
     * Fetches the excursions search autocomplete result
     *
     * @param querySearch - String term to search for
     * @param latitude - Double, latitude
     * @param longitude - Double, longitude
     * @return a list of [Autocomplete] object
     */
    fun searchAutocomplete(
        querySearch: String?,
        latitude: Double?,
        longitude: Double?
    ): Single<List<Autocomplete>>

    /**
     * Fetches the excursions
     *
     * @param request [ExcursionsListRequest]
     * @return [ExcursionsListResponse] object
     */
    fun listExcursions(request: ExcursionsListRequest): Single<ExcursionsListResponse>

    /**
     * Logs out currently logged-in user from the system
     *
     * @return [Completable] which completes when the user is logged out
     */
    fun logoutUser(): Completable

    /**
     * Fetches flight check in status details
     * @param bookingId - String, booking id
     * @param flightDirectionServiceId - String, flight service direction id
     * @param countryCode - String, country code
     *
     * @return [FlightDirection] object
     */
    fun getFlightCheckInStatus(
        bookingId: String,
        flightDirectionServiceId: String,
        countryCode: String?
    ): Single<FlightDirection>

    /**
     * Fetches the itinerary
     * @param reservationCode - String, reservation identifying a booking
     * @returns [ItineraryResponse] object
     */
    fun getItinerary(reservationCode: String): Single<ItineraryResponse>

    /**
     * Fetches flight notification details
     * @param bookingId - String, booking id which trip refers to
     * @param countryCode - String, country code
     * @return [CheckInDirectionList] object
     */
    fun getFlightsCheckInStatus(
        bookingId: String,
        countryCode: String?
    ): Single<CheckInDirectionList>

    /**
     * Fetches flight notification details
     * @param bookingId - String, booking id which trip refers to
     * @param countryCode - String, country code
     * @return [FlightDirectionList] object
     */
    fun getFlightsDirections(
        bookingId: String,
        countryCode: String?
    ): Single<FlightDirectionList>


    /**
     * Fetches flight notification details
     * @param bookingId Booking id which trip refers to
     * @param flightDirectionServiceId Direction id for the lookup
     * @param countryCode Country code
     * @returns com.valraren.network.models.response.flight.details.FlightDirection
     */
    fun getFlightDirection(
        bookingId: String,
        flightDirectionServiceId: String,
        countryCode: String?
    ): Single<com.valraren.network.models.response.flight.details.FlightDirection>

    /**
     * Fetches hotel check-in information
     *
     * @param bookingID - String, booking id
     * @param cmdId - String, cmd id
     * @param leadPaxLastName - String, leadPaxLastName
     * @param arrivalDate - String, arrivalDate
     * @param leadPaxEmail - String, leadPaxEmail
     * @return [HotelCheckInResponse] object
     */
    fun getHotelCheckIn(
        bookingID: String,
        cmdId: String,
        leadPaxLastName: String,
        arrivalDate: String,
        leadPaxEmail: String?
    ): Single<HotelCheckInResponse>

    /**
     * This is used to check the hotel availability for check in
     *
     * @param bookingID - String, booking id
     * @param leadPaxLastName - String, leadPaxLastName
     * @param arrivalDate - String, arrivalDate
     * @param leadPaxEmail - String, leadPaxEmail
     * @param cmdId - String, cmd id
     * @return [HotelCheckInAvailabilityResponse] object
     */
    fun getHotelCheckInAvailability(
        bookingID: String,
        leadPaxLastName: String,
        arrivalDate: String,
        leadPaxEmail: String?,
        cmdId: String?
    ): Single<HotelCheckInAvailabilityResponse>

    /**
     * Fetches flight check-in information
     *
     * @param reservationCode - String, reservationCode
     * @param forceNoCacheHeaders - boolean, forceNoCacheHeaders
     * @return [FlightCheckInResponse] object
     */
    fun getFlightCheckIn(
        reservationCode: String,
        forceNoCacheHeaders: Boolean
    ): Single<FlightCheckInResponse>

    /**
     * Fetches feature/flippers from API
     *
     * @return [SettingsResponse] object
     */
    fun getSettings(): Single<SettingsResponse>

    /**
     * Clears the current session
     *
     */
    fun clearSession()

    /**
     * Refreshes session from API
     *
     * @throws IOException if the session could not be refreshed
     */
    @Throws(IOException::class)
    fun refreshSession()

    /**
     * Associates bookings with the customer account
     *
     * @param authorizationToken authorization token
     * @param countryCode country code
     * @param bookings List of [AssociateBookingRequest] objects each representing a unique booking
     * @return A [Single] object containing an [AssociateBookingsResponse] object
     */
    fun associateBookings(
        authorizationToken: String,
        countryCode: String?,
        bookings: List<AssociateBookingRequest>
    ): Single<AssociateBookingsResponse>

    /**
     * Adds a single booking summary to the backend service
     *
     * @param body Body of the booking summary to be added
     * @return A [Single] object containing an [BookingSummariesResponse] object
     */
    fun addABookingSummary(
        body: AddBookingSummaryRequest
    ): Single<BookingSummariesResponse>

    /**
     * Fetches all user's booking summaries
     *
     * @return An observable containing a list of [BookingSummariesResponse]
     */
    fun getBookingSummaries(): Single<BookingSummariesResponse>

    /**
     * Get customer account booking summaries
     *
     * @return An observable containing a list of [CustomerAccountBookingResponse]
     */
    fun getCustomerAccountBookingSummaries(countryCode: String?): Single<List<CustomerAccountBookingResponse>>

    /**
     * Delete customer account booking summaries
     *
     * @return An observable [Completable]
     */
    fun deleteCustomerAccountBooking(
        countryCode: String?,
        bookingId: String
    ): Completable

    /**
     * Fetches holiday search form configuration values
     *
     * @param countryCode country code as parameter
     * @param forceNoCacheHeaders whether caching should be bypassed
     * @returns [HolidaySearchConfigurationResponse] object
     */
    fun getHolidaySearchConfiguration(
        countryCode: String?,
        forceNoCacheHeaders: Boolean? = true
    ): Single<HolidaySearchConfigurationResponse>

    /**
     * Takes in a [HolidaySearchFormRequest] object and submits the request for search results.
     *
     * @param request [HolidaySearchFormRequest] object
     * @param countryCode country code as parameter
     * @return [HolidaySearchResponse] object
     */
    fun searchHolidays(
        countryCode: String?,
        request: HolidaySearchFormRequest
    ): Single<HolidaySearchResponse>

    /**
     * Takes in a [HolidaySearchResultsRequest] object and submits the request for search results.
     *
     * @param request [HolidaySearchResultsRequest] object
     * @param countryCode country code as parameter
     * @return [HolidaySearchResultResponse] object
     */
    fun searchHolidayResults(
        countryCode: String?,
        request: HolidaySearchResultsRequest
    ): Single<HolidaySearchResultResponse>

    /**
     *
     * @param countryCode - String as country header
     * @returns a list of the users recent holiday lookups
     */
    fun getHolidayRecentSearches(countryCode: String?): Single<List<HolidayRecentSearch>>

    /**
     * Fetches search tabs from backend.
     *
     * @param country String header country
     * @return [SearchTabsResponse] object
     */
    fun getSearchTabs(
        country: String?
    ): Single<SearchTabsResponse>

    /**
     * Sends a search request to the endpoint
     *
     * @param countryCode - String as country header
     * @param trips - Boolean as trips var
     * @param requestData - Flight search results data
     *
     * @return [FlightSearchResultsResponse] object
     */
    fun searchFlightResults(
        countryCode: String?,
        trips: Boolean,
        requestData: FlightSearchResultsRequestData
    ): Single<FlightSearchResultsResponse>

    /**
     *
     * @param countryCode - String as country header
     * @returns a list of the users recent flight lookups
     */
    fun getFlightRecentSearches(countryCode: String?): Single<List<FlightRecentSearch>>

    /**
     *
     * @param countryCode String header country
     * @param trips Boolean as trips var
     * @param requestData [FlightSearchRequestData] object
     * @return [FlightSearchResponse] object
     */
    fun searchFlights(
        countryCode: String?,
        trips: Boolean,
        requestData: FlightSearchRequestData
    ): Single<FlightSearchResponse>

    /**
     * Takes in a [FlightSearchRequestData] object and submits the request for simple search results.
     *
     * @param countryCode String header country
     * @param requestData [FlightSearchRequestData] object
     * @return [FlightSearchResponse] object
     */
    fun searchFlightsSimple(
        countryCode: String?,
        requestData: FlightSearchRequestData
    ): Single<FlightSearchResponse>

    /**
     * Fetches flight search results
     *
     * @param countryCode String header country
     * @param requestData [FlightSearchResultsRequestData] object
     * @return [FlightSearchResultsResponse] object
     */
    fun getFlightSearchResults(
        countryCode: String?,
        requestData: FlightSearchResultsRequestData
    ): Single<FlightSearchResultsResponse>

    /**
     * Fetches the highlights for the user's location
     *
     * @param countryCode - country code
     * @param latitude - latitude of user's location
     * @param longitude - longitude of user's location
     * @returns a [HighlightsResponse] object
     */
    fun getHighlights(
        countryCode: String?,
        latitude: Double?,
        longitude: Double?
    ) : Single<HighlightsResponse>

    /**
     * Gets a shortened URL
     *
     * @param hyperlink - the link to shorten
     * @returns a [CreateShortUrlResponse] object
     */
    fun createShortUrl(hyperlink: String): Single<CreateShortUrlResponse>

    /**
     *
     * Updates the Excursions cart.
     *
     * @param cartId - String, cart id
     * @param excursionCartPatchRequest - class ExcursionCartPatchRequest
     * @param countryCode - country code
     * @returns an [ExcursionCartPatchResponse] object
     */
    fun patchExcursionCart(
        cartId: String,
        excursionCartPatchRequest: ExcursionCartPatchRequest,
        countryCode: String?
    ): Single<ExcursionCartPatchResponse>

    /**
     * Submits hotel check-in
     * @param bookingId - String, booking id
     * @param cmdId - String, cmd id
     * @param leadPaxLastName - String, leadPaxLastName of holiday
     * @param arrivalDate - String, arrivalDate
     * @param request - [HotelCheckInSubmitRequestBody] object
     * @return [HotelCheckInSubmitResponse] object
     */
    fun submitHotelCheckIn(
        bookingId: String,
        cmdId: String,
        leadPaxLastName: String,
        arrivalDate: String,
        request: HotelCheckInSubmitRequestBody
    ): Single<HotelCheckInSubmitResponse>

    /**
     *
     * This initiates checkout of the amended Excursion cart and purchase of only the
     * Excursions that are selected for checkout
     *
     * @param cartId - String, cart id
     * @param excursionsCartRequest - class ExcursionsCartRequest
     * @param countryCode - country code
     * @returns an [ExcursionsCartPaymentLinkResponse] object
     */
    fun createExcursionCartPaymentLink(
        cartId: String,
        excursionsCartRequest: ExcursionsCartRequest,
        countryCode: String?
    ): Single<ExcursionsCartPaymentLinkResponse>

    /**
     *
     * This initiates checkout of the amended Excursion cart and purchase of only the
     * Excursions that are selected for checkout using meltemex api
     *
     * @param excursionId - String, excursion id
     * @param request - class MeltemexCheckoutRequest
     * @returns an [MeltemexCheckoutResponse] object
     */
    fun getMeltemexCheckout(
        excursionId: String,
        request: MeltemexCheckoutRequest
    ): Single<MeltemexCheckoutResponse>

    /**
     *
     * This provides access to the current Excursions cart data for a logged in Customer
     *
     * @param countryCode - country code
     * @param cartId  - String, cart id
     * @returns an [ExcursionsCartResponse] object
     */
    fun getExcursionsCart(
        countryCode: String?,
        cartId: String
    ): Single<ExcursionsCartResponse>

    /**
     * Fetches booking summaries for an excursion
     *
     * @param countryCode  - String, country header
     * @param excursionId  - String, excursions id
     * @param surname  - String, surname
     * @returns a list of [CustomerAccountBookingResponse] objects
     */
    fun getExcursionsBookingSummaries(
        countryCode: String?,
        excursionId: String,
        surname: String
    ): Single<List<CustomerAccountBookingResponse>>

    /**
     * Fetches meltemex configuration
     *
     * @param request  - MeltemexConfigRequest, request parameters
     * @returns an MeltemexConfigurationResponse object
     */
    fun getMeltemexConfiguration(request: MeltemexConfigRequest): Single<MeltemexConfigurationResponse>

    /**
     * Fetches excursion details
     *
     * @param request  - ExcursionDetailsRequest, request parameters
     * @returns an ExcursionDetailsResponse object
     */
    fun getExcursionDetails(request: ExcursionDetailsRequest): Single<ExcursionDetailsResponse>

    /**
     * Fetches TripDashboard Widgets Details
     *
     * @param tripDashboardWidgetsRequest  - TripDashboardWidgetsRequest, widget requests
     * @returns an TripDashboardWidgetsResponse object
     */
    fun getTripDashboardWidgets(tripDashboardWidgetsRequest: TripDashboardWidgetsRequest): Single<TripDashboardWidgetsResponse>

    /**
     * Reports the app for review or any errors
     *
     * @param report  - ReportAppRequest, request body
     * @returns Completable Observable
     */
    fun reportApp(report: ReportAppRequest): Completable

    /**
     * Submits a complaint from the user
     *
     * @param complaintsSubmitRequest complaints request
     * @param countryCode (optional) country code
     * @return a [Completable] object
     */
    fun submitComplaint(
        countryCode: String?,
        complaintsSubmitRequest: ComplaintsSubmitRequest
    ): Completable

    /**
     * Updates the endpoints used by the service
     *
     * @param endpoints  -  A list of endpoints
     */
    fun updateEndpoints(endpoints: List<String>)

    /**
     * Login user
     *
     * @param country - String, country code
     * @param params - Map<String, String>, request parameters
     * @return [LoginUserResponse] object
     */
    fun loginUser(country: String, params: Map<String, String>): Single<Response<LoginUserResponse>>
}
