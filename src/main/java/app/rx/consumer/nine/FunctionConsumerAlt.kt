/*
 * Wraps a Kotlin lambda as an RxJava Consumer, passing each item to it and ignoring the result.
 */
package app.rx.consumer.nine

import io.reactivex.functions.Consumer

class FunctionConsumerAlt(private val callback: (Any) -> Any) : Consumer<Any> {
    override fun accept(t: Any) {
        callback(t)
    }
}
