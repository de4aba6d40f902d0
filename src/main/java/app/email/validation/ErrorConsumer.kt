/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, discarding its return value.
 */
package app.email.validation

import io.reactivex.functions.Consumer

internal class ErrorConsumer(
    @JvmField val function: Function1<Any?, Any>
) : Consumer<Any> {

    override fun accept(model: Any) {
        function.invoke(model)
    }
}
