/*
 * Lets a Kotlin one-argument function be used as an RxJava mapping Function.
 */
package app.rx.mapping

import io.reactivex.functions.Function

internal class Function1Mapper(
    @JvmField val function: Function1<Any,Any>
) : Function<Any,Any> {
    override fun apply(it: Any): Any = function.invoke(it)
}
