package com.valraren.tda.components.search.flight

import android.app.Application
import app.core.system.providers.ContextHolder
import app.core.util.time.TimeProvider
import com.valraren.network.models.request.search.flight.FlightSearchRequestData
import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.components.bookholiday.SearchTabsRepositoryTest.MemorySeasonSelectorDao
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchMapper
import com.valraren.tda.components.search.flight.common.repositories.FlightSearchRepository
import com.valraren.tda.components.search.searchApi
import com.valraren.tda.components.search.seasonselector.repository.SeasonSelectorRepository
import com.valraren.tda.components.search.unused
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.featureswitch.FeatureSwitches
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchDao
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchFormDao
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchResponseEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchDao
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Flight search (job: flight search): choosing the departure airport asks the flight routes search
 * which airports it flies to and on which days; the answer is kept for half an hour for the same
 * request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightSearchRepositoryTest {

    private lateinit var server: StubServer
    private val searchDao = MemoryFlightSearchDao()

    @Before
    fun startServer() {
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun repository(): FlightSearchRepository {
        val app: Application = RuntimeEnvironment.getApplication()
        val seasonSwitchOff = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureSwitches::class.java)) { _, _, _ -> false } as FeatureSwitches
        val country = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CountryProvider::class.java)) { _, method, _ ->
            if (method.name == "getCountryCode") "GB" else null
        } as CountryProvider
        return FlightSearchRepository(searchApi(server), unused(FlightSearchFormDao::class.java), searchDao,
            unused(FlightRecentSearchDao::class.java), FlightSearchMapper,
            SeasonSelectorRepository(MemorySeasonSelectorDao(), seasonSwitchOff), TimeProvider(), country,
            StringProvider(ContextHolder(app), MarketLocaleConfig(app)))
    }

    @Test
    fun departureAirportGivesItsDestinationsAndDaysAndTheAnswerIsKept() {
        val request = FlightSearchRequestData(from = "LGW", isOneWay = false, numberOfAdults = 2)

        val response = repository().searchFlights(request).blockingGet()

        val destinations = response.flightTo!!.flatMap { group -> group.subgroups.orEmpty().flatMap { it.airports } }
        assertEquals(setOf("PMI", "TFS"), destinations.map { it.id }.toSet())
        assertTrue(destinations.all { it.available })
        assertTrue(response.departureDates!!.isNotEmpty())
        assertEquals(request.hashCode(), searchDao.responses.single().requestUrlCode)

        server.stop()
        assertEquals(response, repository().searchFlights(request).blockingGet())
    }

    class MemoryFlightSearchDao : FlightSearchDao {
        val responses = mutableListOf<FlightSearchResponseEntity>()
        override fun loadResponse(requestUrlCode: Int, countryCode: String?): Single<FlightSearchResponseEntity> =
            responses.lastOrNull { it.requestUrlCode == requestUrlCode && it.countryCode == countryCode }
                ?.let { Single.just(it) } ?: Single.error(IllegalStateException("no response kept"))
        override fun loadConfig(countryCode: String?): Single<FlightSearchConfigEntity> =
            Single.error(IllegalStateException("no configuration kept"))
        override fun insertResponse(results: FlightSearchResponseEntity) { responses += results }
        override fun insertConfig(resultsConfigEntity: FlightSearchConfigEntity) = Unit
        override fun deleteResponses() = responses.clear()
        override fun deleteConfigs() = Unit
    }
}
