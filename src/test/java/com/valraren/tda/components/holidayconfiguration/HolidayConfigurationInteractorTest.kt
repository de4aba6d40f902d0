package com.valraren.tda.components.holidayconfiguration

import android.app.Application
import app.booking.service.TravelApiService
import app.core.system.providers.ContextHolder
import app.serialization.JsonUtils
import app.system.CurrencyNumberFormatter
import app.system.SystemUtilsProvider
import com.valraren.network.services.MbaasApiService
import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigSelectionResetManager
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayConfigSubsectionComparatorImpl
import com.valraren.tda.components.holidayconfiguration.interactors.HolidayConfigurationInteractor
import com.valraren.tda.components.holidayconfiguration.mappers.ConfigurationPackageDtoMapper
import com.valraren.tda.components.holidayconfiguration.mappers.FooterMapper
import com.valraren.tda.components.holidayconfiguration.mappers.HolidayConfigurationMapper
import com.valraren.tda.components.holidayconfiguration.mappers.OverviewMapper
import com.valraren.tda.components.holidayconfiguration.mappers.SectionMapper
import com.valraren.tda.components.holidayconfiguration.mappers.SummaryAndBookingDtoMapper
import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationSessionRepositoryImpl
import com.valraren.tda.components.holidayconfiguration.summary.mapper.ApplyDiscountDtoMapper
import com.valraren.tda.components.search.unused
import com.valraren.tda.core.resources.ResourceProvider
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.room.Dao
import com.valraren.tda.data.storage.provider.room.Transactionable
import com.valraren.tda.data.storage.provider.tables.holidayconfiguration.HolidayConfigurationCurrentSelectionDao
import com.valraren.tda.data.storage.provider.tables.holidayconfiguration.HolidayConfigurationCurrentSelectionEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.text.NumberFormat
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import stubserver.StubServer

/**
 * Configure package (job: the configuration screen's data): the package the details' call to
 * action names is fetched from the configuration service, kept as the current selection and shown
 * as sections with its price; a promo code lowers that price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HolidayConfigurationInteractorTest {

    private lateinit var server: StubServer
    private val dao = MemorySelectionDao()

    @Before
    fun startServer() {
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun interactor(): HolidayConfigurationInteractor {
        val app: Application = RuntimeEnvironment.getApplication()
        val context = ContextHolder(app)
        val strings = StringProvider(context, MarketLocaleConfig(app))
        val mbaas = Retrofit.Builder().baseUrl("http://localhost:${server.port()}/")
            .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapperFor(false)))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient()).build().create(MbaasApiService::class.java)
        // RetrofitTdaApi hands this call to the MBaaS service unchanged.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TravelApiService::class.java)) { _, method, a ->
            if (method.name != "getConfigurationPackage") throw UnsupportedOperationException(method.name)
            mbaas.getConfigurationPackage(a[0] as String, a[1] as String, a[2] as String?, a[3] as String?)
        } as TravelApiService
        val transactions = object : Transactionable {
            override fun runInTransactionRx(transactionBody: Dao.() -> Unit) =
                Completable.fromAction { runInTransaction2(transactionBody) }
            override fun runInTransaction2(transactionBody: Dao.() -> Unit) = unused(Dao::class.java).transactionBody()
        }
        val repository = HolidayConfigurationRepository(
            api, dao, transactions, HolidayConfigSelectionResetManager, HolidayConfigurationSessionRepositoryImpl(app),
            HolidayConfigSubsectionComparatorImpl(), SystemUtilsProvider.getSystemUtils(),
            ConfigurationPackageDtoMapper, SummaryAndBookingDtoMapper, ApplyDiscountDtoMapper
        )
        val mapper = HolidayConfigurationMapper(
            SectionMapper(), OverviewMapper(),
            FooterMapper(strings, HolidayCardStatusHandler(CurrencyNumberFormatter(NumberFormat.getInstance()), strings)),
            strings, ResourceProvider(context)
        )
        return HolidayConfigurationInteractor(repository, mapper)
    }

    @Test
    fun packageIsFetchedKeptAsSelectionAndShownWithItsPrice() {
        val (uiModel, price) = interactor().loadConfiguration("PKG-PMI-SOLPLAYA", null, true).blockingFirst()

        // The kept selection names the combination: the package's first room, board and flight.
        assertEquals("PKG-PMI-SOLPLAYA~DBL~BB~F1", dao.selection!!.packageId)
        assertTrue(uiModel.data.isNotEmpty())
        assertEquals(649f, price.priceValue, 0.01f)
    }

    @Test
    fun knownPromoCodeLowersThePrice() {
        val full = interactor().loadConfiguration("PKG-PMI-SOLPLAYA", null, true).blockingFirst().second
        val discounted = interactor().loadConfiguration("PKG-PMI-SOLPLAYA", "SUMMER50", true).blockingFirst().second

        assertTrue(discounted.priceValue < full.priceValue)
    }

    class MemorySelectionDao : HolidayConfigurationCurrentSelectionDao {
        var selection: HolidayConfigurationCurrentSelectionEntity? = null
        override fun insert(currentSelection: HolidayConfigurationCurrentSelectionEntity) { selection = currentSelection }
        override fun getCurrentSelection(): Single<HolidayConfigurationCurrentSelectionEntity> =
            selection?.let { Single.just(it) } ?: Single.error(IllegalStateException("no selection"))
        override fun deleteAll() { selection = null }
        override fun observeCurrentSelection(): Flowable<HolidayConfigurationCurrentSelectionEntity> =
            Flowable.fromIterable(listOfNotNull(selection))
    }
}
