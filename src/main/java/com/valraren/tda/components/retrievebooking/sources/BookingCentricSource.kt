/*
 * Retrieves a booking or an excursion over the network, stores the result locally, and reduces it
 * to an Identifier for the caller. In retrieveBooking, the API response is first unwrapped or
 * turned into a NetworkErrorModel, then passed through the critical-update transformer. Only after
 * saving does the chain run the success side effects: credentials, login, selected booking,
 * analytics and an event. In retrieveExcursion, blank inputs fail early. Otherwise the fetched
 * summaries are cached in the DAO and mapped to an ExcursionIdentifier, or to BookingList when no
 * usable match is found.
 */
package com.valraren.tda.components.retrievebooking.sources

import app.serialization.JsonUtils
import app.booking.service.TravelApiService
import com.fasterxml.jackson.databind.JsonMappingException
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.GenericBooking
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.events.booking.BookingEventsPublisher
import com.valraren.tda.compkit.events.booking.BookingReason
import com.valraren.tda.components.account.repository.AddBookingRepository
import com.valraren.tda.components.account.repository.GenericBookingRepository
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.retrievebooking.interactor.RetrieveBookingSource
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.auth.ExcursionIdentifier
import com.valraren.tda.data.auth.UserSelectedBookingProvider
import com.valraren.tda.data.auth.marketresolver.BookingList
import com.valraren.tda.data.auth.marketresolver.GenericBookingIdentifier
import com.valraren.tda.data.auth.marketresolver.Identifier
import com.valraren.tda.data.models.api.booking.bookingIdentifier
import com.valraren.tda.data.models.error.NetworkErrorModel
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.models.response.booking.AddBookingResponseWrapper
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function
import okhttp3.Headers
import retrofit2.Response

