/*
 * Bridges the SDK's GigyaCallback to an RxJava SingleEmitter. A result succeeds the Single, an SDK
 * error fails it with the error mapped through AuthError.from and its message, and cancellation
 * fails it as Cancelled.
 */
package app.auth.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.network.GigyaError
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import io.reactivex.SingleEmitter

internal class EmitterCallback<T>(private val emitter: SingleEmitter<T>) : GigyaCallback<T>() {

    override fun onSuccess(obj: T) {
        emitter.onSuccess(obj!!)
    }

    override fun onError(error: GigyaError) {
        emitter.onError(AuthException(AuthError.from(error), error.localizedMessage))
    }

    override fun onOperationCanceled() {
        emitter.onError(AuthException(AuthError.Cancelled))
    }
}
