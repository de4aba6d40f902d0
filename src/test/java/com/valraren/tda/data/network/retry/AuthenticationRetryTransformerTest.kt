/*
 * Runs MBaaS booking-summary calls against a loopback server that accepts a single middleware
 * token, wraps them in AuthenticationRetryTransformer, and counts the tokens sent, the
 * re-authentications and the logout events. The session token starts as stale and the server
 * accepts fresh, so a first call gets a 401, reAuthenticate swaps the token and the retry
 * succeeds. Setting acceptedToken to never makes the retry fail as well. These fields are shared
 * between the test thread and the server's handler thread.
 */
package com.valraren.tda.data.network.retry

import android.app.Application
import app.serialization.JsonUtils
import app.system.Logger
import com.sun.net.httpserver.HttpServer
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.network.services.MbaasApiService
import com.valraren.tda.compkit.events.logout.LogoutEventsPublisher
import com.valraren.tda.compkit.events.logout.LogoutReason
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.auth.AuthenticationToken
import com.valraren.tda.data.auth.AuthenticationType
import com.valraren.tda.data.auth.GroupCustomerAccountAuthInfo
import com.valraren.tda.data.auth.ReAuthenticationResult
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver
import com.valraren.tda.data.models.error.NetworkErrorModel
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.network.RxJava2ErrorAwareCallAdapterFactory
import com.valraren.tda.data.network.interceptor.MandatoryAuthorizationInterceptor
import com.valraren.tda.data.network.utils.NetworkErrorWrapper
import com.valraren.tda.update.CriticalUpdateHandlingTransformer
import com.valraren.tda.update.UpdateManager
import io.reactivex.Single
import okhttp3.Headers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A 401 from the server through the app's Retrofit stack (MandatoryAuthorizationInterceptor,
 * RxJava2ErrorAwareCallAdapterFactory turning it into a NetworkErrorModel) composed with
 * AuthenticationRetryTransformer, as RetrofitTdaApi composes its MBaaS calls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationRetryTransformerTest {

    private lateinit var backend: HttpServer
    /**
     * One entry per request received, added on the server's thread; null when no mw-token header
     * was sent.
     */
    private val tokensSeen = CopyOnWriteArrayList<String?>()
    /**
     * The only token the server answers 200 to; any other token, or none, gets a 401.
     */
    private var acceptedToken = "fresh"

    /**
     * The AuthManager reads this on every request, so replacing it changes the mw-token of the
     * next request.
     */
    private var token = AuthenticationToken(AuthenticationType.MIDDLEWARE_TOKEN, "stale")
    private var reAuthentications = 0
    private val logouts = CopyOnWriteArrayList<LogoutReason>()

    private val authManager = object : AuthManager {
        override fun getAuthenticationToken() = token
        override fun getReservationParams(reservationCode: String): Map<String, String>? = null
        override fun clear() = Unit
        override fun saveCredentials(credentialParams: Map<String, String>) = Unit
        override fun loginBookingCentric(params: Map<String, String>, bookingCentricResponse: BookingResponse, headers: Headers?) = Unit
        override fun loginUserCentric(params: Map<String, String>, responseHeaders: Headers?) = Unit
        override fun loginGroupCustomerAccount(groupCustomerAccountAuthInfo: GroupCustomerAccountAuthInfo) = Unit
        override fun getSessionId(): String? = null
        override fun isLoggedIn() = true
    }

    /** Re-authentication as AuthManagerImpl does it: the session gets the new middleware token. */
    private val reAuthenticate = {
        Single.fromCallable {
            // Each subscription counts one re-authentication and installs fresh, the token the
            // server accepts by default. The cast makes the Single's type the
            // ReAuthenticationResult supertype rather than the middleware subclass.
            reAuthentications++
            token = AuthenticationToken(AuthenticationType.MIDDLEWARE_TOKEN, "fresh")
            ReAuthenticationResult.MiddleWareReAuthenticationResult("id", "fresh") as ReAuthenticationResult
        }
    }

    @Before
    fun startBackend() {
        backend = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        backend.createContext("/") { exchange ->
            val sent = exchange.requestHeaders.getFirst("mw-token")
            tokensSeen += sent
            // With acceptedToken at its default, stale gets a 401 with a status body, and fresh
            // gets a list holding one reservation, R1.
            val (status, body) = if (sent == acceptedToken) {
                200 to """[{"reservationCode":"R1"}]"""
            } else {
                401 to """{"status":401}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        backend.start()
    }

    @After
    fun stopBackend() {
        backend.stop(0)
    }

    /**
     * Builds a new Retrofit stack and transformer on each call. The returned Retrofit Single is
     * cold, so each subscription to it makes a new request.
     */
    private fun bookingSummaries(accountType: AccountType): Single<List<CustomerAccountBookingResponse>> {
        val service = Retrofit.Builder()
            .baseUrl("http://localhost:${backend.address.port}/")
            .client(OkHttpClient.Builder().addInterceptor(MandatoryAuthorizationInterceptor(authManager)).build())
            .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(JsonUtils.getMapperFor(false)))
            .addCallAdapterFactory(
                RxJava2ErrorAwareCallAdapterFactory.create(
                    NetworkErrorWrapper(Logger(), NetworkErrorModelDtoMapper),
                    CriticalUpdateHandlingTransformer(UpdateManager)
                )
            )
            .build()
            .create(MbaasApiService::class.java)
        // The market resolver reports only the account type under test, and every logout reason
        // the transformer publishes is collected in logouts.
        val transformer = AuthenticationRetryTransformer<List<CustomerAccountBookingResponse>>(
            reAuthenticate,
            object : RuntimeMarketResolver {
                override val accountType = accountType
            },
            object : LogoutEventsPublisher {
                override fun publish(logoutReason: LogoutReason) {
                    logouts += logoutReason
                }
            }
        )
        return service.getCustomerAccountBookingSummaries("GB").compose(transformer)
    }

    @Test
    fun a401AfterReAuthenticationEndsInALogoutEvent() {
        acceptedToken = "never"

        val result = bookingSummaries(AccountType.USER_CENTRIC).test()

        // Trace: stale gets a 401, one re-authentication installs fresh, and fresh gets a 401
        // because only never is accepted. That makes two requests and one re-authentication, and
        // the second 401 surfaces as a NetworkErrorModel with one DEAUTH logout.
        assertEquals(401, (result.errors().single() as NetworkErrorModel).status)
        assertEquals(2, tokensSeen.size)
        assertEquals(1, reAuthentications)
        assertEquals(listOf(LogoutReason.DEAUTH), logouts)
    }

    @Test
    fun bookingCentricSessionsAreRetriedButNotLoggedOut() {
        acceptedToken = "never"

        // Same two 401s as above, but for a booking-centric account the retry still happens and no
        // logout is published.
        val result = bookingSummaries(AccountType.BOOKING_CENTRIC).test()

        assertEquals(401, (result.errors().single() as NetworkErrorModel).status)
        assertEquals(1, reAuthentications)
        assertEquals(emptyList<LogoutReason>(), logouts)
    }

    @Test
    fun aLater401OnTheSameCallIsReAuthenticatedAgain() {
        val summaries = bookingSummaries(AccountType.USER_CENTRIC)
        // First subscription: stale gets a 401, re-authentication runs, and fresh gets a 200 with
        // one value.
        summaries.test().assertValueCount(1)
        // The session's token expires again before the same call is made once more.
        token = AuthenticationToken(AuthenticationType.MIDDLEWARE_TOKEN, "stale")

        // Subscribing again repeats the whole flow: stale gets a 401 again, a second
        // re-authentication runs and the retry succeeds without a logout.
        val again = summaries.test()

        again.assertValueCount(1)
        assertEquals(2, reAuthentications)
        assertEquals(emptyList<LogoutReason>(), logouts)
    }
}
