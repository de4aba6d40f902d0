/*
 * Wraps a counting idling resource whose count incrementCount and decrementCount leave unchanged,
 * since both have empty bodies.
 */
package com.valraren.tda.utils.idlingresources

import androidx.test.espresso.idling.CountingIdlingResource

object RxSubjectCountingIdlingResource {
    var CountingIdlingResources = CountingIdlingResource("rxSubjectIdlingResource")

    fun incrementCount() {
    }

    fun decrementCount() {
    }
}
