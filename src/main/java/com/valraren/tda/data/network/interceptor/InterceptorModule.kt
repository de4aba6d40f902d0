package com.valraren.tda.data.network.interceptor

import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.network.HeaderManager
import kotlin.jvm.JvmStatic

object InterceptorModule {

    /**
     * Each provider returns a new interceptor. Both authorization interceptors share
     * AuthManagerImpl.instance.
     */
    @JvmStatic
    fun provideOptionalAuthorizationInterceptor(): OptionalAuthorizationInterceptor =
        OptionalAuthorizationInterceptor(
            authManager = AuthManagerImpl.instance,
        )

    @JvmStatic
    fun provideMandatoryAuthorizationInterceptor(): MandatoryAuthorizationInterceptor =
        MandatoryAuthorizationInterceptor(
            authManager = AuthManagerImpl.instance,
        )

    /**
     * The header config is fetched once, when the interceptor is created.
     */
    @JvmStatic
    fun provideRetrofitHeaderInterceptor(): RetrofitHeaderInterceptor =
        RetrofitHeaderInterceptor(
            headerConfig = HeaderManager.getInstance().getHeaderConfig(),
        )

    @JvmStatic
    fun provideCountryHeaderInterceptor(): CountryHeaderInterceptor =
        CountryHeaderInterceptor(
            countryProvider = CountryModule.getCountryProvider()
        )
}
