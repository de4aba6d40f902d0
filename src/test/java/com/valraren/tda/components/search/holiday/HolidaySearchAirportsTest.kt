package com.valraren.tda.components.search.holiday

import android.app.Application
import app.core.system.providers.ContextHolder
import com.valraren.network.models.request.search.holiday.HolidaySearchFormRequest
import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.NearbyViewModelNode
import com.valraren.tda.components.search.holiday.form.mappers.SearchContainerMapper
import com.valraren.tda.components.search.holiday.model.containers.FlyingFromTreeNodeMapper
import com.valraren.tda.components.search.searchApi
import com.valraren.tda.core.resources.StringProvider
import java.time.LocalDate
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
 * Holiday search (job: holiday search): once a destination is chosen, the holiday search call
 * gives the form's choices for it. The airport picker offers the nearest airports that fly there,
 * and the date picker the departure days of those routes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HolidaySearchAirportsTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun chosenDestinationGivesTheNearestAirportsFlyingThereAndTheirDays() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Costa Adeje, searched from central London.
        val request = HolidaySearchFormRequest(to = listOf("ES-TEN-ADE"), numberOfAdults = 2,
            latitude = 51.507, longitude = -0.128)

        val container = SearchContainerMapper.mapSearchContainer(searchApi(server).searchHolidays("GB", request).blockingGet())

        val nearby = FlyingFromTreeNodeMapper(StringProvider(ContextHolder(app), MarketLocaleConfig(app)))
            .getNearbyAirports(container.flightsFrom!!.airportsGroup!!)
            .map { (it.content as NearbyViewModelNode).nearbyAirports }
        // Stansted is nearer than Manchester but has no flight to Costa Adeje.
        assertEquals(listOf("LGW", "LTN"), nearby.map { it.id })
        assertTrue(nearby[0].distance!! < nearby[1].distance!!)

        val today = LocalDate.now()
        assertEquals(listOf(153L, 160L, 230L).map { today.plusDays(it).toString() }, container.departureDates)
        assertTrue(container.durations!!.none { it.isSelected })
    }
}
