/*
 * Adapts a no-argument lambda to RxJava's Action, invoking it on every run call.
 */
package app.excursions.rx

import io.reactivex.functions.Action

class Function0Action2(private val function: () -> Unit) : Action {
    override fun run() {
        function()
    }
}
