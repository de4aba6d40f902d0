package com.valraren.tda.data.network.module

import app.system.DependencyLocator
import com.valraren.tda.compkit.events.logout.LogoutModule
import com.valraren.tda.compkit.rx.RetryPolicy
import com.valraren.tda.compkit.rx.RetryPolicyModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.network.retry.AuthenticationRetryTransformer
import com.valraren.tda.data.network.utils.NetworkErrorWrapper
import okhttp3.Cache

object NetworkModule {

    /**
     * Built on first use and then shared, so every caller gets the same Cache over one directory.
     */
    val httpCache: Cache by lazy(CacheFactory)

    fun provideNetworkErrorWrapper(): NetworkErrorWrapper {
        return NetworkErrorWrapper(
            DependencyLocator.getLogUtils(),
            NetworkErrorModelDtoMapper,
        )
    }

    fun <T> retryPolicy(): RetryPolicy<T> {
        return RetryPolicyModule.createRetryAllPolicy()
    }

    /**
     * Each call returns a new transformer; each subscription through it has its own retry count.
     * AuthManagerImpl fills both the auth manager and market resolver roles.
     */
    fun <T> authenticationRetryTransformer(): AuthenticationRetryTransformer<T> {
        return AuthenticationRetryTransformer(
            AuthManagerImpl::reAuthenticate,
            AuthManagerImpl,
            LogoutModule.provideLogoutEventsPublisher(),
        )
    }

}
