/*
 * Bridges the SDK's login callback to an RxJava SingleEmitter. It maps success, error and
 * cancellation the same way as the plain callback, and also turns a conflicting-accounts
 * interruption into a failed Single.
 */
package app.auth.gigya

import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver
import com.gigya.android.sdk.network.GigyaError
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import io.reactivex.SingleEmitter

internal class EmitterLoginCallback<T>(private val emitter: SingleEmitter<T>): GigyaLoginCallback<T>() {

    override fun onSuccess(obj: T) {
        emitter.onSuccess(obj!!)
    }

    override fun onConflictingAccounts(
        response: GigyaApiResponse,
        resolver: ILinkAccountsResolver
    ) {
        // The conflict arrives as a raw response, so it is first turned into a GigyaError. The
        // resolver's conflicting accounts are attached to the AuthError, and the resolver is not
        // used further.
        val gigyaError = GigyaError.fromResponse(response)
        emitter.onError(
            AuthException(AuthError.from(gigyaError, resolver.conflictingAccounts))
        )
    }

    override fun onOperationCanceled() {
        emitter.onError(AuthException(AuthError.Cancelled))
    }

    override fun onError(error: GigyaError) {
        emitter.onError(AuthException(AuthError.from(error), error.localizedMessage))
    }
}
