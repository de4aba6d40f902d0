package com.valraren.tda.components.holidaydetails

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.service.TravelApiService
import app.serialization.JsonUtils
import com.valraren.network.models.common.Coordinate
import com.valraren.network.services.MbaasApiService
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.repository.HolidayDetailsRepositoryImpl
import com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapDao
import com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapEntity
import com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesDao
import com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesEntity
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import stubserver.StubServer

/**
 * Holiday details (job: details, with its facilities and location sub-pages): the chosen package's
 * details come from the details service, and its facilities and location are kept under the
 * package id for the sub-pages to read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HolidayDetailsRepositoryTest {

    private lateinit var server: StubServer
    private val facilities = MemoryFacilitiesDao()
    private val locations = MemoryLocationAndMapDao()

    @Before
    fun startServer() {
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun repository(): HolidayDetailsRepositoryImpl {
        val mbaas = Retrofit.Builder().baseUrl("http://localhost:${server.port()}/")
            .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapperFor(false)))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient()).build().create(MbaasApiService::class.java)
        // RetrofitTdaApi hands this call to the MBaaS service unchanged.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TravelApiService::class.java)) { _, method, a ->
            if (method.name != "getHolidayDetails") throw UnsupportedOperationException(method.name)
            mbaas.getHolidayDetails(a[0] as String, a[1] as String, a[2] as Double, a[3] as Double)
        } as TravelApiService
        return HolidayDetailsRepositoryImpl(api, facilities, locations)
    }

    @Test
    fun detailsOfThePackageAreFetchedAndItsFacilitiesAndLocationKept() {
        val extras = HolidayDetailsExtras(
            packageId = "PKG-PMI-SOLPLAYA", hotelId = "H-PMI-101", geo = Coordinate(39.5246, 2.5381)
        )

        val details = repository().fetchDetails(extras).blockingGet()

        assertEquals("Hotel Sol Playa", details.accommodation.name)
        assertEquals("PKG-PMI-SOLPLAYA", facilities.kept.single().packageId)
        val location = locations.kept.single()
        assertEquals("PKG-PMI-SOLPLAYA", location.packageId)
        assertEquals(39.5246, location.latitude!!, 0.0001)
        assertEquals("Hotel Sol Playa", location.markerTitle)
        assertTrue(location.locationAndMap != null)
    }

    class MemoryFacilitiesDao : FacilitiesDao {
        val kept = mutableListOf<FacilitiesEntity>()
        override fun insert(facilitiesEntity: FacilitiesEntity) { kept += facilitiesEntity }
        override fun findByPackageId(packageId: String): LiveData<FacilitiesEntity?> =
            MutableLiveData(kept.lastOrNull { it.packageId == packageId })
    }

    class MemoryLocationAndMapDao : LocationAndMapDao {
        val kept = mutableListOf<LocationAndMapEntity>()
        override fun insert(locationAndMapEntity: LocationAndMapEntity) { kept += locationAndMapEntity }
        override fun findByPackageId(packageId: String): LiveData<LocationAndMapEntity> =
            MutableLiveData(kept.last { it.packageId == packageId })
    }
}
