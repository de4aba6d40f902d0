/*
 * Fetches the Firebase Cloud Messaging registration token, either as an RxJava Single for
 * PushTokenProvider callers or as a fire-and-forget request whose outcome is only logged. Both
 * paths go through requestToken, which attaches a completion listener to the asynchronous Firebase
 * task and routes the result to a success or error callback.
 */
package app.push

import app.system.DependencyLocator
import app.system.Logger
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.concurrent.Callable

object FirebasePushNotifications : PushTokenProvider {

    private val firebaseMessageInstance: FirebaseMessaging by lazy {
        FirebaseMessaging.getInstance()
    }

    private val logger: Logger by lazy {
        DependencyLocator.logger
    }

    override fun getToken(): Single<String> {
        // Deferring means each subscription starts its own token request, not one shared request
        // made when getToken is called.
        return Single.defer(DeferredTokenCallable)
    }

    fun requestTokenWithLogging() {
        val logTag = FirebasePushNotifications::class.java.name
        requestToken(
            { logger.debug(logTag, it) },
            { logger.error(logTag, it) }
        )
    }

    private fun requestToken(successBlock: (String) -> Unit, errorBlock: (String) -> Unit) {
        firebaseMessageInstance.getToken().addOnCompleteListener { task ->
            if (task.isSuccessful) successBlock.invoke(task.result)
            else errorBlock.invoke(task.exception?.message ?: "")
        }
    }

    private object DeferredTokenCallable : Callable<Single<String>> {
        override fun call(): Single<String> = Single.create(TokenEmitter)

        private object TokenEmitter : SingleOnSubscribe<String> {
            override fun subscribe(emitter: SingleEmitter<String>) {
                // This Single never signals an error, so subscribers must treat an empty token as
                // a failure.
                requestToken(
                    emitter::onSuccess,
                    { emitter.onSuccess("") } // If token could not be obtain issue a success type with empty value
                )
            }
        }
    }
}
