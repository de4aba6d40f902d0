/*
 * Bridges a Kotlin function to RxJava's Consumer, calling it once per accepted item and dropping
 * the result.
 */
package app.email.validation

import io.reactivex.functions.Consumer

internal class StateConsumer(
    @JvmField val function: Function1<Any?, Any>
) : Consumer<Any> {

    override fun accept(it: Any) {
        function.invoke(it)
    }
}
