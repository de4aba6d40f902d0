/*
 * Adapts a Kotlin function to an Rx Function and returns its result unchanged.
 */
package holiday.config.rx.actions

import io.reactivex.functions.Function

public class FunctionMapper<T, R : Any?>(val function: (T) -> R) : Function<T, R> {
    public override fun apply(t: T & Any): R {
        return function.invoke(t)
    }
}
