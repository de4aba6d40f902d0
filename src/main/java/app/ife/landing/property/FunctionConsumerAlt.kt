/*
 * Adapts a Kotlin lambda to an RxJava Consumer; each accepted item goes to the callback and its
 * return value is dropped.
 */
package app.ife.landing.property

import io.reactivex.functions.Consumer

class FunctionConsumerAlt(private val callback: (Any) -> Any) : Consumer<Any> {
    override fun accept(t: Any) {
        callback(t)
    }
}
