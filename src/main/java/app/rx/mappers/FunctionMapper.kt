/*
 * Adapts a one-argument lambda to the AndroidX arch Function interface, returning whatever the
 * lambda returns.
 */
package app.rx.mappers

import androidx.arch.core.util.Function

class FunctionMapper<T, R>(private val function: (T) -> R) : Function<T, R> {

    override fun apply(input: T): R = function(input)
}
