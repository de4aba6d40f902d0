package com.valraren.tda.components.search.recentsearches

import android.app.Application
import app.auth.AuthProviderFactory
import app.core.system.providers.ContextHolder
import app.util.date.DefaultDateHelper
import com.valraren.authentication.model.params.AuthWrapperConfig
import com.valraren.authentication.model.params.LoginParams
import com.valraren.network.models.response.search.recent.FlightRecentSearch
import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.components.pax.model.PaxConfigData
import com.valraren.tda.components.pax.utils.PassengerManagerImpl
import com.valraren.tda.components.search.common.utils.DateRangeToTextMapper
import com.valraren.tda.components.search.flight.pax.mappers.FlightPaxTextMapper
import com.valraren.tda.components.search.recentsearches.mappers.FlightRecentSearchMapper
import com.valraren.tda.components.search.recentsearches.repository.FlightRecentSearchRepository
import com.valraren.tda.components.search.searchApi
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchDao
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Recent flight searches (job: recent searches): signed in with an account, the account's searches
 * replace the stored ones and are listed with their route and dates; signed out, only the searches
 * kept on the device are listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightRecentSearchesTest {

    private lateinit var server: StubServer
    private val dao = MemoryFlightRecentSearchDao()
    private val strings by lazy {
        val app: Application = RuntimeEnvironment.getApplication()
        StringProvider(ContextHolder(app), MarketLocaleConfig(app))
    }
    private val mapper by lazy {
        val passengers = PassengerManagerImpl()
        FlightRecentSearchMapper(FlightPaxTextMapper(passengers, strings), DateRangeToTextMapper(strings, DefaultDateHelper),
            strings, passengers, DefaultDateHelper)
    }

    @Before
    fun startServer() {
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun repository(signedIn: Boolean) = FlightRecentSearchRepository(
        searchApi(server, token = if (signedIn) "Bearer ${accountJwt()}" else null),
        proxy(AuthManager::class.java) { if (it == "isLoggedIn") signedIn else null },
        proxy(CountryProvider::class.java) { if (it == "getCountryCode") "GB" else null },
        proxy(RuntimeMarketResolver::class.java) { if (it == "getAccountType") AccountType.GIGYA else null },
        mapper,
        dao
    )

    @Test
    fun accountSearchesReplaceTheKeptOnesWhenSignedInAndKeptOnesStayWhenSignedOut() {
        val kept = FlightRecentSearchEntity(searchId = "LOCAL-1", timestamp = "", departureDate = "2030-01-02",
            departureAirportCode = "MAN", departureAirportName = "Manchester", destinationAirportCode = "HER",
            destinationAirportName = "Heraklion", numberOfAdults = 1)
        dao.insert(kept)

        repository(signedIn = false).syncRecentSearches().blockingAwait()
        assertEquals(listOf(kept), dao.rows)

        repository(signedIn = true).syncRecentSearches().blockingAwait()
        val row = dao.rows.single()
        assertEquals("RF-1", row.searchId)
        assertEquals(LocalDate.now().plusDays(131).toString(), row.departureDate)

        val shown = mapper.mapToUiModel(row, PaxConfigData())
        assertEquals("Palma de Mallorca", shown.flyingTo)
        assertEquals(strings.getString(com.valraren.tda.R.string.search_panel_my_recent_searches_from_title) + " London Gatwick",
            shown.flyingFrom)
        assertFalse("a departure still to come is valid", shown.dateAndValidation.second)
    }

    /** The JWT the Gigya sign-in gives the account of the stub server's users.json. */
    private fun accountJwt() = AuthProviderFactory.create(RuntimeEnvironment.getApplication()).run {
        initialize(AuthWrapperConfig("gigya-api-key-test", "localhost:${server.port()}", "facebook-app"))
        login(LoginParams("anna.smith@example.com", "Sunshine2031")).blockingGet().authToken
    }

    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

    class MemoryFlightRecentSearchDao : FlightRecentSearchDao {
        val rows = mutableListOf<FlightRecentSearchEntity>()
        override fun insert(entity: FlightRecentSearchEntity) { rows += entity }
        override fun getBySearchId(searchId: String): Single<FlightRecentSearch> = Single.error(UnsupportedOperationException())
        override fun observeRecent(): Flowable<List<FlightRecentSearchEntity>> = Flowable.just(rows.toList())
        override fun deleteBySearchId(searchId: String): Completable = Completable.fromAction { rows.removeAll { it.searchId == searchId } }
        override fun deleteAll() = rows.clear()
        override fun insertAll(entities: List<FlightRecentSearchEntity>) { rows += entities }
    }
}
