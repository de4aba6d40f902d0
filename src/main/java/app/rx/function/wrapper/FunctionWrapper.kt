/*
 * Adapts a Kotlin lambda to an RxJava Function, returning the lambda's result for every input it
 * is applied to.
 */
package app.rx.function.wrapper

import io.reactivex.functions.Function

class FunctionWrapper(private val callback: (Any) -> Any): Function<Any, Any> {
    override fun apply(t: Any): Any {
        return callback(t)
    }
}
