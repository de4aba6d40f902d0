/*
 * Adapts a one-argument lambda to RxJava's Consumer, passing each accepted value straight through.
 */
package app.booking.migration

import io.reactivex.functions.Consumer

class FunctionConsumerTwo<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
