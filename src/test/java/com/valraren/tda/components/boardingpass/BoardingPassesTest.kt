package com.valraren.tda.components.boardingpass

import android.app.Application
import app.booking.service.TravelApiService
import app.serialization.JsonUtils
import com.valraren.network.services.NodeApiService
import com.valraren.tda.components.flight.repository.BoardingPassRepository
import com.valraren.tda.data.network.UpdateAwareJacksonConverterFactory
import com.valraren.tda.data.storage.provider.tables.boardingpass.BoardingPassDao
import com.valraren.tda.data.storage.provider.tables.boardingpass.BoardingPassEntity
import com.valraren.tda.update.UpdateManager
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import stubserver.StubServer

/**
 * Boarding passes (job: boarding passes): the booking's passes come with their Aztec code, read
 * under the response's root name as the app's converter does, and are kept, so they still show
 * when the backend can't be reached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoardingPassesTest {

    private lateinit var server: StubServer
    private val dao = MemoryBoardingPassDao()

    @Before
    fun startServer() {
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun repository(): BoardingPassRepository {
        val node = Retrofit.Builder().baseUrl("http://localhost:${server.port()}/")
            .addConverterFactory(UpdateAwareJacksonConverterFactory(JsonUtils.getMapperFor(false), JsonUtils.getMapperFor(true), UpdateManager))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(NodeApiService::class.java)
        // The app's TravelApiService passes the call on to the Node service, no-cache as a header.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TravelApiService::class.java)) { _, method, a ->
            when (method.name) {
                "getBoardingPass" -> node.getBoardingPass(if (a[1] as Boolean) "no-cache" else null, a[0] as String)
                else -> throw UnsupportedOperationException(method.name)
            }
        } as TravelApiService
        return BoardingPassRepository(api, dao)
    }

    @Test
    fun passesOfEveryPassengerAndFlightAreShownAndKeptWhenOffline() {
        val passes = repository().fetchBoardingPasses("G-1000001", "TDA123456").blockingGet()

        assertEquals(listOf("TDA101-1", "TDA101-2", "TDA102-1", "TDA102-2"), passes.boardingPasses.map { it.id })
        assertEquals("QX7R2M/TDA101/Smith/John", passes.boardingPasses.first().content.single().data)

        server.stop()
        val offline = repository().fetchBoardingPasses("G-1000001", "TDA123456", true).blockingGet()

        assertEquals(passes.boardingPasses.map { it.id }, offline.boardingPasses.map { it.id })
    }

    /** BoardingPassDao over a map keyed by booking reference (the table's unique column). */
    class MemoryBoardingPassDao : BoardingPassDao {
        private val rows = mutableMapOf<String?, BoardingPassEntity>()

        override fun insert(boardingPassEntity: BoardingPassEntity) {
            rows[boardingPassEntity.bookingReference] = boardingPassEntity
        }

        override fun deleteAll() = rows.clear()

        override fun deleteByBookingReference(bookingReference: String) {
            rows.remove(bookingReference)
        }

        override fun findByBookingReference(bookingReference: String): Single<BoardingPassEntity> =
            rows[bookingReference]?.let { Single.just(it) } ?: Single.error(NoSuchElementException(bookingReference))
    }
}
