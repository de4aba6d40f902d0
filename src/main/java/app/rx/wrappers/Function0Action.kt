/*
 * Wraps a no-argument lambda as an RxJava Action that invokes it each time run is called.
 */
package app.rx.wrappers

import io.reactivex.functions.Action

class Function0Action(private val function: () -> Unit) : Action {
    override fun run() {
        function()
    }
}
