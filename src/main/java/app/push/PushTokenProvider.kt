/*
 * Declares an abstraction that supplies the push token as an RxJava Single.
 */
package app.push

import io.reactivex.Single

interface PushTokenProvider {
    fun getToken(): Single<String>
}
