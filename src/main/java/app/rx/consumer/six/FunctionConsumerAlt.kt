/*
 * Bridges a Kotlin function to RxJava's Consumer by calling it on every item and dropping what it
 * returns.
 */
package app.rx.consumer.six

import io.reactivex.functions.Consumer

class FunctionConsumerAlt(private val callback: (Any) -> Any) : Consumer<Any> {
    override fun accept(t: Any) {
        callback(t)
    }
}
