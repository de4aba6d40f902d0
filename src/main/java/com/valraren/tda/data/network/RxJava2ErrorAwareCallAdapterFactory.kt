/*
 * Retrofit call adapter factory that lets the stock RxJava2 factory decide which return types it
 * handles, then wraps each adapter that factory returns. Every wrapper gets the same error wrapper
 * and critical-update transformer, so all Rx-returning service methods get the same error
 * replacement and update handling. The constructor is private, so instances come only from create.
 */
package com.valraren.tda.data.network

import com.valraren.tda.data.network.utils.NetworkErrorWrapper
import com.valraren.tda.update.CriticalUpdateHandlingTransformer
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import kotlin.jvm.JvmStatic

class RxJava2ErrorAwareCallAdapterFactory private constructor(
    private val errorWrapper: NetworkErrorWrapper,
    private val criticalUpdateHandlingTransformer: CriticalUpdateHandlingTransformer<Any>
) : CallAdapter.Factory() {
    private val originalFactory = RxJava2CallAdapterFactory.create()

    /**
     * When the stock factory returns null because the return type is not one it handles, null
     * passes through, so Retrofit can try its other factories.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<Any, Any>? = originalFactory.get(returnType, annotations, retrofit)?.let {
        RxJava2ErrorAwareCallAdapterWrapper(
            it as CallAdapter<Any, Any>,
            errorWrapper,
            criticalUpdateHandlingTransformer
        )
    }

    companion object {
        @JvmStatic
        fun create(
            errorWrapper: NetworkErrorWrapper,
            criticalUpdateHandlingTransformer: CriticalUpdateHandlingTransformer<Any>
        ): CallAdapter.Factory {
            return RxJava2ErrorAwareCallAdapterFactory(
                errorWrapper,
                criticalUpdateHandlingTransformer
            )
        }
    }
}
