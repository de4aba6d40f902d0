package com.valraren.tda.components.bookholiday

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.system.providers.ContextHolder
import app.core.util.time.TimeProvider
import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.components.bookholiday.interactors.SearchTabsRepository
import com.valraren.tda.components.bookholiday.mappers.SearchTabsDtoMapper
import com.valraren.tda.components.bookholiday.mappers.SearchTabsEntityMapper
import com.valraren.tda.components.bookholiday.mappers.SeasonSelectorEntityMapper
import com.valraren.tda.components.search.searchApi
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorDao
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorEntity
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsDao
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsEntity
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Search hub (job: search hub): the market's tabs come from GET /v1/searchtabs, are kept for a day
 * with the season selectors of their forms, and are shown from storage within that day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchTabsRepositoryTest {

    private lateinit var server: StubServer
    private val tabsDao = MemorySearchTabsDao()
    private val seasonDao = MemorySeasonSelectorDao()

    @Before
    fun startServer() {
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun repository(): SearchTabsRepository {
        val app: Application = RuntimeEnvironment.getApplication()
        return SearchTabsRepository(searchApi(server), tabsDao, TimeProvider(), SearchTabsDtoMapper,
            SearchTabsEntityMapper, seasonDao, SeasonSelectorEntityMapper(StringProvider(ContextHolder(app), MarketLocaleConfig(app))))
    }

    @Test
    fun tabsAreFetchedKeptWithTheirSeasonSelectorsAndReadBackWithinTheDay() {
        val tabs = repository().getSearchTabs("GB").blockingGet()

        assertEquals(listOf("Holidays", "Flights", "Excursions", "Hotels"), tabs.topPanel.map { it.title })
        assertEquals("tuitdamt://holiday_search", tabs.topPanel.single { it.isDefault }.target)
        assertEquals(listOf("City breaks", "Cruises", "Campervans"), tabs.moreTab!!.items.map { it.title })
        assertEquals(SeasonSelectorEntity("flight_search", "flight_search", "Winter 2026/27", false),
            seasonDao.rows.single())

        server.stop()
        assertEquals(tabs, repository().getSearchTabs("GB").blockingGet())
    }

    class MemorySearchTabsDao : SearchTabsDao {
        private var row: SearchTabsEntity? = null
        override fun getSearchTabs(country: String?): Single<SearchTabsEntity> =
            row?.takeIf { it.countryCode.equals(country, ignoreCase = true) }?.let { Single.just(it) }
                ?: Single.error(IllegalStateException("no tabs kept for $country"))
        override fun insert(searchTabsEntity: SearchTabsEntity) { row = searchTabsEntity }
        override fun clear() { row = null }
    }

    class MemorySeasonSelectorDao : SeasonSelectorDao {
        val rows = mutableListOf<SeasonSelectorEntity>()
        override fun findByConfig(config: String): Single<SeasonSelectorEntity> =
            rows.firstOrNull { it.config == config }?.let { Single.just(it) } ?: Single.error(IllegalStateException(config))
        override fun observeByConfig(config: String): LiveData<SeasonSelectorEntity> =
            MutableLiveData(rows.firstOrNull { it.config == config })
        override fun clear() = rows.clear()
        override fun updateSeasonSelector(seasonSelector: SeasonSelectorEntity) {
            rows.replaceAll { if (it.config == seasonSelector.config) seasonSelector else it }
        }
        override fun insertAll(seasonSelector: List<SeasonSelectorEntity>) { rows += seasonSelector }
    }
}