class BookingCentricSource(
    private val tdaApi: TravelApiService,
    private val authManager: AuthManager,
    private val userSelectedBookingProvider: UserSelectedBookingProvider,
    private val criticalUpdateHandlingTransformer: SingleTransformer<AddBookingResponseWrapper, AddBookingResponseWrapper>,
    private val addBookingRepository: AddBookingRepository,
    private val authenticationAnalytics: AuthenticationAnalytics,
    private val bookingEventsPublisher: BookingEventsPublisher,
    private val excursionsMapper: ExcursionsBookingCentricMapper,
    private val bookedExcursionsDao: BookedExcursionsDao,
    private val countryProvider: CountryProvider,
    private val genericBookingRepository: GenericBookingRepository,
    private val networkErrorModelDtoMapper: NetworkErrorModelDtoMapper
) : RetrieveBookingSource {

    /**
     * A failure at any stage, whether an HTTP error, a rejected update check or a failed save,
     * ends the Single with an error and skips every success side effect.
     */
    override fun retrieveBooking(params: Map<String, String>): Single<Identifier> =
        tdaApi.addBooking(params)
            .flatMap { response -> mapResponse(response) }
            .compose(criticalUpdateHandlingTransformer)
            .flatMap { wrapper ->
                saveBooking(wrapper.response)
                    .andThen(Single.just(wrapper))
            }
            .doOnSuccess { wrapper ->
                val (response, headers) = wrapper
                // Credentials are saved from the caller's request params, not from the response.
                authManager.saveCredentials(params)
                authManager.loginBookingCentric(params, response, headers)

                // This also runs for a generic-only booking, where garda is null.
                userSelectedBookingProvider.setUserSelectedBooking(
                    bookingIdentifier = response.garda.bookingIdentifier(),
                    fireBookingChangedEvent = true
                )

                authenticationAnalytics.trackAddBooking(
                    AnalyticNames.EVENT_ADD_A_BOOKING,
                    "accepted",
                    response.garda?.bookingRef
                )
                // Publishing comes last, after login and the selected booking are set, so
                // listeners see the new state.
                bookingEventsPublisher.publish(BookingReason.UserLoggedIn)

            }.doOnError {
                authenticationAnalytics.trackAddBooking(
                    AnalyticNames.EVENT_ADD_A_BOOKING,
                    "not_accepted",
                    null
                )
            }
            .map { toBookingIdentifier(it) }

    override fun retrieveExcursion(params: Map<String, String>): Single<Identifier> {
        // Missing keys become empty strings, so they fall into the blank-argument error branch
        // below.
        val id = params["id"] ?: ""
        val surname = params["surname"] ?: ""

        // Both values must be non-blank; for example, an id with only whitespace is rejected
        // without a network call.
        return if (id.isNotBlank() && surname.isNotBlank()) {
            tdaApi.getExcursionsBookingSummaries(
                countryCode = countryProvider.getCountryCode(),
                excursionId = id,
                surname = surname
            )
                .doOnSuccess(::cacheExcursions)
                .map(ExcursionIdentifierMapper(id))
        } else {
            Single.error(IllegalStateException("Invalid arguments, cannot be empty"))
        }
    }

    /**
     * Garda is checked first, so a response carrying both kinds of booking is saved only through
     * addBookingRepository.
     */
    private fun saveBooking(addBookingResponse: BookingResponse): Completable {
        return when {
            addBookingResponse.garda != null -> addBookingRepository.addBooking(addBookingResponse)
            addBookingResponse.genericBooking != null -> genericBookingRepository.saveBooking(
                addBookingResponse.genericBooking as GenericBooking
            )

            else -> Completable.error(IllegalArgumentException("At least one of garda or generic booking properties must not be null"))
        }
    }

    /**
     * Picks the booking whose reservation code matches [id] and turns it into an excursion identifier,
     * falling back to the booking list when the excursion or order id is missing.
     */
    private class ExcursionIdentifierMapper(
        private val id: String
    ) : Function<List<CustomerAccountBookingResponse>, Identifier> {

        override fun apply(t: List<CustomerAccountBookingResponse>): Identifier {
            // Only the first match counts, and matching ignores case; for example, id "ab12"
            // matches reservationCode "AB12".
            val booking = t.firstOrNull{
                it.reservationCode.equals(id, ignoreCase = true)
            }

            val orderUuid = booking?.bookingDetails?.excursionIdentifier?.orderUuid
            val excursionId = booking?.bookingDetails?.excursionIdentifier?.excursionId

            // Both ids must be non-blank; an excursionId of "" with a valid orderUuid still yields
            // BookingList.
            return if (!excursionId.isNullOrBlank() && !orderUuid.isNullOrBlank()) {
                ExcursionIdentifier(
                    orderUuid = booking?.bookingDetails?.excursionIdentifier?.orderUuid,
                    excursionId = booking?.bookingDetails?.excursionIdentifier?.excursionId,
                    items = booking?.bookingDetails?.excursionIdentifier?.itemsUuid
                )
            } else {
                // BookingList is also returned when no booking matches id or when the list is
                // empty.
                BookingList
            }
        }

    }

    private fun mapResponse(response: Response<BookingResponse>): Single<AddBookingResponseWrapper> {
        val responseBody = response.body()

        return when {
            // A successful status with a null body is treated as an error as well, and goes
            // through extractErrorModel.
            response.isSuccessful && responseBody != null -> Single.just(
                AddBookingResponseWrapper(
                    responseBody,
                    response.headers()
                )
            )

            else -> Single.error(extractErrorModel(response))
        }

    }

    // Falls back to a bare error model carrying only the status and headers when the body can't be used.
    private fun extractErrorModel(errorResponse: Response<BookingResponse>): NetworkErrorModel {
        val errorCode = errorResponse.code()
        val tdaHeaders = errorResponse.headers()

        try {
            // With no error body, this block is skipped and the bare model below is returned.
            errorResponse.errorBody()?.let {
                val eit: com.valraren.network.models.response.common.error.NetworkErrorModel? =
                    JsonUtils.readValue(
                        it.byteStream(),
                        com.valraren.network.models.response.common.error.NetworkErrorModel::class.java,
                        true
                    )
                // A parsed model keeps its mapped fields, but its status and headers are
                // overwritten with those of the HTTP response.
                return eit?.let { dto -> networkErrorModelDtoMapper.mapNetworkErrorModel(dto) }
                    ?.copy(status = errorCode, headers = tdaHeaders)
                    ?: buildErrorModel(errorCode, tdaHeaders)
            }
            return buildErrorModel(errorCode, tdaHeaders)
        } catch (e: JsonMappingException) {
            return buildErrorModel(errorCode, tdaHeaders)
        }
    }

    private fun buildErrorModel(
        errorCode: Int,
        networkHeaders: Headers
    ): NetworkErrorModel {
        // Only status and headers are set; the model's other fields keep whatever defaults
        // NetworkErrorModel gives them.
        val networkErrorModel = NetworkErrorModel()
        networkErrorModel.status = errorCode
        networkErrorModel.headers = networkHeaders
        return networkErrorModel
    }

    /**
     * Entities are inserted one at a time on the thread running doOnSuccess, so a failing insert
     * throws into the Single and turns it into an error.
     */
    private fun cacheExcursions(excursions: List<CustomerAccountBookingResponse>) {
        excursionsMapper.mapToEntities(excursions)
            .forEach { bookedExcursionsDao.insert(it) }
    }

    private fun toBookingIdentifier(response: AddBookingResponseWrapper): Identifier {
        // Garda takes precedence over generic, matching saveBooking's order. A missing deep link is
        // passed as an empty string.
        return if (response.response.garda == null && response.response.genericBooking != null) {
            val url = response.response.genericBooking?.bookingDetails?.webDeepLinkUrl ?: ""
            GenericBookingIdentifier(url)
        } else {
            response.response.garda.bookingIdentifier()
        }
    }
}
