/*
 * Same no-op behaviour; trackCountdown uses this separate instance for its errors.
 */
package com.valraren.tda.widgets.countdown

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumerB : Consumer<Throwable>{
    override fun accept(error: Throwable?) {}
}
