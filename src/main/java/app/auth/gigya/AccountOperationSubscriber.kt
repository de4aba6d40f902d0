/*
 * Adapts an account operation into a SingleOnSubscribe that runs it with the subscriber's emitter,
 * turning any exception the operation throws into an Unknown AuthException that keeps the cause.
 */
package app.auth.gigya

import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class AccountOperationSubscriber<T>(
    private val accountOperation: (SingleEmitter<T>) -> Unit
) : SingleOnSubscribe<T> {

    override fun subscribe(emitter: SingleEmitter<T>) {
        try {
            accountOperation(emitter)
        } catch (e: Exception) {
            emitter.onError(AuthException(AuthError.Unknown, e.message, e))
        }
    }
}
