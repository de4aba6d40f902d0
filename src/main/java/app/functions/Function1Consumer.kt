/*
 * Adapts a Kotlin function to RxJava's Function, so apply returns exactly what the function
 * returns.
 */
package app.functions

import io.reactivex.functions.Function

public class Function1Consumer(
    @JvmField val function: Function1<Any, Any>
) : Function<Any, Any> {

    override fun apply(model: Any): Any = function.invoke(model)

}
