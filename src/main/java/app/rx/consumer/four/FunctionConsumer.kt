/*
 * Wraps a Kotlin lambda as an RxJava Consumer, passing each item to it and ignoring the result.
 */
package app.rx.consumer.four

import io.reactivex.functions.Consumer

class FunctionConsumer(private val callback: (Any) -> Any) : Consumer<Any> {
    override fun accept(t: Any) {
        callback(t)
    }
}
