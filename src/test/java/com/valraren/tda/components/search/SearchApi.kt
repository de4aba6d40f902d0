package com.valraren.tda.components.search

import app.booking.service.TravelApiService
import app.serialization.JsonUtils
import com.valraren.network.models.request.search.flight.FlightSearchRequestData
import com.valraren.network.models.request.search.holiday.HolidaySearchFormRequest
import com.valraren.network.services.MbaasApiService
import com.valraren.network.services.NodeApiService
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import stubserver.StubServer

/**
 * The app's TravelApiService for the search calls, answered by the stub server through the Node
 * and MBaaS Retrofit services the way RetrofitTdaApi passes them on. A token, when given, goes in
 * the Authorization header as the signed-in app sends it.
 */
fun searchApi(server: StubServer, token: String? = null): TravelApiService {
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request().newBuilder()
        if (token != null) request.header("Authorization", token)
        chain.proceed(request.build())
    }.build()
    val retrofit = Retrofit.Builder().baseUrl("http://localhost:${server.port()}/")
        .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapperFor(false)))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(client).build()
    val node = retrofit.create(NodeApiService::class.java)
    val mbaas = retrofit.create(MbaasApiService::class.java)
    return Proxy.newProxyInstance(TravelApiService::class.java.classLoader, arrayOf(TravelApiService::class.java)) { _, method, args ->
        val a = args ?: emptyArray()
        when (method.name) {
            "getSearchTabs" -> mbaas.getSearchTabs(a[0] as String?)
            "searchAutocomplete" -> mbaas.getExcursionsSearchAutocomplete(a[0] as String?, a[1] as Double?, a[2] as Double?)
            "getFlightRecentSearches" -> mbaas.getFlightRecentSearches(a[0] as String?)
            "searchFlightsSimple" -> (a[1] as FlightSearchRequestData).let {
                node.getFlightRoutesSearch(a[0] as String?, it.from, it.to, it.departureDate, it.returnDate, it.isOneWay,
                    it.isFlexible, it.numberOfAdults, it.numberOfChildren, it.childrenAges)
            }
            "searchHolidays" -> (a[1] as HolidaySearchFormRequest).let {
                node.getHolidaySearchData(a[0] as String?, it.from, it.to, it.searchQuery, it.departureDate, it.flexible,
                    it.durations, it.numberOfAdults, it.numberOfChildren, it.childrenAges, it.latitude, it.longitude, it.radius)
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as TravelApiService
}

/** A stand-in for an interface whose members the code under test never calls. */
fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
    throw UnsupportedOperationException(method.name)
})
