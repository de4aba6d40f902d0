/*
 * Runs the app's auth, booking-source and booking-repository classes against a local StubServer,
 * which starts on a free port before each test and stops after it. Their TravelApiService is a
 * reflection proxy that forwards each call to a Retrofit NodeApiService method of the same name,
 * with two names renamed through NODE_NAMES. The proxy adds the middleware token header when a
 * token is given. The booking tests first log in for a token and pass it to api(). The booking
 * DAOs are in-memory objects holding one entity, and the country provider answers GB.
 */
package com.valraren.tda.data.auth

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.booking.service.TravelApiService
import app.common.util.PasswordEncrypter
import app.core.util.time.TimeProvider
import com.valraren.tda.core.country.CountryProvider
import app.util.date.DateUtilsHolder
import com.valraren.network.services.NodeApiService
import com.valraren.tda.R
import com.valraren.tda.components.account.interactor.UpdateUserProfileRepository
import com.valraren.tda.components.account.mapper.BookingGroupSortableImpl
import com.valraren.tda.components.account.mapper.BookingSummariesMapper
import com.valraren.tda.components.account.mapper.PackageTypeMapper
import com.valraren.tda.components.account.mapper.UserCentricBookingGroupMapper
import com.valraren.tda.components.account.repository.UserCentricBookingRepository
import com.valraren.tda.components.retrievebooking.sources.ExcursionsBookingCentricMapperImpl
import com.valraren.tda.components.retrievebooking.sources.UserCentricBookingSource
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingDao
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingEntity
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.Single
import io.reactivex.SingleTransformer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import stubserver.StubServer
import java.lang.reflect.Proxy
import java.util.Date

