package com.valraren.tda.data.network

import app.booking.service.TravelApiService
import app.cache.CacheManager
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
import com.valraren.network.models.response.booking.manage.ManageBookingResponse
import com.valraren.network.models.response.booking.manage.ManagePaymentResponse
import com.valraren.network.models.response.booking.messages.MessagesOnlineResponse
import com.valraren.network.models.response.checkin.availability.HotelCheckInAvailabilityResponse
import com.valraren.network.models.response.checkin.paxs.HotelCheckInResponse
import com.valraren.network.models.response.checkin.submit.HotelCheckInSubmitRequestBody
import com.valraren.network.models.response.checkin.submit.HotelCheckInSubmitResponse
import com.valraren.network.models.response.checklist.DefaultChecklistResponse
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexConfigurationResponse
import com.valraren.network.models.response.excursions.order.ExcursionOrderResponse
import com.valraren.network.models.response.flight.CheckInDirectionList
import com.valraren.network.models.response.flight.FlightDirectionList
import com.valraren.network.models.response.flight.checkin.FlightDirection
import com.valraren.network.models.response.preferences.PreferencesResponse
import com.valraren.network.models.response.search.excursions.Autocomplete
import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.network.models.response.search.flight.FlightSearchResultsResponse
import com.valraren.network.models.response.search.holiday.HolidaySearchResponse
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchConfigurationResponse
import com.valraren.network.models.response.search.result.HolidaySearchResultResponse
import com.valraren.network.models.response.settings.SettingsResponse
import com.valraren.network.models.response.shorturl.CreateShortUrlResponse
import com.valraren.network.models.response.tripdashboard.widgets.TripDashboardWidgetsRequest
import com.valraren.network.models.response.tripdashboard.widgets.TripDashboardWidgetsResponse
import com.valraren.network.services.MbaasApiService
import com.valraren.network.services.NodeApiService
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.models.response.holidayconfiguration.ChangeFlightsExtrasRequest
import com.valraren.tda.data.network.module.NetworkModule.authenticationRetryTransformer
import com.valraren.tda.data.network.module.NetworkModule.retryPolicy

import io.reactivex.Completable
import io.reactivex.Single

import java.io.IOException

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * This class is responsible for making API calls using Retrofit.
 *
 * @property nodeService An instance of [NodeApiService] for Node service requests.
 * @property mbassService An instance of [MbaasApiService] for MBaas service requests.
 * @property cacheManager An instance of [CacheManager] for handling caching operations.
 */
