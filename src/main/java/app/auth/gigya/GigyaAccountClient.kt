/*
 * Wraps a Gigya SDK instance in RxJava types. Each SDK call starts inside Single.create with an
 * emitter-backed callback, so the SDK's asynchronous result, error or cancellation becomes the
 * Single's outcome. Registration, social and email login, and forgot-password first end any
 * logged-in session through singleWithLogout. Account updates and generic requests run directly.
 */
package app.auth.gigya

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.containers.IoCContainer
import com.gigya.android.sdk.session.ISessionService
import com.gigya.android.sdk.session.SessionInfo
import com.valraren.authentication.model.SocialLoginProvider
import com.valraren.authentication.model.error.AuthError
import com.valraren.authentication.model.error.AuthException
import com.valraren.authentication.model.params.AuthWrapperConfig
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter

class GigyaAccountClient(
    private val gigya: Gigya<GigyaAccount>,
    private val gigyaIoCContainer: IoCContainer
) {

    private fun <T> createCallback(emitter: SingleEmitter<T>): GigyaCallback<T> {
        return EmitterCallback(emitter)
    }

    private fun <T> createLoginCallback(emitter: SingleEmitter<T>): GigyaLoginCallback<T> {
        return EmitterLoginCallback(emitter)
    }

    fun initialize(authWrapperConfig: AuthWrapperConfig) {
        gigya.init(authWrapperConfig.gigyaApiKey, authWrapperConfig.gigyaApiDomain)
    }

    fun registerWithEmail(
        email: String,
        password: String,
        requestParams: Map<String, Any?>
    ): Single<GigyaAccount> {
        return singleWithLogout{ emitter ->
            val callback = createLoginCallback(emitter)
            gigya.register(email, password, requestParams, callback)
        }
    }

    fun updateAccount(requestParams: Map<String, Any?>): Single<GigyaAccount> {
        // This runs against the current session, so unlike the login flows it skips the logout
        // step. The map is copied into a mutable one for the SDK.
        return Single.create<GigyaAccount> { emitter ->
            val callback = createLoginCallback(emitter)
            gigya.setAccount(requestParams.toMutableMap(), callback)
        }
    }

    fun sendRequest(
        requestName: String,
        requestParams: Map<String, Any?>
    ): Single<GigyaApiResponse> {
        return Single.create<GigyaApiResponse> { emitter ->
            try {
                val callback = createCallback(emitter)
                gigya.send(requestName, requestParams, callback)
            } catch (e: Exception) {
                emitter.onError(AuthException(AuthError.Unknown, e.message, e))
            }
        }
    }

    fun loginWithSocial(
        socialLoginProvider: SocialLoginProvider,
        requestParams: Map<String, Any?>
    ): Single<GigyaAccount> {
        return singleWithLogout { emitter ->
            val callback = createLoginCallback(emitter)
            gigya.login(socialLoginProvider.providerName, requestParams.toMutableMap(), callback)
        }
    }

    fun forgotPasswordRequest(
        requestParams: Map<String, Any?>
    ): Single<GigyaApiResponse> {
        return singleWithLogout { emitter ->
            val callback = createLoginCallback(emitter)
            gigya.forgotPassword(requestParams.toMutableMap(), callback)
        }
    }

    fun loginWithEmail(
        email: String,
        password: String
    ): Single<GigyaAccount> {
        return singleWithLogout { emitter ->
            val callback = createLoginCallback(emitter)
            gigya.login(email, password, callback)
        }
    }

    fun logout(): Completable {
        // fromAction defers gigya.logout() until subscription. An exception it throws fails the
        // Completable as is, without AuthException wrapping.
        return Completable.fromAction {
            gigya.logout()
        }
    }

    fun setSession(sessionInfo: SessionInfo) {
        // The session service is looked up from the IoC container on every call rather than kept
        // in a field.
        gigyaIoCContainer.get(ISessionService::class.java).setSession(sessionInfo)
    }

    private fun logoutIfNeeded(): Completable {
        // isLoggedIn is read when this method is called. For singleWithLogout that is when the
        // Single is built, not when it is subscribed.
        return if (gigya.isLoggedIn) {
            logout()
        } else {
            Completable.complete()
        }
    }

    // Ends any active session before running the account operation.
    private fun <T> singleWithLogout(
        accountOperation: (SingleEmitter<T>) -> Unit
    ): Single<T> {
        // andThen subscribes to the account operation only after the logout completes. If the
        // logout fails, the operation never starts and that error reaches the subscriber.
        return logoutIfNeeded()
            .andThen(Single.create(AccountOperationSubscriber(accountOperation)))
    }
}
