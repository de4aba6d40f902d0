/*
 * Wraps a one-argument lambda as an RxJava Consumer that forwards every accepted value to it.
 */
package app.booking.migration

import io.reactivex.functions.Consumer

class FunctionConsumerThree<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
