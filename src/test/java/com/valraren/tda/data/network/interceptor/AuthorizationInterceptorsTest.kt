/*
 * Sends a real request from the app's Node API service to a loopback HTTP server, through an
 * OkHttp client carrying the mandatory and optional authorization interceptors, and checks which
 * authorization headers arrived. Each test starts the server in startBackend(), builds the service
 * with node() around a chosen AuthManager, and reads the recorded path and headers back from
 * received. stopBackend() shuts the server down after each test.
 */
package com.valraren.tda.data.network.interceptor

import com.sun.net.httpserver.HttpServer
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.services.NodeApiService
import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.auth.AuthenticationToken
import com.valraren.tda.data.auth.GroupCustomerAccountAuthInfo
import app.serialization.JsonUtils
import okhttp3.Headers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class AuthorizationInterceptorsTest {

    /** The requests the backend received: path and headers. */
    private val received = CopyOnWriteArrayList<Pair<String, Map<String, String>>>()
    private lateinit var backend: HttpServer

    /**
     * Minimal AuthManager that only returns the given token; isLoggedIn follows whether a token
     * was given, and every login, save or clear call does nothing.
     */
    private class Tokens(private val token: AuthenticationToken?) : AuthManager {
        override fun getAuthenticationToken() = token
        override fun getReservationParams(reservationCode: String): Map<String, String>? = null
        override fun clear() = Unit
        override fun saveCredentials(credentialParams: Map<String, String>) = Unit
        override fun loginBookingCentric(params: Map<String, String>, bookingCentricResponse: BookingResponse, headers: Headers?) = Unit
        override fun loginUserCentric(params: Map<String, String>, responseHeaders: Headers?) = Unit
        override fun loginGroupCustomerAccount(groupCustomerAccountAuthInfo: GroupCustomerAccountAuthInfo) = Unit
        override fun getSessionId(): String? = null
        override fun isLoggedIn() = token != null
    }

    @Before
    fun startBackend() {
        // Port 0 lets the system choose a free port, which node() reads back from backend.address;
        // backlog 0 takes the system default.
        backend = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Runs on the server's thread, hence the copy-on-write list. Only each header's first
        // value is kept, and names are lowercased so that lookups such as mw-token match. The
        // request is recorded before the response is sent, so it is in the list once the client's
        // call completes.
        backend.createContext("/") { exchange ->
            received += exchange.requestURI.path to exchange.requestHeaders.mapValues { it.value.first() }
                .mapKeys { it.key.lowercase() }
            val body = """{"cards":[]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        backend.start()
    }

    @After
    fun stopBackend() {
        backend.stop(0)
    }

    /** Node service on an OkHttp client with the app's two authorization interceptors. */
    private fun node(authManager: AuthManager): NodeApiService = Retrofit.Builder()
        .baseUrl("http://localhost:${backend.address.port}/")
        .client(
            OkHttpClient.Builder()
                .addInterceptor(MandatoryAuthorizationInterceptor(authManager))
                .addInterceptor(OptionalAuthorizationInterceptor(authManager))
                .build()
        )
        .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapperFor(false)))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(NodeApiService::class.java)

    @Test
    fun optionalCallWithoutATokenIsSentWithoutAuthorization() {
        // The default RxJava2 call adapter runs the call on the subscribing thread, so test()
        // returns after the response, and single() below finds exactly one request.
        node(Tokens(null)).getAnonymousHomeCards("GB", "GB", null, null).test().assertNoErrors()

        val (_, headers) = received.single()
        assertNull(headers["optionalauthorization"])
        assertNull(headers["mw-token"])
        assertNull(headers["authorization"])
    }
}
