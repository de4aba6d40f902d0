package com.valraren.tda.components.search.excursion

import android.app.Application
import app.core.system.providers.ContextHolder
import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.components.search.excursion.interactors.ExcursionSearchDestinationInteractorImpl
import com.valraren.tda.components.search.excursion.mappers.AutocompleteMapperImpl
import com.valraren.tda.components.search.excursion.repositories.AutocompleteRepositoryImpl
import com.valraren.tda.components.search.excursion.uimodels.CategoryUiModel
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel
import com.valraren.tda.components.search.excursion.uimodels.ScreenState
import com.valraren.tda.components.search.searchApi
import com.valraren.tda.components.search.unused
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormDao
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
 * Excursion search, where-to (job: excursion search): what is typed is looked up on the
 * autocomplete endpoint and shown as rows under their type's heading; with too short a text the
 * popular places around the user's position are offered, nearest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExcursionDestinationSearchTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun search(text: String, latitude: Double? = null, longitude: Double? = null): ScreenState {
        val app: Application = RuntimeEnvironment.getApplication()
        val strings = StringProvider(ContextHolder(app), MarketLocaleConfig(app))
        val interactor = ExcursionSearchDestinationInteractorImpl(
            AutocompleteRepositoryImpl(searchApi(server)),
            unused(ExcursionSearchFormDao::class.java)
        )
        return AutocompleteMapperImpl(strings).map(interactor.searchAutocomplete(text, latitude, longitude).blockingGet())
    }

    @Test
    fun typedTextFindsPlacesAndShortTextOffersTheNearestPopularOnes() {
        val found = search("palm") as ScreenState.Places
        val palma = found.places.filterIsInstance<DetailUiModel>().single()
        assertEquals("Palma", palma.title)
        assertEquals("ES-MAJ-PMI", palma.dataId)
        assertEquals(DestinationType.CITY, palma.destinationType)

        // Near Tenerife: each heading of the popular places starts with the place nearest to it.
        val popular = search("te", 28.3, -16.5) as ScreenState.PopularPlaces
        assertEquals(listOf("Popular destinations", "Popular attractions", "Hot right now"),
            popular.places.filterIsInstance<CategoryUiModel>().map { it.title })
        val firstOfEachGroup = popular.places.zipWithNext().filter { (before, _) -> before is CategoryUiModel }
            .map { (_, first) -> (first as DetailUiModel).title }
        assertEquals(listOf("Puerto de la Cruz", "Teide National Park", "Mount Teide sunset tour"), firstOfEachGroup)
        assertEquals("hot_right_now", (popular.places.last() as DetailUiModel).excursionSearchType)
    }
}
