package com.valraren.tda.components.flight

import android.app.Application
import androidx.lifecycle.LiveData
import app.booking.service.TravelApiService
import app.core.system.providers.ContextHolder
import app.serialization.JsonUtils
import app.util.date.DateUtilsHolder
import com.valraren.network.services.MbaasApiService
import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.components.flight.mapper.FlightDetailsDomainMapper
import com.valraren.tda.components.flight.mapper.FlightDetailsUiMapper
import com.valraren.tda.components.flight.mapper.FlightDirectionsEntityMapper
import com.valraren.tda.components.flight.repository.FlightDirectionsRepository
import com.valraren.tda.components.flight.uimodels.inner.FlightHighlightUiModel
import com.valraren.tda.components.flight.uimodels.inner.PassengersNameUiModel
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao
import com.valraren.tda.data.storage.provider.tables.flight.FlightDirectionEntity
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInEntity
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import stubserver.StubServer

/**
 * Flight details (job: flight details / check-in status): a booking's flights come from the
 * backend one direction per flight, are stored, and show airports, airline and passengers; when
 * the backend can't answer, the stored direction is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightDirectionsTest {

    private lateinit var server: StubServer
    private val dao = MemoryFlightDetailsDao()

    @Before
    fun startServer() {
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun repository(): FlightDirectionsRepository {
        val mbaas = Retrofit.Builder().baseUrl("http://localhost:${server.port()}/")
            .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapperFor(false)))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(MbaasApiService::class.java)
        // The app's TravelApiService passes these two calls on to the MBaaS service.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TravelApiService::class.java)) { _, method, a ->
            when (method.name) {
                "getFlightsDirections" -> mbaas.getFlightsDirections(a[0] as String, a[1] as String?)
                "getFlightDirection" -> mbaas.getFlightDirection(a[0] as String, a[1] as String, a[2] as String?)
                else -> throw UnsupportedOperationException(method.name)
            }
        } as TravelApiService
        val country = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CountryProvider::class.java)) { _, method, _ ->
            if (method.name == "getCountryCode") "GB" else null
        } as CountryProvider
        return FlightDirectionsRepository(api, dao, FlightDirectionsEntityMapper, FlightDetailsDomainMapper, country)
    }

    @Test
    fun bookingFlightsAreMappedLegByLegAndStored() {
        val directions = repository().getDirections(true, "TDA123456", null).blockingGet()

        assertEquals(listOf("TR-101", "TR-102"), directions.map { it.id })
        assertEquals(listOf("TR-101", "TR-102"), dao.rows.map { it.serviceId })

        val app: Application = RuntimeEnvironment.getApplication()
        val ui = FlightDetailsUiMapper(StringProvider(ContextHolder(app), MarketLocaleConfig(app)), DateUtilsHolder.getDefault())
            .mapToUiModel(directions[0])
        val leg = ui.topSection.filterIsInstance<FlightHighlightUiModel>().single()
        assertEquals("LGW" to "FAO", leg.originInfo.airportCode to leg.destinationInfo.airportCode)
        assertEquals("TDA Airways TDA101", leg.flightAirlinesName)
        assertEquals(listOf("John Smith", "Emma Smith"), ui.bottomSection.filterIsInstance<PassengersNameUiModel>().map { it.name })
    }

    @Test
    fun storedDirectionIsServedWhenTheBackendFails() {
        repository().getDirections(true, "TDA123456", null).blockingGet()
        server.stop()

        val direction = repository().getDirections(false, "TDA123456", "TR-102").blockingGet().single()

        assertEquals("TR-102", direction.id)
        assertEquals("FAO", direction.flightLegs.single().departure.airportDetails.code)
    }

    /** FlightDetailsDao over a list, keyed like the table (booking, service hash). */
    class MemoryFlightDetailsDao : FlightDetailsDao {
        val rows = mutableListOf<FlightDirectionEntity>()

        override fun insertAll(entity: List<FlightDirectionEntity>): Completable = Completable.fromAction {
            entity.forEach { new ->
                rows.removeAll { it.bookingId.equals(new.bookingId, true) && it.serviceIdHash == new.serviceIdHash }
                rows.add(new)
            }
        }

        override fun selectByBookingId(bookingId: String): Single<List<FlightDirectionEntity>> =
            Single.fromCallable { rows.filter { it.bookingId.equals(bookingId, true) } }

        override fun selectByService(bookingId: String, serviceId: String): Single<List<FlightDirectionEntity>> =
            Single.fromCallable { rows.filter { it.bookingId.equals(bookingId, true) && it.serviceId == serviceId } }

        override fun observeByService(bookingId: String, serviceId: String): LiveData<FlightDirectionEntity> =
            throw UnsupportedOperationException()

        override fun deleteByBookingId(bookingId: String) = throw UnsupportedOperationException()
        override fun deleteAll() = throw UnsupportedOperationException()
        override fun updateCheckInList(bookingId: String, serviceId: String, checkInList: List<CheckInEntity>, checkInState: String) =
            throw UnsupportedOperationException()
        override fun updateCheckInStateForService(bookingId: String, serviceId: String, checkInState: String) =
            throw UnsupportedOperationException()
        override fun updateCheckInState(bookingId: String, checkInState: String) = throw UnsupportedOperationException()
    }
}
