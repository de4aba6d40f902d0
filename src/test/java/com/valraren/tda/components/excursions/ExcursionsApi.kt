@file:Suppress("UNCHECKED_CAST")

package com.valraren.tda.components.excursions

import app.booking.service.TravelApiService
import app.serialization.JsonUtils
import com.valraren.network.models.request.excursions.cart.ExcursionCartPatchRequest
import com.valraren.network.models.request.excursions.cart.ExcursionsCartRequest
import com.valraren.network.models.request.excursions.meltemex.MeltemexCheckoutRequest
import com.valraren.network.models.request.excursions.meltemex.MeltemexConfigRequest
import com.valraren.network.services.MbaasApiService
import java.lang.reflect.Proxy
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import stubserver.StubServer

/**
 * The app's TravelApiService for the excursion calls, answered by the stub server through the MBaaS
 * Retrofit service the way RetrofitTdaApi passes them on.
 */
fun excursionsApi(server: StubServer): TravelApiService {
    val mbaas = Retrofit.Builder().baseUrl("http://localhost:${server.port()}/")
        .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapperFor(false)))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(MbaasApiService::class.java)
    return Proxy.newProxyInstance(TravelApiService::class.java.classLoader, arrayOf(TravelApiService::class.java)) { _, method, args ->
        val a = args ?: emptyArray()
        when (method.name) {
            "getMeltemexConfiguration" -> (a[0] as MeltemexConfigRequest).let {
                mbaas.getMeltemexConfig(it.excursionId, it.hotelId, it.fromDate, it.toDate, it.date, it.bookingRef, it.pickupId)
            }
            "getExcursionOrder" -> mbaas.getExcursionOrder(a[0] as String, a[1] as String, a[2] as List<String>?)
            "cancelExcursion" -> mbaas.cancelExcursion(a[0] as String, a[1] as String, a[2] as List<String>)
            "getExcursionTicket" -> mbaas.getExcursionTicket(a[0] as String, a[1] as String)
            "getExcursionPickups" -> mbaas.getExcursionPickups(a[0] as String)
            "getMeltemexCheckout" -> mbaas.getMeltemexCheckout(a[0] as String, a[1] as MeltemexCheckoutRequest)
            "getExcursionsCart" -> mbaas.getExcursionsCart(a[0] as String?, a[1] as String)
            "createExcursionCartPaymentLink" -> mbaas.putExcursionsCart(a[2] as String?, a[0] as String, a[1] as ExcursionsCartRequest)
            "patchExcursionCart" -> mbaas.patchExcursionCart(a[2] as String?, a[0] as String, a[1] as ExcursionCartPatchRequest)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as TravelApiService
}
