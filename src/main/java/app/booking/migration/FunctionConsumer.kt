/*
 * Wraps a one-argument Kotlin lambda as an RxJava Consumer that passes each accepted value to it.
 */
package app.booking.migration

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
