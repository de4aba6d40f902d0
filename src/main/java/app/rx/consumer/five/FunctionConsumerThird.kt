/*
 * Bridges a Kotlin function to RxJava's Consumer by calling it on every item and dropping what it
 * returns.
 */
package app.rx.consumer.five

import io.reactivex.functions.Consumer

class FunctionConsumerThird(private val callback: (Any) -> Any) : Consumer<Any> {
    override fun accept(t: Any) {
        callback(t)
    }
}
