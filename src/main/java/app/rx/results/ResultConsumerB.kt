/*
 * Turns a Kotlin function into an RxJava Consumer; the function's return value is discarded.
 */
package app.rx.results

import io.reactivex.functions.Consumer

internal class ResultConsumerB(
    @JvmField val function: Function1<Any?, Any>
) : Consumer<Any> {

    override fun accept(model: Any) {
        function.invoke(model)
    }
}
