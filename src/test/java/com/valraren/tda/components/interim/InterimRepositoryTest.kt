package com.valraren.tda.components.interim

import android.app.Application
import app.booking.service.TravelApiService
import com.valraren.network.models.response.interim.InterimScreen
import com.valraren.network.models.response.interim.InterimScreenResponse
import com.valraren.network.models.response.interim.InterimSection
import com.valraren.network.models.response.interim.InterimText
import com.valraren.tda.components.interim.repository.InterimRepository
import com.valraren.tda.data.storage.fileloader.ResourceFileLoader
import com.valraren.tda.data.storage.provider.tables.interim.InterimDao
import com.valraren.tda.data.storage.provider.tables.interim.InterimEntity
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An interim page is fetched from the network and kept per booking; without network the kept copy
 * of that booking is shown, and with neither the network error is reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterimRepositoryTest {

    private val dao = MemoryInterimDao()
    private val requests = mutableListOf<List<Any?>>()

    private fun repository(answer: Single<InterimScreenResponse>) =
        InterimRepository(api(answer), dao, ResourceFileLoader(RuntimeEnvironment.getApplication()))

    private fun screen(title: String) =
        InterimScreen(id = "contact", sections = listOf(InterimSection(title = InterimText(title))))

    @Test
    fun pageIsFetchedForTheBookingAndKept() {
        val page = repository(Single.just(InterimScreenResponse(screen("Call us"))))
            .getInterimScreen(InterimType.CONTACT.apiSuffix, "extra", "TDA123456").blockingGet()

        assertEquals(listOf("contact", "extra", "TDA123456"), requests.single())
        assertEquals("Call us", page.screens!!.sections.single().title!!.text)
        assertEquals("Call us", dao.rows["TDA123456"]!!.screen!!.sections.single().title!!.text)
    }

    @Test
    fun keptPageOfThatBookingIsShownOffline() {
        dao.insert(InterimEntity("TDA123456", screen("Kept for this booking")))
        dao.insert(InterimEntity("", screen("Kept without booking")))

        val page = repository(Single.error(IOException("offline")))
            .getInterimScreen("contact", null, "TDA123456").blockingGet()

        assertEquals("Kept for this booking", page.screens!!.sections.single().title!!.text)
    }

    @Test
    fun networkErrorIsReportedWhenNothingIsKept() {
        val offline = IOException("offline")

        val error = repository(Single.error(offline))
            .getInterimScreen("contact", null, null).test().errors().single()

        assertSame(offline, error)
    }

    @Test
    fun offlineHelpLoginPageIsBundled() {
        val page = repository(Single.error(IOException("offline"))).getOfflineScreen().blockingGet()

        assertEquals("helplogin", page.screens!!.id)
        assertEquals("Where to find your booking code", page.screens!!.sections.first().title!!.text)
    }

    private fun api(answer: Single<InterimScreenResponse>): TravelApiService =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TravelApiService::class.java)) { _, method, args ->
            if (method.name != "getInterimScreen") throw UnsupportedOperationException(method.name)
            requests.add(args.toList())
            answer
        } as TravelApiService

    /** Rows keyed by booking id, as the table's _id LIKE :type queries find them. */
    private class MemoryInterimDao : InterimDao {
        val rows = linkedMapOf<String, InterimEntity>()

        override fun insert(interimEntity: InterimEntity) {
            rows[interimEntity.id] = interimEntity
        }

        override fun findByType(type: String): Single<InterimEntity> =
            rows[type]?.let { Single.just(it) } ?: Single.error(IllegalStateException("no row $type"))

        override fun deleteAll() = rows.clear()

        override fun deleteByType(type: String) {
            rows.remove(type)
        }
    }
}
