package com.valraren.tda.update

import android.app.Application
import app.system.DependencyLocator
import com.valraren.network.services.NodeApiService
import com.valraren.tda.data.models.error.NetworkErrorModel
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.network.RxJava2ErrorAwareCallAdapterFactory
import com.valraren.tda.data.network.utils.NetworkErrorWrapper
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
import retrofit2.converter.jackson.JacksonConverterFactory
import stubserver.Json
import stubserver.StubServer

/**
 * Forced update (job 4): the backend refuses an app older than its minimum version with a
 * critical-update error; the app's call adapter turns it into a NetworkErrorModel and
 * CriticalUpdateHandlingTransformer publishes it on UpdateManager, which the navigation host shows
 * as the update dialog. The Retrofit is put together as RetrofitModule does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CriticalUpdateTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun nodeApi(appVersion: String): NodeApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("app-version", appVersion).build()) }
            .build()
        return Retrofit.Builder()
            .baseUrl("http://localhost:${server.port()}/")
            .addConverterFactory(JacksonConverterFactory.create())
            .addCallAdapterFactory(
                RxJava2ErrorAwareCallAdapterFactory.create(
                    NetworkErrorWrapper(DependencyLocator.logger(), NetworkErrorModelDtoMapper),
                    CriticalUpdateHandlingTransformer(UpdateManager)
                )
            )
            .client(client)
            .build()
            .create(NodeApiService::class.java)
    }

    @Test
    fun criticalUpdateErrorIsPublished() {
        server.data().replace("app.json", Json.parse("""{"minimumAppVersion": "13.0.0",
            "criticalUpdate": {"title": "Update required", "appStoreLink": "market://details?id=com.valraren.tda",
            "ctaLabelUpdate": "Update now"}}"""))
        val updates = UpdateManager.getUpdates().test()

        nodeApi("12.8.103").getSettings().test().await()
            .assertError { it is NetworkErrorModel && it.isCritical }

        updates.assertValueCount(1)
        val update = updates.values()[0]
        assertTrue(update.isCritical)
        assertEquals("Update required", update.title)
        assertEquals(1208103, update.versionWhenReceived)
    }
}
