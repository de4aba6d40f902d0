/*
 * Builds and holds one shared HeaderConfig and installs the Retrofit-backed API into NetworkApi.
 * setUpApi must run first: it fills the config from string resources, device info and the current
 * locale, then creates the node and mbaas services from the two configurations' endpoints. The
 * getter and setters then read or change that same instance in place, so a change is seen by
 * anyone already holding the object returned by getHeaderConfig.
 */
package com.valraren.tda.data.network

import android.content.Context
import app.config.ApiConfig
import app.system.SystemUtilsProvider
import com.valraren.tda.R
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.network.module.RetrofitModule
import kotlin.jvm.JvmStatic

object HeaderManager {
    /**
     * Resolved once, on first access to the object, so the application must already have an
     * instance by then.
     */
    private val appContext: Context =
        TdaBaseApplication.application.applicationContext
    private val deviceInfo = SystemUtilsProvider.getSystemUtils()
    private val stringProvider: StringProvider =
        ResourcesModule.provideStringProvider()

    /**
     * Reading this before setUpApi throws UninitializedPropertyAccessException, and that holds for
     * the getter and every setter.
     */
    private lateinit var headerConfig: HeaderConfig

    fun setUpApi(
        apiConfig: ApiConfig,
        golApiEnvironment: ApiConfig
    ) {
        buildHeaderConfig(apiConfig, golApiEnvironment)
        val retrofitAPI = RetrofitTdaApi(
            RetrofitModule.createNodeApiService(apiConfig.endPoint),
            RetrofitModule.createMbaasApiService(golApiEnvironment.endPoint),
            RetrofitModule.cacheManager()
        )
        NetworkApi.setApi(retrofitAPI)
    }

    fun getHeaderConfig() = headerConfig

    // Only sets the identifiers when neither has been set yet
    @JvmStatic
    fun setSessionIdentifiers(appMcvid: String?, atSessionId: String?) {
        // A null argument is stored as an empty string, so a call with (null, null) leaves both
        // empty and a later call can still set them. A call that sets only one of them to a
        // non-empty value blocks every later call.
        if (headerConfig.appMcvid.isEmpty() && headerConfig.atSessionId.isEmpty()) {
            headerConfig.appMcvid = appMcvid.orEmpty()
            headerConfig.atSessionId = atSessionId.orEmpty()
        }
    }

    private fun buildHeaderConfig(
        apiConfig: ApiConfig,
        awsApiConfig: ApiConfig
    ) {
        // Height is taken from point.y and width from point.x, and each is stored as decimal text.
        val point = deviceInfo.getScreenSize(appContext)
        headerConfig = HeaderConfig(
            appName = stringProvider.getString(R.string.header_app_name),
            appVersion = "12.8.103",
            appLocale = TuiConfig.localeConfig.locale.toString(),
            bucket = stringProvider.getString(R.string.bucket_size),
            deviceOs = deviceInfo.getOsName(),
            deviceSdk = deviceInfo.getSdkVersion(),
            deviceModel = deviceInfo.getDeviceName(),
            deviceCategory =
            deviceInfo.getDeviceType(appContext),
            deviceScreenHeight = point.y.toString(),
            deviceScreenWidth = point.x.toString(),
            deviceScreenDensity =
            deviceInfo.getDensityDpi(appContext).toString(),
            apiConfig = apiConfig,
            awsApiConfig = awsApiConfig
        )
    }

    fun setLocale(newLocale: String) {
        // Replaces the locale read from TuiConfig at build time; a later setUpApi call rebuilds
        // the config and drops this value along with the device id and the session identifiers.
        headerConfig.appLocale = newLocale
    }

    fun setAdvertisingId(advertisingId: String) {
        headerConfig.deviceId = advertisingId
    }
}