class RetrofitTdaApi(
    private val nodeService: NodeApiService,
    private val mbassService: MbaasApiService,
    private val cacheManager: CacheManager
) : TravelApiService {
    
    /**
     * Get highlights information for a specific booking made at Node JS BE.
     *
     * @param reservationCode the reservation code to identify the specific booking
     * @param countryCode Country code to retrieve the corresponding highlights
     * @param latitude the latitude
     * @param longitude the longitude
     * @param bookingStatus the status of the booking
     * @param bookingReturnDate the return date of the booking
     */
    override fun getHighlightsForBooking(
        reservationCode: String,
        countryCode: String?,
        latitude: Double?,
        longitude: Double?,
        bookingStatus: String?,
        bookingReturnDate: String?,
    ) = nodeService.getHomeCards(
        countryCode,
        reservationCode,
        countryCode,
        latitude,
        longitude,
        bookingStatus,
        bookingReturnDate,
    )
        .compose(authenticationRetryTransformer())

    //region NODE JS APIs
    /**
     * Retrieves the Boarding Pass
     *
     * @param forceNoCacheHeaders - If the request should force not to cache the response
     * @param reservationCode the reservation code to identify the specific booking
     */
    override fun getBoardingPass(reservationCode: String, forceNoCacheHeaders: Boolean) =
        nodeService
            .getBoardingPass(
                noCache = if (forceNoCacheHeaders) CACHE_CONTROL_NO_CACHE else null,
                reservationCode = reservationCode
            ).compose(authenticationRetryTransformer())
    //endregion

    //region OPEN APIs
    /**
     * Get anonymous Highlights
     *
     * @param countryCode Country code to retrieve the corresponding highlights
     * @param latitude The latitude coordinate
     * @param longitude The longitude coordinate
     */
    override fun getHighlights(
        countryCode: String?,
        latitude: Double?,
        longitude: Double?
    ) = nodeService.getAnonymousHomeCards(
        countryCode = countryCode,
        queryParamCountryCode = countryCode,
        latitude = latitude,
        longitude = longitude
    )
        .compose(authenticationRetryTransformer())

    /**
     * Retrieves the settings from Node.
     *
     * @return A [Single] emitting the [SettingsResponse] containing the settings data.
     */
    override fun getSettings(): Single<SettingsResponse> = nodeService
        .getSettings()

    /**
     * Create a new short URL for a hyperlink
     *
     * @param hyperlink The hyperlink we need to create a short url for
     */
    override fun createShortUrl(hyperlink: String): Single<CreateShortUrlResponse> {
        // The hyperlink is sent unchanged. Any authentication failure is handled by the composed
        // authenticationRetryTransformer.
        return mbassService.createShortUrl(hyperlink).compose(authenticationRetryTransformer())
    }

    /**
     * Get the destination preferences and the menu from MBass.
     */
    override fun getPreferences(): Single<PreferencesResponse> {
        // This call takes no country code, unlike most of the other mBass calls in this class.
        return mbassService.getPreferences().compose(authenticationRetryTransformer())
    }

    /**
     * Api to get flight search configuration.
     * @param countryCode Country code to retrieve the corresponding flight search data.
     * @param trips Trips flag sent to MBass.
     * */
    override fun getTripsFlightSearchConfiguration(
        countryCode: String?,
        trips: Boolean
    ): Single<FlightSearchConfigurationResponse> =
        mbassService.getTripsFlightSearchConfiguration(
            countryCode,
            trips,
        )

    /**
     * Calls Node to search flight routes.
     * @param countryCode Country code to retrieve the corresponding flight search data.
     * @param requestData A [FlightSearchRequestData] object.
     * */
    override fun searchFlightsSimple(
        countryCode: String?,
        requestData: FlightSearchRequestData
    ): Single<FlightSearchResponse> =
        nodeService.getFlightRoutesSearch(
            countryCode = countryCode,
            from = requestData.from,
            to = requestData.to,
            departureDate = requestData.departureDate,
            returnDate = requestData.returnDate,
            isOneWay = requestData.isOneWay,
            isFlexible = requestData.isFlexible,
            numberOfAdults = requestData.numberOfAdults,
            numberOfChildren = requestData.numberOfChildren,
            childrenAges = requestData.childrenAges
        )

    /**
     * Calls Node and returns the flight only results.
     * @param countryCode Country code to retrieve the corresponding flight search data.
     * @param requestData A [FlightSearchResultsRequestData] object.
     * */
    override fun getFlightSearchResults(
        countryCode: String?,
        requestData: FlightSearchResultsRequestData
    ): Single<FlightSearchResultsResponse> =
        nodeService.getFlightSearchResults(
            countryCode = countryCode,
            from = requestData.from,
            to = requestData.to,
            departureAirportNames = requestData.departureAirportNames,
            destinationAirportNames = requestData.destinationAirportNames,
            departureDate = requestData.departureDate,
            returnDate = requestData.returnDate,
            isOneWay = requestData.isOneWay,
            isFlexible = requestData.isFlexible,
            numberOfAdults = requestData.numberOfAdults,
            numberOfChildren = requestData.numberOfChildren,
            childrenAges = requestData.childrenAges,
            isDeepLink = requestData.isDeepLink
        )

    /**
     * Requests a token at Node JS BE.
     *
     * @param params Map of fields and their content.
     */
    override fun requestToken(
        params: Map<String, String>
    ): Single<Response<RequestTokenResponse>> = nodeService.requestToken(params)

    /**
     * Creates a new booking at Node JS BE.
     *
     * @param params Map of fields and their content.
     */
    override fun addBooking(
        params: Map<String, String>
    ) = nodeService.addBooking(params)

    /**
     * Logs the user in at Node JS BE.
     *
     * @param country the country
     * @param params Map of fields and their content.
     */
    override fun loginUser(
        country: String,
        params: Map<String, String>
    ) = nodeService.loginUser(country, params)

    /**
     * Retrieves download document from node provided in order to download the files.
     *
     * @param documentUrl Url of document at node.
     */
    override fun downloadDocument(documentUrl: String) =
        nodeService.downloadDocument(documentUrl)
            .compose(authenticationRetryTransformer())

    /**
     * Retrieves download document from node provided in order to download the files.
     *
     * @param endpoint Url of document at node.
     */
    override fun downloadDocumentWithAbsoluteUrl(endpoint: String): Single<ResponseBody> =
        nodeService.downloadDocumentWithAbsoluteUrl(endpoint = endpoint)
            .compose(authenticationRetryTransformer())

    /**
     * Used to logout user
     */
    override fun logoutUser(): Completable =
        if (AuthManagerImpl.instance.isLoggedIn())
            /**
             * Logout is only sent while AuthManagerImpl reports a logged-in user. Otherwise the
             * Completable completes at once and nothing goes over the network. onErrorComplete
             * turns any failure of the logout call into normal completion, so callers always see
             * logout finish and never have to handle a server or network error here. The call is
             * not wrapped in authenticationRetryTransformer, unlike most calls in this class.
             */
            nodeService
                .logout()
                .onErrorComplete()
        else
            Completable.complete()

    /**
     * Retrieves the public user profile. This is the public user profile and not
     * the editorial one for specific user.
     */
    override fun getUserProfile(): Single<UserProfile> =
        nodeService
            .getUserProfile()
            .compose(authenticationRetryTransformer())

    /**
     * Updates the public user profile. This is the public user profile and not
     * the editorial one for specific user.
     *
     * @param userProfile The user profile to update.
     */
    override fun updateUserProfile(userProfile: UserProfile): Single<UserProfile> =
        nodeService
            .updateUserProfile(userProfile)
            .compose(authenticationRetryTransformer())

    /**
     * Retrieves the manage booking information for the specific booking
     *
     * @param bookingReference the booking reference
     */
    override fun getManageBooking(bookingReference: String): Single<ManageBookingResponse> =
        nodeService
            .getManageBookingInformation(bookingReference)
            .compose(authenticationRetryTransformer())
    //endregion

    //region MBASS APIs
    /**
     * Retrieves the main content for the specific booking
     *
     * @param reservationCode the reservation code in order to identify the booking as unique
     */
    override fun getBookingById(reservationCode: String) =
        nodeService
            .getBookingById(reservationCode)
            .compose(authenticationRetryTransformer())

    /**
     * Retrieves the documents for the specific booking
     *
     * @param reservationCode the reservation code in order to identify the booking as unique
     * @param createTrainTicket whether the train ticket should be created
     */
    override fun getDocuments(
        reservationCode: String,
        createTrainTicket: Boolean?,
    ) = nodeService
        .getDocuments(
            reservationCode,
            createTrainTicket
        )
        .compose(authenticationRetryTransformer())

    /**
     * Retrieves the cyrovia content for the specific booking
     *
     * @param reservationCode the reservation code in order to identify the booking as unique
     */
    override fun getCyrovia(reservationCode: String) =
        nodeService
            .getCyrovia(reservationCode)
            .compose(authenticationRetryTransformer())

    /**
     * Retrieves the documents like Important information for the specific booking
     *
     * @param reservationCode the reservation code in order to identify the booking as unique
     */
    override fun getImportantInformation(reservationCode: String) =
        nodeService
            .getImportantInformation(reservationCode)
            .compose(authenticationRetryTransformer())

    /**
     * Retrieves the customers booking summary details from Node.
     */
    override fun getBookingSummaries() =
        nodeService.getBookingsSummaries()
            .compose(authenticationRetryTransformer())

    /**
     * Retrieves the Contact Us details for the specific booking
     *
     * @param reservationCode the reservation code in order to identify the booking as unique
     */
    override fun getContactUs(reservationCode: String) =
        nodeService
            .getContactUs(reservationCode)
            .compose(authenticationRetryTransformer())

    /**
     * Retrieves the weather of the destination for the booking
     *
     * @param reservationCode the reservation code in order to identify the booking as unique
     */
    override fun getBooking(reservationCode: String) =
        nodeService
            .getBookingWeather(reservationCode)
            .compose(authenticationRetryTransformer())

    /**
     * Adds the new booking in the list of bookings at Node.
     *
     * @param body Body of add a booking summary request.
     */
    override fun addABookingSummary(body: AddBookingSummaryRequest) =
        nodeService.addABookingSummary(body)
            .compose(authenticationRetryTransformer())

    /**
     * Retrieves the customer account booking summaries
     *
     * @param countryCode the Country Code
     */
    override fun getCustomerAccountBookingSummaries(countryCode: String?) =
        mbassService
            .getCustomerAccountBookingSummaries(countryCode)
            .compose(authenticationRetryTransformer())

    /**
     * Delete a specific booking from customer's account
     *
     * @param countryCode the Country Code
     * @param bookingId the specific booking ID
     */
    override fun deleteCustomerAccountBooking(countryCode: String?, bookingId: String) =
        mbassService
            .deleteCustomerAccountBooking(countryCode, bookingId)
            .compose(authenticationRetryTransformer<Void>())

    /**
     * Retrieves the details of the Destination.
     *
     * @param countryCode the Country Code
     * @param destinationId unique destination id
     * @param reservationCode the reservation code
     */
    override fun getDestination(
        countryCode: String?,
        destinationId: String,
        reservationCode: String?
    ) =
        mbassService
            .getDestination(countryCode, destinationId, reservationCode)
            .compose(authenticationRetryTransformer())

    /**
     * Retrieves the details of a category of the Destination.
     *
     * @param countryCode the Country Code
     * @param destinationId unique destination id
     * @param category the destination category
     * @param categoryDetail the detail of the category
     * @param reservationCode the reservation code
     */
    override fun getDestinationDetails(
        countryCode: String?,
        destinationId: String,
        category: String,
        categoryDetail: String?,
        reservationCode: String?
    ) = mbassService
        .getDestinationDetails(
            countryCode,
            destinationId,
            category,
            categoryDetail,
            reservationCode
        )
        .compose(authenticationRetryTransformer())

    /**
     * Register the app for the booking in order to receive PUSH notifications.
     *
     * @param reservationCode the reservation code
     * @param request register a device for push notifications.
     */
    override fun registerDevice(
        reservationCode: String,
        request: RegisterDeviceRequest
    ) = mbassService
        .registerDevice(request, reservationCode)
        .compose(authenticationRetryTransformer<Any>())

    /**
     * Removes the cached data of the booking
     */
    override fun invalidateBooking(reservationCode: String) =
        cacheManager.removeByReservationCode(reservationCode)

    /**
     * Clears the cache
     */
    @Throws(IOException::class)
    override fun refreshSession() =
        cacheManager.clearCache()

    /**
     * Removes the package endpoints from the cache
     */
    override fun clearSession() =
        cacheManager.removeByEndpoints(CacheManager.packageEndpoints)

    /**
     * Removes the given endpoints from the cache
     *
     * @param endpoints the endpoints to remove
     */
    override fun updateEndpoints(endpoints: List<String>) =
        cacheManager.removeByEndpoints(endpoints)

    /**
     * Retrieves the itinerary for the booking
     *
     * @param reservationCode the reservation code in order to identify the booking as unique
     */
    override fun getItinerary(
        reservationCode: String
    ) =
        mbassService
            .getItinerary(reservationCode)
            .compose(authenticationRetryTransformer())

    /**
     * Report about an application
     *
     * @param report type and reason of problem
     */
    override fun reportApp(report: ReportAppRequest): Completable {
        // The transformer's type argument is written out as Any because nothing in this call fixes
        // it. The result is still returned as a Completable.
        return mbassService
            .reportApp(report)
            .compose(authenticationRetryTransformer<Any>())
    }

    /**
     * The service takes the request body first and the reservation code second, the reverse of
     * this method's parameters. The type argument to authenticationRetryTransformer is given
     * explicitly because nothing in the call fixes it.
     */
    override fun sendMessage(
        reservationCode: String,
        request: SendMessageRequest
    ): Completable {
        // The argument order is request then reservationCode, as in registerDevice.
        return mbassService
            .sendOnlineMessage(request, reservationCode)
            .compose(authenticationRetryTransformer<Any>())
    }

    /**
     * Retrieves the online messages of the booking
     *
     * @param reservationCode the reservation code in order to identify the booking as unique
     */
    override fun getOnlineMessages(reservationCode: String): Single<MessagesOnlineResponse> =
        mbassService
            .getBookingMessages(reservationCode)
            .compose(authenticationRetryTransformer())

    /**
     * Retrieves the interim screen
     *
     * @param type the type of the interim screen
     * @param extraData extra data of the interim screen
     * @param bookingId the booking ID
     */
    override fun getInterimScreen(
        type: String,
        extraData: String?,
        bookingId: String?
    ) = nodeService.getInterimScreen(
        type,
        extraData,
        bookingId
    )
        .compose(authenticationRetryTransformer())

    /**
     * Retrieves the default transfers checklist.
     *
     * @param reservationCode the reservation code in order to identify the booking as unique.
     */
    override fun getDefaultChecklists(reservationCode: String): Single<DefaultChecklistResponse> {
        // reservationCode is the only input. The result goes through the same authentication retry
        // as the other booking calls.
        return mbassService
            .getDefaultChecklists(reservationCode)
            .compose(authenticationRetryTransformer())
    }

    /**
     * The request's fromDate, toDate and date are each sent under their own name. Named arguments
     * keep this mapping safe if the service reorders its parameters.
     */
    override fun getMeltemexConfiguration(request: MeltemexConfigRequest): Single<MeltemexConfigurationResponse> {
        // The call uses named arguments, unlike most calls in this class. pickupId is passed
        // through even when the request leaves it empty.
        return mbassService.getMeltemexConfig(
            excursionId = request.excursionId,
            hotelId = request.hotelId,
            fromDate = request.fromDate,
            toDate = request.toDate,
            date = request.date,
            bookingRef = request.bookingRef,
            pickupId = request.pickupId
        ).compose(authenticationRetryTransformer())
    }

    /**
     * Retrieves the search tabs.
     *
     * @param country - Country code needed to retrieve the corresponding tabs
     */
    override fun getSearchTabs(country: String?) = mbassService.getSearchTabs(country)
        .compose(authenticationRetryTransformer())

    /**
     * Retrieves the manage payment link from mBass for the specific booking
     *
     * @param bookingReference the booking reference
     * @param additionalInfo additional information sent with the request
     */
    override fun managePayment(
        bookingReference: String,
        additionalInfo: String?
    ): Single<ManagePaymentResponse> {
        // additionalInfo is optional and is passed on as null when absent.
        return mbassService
            .getManagePaymentsInformation(bookingReference, additionalInfo)
            .compose(authenticationRetryTransformer())
    }

    /**
     * Associates the bookings to the user's Customer account.
     *
     * @param authorizationToken the authorization token
     * @param countryCode the Country Code (for multi-brand endpoints)
     * @param bookings the bookings to associate
     */
    override fun associateBookings(
        authorizationToken: String,
        countryCode: String?,
        bookings: List<AssociateBookingRequest>
    ) = mbassService
        .associateBookingToCustomerAccount(authorizationToken, countryCode, bookings)
        .compose(authenticationRetryTransformer())

    /**
     * uploadUrl is handed to the service as given. The transformer is typed with Void because the
     * call is used for its status, not a response payload.
     */
    override fun uploadFile(
        uploadUrl: String,
        file: RequestBody
    ) = mbassService.uploadFile(uploadUrl, file)
        .compose(authenticationRetryTransformer<Void>())
    //endregion

    //region Excursions Meltemex APIs
    override fun getExcursionSearchSortingOptions(
        reservationCode: String?
    ) = mbassService.getExcursionSearchSortingOptions(
        reservationCode
    )

    /**
     * excursionId is passed alongside the request body, not taken from it.
     */
    override fun getMeltemexCheckout(
        excursionId: String,
        request: MeltemexCheckoutRequest
    ) = mbassService.getMeltemexCheckout(
        excursionId, request
    ).compose(authenticationRetryTransformer())

    /**
     * countryCode is the last parameter here but the first argument to the service, ahead of
     * cartId and the patch body. The call is positional, so reordering either side breaks the
     * mapping.
     */
    override fun patchExcursionCart(
        cartId: String,
        excursionCartPatchRequest: ExcursionCartPatchRequest,
        countryCode: String?
    ) = mbassService.patchExcursionCart(
        countryCode,
        cartId,
        excursionCartPatchRequest
    ).compose(authenticationRetryTransformer())

    /**
     * orderUuid and excursionId are both String and positional, so their order must match the
     * service method.
     */
    override fun getExcursionTicket(
        orderUuid: String,
        excursionId: String
    ) = mbassService.getExcursionTicket(orderUuid, excursionId)
        .compose(authenticationRetryTransformer())

    /**
     * This sends the cart through putExcursionsCart. countryCode moves from last parameter to
     * first service argument, ahead of cartId and the cart request.
     */
    override fun createExcursionCartPaymentLink(
        cartId: String, excursionsCartRequest: ExcursionsCartRequest,
        countryCode: String?
    ) =
        mbassService.putExcursionsCart(countryCode, cartId, excursionsCartRequest)
            .compose(authenticationRetryTransformer())

    /**
     * Unlike the other excursion calls around it, this result is not composed with
     * authenticationRetryTransformer. Whatever that transformer does is not applied to pickups.
     */
    override fun getExcursionPickups(
        excursionId: String
    ) = mbassService.getExcursionPickups(excursionId)

    /**
     * items is nullable and is passed on as null when absent. The other arguments are positional
     * strings.
     */
    override fun getExcursionOrder(
        orderUuid: String, excursionId: String,
        items: List<String>?
    ) = mbassService.getExcursionOrder(
        orderUuid, excursionId,
        items
    ).compose(authenticationRetryTransformer())

    /**
     * The transformer's type argument is fixed to ExcursionOrderResponse explicitly. The items
     * list is non-null here, while getExcursionOrder accepts a null list.
     */
    override fun cancelExcursion(
        orderUuid: String, excursionId: String,
        items: List<String>
    ) =
        mbassService.cancelExcursion(orderUuid, excursionId, items)
            .compose(authenticationRetryTransformer<ExcursionOrderResponse>())

    /**
     * The request's fields are passed by name to the service's parameters of the same names.
     */
    override fun getExcursionDetails(request: ExcursionDetailsRequest) =
        mbassService.getExcursionDetails(
            excursionId = request.excursionId,
            hotelId = request.hotelId,
            hotelName = request.hotelName,
            fromDate = request.fromDate,
            toDate = request.toDate,
            bookingRef = request.bookingRef
        ).compose(authenticationRetryTransformer())

    /**
     * All eighteen fields are passed by position, not by name. The order must match
     * getExcursionsList parameter for parameter. Neighbouring fields such as fromDate/toDate or
     * latitude/longitude share a type, so a misordering would compile and silently send the wrong
     * values.
     */
    override fun listExcursions(request: ExcursionsListRequest) =
        mbassService.getExcursionsList(
            request.hotelId,
            request.fromDate,
            request.toDate,
            request.reservationCode,
            request.hotelName,
            request.cityId,
            request.venueId,
            request.excursionId,
            request.latitude,
            request.longitude,
            request.numberOfResultPerPage,
            request.pageNumber,
            request.sortId,
            request.selectedFilters,
            request.campaign,
            request.categoryId,
            request.text,
            request.categoryIn
        ).compose(authenticationRetryTransformer())
    //endregion

    // region TRAVEL TRANSFERS APIs
    override fun getTransferInformation(
        countryCode: String?,
        bookingId: String,
        transferDate: String?
    ) = mbassService.getTransferInformation(countryCode, bookingId, transferDate)
        .compose(authenticationRetryTransformer())
    // endregion

    // region REAL TIME ITINERARY APIs
    override fun getTripDashboard(
        countryCode: String?,
        reservationCode: String,
        bookingStatus: String?
    ) = mbassService.getTripDashboard(countryCode, reservationCode, bookingStatus)
        .compose(authenticationRetryTransformer())
    // endregion

    // region REAL TIME ITINERARY APIs - WIDGETS
    /**
     * Retrieves time trip dashboard widgets.
     */
    override fun getTripDashboardWidgets(tripDashboardWidgetsRequest: TripDashboardWidgetsRequest): Single<TripDashboardWidgetsResponse> {
        // Only this call is composed with both transformers. retryPolicy is applied last, so it
        // wraps the chain that already carries authenticationRetryTransformer. Each retry it makes
        // subscribes to the whole chain again, including the authentication retry step. Swapping
        // the two compose calls changes which one sees the other's errors.
        return mbassService.getWidgets(
            countryCode = tripDashboardWidgetsRequest.countryCode,
            reservationCode = tripDashboardWidgetsRequest.bookingId,
            hotelId = tripDashboardWidgetsRequest.hotelId,
            hotelName = tripDashboardWidgetsRequest.hotelName,
            fromDate = tripDashboardWidgetsRequest.fromDate,
            toDate = tripDashboardWidgetsRequest.toDate
        ).compose(authenticationRetryTransformer())
            .compose(retryPolicy())
    }

    // endregion

    // region COMPLAINTS APIs
    override fun getComplaintsSelectors() =
        mbassService
            .getComplaintsSelectors()
            .compose(authenticationRetryTransformer())

    /**
     * The transformer is typed with Void because this validation is used for its outcome only, not
     * for a response payload.
     */
    override fun submitComplaintsUserInfo(complaintsUserInfoRequest: ComplaintsUserInfoRequest) =
        mbassService
            .validateComplaintsUserInfo(complaintsUserInfoRequest)
            .compose(authenticationRetryTransformer<Void>())

    /**
     * The request is passed by name, so this call does not depend on the service's parameter
     * order.
     */
    override fun getFileUploadLocation(fileUploadLocationRequest: FileUploadLocationRequest) =
        mbassService
            .getFileUploadLocation(request = fileUploadLocationRequest)
            .compose(authenticationRetryTransformer())

    /**
     * countryCode may be null and is sent first. The transformer is typed with Void because the
     * submit call's response carries no payload used here.
     */
    override fun submitComplaint(
        countryCode: String?,
        complaintsSubmitRequest: ComplaintsSubmitRequest
    ) =
        mbassService
            .submitComplaints(countryCode, complaintsSubmitRequest)
            .compose(authenticationRetryTransformer<Void>())
    //endregion

    // region SEARCH APIs
    /**
     * Retrieves the recent searches for a specific holidays
     *
     * @param countryCode Used to retrieve user's holiday recent searches
     */
    override fun getHolidayRecentSearches(
        countryCode: String?
    ) = mbassService.getHolidayRecentSearches(countryCode)
        .compose(authenticationRetryTransformer())

    /**
     * Retrieves the recent searches for a flights
     *
     * @param countryCode Used to retrieve user's flights recent searches
     */
    override fun getFlightRecentSearches(
        countryCode: String?
    ) = mbassService.getFlightRecentSearches(countryCode)
        .compose(authenticationRetryTransformer())

    /**
     * No transformer is applied, so this request gets none of the authentication retry handling
     * the other excursion calls have. querySearch and the coordinates may be null and are passed
     * on unchanged.
     */
    override fun searchAutocomplete(
        querySearch: String?,
        latitude: Double?,
        longitude: Double?
    ): Single<List<Autocomplete>> = mbassService.getExcursionsSearchAutocomplete(
        searchQuery = querySearch,
        latitude = latitude,
        longitude = longitude
    )

    /**
     * Api to get flight routes configuration.
     * @param countryCode Country code to retrieve the corresponding configuration.
     * */
    override fun getFlightRoutesConfiguration(
        countryCode: String?,
    ): Single<FlightSearchConfigurationResponse> =
        nodeService.getFlightRoutesConfiguration(
            countryCode,
        )

    /**
     * Api to get flight search data.
     * @param countryCode Country code to retrieve the corresponding flight search data.
     * @param trips Trips flag sent to MBass.
     * @param requestData A [FlightSearchRequestData] object.
     * */
    override fun searchFlights(
        countryCode: String?,
        trips: Boolean,
        requestData: FlightSearchRequestData
    ): Single<FlightSearchResponse> =
        mbassService.getTripsFlightSearch(
            countryCode = countryCode,
            trips = trips,
            from = requestData.from,
            to = requestData.to,
            departureDate = requestData.departureDate,
            returnDate = requestData.returnDate,
            isOneWay = requestData.isOneWay,
            isFlexible = requestData.isFlexible,
            numberOfAdults = requestData.numberOfAdults,
            numberOfChildren = requestData.numberOfChildren,
            childrenAges = requestData.childrenAges
        )

    /**
     * Api to get flight results data.
     * @param countryCode Country code to retrieve the corresponding flight search data.
     * @param trips Trips flag sent to MBass.
     * @param requestData A [FlightSearchResultsRequestData] object.
     * */
     override fun searchFlightResults(
         countryCode: String?,
         trips: Boolean,
         requestData: FlightSearchResultsRequestData
     ): Single<FlightSearchResultsResponse> =
        mbassService.getTripsFlightSearchResults(
            countryCode = countryCode,
            trips = trips,
            from = requestData.from,
            to = requestData.to,
            departureAirportNames = requestData.departureAirportNames,
            destinationAirportNames = requestData.destinationAirportNames,
            departureDate = requestData.departureDate,
            returnDate = requestData.returnDate,
            isOneWay = requestData.isOneWay,
            isFlexible = requestData.isFlexible,
            numberOfAdults = requestData.numberOfAdults,
            numberOfChildren = requestData.numberOfChildren,
            childrenAges = requestData.childrenAges,
            isDeepLink = requestData.isDeepLink
        )

    /**
     * from is sent as airportIds and to as whereToIds. request.flexible is sent as flexibleId.
     * Named arguments keep this mapping independent of parameter order. The result is not
     * composed with authenticationRetryTransformer.
     */
    override fun searchHolidays(
        countryCode: String?,
        request: HolidaySearchFormRequest
    ): Single<HolidaySearchResponse> =
        nodeService.getHolidaySearchData(
            countryCode = countryCode,
            airportIds = request.from,
            whereToIds = request.to,
            searchQuery = request.searchQuery,
            departureDate = request.departureDate,
            flexibleId = request.flexible,
            durationIds = request.durations,
            numberOfAdults = request.numberOfAdults,
            numberOfChildren = request.numberOfChildren,
            childrenAges = request.childrenAges,
            latitude = request.latitude,
            longitude = request.longitude,
            radius = request.radius
        )

    /**
     * forceNoCacheHeaders is nullable here. Only an explicit true sends the "no-cache"
     * Cache-Control value. Both false and null send no header. Unlike most calls in this class,
     * the result is not composed with authenticationRetryTransformer.
     */
    override fun getHolidaySearchConfiguration(
        countryCode: String?,
        forceNoCacheHeaders: Boolean?
    ): Single<HolidaySearchConfigurationResponse> =
        nodeService.getHolidaySearchConfiguration(
            countryCode = countryCode,
            noCache = if (forceNoCacheHeaders == true) CACHE_CONTROL_NO_CACHE else null
        )

    /**
     * Every field of the nested form request is read through safe calls, so a null
     * holidaySearchResultsRequestData or holidaySearchFormRequest is allowed. The list filters
     * then fall back to empty lists, and searchQuery, departureDate and durations fall back to
     * empty strings. The adult and child counts go through intOrZero instead of staying null.
     * flexible, flexibleName, durationName, sortId and filters are passed on as null. pageNumber
     * and numberOfResultPerPage are read from the outer request and are never defaulted here. For
     * example, a request with only pageNumber 2 set sends empty lists, empty strings, the
     * intOrZero counts, and page 2.
     */
    override fun searchHolidayResults(
        countryCode: String?,
        request: HolidaySearchResultsRequest
    ): Single<HolidaySearchResultResponse> =
        nodeService.getHolidayResult(
            countryCode = countryCode,
            airportCodes = request.holidaySearchResultsRequestData?.holidaySearchFormRequest?.from
                ?: listOf(),
            departureAirportNames = request.holidaySearchResultsRequestData?.holidaySearchFormRequest?.departureAirportNames
                ?: listOf(),
            whereToIds = request.holidaySearchResultsRequestData?.holidaySearchFormRequest?.to
                ?: listOf(),
            destinationAirportNames = request.holidaySearchResultsRequestData?.holidaySearchFormRequest?.destinationsAirportNames
                ?: listOf(),
            searchQuery = request.holidaySearchResultsRequestData?.holidaySearchFormRequest?.searchQuery
                ?: "",
            departureDate = request.holidaySearchResultsRequestData?.holidaySearchFormRequest?.departureDate
                ?: "",
            flexibleId = request.holidaySearchResultsRequestData?.holidaySearchFormRequest?.flexible,
            flexibleName = request.holidaySearchResultsRequestData?.holidaySearchFormRequest?.flexibleName,
            durationIds = request.holidaySearchResultsRequestData?.holidaySearchFormRequest?.durations
                ?: "",
            durationName = request.holidaySearchResultsRequestData?.holidaySearchFormRequest?.durationName,
            numberOfAdults = (request.holidaySearchResultsRequestData?.holidaySearchFormRequest?.numberOfAdults).intOrZero(),
            numberOfChildren = (request.holidaySearchResultsRequestData?.holidaySearchFormRequest?.numberOfChildren).intOrZero(),
            childrenAges = request.holidaySearchResultsRequestData?.holidaySearchFormRequest?.childrenAges
                ?: listOf(),
            sortId = request.holidaySearchResultsRequestData?.sortId,
            filters = request.holidaySearchResultsRequestData?.filters,
            number = request.pageNumber,
            numberPerPage = request.numberOfResultPerPage
        )

    // endregion

    // region HOLIDAYS CONFIGURATION APIs
    override fun getConfigurationPackage(
        hash: String,
        packageId: String,
        holidaySessionId: String?,
        promoCode: String?
    ) =
        mbassService
            .getConfigurationPackage(
                hash,
                packageId,
                holidaySessionId,
                promoCode
            )
            .compose(authenticationRetryTransformer())

    /**
     * roomIndex is a nullable String, not a number, and is passed through as given.
     */
    override fun getRoomAndBoardOptions(
        hash: String,
        packageId: String,
        holidaySessionId: String?,
        roomIndex: String?
    ) =
        mbassService
            .getRoomAndBoardOptions(
                hash,
                packageId,
                holidaySessionId,
                roomIndex
            )
            .compose(authenticationRetryTransformer())

    /**
     * The seven arguments are positional. startDate and date are both nullable String, and
     * pageNumber and numberOfResultsPerPage are both nullable Int, so a swap within either pair
     * would compile. Null paging values are passed on unchanged.
     */
    override fun getHolidaysFlightOptions(
        hash: String,
        packageId: String,
        holidaySessionId: String?,
        startDate: String?,
        date: String?,
        pageNumber: Int?,
        numberOfResultsPerPage: Int?
    ) =
        mbassService
            .getHolidaysFlightOptions(
                hash,
                packageId,
                holidaySessionId,
                startDate,
                date,
                pageNumber,
                numberOfResultsPerPage,
            )
            .compose(authenticationRetryTransformer())

    /**
     * This read takes the hash like the other get calls in this region, but no date or paging
     * values.
     */
    override fun getFlightExtraOptions(
        hash: String,
        packageId: String,
        holidaySessionId: String?
    ) = mbassService
        .getFlightExtraOptions(
            hash,
            packageId,
            holidaySessionId,
        ).compose(authenticationRetryTransformer())

    /**
     * The change calls take only packageId, holidaySessionId and a request body. They take no
     * hash, unlike the get calls in this region. holidaySessionId may be null and is passed on as
     * is.
     */
    override fun changeFlights(
        packageId: String,
        holidaySessionId: String?,
        request: ChangeFlightsRequest
    ) = mbassService
        .changeFlights(
            packageId,
            holidaySessionId,
            request
        )
        .compose(authenticationRetryTransformer())

    /**
     * Same argument shape as changeFlights: package id, nullable session id, then the body, all by
     * position.
     */
    override fun changeRooms(
        packageId: String,
        holidaySessionId: String?,
        request: ChangeRoomsRequest
    ) = mbassService
        .changeRooms(
            packageId,
            holidaySessionId,
            request
        )
        .compose(authenticationRetryTransformer())

    /**
     * Same argument shape as changeFlights: package id, nullable session id, then the body, all by
     * position.
     */
    override fun changeBoards(
        packageId: String,
        holidaySessionId: String?,
        request: ChangeBoardsRequest
    ) = mbassService
        .changeBoards(
            packageId,
            holidaySessionId,
            request
        )
        .compose(authenticationRetryTransformer())

    /**
     * Same argument shape as changeFlights. The body type here comes from the app's own data
     * models, not from the shared network models.
     */
    override fun changeFlightExtras(
        packageId: String,
        holidaySessionId: String?,
        request: ChangeFlightsExtrasRequest
    ) = mbassService
        .changeFlightExtras(
            packageId,
            holidaySessionId,
            request
        )
        .compose(authenticationRetryTransformer())

    /**
     * screenName and promoCode are both String and are passed by position, so their order must
     * match applyDiscount.
     */
    override fun applyDiscount(
        packageId: String,
        holidaySessionId: String?,
        screenName: String,
        promoCode: String
    ) =
        mbassService
            .applyDiscount(
                packageId,
                holidaySessionId,
                screenName,
                promoCode
            )
            .compose(authenticationRetryTransformer())

    /**
     * hash, packageId and holidaySessionId are all strings passed by position.
     */
    override fun getSummaryAndBooking(
        hash: String,
        packageId: String,
        holidaySessionId: String?
    ) =
        mbassService
            .getSummaryAndBooking(
                hash,
                packageId,
                holidaySessionId
            )
            .compose(authenticationRetryTransformer())
    // endregion

    // region HOLIDAY DETAILS APIs
    override fun getHolidayDetails(
        packageId: String,
        hotelId: String,
        latitude: Double,
        longitude: Double
    ) =
        mbassService
            .getHolidayDetails(packageId, hotelId, latitude, longitude)
    // endregion

    // region CUSTOMER ACCOUNT APIs
    override fun getExcursionsCart(
        countryCode: String?,
        cartId: String
    ) =
        mbassService
            .getExcursionsCart(countryCode, cartId)
            .compose(authenticationRetryTransformer())

    /**
     * excursionId and surname are both String and positional, so their order must match the
     * service method.
     */
    override fun getExcursionsBookingSummaries(
        countryCode: String?,
        excursionId: String,
        surname: String
    ) =
        mbassService
            .getExcursionsBookingSummaries(countryCode, excursionId, surname)
            .compose(authenticationRetryTransformer())
    // endregion

    // region FLIGHT API
    override fun getFlightDirection(
        bookingId: String,
        flightDirectionServiceId: String,
        countryCode: String?
    ): Single<com.valraren.network.models.response.flight.details.FlightDirection> = mbassService
        .getFlightDirection(
            bookingId,
            flightDirectionServiceId,
            countryCode
        )
        .compose(authenticationRetryTransformer())
    // endregion

    // region FLIGHT API
    override fun getFlightCheckInStatus(
        bookingId: String,
        flightDirectionServiceId: String,
        countryCode: String?
    ): Single<FlightDirection> = mbassService
        .getFlightCheckInStatus(
            bookingId,
            flightDirectionServiceId,
            countryCode
        )
        .compose(authenticationRetryTransformer())
    // endregion


    //region HOTEL CHECK IN
    override fun getHotelCheckInAvailability(
        bookingID: String,
        leadPaxLastName: String,
        arrivalDate: String,
        leadPaxEmail: String?,
        cmdId: String?
    ): Single<HotelCheckInAvailabilityResponse> = mbassService
        .getHotelCheckInAvailability(
            bookingID,
            arrivalDate,
            leadPaxLastName,
            leadPaxEmail,
            cmdId
        )
        .compose(authenticationRetryTransformer())

    /**
     * The service is called with positional arguments in the same order as this method's
     * parameters. leadPaxLastName and arrivalDate are both String, so the compiler would not catch
     * a swap. The availability call above passes arrivalDate before leadPaxLastName, so the two
     * service methods must not be assumed to share an order.
     */
    override fun getHotelCheckIn(
        bookingID: String,
        cmdId: String,
        leadPaxLastName: String,
        arrivalDate: String,
        leadPaxEmail: String?
    ): Single<HotelCheckInResponse> = mbassService
        .getHotelCheckIn(
            bookingID,
            cmdId,
            leadPaxLastName,
            arrivalDate,
            leadPaxEmail
        )
        .compose(authenticationRetryTransformer())

    /**
     * The arguments are positional. bookingId, cmdId, leadPaxLastName and arrivalDate are all
     * String, so their order must match the service method exactly; a swap still compiles.
     */
    override fun submitHotelCheckIn(
        bookingId: String,
        cmdId: String,
        leadPaxLastName: String,
        arrivalDate: String,
        request: HotelCheckInSubmitRequestBody
    ): Single<HotelCheckInSubmitResponse> = mbassService.submitHotelCheckIn(
        bookingId,
        cmdId,
        leadPaxLastName,
        arrivalDate,
        request
    ).compose(authenticationRetryTransformer())
    //endregion

    // region FLIGHTS DETAILS APIs
    override fun getFlightsDirections(
        bookingId: String,
        countryCode: String?,
    ): Single<FlightDirectionList> = mbassService
        .getFlightsDirections(
            bookingId,
            countryCode,
        )
        .compose(authenticationRetryTransformer())

    /**
     * Same argument shape as getFlightsDirections: booking id first, then the nullable country
     * code.
     */
    override fun getFlightsCheckInStatus(
        bookingId: String,
        countryCode: String?,
    ): Single<CheckInDirectionList> = mbassService
        .getFlightsCheckInStatus(
            bookingId,
            countryCode,
        )
        .compose(authenticationRetryTransformer())
    //endregion

    //region FLIGHT CHECK IN
    override fun getFlightCheckIn(
        reservationCode: String,
        forceNoCacheHeaders: Boolean
    ) = nodeService
        .getFlightCheckIn(
            noCache = if (forceNoCacheHeaders) CACHE_CONTROL_NO_CACHE else null,
            reservationCode = reservationCode
        ).compose(authenticationRetryTransformer())
    //endregion

    companion object {
        // Cache-Control header value that bypasses cached responses
        private const val CACHE_CONTROL_NO_CACHE = "no-cache"
    }
}