/**
 * P6's sign-in, bookings and account jobs against the backend stand-in, through the app's sources
 * and repositories: UserCentricAuth logs in with the password PasswordEncrypter encrypts against
 * raw/server_public_key and takes the middleware token from the answer; UserCentricBookingSource
 * adds the booking found by reference and surname, stores its summary and selects it;
 * UserCentricBookingRepository lists the account's bookings and caches them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInBookingsAndAccountTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and api() reads the actual port through
        // server.port().
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        // Stopped after each test, so the next test starts its own server.
        server.stop()
    }

    @Test
    fun loginGivesTheAccountsTokenAndAWrongPasswordIsRefused() {
        // await blocks until the Single ends. The first value is cast to the middleware result, so
        // any other result type fails with ClassCastException.
        val result = login("Sunshine2031").test().await().values()[0]
            as ReAuthenticationResult.MiddleWareReAuthenticationResult
        assertEquals("anna.smith@example.com", result.tokenIdentifier)

        // A password that differs only in letter case is refused, and this surfaces as a
        // FailedAuthentication carrying 401.
        login("sunshine2031").test().await()
            .assertError { it is FailedAuthentication && it.code == 401 }
    }

    @Test
    fun addedBookingIsStoredAndSelected() {
        // The token comes from a real login, so the booking calls carry the middleware header.
        val token = token("Sunshine2031")
        var stored = UserCentricBookingEntity()
        // In-memory DAO: insert replaces the one stored entity, deleteAll resets it to an empty
        // entity, and getAll emits it. The asserts read stored afterwards.
        val dao = object : UserCentricBookingDao() {
            override fun insert(userCentricBookingEntity: UserCentricBookingEntity) { stored = userCentricBookingEntity }
            override fun deleteAll() { stored = UserCentricBookingEntity() }
            override fun getAll(): Single<UserCentricBookingEntity> = Single.just(stored)
        }
        var selected = BookingIdentifier.EMPTY
        // Records only the chosen identifier and ignores the event and excursion flags.
        val selection = object : UserSelectedBookingProvider {
            override fun setUserSelectedBooking(bookingIdentifier: BookingIdentifier, fireBookingChangedEvent: Boolean, clearSelectedExcursion: Boolean) {
                selected = bookingIdentifier
            }
            override fun getSelectedBooking() = selected
        }
        val source = UserCentricBookingSource(dao, api(token), TimeProvider(), selection,
            ExcursionsBookingCentricMapperImpl(DateUtilsHolder.getDefault()), unused(BookedExcursionsDao::class.java), country())
        // The lookup accepts this lower-case surname for the reference, while another surname
        // fails below.
        val params = mapOf("id" to "G-1000002", "username" to "anna.smith@example.com",
            "surname" to "müller", "departureDate" to "2024-05-01")

        source.retrieveBooking(params).test().await().assertNoErrors()

        assertEquals("TDA654321", selected.reservationCode)
        assertEquals(listOf("TDA654321"), stored.bookingSummaries.map { it.reservationCode })
        // Only that the Single errors is checked, not which error it is.
        source.retrieveBooking(params + ("surname" to "Smith")).test().await().assertError(Throwable::class.java)
    }

    @Test
    fun myBookingsComeFromTheAccountAndAreCached() {
        val token = token("Sunshine2031")
        var stored = UserCentricBookingEntity()
        val dao = object : UserCentricBookingDao() {
            override fun insert(userCentricBookingEntity: UserCentricBookingEntity) { stored = userCentricBookingEntity }
            override fun deleteAll() { stored = UserCentricBookingEntity() }
            override fun getAll(): Single<UserCentricBookingEntity> = Single.just(stored)
        }
        val repository = UserCentricBookingRepository(api(token), dao, BookingSummariesMapper(), TimeProvider(), NetworkErrorModelDtoMapper)

        // orEmpty turns a null list into an empty one, so a missing list fails on the equals
        // rather than with a NullPointerException.
        val summaries = repository.getBookingSummaries().blockingGet().bookingSummaries.orEmpty()

        assertEquals(listOf("TDA123456"), summaries.map { it.reservationCode })
        // The repository also wrote the summaries into the DAO, which is the cache being checked.
        assertEquals(listOf("TDA123456"), stored.bookingSummaries.map { it.reservationCode })
    }

    @Test
    fun myBookingsListAnExcursionOfTodayWithTheUpcomingAndOneOfLastYearWithThePast() {
        // The booked excursions' groups as the user-centric list makes them, sorted by the sorter
        // the list's mapper uses (AccountDetailsModule): today's is not over yet.
        val dateHelper = DateUtilsHolder.getDefault()
        // Today's date in the entity's date format, so the second excursion falls on the current
        // day whenever the test runs.
        val today = dateHelper.formatDate(Date(), TuiDateFormat.FORMAT_DATE)!!
        val excursions = listOf("EX-201001" to "2025-07-16", "EX-201002" to today).map { (reference, date) ->
            BookedExcursionsEntity(reference, "booking", true, "TDA123456", "dolphin-watching", "Dolphin watching", date,
                "anna.smith@example.com", "MUS", "uuid-$reference", Status.ACTIVE.statusId)
        }

        // The same sorter and group mapper the account list uses, applied to the two entities.
        val sorted = BookingGroupSortableImpl(dateHelper)
            .sortGroups(UserCentricBookingGroupMapper(dateHelper, PackageTypeMapper).mapExcursionGroups(excursions))

        assertEquals(listOf("EX-201001"), sorted.pastGroups.map { it.bookingReference })
        // An excursion dated today counts as current or upcoming, not past.
        assertEquals(listOf("EX-201002"), sorted.currentOrUpcomingGroups.map { it.bookingReference })
    }

    /**
     * blockingGet rethrows a login error, so a failed login stops the calling test at once.
     */
    private fun token(password: String) =
        (login(password).blockingGet() as ReAuthenticationResult.MiddleWareReAuthenticationResult).mwToken

    private fun login(password: String): Single<ReAuthenticationResult> {
        val resources = RuntimeEnvironment.getApplication().resources
        val session = Session()
        // The password is encrypted with the key in raw/server_public_key before it goes into the
        // session's credentials. !! fails at once if encryption returns null.
        session.setCredentialsParams(mutableMapOf("username" to "anna.smith@example.com",
            "password" to PasswordEncrypter().encrypt(password, resources, R.raw.server_public_key)!!))
        // Login sends no token. The identity transformer applies no schedulers to the Single.
        return UserCentricAuth(api(null), SingleTransformer { it }, country()).reAuthenticate(session)
    }

    /** The app's TravelApiService answered by NodeApiService's calls of the same name. */
    private fun api(token: String?): TravelApiService {
        // Adds the middleware token header to every request when a token is given. Login requests
        // go without it.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            if (token != null) request.header(AuthenticationType.MIDDLEWARE_TOKEN.authHeaderName, token)
            chain.proceed(request.build())
        }.build()
        val node = Retrofit.Builder().baseUrl("http://localhost:${server.port()}/")
            .addConverterFactory(JacksonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client).build().create(NodeApiService::class.java)
        // Each call's name is mapped through NODE_NAMES, then the first NodeApiService method with
        // that name and the same parameter count is invoked with the same arguments. args is null
        // for a method without parameters, hence the empty array. If no method matches, first
        // throws NoSuchElementException.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TravelApiService::class.java)) { _, method, args ->
            val name = NODE_NAMES[method.name] ?: method.name
            NodeApiService::class.java.methods.first { it.name == name && it.parameterCount == method.parameterCount }
                .invoke(node, *(args ?: emptyArray()))
        } as TravelApiService
    }

    private companion object {
        /** TravelApiService calls whose NodeApiService call has another name. */
        val NODE_NAMES = mapOf("getBookingSummaries" to "getBookingsSummaries", "logoutUser" to "logout")
    }

    /**
     * Answers GB for the two country-code getters and null for every other method.
     */
    private fun country(): CountryProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CountryProvider::class.java)) { _, method, _ ->
        if (method.name == "getSelectedCode" || method.name == "getCountryCode") "GB" else null
    } as CountryProvider

    /**
     * Any call on the returned object throws UnsupportedOperationException naming the method.
     */
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    })
}
