/*
 * Factory for the app's OkHttp interceptors, each wired to an app-wide source. The two
 * authorization interceptors use AuthManagerImpl, the common headers use HeaderManager's config,
 * and the country header uses CountryModule's provider.
 */
package com.valraren.tda.data.network.interceptor

import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.network.HeaderManager
import kotlin.jvm.JvmStatic

object InterceptorModule {

    /**
     * Each provider returns a new interceptor. Both authorization interceptors share
     * AuthManagerImpl.
     */
    @JvmStatic
    fun provideOptionalAuthorizationInterceptor(): OptionalAuthorizationInterceptor =
        OptionalAuthorizationInterceptor(
            authManager = AuthManagerImpl,
        )

    @JvmStatic
    fun provideMandatoryAuthorizationInterceptor(): MandatoryAuthorizationInterceptor =
        MandatoryAuthorizationInterceptor(
            authManager = AuthManagerImpl,
        )

    /**
     * The HeaderConfig returned here is held for the interceptor's lifetime, together with a
     * correlation id generated when the interceptor is constructed.
     */
    @JvmStatic
    fun provideRetrofitHeaderInterceptor(): RetrofitHeaderInterceptor =
        RetrofitHeaderInterceptor(
            headerConfig = HeaderManager.getHeaderConfig(),
        )

    @JvmStatic
    fun provideCountryHeaderInterceptor(): CountryHeaderInterceptor =
        CountryHeaderInterceptor(
            countryProvider = CountryModule.getCountryProvider()
        )
}
