/*
 * Contract for posting snackbar string resource IDs and observing them as a stream.
 */
package com.valraren.tda.compkit.events.snackbar

import androidx.annotation.StringRes
import io.reactivex.Flowable

interface SnackbarPublisher {
    fun showSnackbar(@StringRes stringRes: Int)
    fun observeMessages(): Flowable<Int>
}
