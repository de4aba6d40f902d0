/*
 * Ignores any error it receives, so a subscription can drop failures without a reaction.
 */
package com.valraren.tda.components.search.flight.form.viewmodels

import io.reactivex.functions.Consumer

object EmptyErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // no action
    }
}
