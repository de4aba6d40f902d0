/*
 * A shared no-argument function object that does nothing when invoked.
 */
package com.valraren.tda.components.onboarding

internal object EmptyCallback: () -> Unit {
    override fun invoke() = Unit
}
