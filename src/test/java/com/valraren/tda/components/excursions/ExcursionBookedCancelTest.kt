package com.valraren.tda.components.excursions

import androidx.room.EmptyResultSetException
import app.system.CurrencyNumberFormatter
import app.util.date.DateUtilsHolder
import com.valraren.tda.components.excursionbooked.mapper.ExcursionBookedMapper
import com.valraren.tda.components.excursionbooked.repository.ExcursionBookedRepository
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderDao
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.StringListConverter
import com.valraren.tda.testing.TestApplication
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.text.NumberFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Booked excursion (job: booked excursion, tickets, cancel): the order is fetched from the server
 * once nothing is stored and kept, its ticket comes as a PDF; cancelling it on the server turns
 * the stored order KO and the booked excursion cancelled; a refused cancel changes nothing stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ExcursionBookedCancelTest {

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
    fun cancelledOrderIsStoredKoAndTheBookingCancelled() {
        // The excursion_orders table, keyed as its primary key (uuid, excursion, joined items).
        val orders = mutableMapOf<List<String>, ExcursionOrderEntity>()
        val orderDao = object : ExcursionOrderDao() {
            override fun findOrder(orderUuid: String, excursionId: String, items: String): Single<ExcursionOrderEntity> =
                orders[listOf(orderUuid, excursionId, items)]?.let { Single.just(it) } ?: Single.error(EmptyResultSetException("no order"))
            override fun update(excursionOrderEntity: ExcursionOrderEntity) = Completable.fromAction { insert(excursionOrderEntity) }
            override fun insert(excursionOrderEntity: ExcursionOrderEntity) {
                with(excursionOrderEntity) { orders[listOf(orderUuid, excursionId, items)] = this }
            }
        }
        val bookingStatuses = mutableListOf<Int>()
        val bookedDao = Proxy.newProxyInstance(BookedExcursionsDao::class.java.classLoader, arrayOf(BookedExcursionsDao::class.java)) { _, method, args ->
            when (method.name) {
                "updateStatus" -> { bookingStatuses += args[3] as Int; 1 }
                "updateItems" -> 1
                else -> throw UnsupportedOperationException(method.name)
            }
        } as BookedExcursionsDao
        val mapper = ExcursionBookedMapper(DateUtilsHolder.getDefault(), ResourcesModule.provideStringProvider(),
            CurrencyNumberFormatter(NumberFormat.getInstance()), CurrencyDtoMapper)
        val repository = ExcursionBookedRepository(excursionsApi(server), orderDao, bookedDao, mapper, StringListConverter())
        val items = listOf("EXC-TEN-TEIDE:STD")

        assertEquals("OK", repository.getExcursionOrderWithFallback("ORD-7F3A9C", "EXC-TEN-TEIDE", items).blockingGet().order.status)
        assertEquals("%PDF", repository.getExcursionTicket("ORD-7F3A9C", "EXC-TEN-TEIDE").blockingGet().string().take(4))
        repository.cancelExcursionOrder("ORD-7F3A9C", "EXC-TEN-TEIDE", items).blockingAwait()

        assertEquals("KO", repository.getExcursionOrderFromLocal("ORD-7F3A9C", "EXC-TEN-TEIDE", items).blockingGet().order.status)
        assertEquals(listOf(Status.CANCELLED.statusId), bookingStatuses)
        // The server refuses a second cancel, and nothing stored is touched again.
        assertTrue(runCatching { repository.cancelExcursionOrder("ORD-7F3A9C", "EXC-TEN-TEIDE", items).blockingAwait() }.isFailure)
        assertEquals(listOf(Status.CANCELLED.statusId), bookingStatuses)
    }
}
