package com.valraren.tda.components.excursions

import com.valraren.tda.components.excursions.mappers.pickups.ExcursionPickupMapperImpl
import com.valraren.tda.components.excursions.models.pickups.PickupHeaderUiModel
import com.valraren.tda.components.excursions.repository.data.Type
import com.valraren.tda.components.excursions.repository.pickup.ExcursionPickupDtoMapper
import com.valraren.tda.components.excursions.repository.pickup.ExcursionPickupRepositoryImpl
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupEntity
import com.valraren.tda.data.storage.provider.tables.excursions.pickups.ExcursionPickupsDao
import com.valraren.tda.testing.TestApplication
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Excursion pickups (job: browse, details, pickups): the pickup screen lists each pickup group of
 * the excursion under its heading, and the group's tab later reads the points of its type back
 * from what the list stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ExcursionPickupsTest {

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
    fun pickupGroupsAreListedUnderTheirHeadingsAndReadBackByType() {
        // The pickups table keeps one row per type (REPLACE on conflict).
        val table = mutableMapOf<Int, ExcursionPickupEntity>()
        val dao = object : ExcursionPickupsDao {
            override fun insert(items: List<ExcursionPickupEntity>) = items.map { table[it.type] = it; it.type.toLong() }
            override fun getByType(type: Int): Single<ExcursionPickupEntity> = Single.just(table.getValue(type))
        }
        val repository = ExcursionPickupRepositoryImpl(excursionsApi(server), dao, ExcursionPickupDtoMapper)

        val rows = ExcursionPickupMapperImpl.mapPickups(repository.getPickups("EXC-MAJ-CAVES").blockingGet())
        assertEquals(listOf("From your hotel", "PU-PMI-101", "Meeting points", "PU-PMI-CAT", "PU-PMI-ARE"),
            rows.map { (it as? PickupHeaderUiModel)?.name ?: it.dataId })

        val meetingPoints = ExcursionPickupMapperImpl.mapPickupGroup(repository.getPickupByType(Type.PICKUP.ordinal).blockingGet())
        assertEquals(listOf("PU-PMI-CAT", "PU-PMI-ARE"), meetingPoints.map { it.dataId })
    }
}
