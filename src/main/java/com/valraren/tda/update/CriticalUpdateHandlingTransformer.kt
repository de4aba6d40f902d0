/*
 * Watches errors from Observable, Single and Completable streams without changing them. Each error
 * is logged, and one that is a NetworkErrorModel with updateType CRITICAL is stamped and published
 * through UpdateManager. doOnError only observes, so the error still reaches downstream
 * subscribers.
 */
package com.valraren.tda.update

import app.system.DependencyLocator
import com.valraren.tda.core.update.UpdateData
import com.valraren.tda.core.update.UpdateType
import com.valraren.tda.data.models.error.NetworkErrorModel
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.functions.Consumer

class CriticalUpdateHandlingTransformer<T>(
    private val manager: UpdateManager
) : ObservableTransformer<T, T>, SingleTransformer<T, T>, CompletableTransformer {

    /**
     * All three apply overloads share this consumer. Errors that are not a NetworkErrorModel are
     * logged with a null cause message and go no further.
     */
    private val handleCriticalUpdate = Consumer<Throwable> { e ->
        val updateData = (e as? NetworkErrorModel)
        DependencyLocator.getLogger().log(
            "CriticalUpdateHandlingTransformer",
            "Api error: ${updateData?.cause?.message}"
        )
        if (updateData != null) {
            if (updateData.updateType == UpdateType.CRITICAL) {
                publishUpdate(updateData)
            }
        }
    }

    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.doOnError(handleCriticalUpdate)

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.doOnError(handleCriticalUpdate)

    override fun apply(upstream: Completable): CompletableSource =
        upstream.doOnError(handleCriticalUpdate)

    private fun publishUpdate(updateMessage: UpdateData) {
        // Before subscribers see the error, this fixed constant overwrites any value it carried.
        updateMessage.versionWhenReceived = 1208103
        manager.publish(updateMessage)
    }

}
