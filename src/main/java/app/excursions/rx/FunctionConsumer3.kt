/*
 * Wraps a one-argument lambda as an RxJava Consumer that passes each value straight to it.
 */
package app.excursions.rx

import io.reactivex.functions.Consumer

class FunctionConsumer3<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
