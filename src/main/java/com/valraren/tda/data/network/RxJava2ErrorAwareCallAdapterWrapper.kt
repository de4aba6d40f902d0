/*
 * Adapts one Retrofit call: the stock RxJava2 adapter first builds the reactive type, and this
 * class then reshapes it. For Single, Observable and Completable, an error switches the stream to
 * the replacement stream that errorWrapper returns for that throwable. The result is then composed
 * with the critical-update transformer, so that transformer sees the stream after any error has
 * been replaced.
 */
package com.valraren.tda.data.network

import com.valraren.tda.data.network.utils.NetworkErrorWrapper
import com.valraren.tda.update.CriticalUpdateHandlingTransformer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class RxJava2ErrorAwareCallAdapterWrapper<R>(
    private val wrappedAdapter: CallAdapter<R, Any>,
    private val errorWrapper: NetworkErrorWrapper,
    private val criticalUpdateHandlingTransformer: CriticalUpdateHandlingTransformer<Any>
) : CallAdapter<R, Any> {
    override fun responseType(): Type {
        return wrappedAdapter.responseType()
    }

    override fun adapt(call: Call<R>): Any {
        val containerType: Any = wrappedAdapter.adapt(call)
        return when (containerType) {
            is Single<*> -> containerType.onErrorResumeNext {
                errorWrapper.wrapAsSingle(it)
            }.compose(criticalUpdateHandlingTransformer)
            is Observable<*> -> containerType.onErrorResumeNext(
                Function {
                    errorWrapper.wrapAsObservable(it)
                }
            ).compose(criticalUpdateHandlingTransformer)
            is Completable -> containerType.onErrorResumeNext {
                errorWrapper.wrapAsCompletable(it)
            }.compose(criticalUpdateHandlingTransformer)
            else -> throw IllegalArgumentException("Trying to adapt an unknown type: ${responseType()}")
        }
    }
}
