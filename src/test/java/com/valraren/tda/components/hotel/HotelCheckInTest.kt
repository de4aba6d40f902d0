package com.valraren.tda.components.hotel

import android.app.Application
import app.booking.service.TravelApiService
import app.serialization.JsonUtils
import com.valraren.network.models.response.checkin.submit.HotelCheckInSubmitRequestBody
import com.valraren.network.services.MbaasApiService
import com.valraren.tda.components.hotel.mapper.HotelCheckInDomainMapper
import com.valraren.tda.components.hotel.repository.HotelCheckInRepository
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInDao
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInEntity
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity
import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxSavedFieldEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import stubserver.StubServer

/**
 * Hotel online check-in (job: hotel online check-in): the form is fetched for the booking's hotel
 * and kept per guest, the guests' answers are saved, and the submit sends every guest with its
 * answers; a refused submit keeps what was entered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HotelCheckInTest {

    private lateinit var server: StubServer
    private val dao = MemoryHotelCheckInDao()

    @Before
    fun startServer() {
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun repository(): HotelCheckInRepository {
        val mbaas = Retrofit.Builder().baseUrl("http://localhost:${server.port()}/")
            .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapperFor(false)))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(MbaasApiService::class.java)
        // The app's TravelApiService passes these calls on to the MBaaS service.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TravelApiService::class.java)) { _, method, a ->
            when (method.name) {
                "getHotelCheckIn" -> mbaas.getHotelCheckIn(a[0] as String, a[1] as String, a[2] as String, a[3] as String, a[4] as String?)
                "submitHotelCheckIn" -> mbaas.submitHotelCheckIn(a[0] as String, a[1] as String, a[2] as String, a[3] as String,
                    a[4] as HotelCheckInSubmitRequestBody)
                else -> throw UnsupportedOperationException(method.name)
            }
        } as TravelApiService
        return HotelCheckInRepository(api, dao, HotelCheckInDomainMapper())
    }

    private fun fillIn(repository: HotelCheckInRepository, street: String) {
        val checkIn = repository.fetchHotelCheckIn("TDA123456", "AC-2001", "Smith", "2031-07-14", null).blockingFirst()
        assertEquals(listOf("John Smith", "Emma Smith"), checkIn.guests.map { it.fullName })
        checkIn.guests.forEach { guest ->
            repository.saveSavedFields(guest.id!!, mapOf("nationality" to ("GB" to true), "street" to (street to true)))
                .blockingAwait()
        }
    }

    @Test
    fun everyGuestIsSentWithItsAnswersAndTheFormIsCleared() {
        val repository = repository()
        fillIn(repository, "1 High Street")

        val result = repository.submitCheckIn("TDA123456", "AC-2001", "Smith", "2031-07-14").blockingGet()

        assertNull(result.error)
        assertEquals(2, result.paxCount)
        assertTrue(dao.checkIns.isEmpty())
    }

    @Test
    fun refusedSubmitKeepsTheEnteredAnswers() {
        val repository = repository()
        // An empty answer is not sent, so the backend misses the street of both guests.
        fillIn(repository, "")

        val error = runCatching {
            repository.submitCheckIn("TDA123456", "AC-2001", "Smith", "2031-07-14").blockingGet()
        }.exceptionOrNull()

        assertEquals(400, (error as HttpException).code())
        assertEquals(2, repository.getCheckInForm("AC-2001", "TDA123456").blockingGet().hotelCheckIn.size)
    }

    /** HotelCheckInDao over lists, with row ids and the cascade of the tables' foreign keys. */
    class MemoryHotelCheckInDao : HotelCheckInDao {
        val checkIns = mutableListOf<HotelCheckInEntity>()
        private val pax = mutableListOf<HotelCheckInPaxEntity>()
        private val fields = mutableListOf<HotelCheckInPaxSavedFieldEntity>()
        private var nextId = 1

        private fun paxOf(cmdId: String, bookingId: String): List<HotelCheckInPaxEntity> {
            val ids = checkIns.filter { it.cmdId == cmdId && it.bookingReference == bookingId }.map { it.rowId }
            return pax.filter { it.checkInId in ids }
        }

        private fun fieldsOf(cmdId: String, bookingId: String): List<HotelCheckInPaxSavedFieldEntity> {
            val ids = paxOf(cmdId, bookingId).map { it.rowId.toString() }
            return fields.filter { it.paxId in ids }
        }

        override fun deleteByCmdIdAndBookingId(cmdId: String, bookingId: String): Completable = Completable.fromAction {
            val gone = paxOf(cmdId, bookingId)
            fields.removeAll { field -> gone.any { it.rowId.toString() == field.paxId } }
            pax.removeAll(gone)
            checkIns.removeAll { it.cmdId == cmdId && it.bookingReference == bookingId }
        }

        override fun insertCheckIn(entity: HotelCheckInEntity): Single<Long> = Single.fromCallable {
            checkIns.removeAll { it.cmdId == entity.cmdId && it.bookingReference == entity.bookingReference }
            entity.rowId = nextId++
            checkIns.add(entity)
            entity.rowId.toLong()
        }

        override fun insertPax(vararg hotelCheckInPaxEntity: HotelCheckInPaxEntity): Completable = Completable.fromAction {
            hotelCheckInPaxEntity.forEach { it.rowId = nextId++; pax.add(it) }
        }

        override fun getPaxEntities(cmdId: String, bookingId: String): Single<List<HotelCheckInPaxEntity>> =
            Single.fromCallable { paxOf(cmdId, bookingId) }

        override fun insertPaxSavedFields(vararg entity: HotelCheckInPaxSavedFieldEntity): Completable = Completable.fromAction {
            entity.forEach { new -> fields.removeAll { it.key == new.key && it.paxId == new.paxId }; fields.add(new) }
        }

        override fun getCheckIn(cmdId: String): Single<HotelCheckInEntity> =
            Single.fromCallable { checkIns.first { it.cmdId == cmdId } }

        override fun getPaxSavedFields(cmdId: String, bookingId: String): Single<List<HotelCheckInPaxSavedFieldEntity>> =
            Single.fromCallable { fieldsOf(cmdId, bookingId) }

        override fun observePaxSavedFields(cmdId: String, bookingId: String): Flowable<List<HotelCheckInPaxSavedFieldEntity>> =
            Flowable.fromCallable { fieldsOf(cmdId, bookingId) }
    }
}
