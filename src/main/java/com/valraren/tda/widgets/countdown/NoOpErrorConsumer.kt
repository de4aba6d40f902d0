/*
 * Ignores every error, so RxJava never routes these failures to its global handler.
 */
package com.valraren.tda.widgets.countdown

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumer : Consumer<Throwable>{
    override fun accept(error: Throwable?) {}
}
