/*
 * Adapts a one-argument lambda to RxJava's Consumer, forwarding every accepted value unchanged.
 */
package app.excursions.rx

import io.reactivex.functions.Consumer

class FunctionConsumer2<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
