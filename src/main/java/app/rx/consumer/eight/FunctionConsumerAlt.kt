/*
 * Lets a lambda serve as an RxJava Consumer; each accepted value is forwarded and the lambda's
 * return value is discarded.
 */
package app.rx.consumer.eight

import io.reactivex.functions.Consumer

class FunctionConsumerAlt(private val callback: (Any) -> Any) : Consumer<Any> {
    override fun accept(t: Any) {
        callback(t)
    }
}
