/*
 * Lets a Kotlin function serve as an RxJava Consumer; each item is passed in, its result ignored.
 */
package app.email.validation

import io.reactivex.functions.Consumer

internal class ResultConsumer(
    @JvmField val function: Function1<Any?, Any>
) : Consumer<Any> {

    override fun accept(model: Any) {
        function.invoke(model)
    }
}
