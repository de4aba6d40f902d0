package com.valraren.tda.data.network.base

import app.booking.service.TravelApiService
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/**
 * Holds the app's TravelApiService, set by HeaderManager.setUpApi. Callers reach it as api,
 * getApi(), or through the holder itself (instance, getInstance(), tdaApi, provideNetworkApi(),
 * provideComplaintsApi(), getVoidApi()), which forwards every call to the api current at call time.
 */
object NetworkApi : TravelApiService by forwardingApi {

    private var current: TravelApiService? = null

    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    var api: TravelApiService
        @JvmName("api") get() = current
            ?: throw UninitializedPropertyAccessException("NetworkApi.api has not been set")
        @JvmName("api") set(value) {
            current = value
        }

    fun getApi(): TravelApiService = api

    fun setApi(api: TravelApiService) {
        this.api = api
    }

    @get:JvmName("instance")
    val instance: NetworkApi
        get() = this

    @JvmStatic
    fun getInstance(): NetworkApi = this
}

/**
 * Forwards each TravelApiService call to NetworkApi.api as it is when the call is made.
 */
private val forwardingApi = Proxy.newProxyInstance(
    TravelApiService::class.java.classLoader,
    arrayOf(TravelApiService::class.java)
) { _, method, args ->
    try {
        method.invoke(NetworkApi.api, *(args ?: emptyArray()))
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
} as TravelApiService
