package com.valraren.tda.core.errors

import androidx.annotation.StringRes
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Data class to hold the message id for an error.
 *
 * @property messagesErrorId Message id to be displayed on the screen.
 */
data class DataError(
    @StringRes
    val messagesErrorId: Int,
) {
    //this atomic boolean used to circumvent consuming the same item multiple times
    private val consumed = AtomicBoolean(false)

    /**
     * Consume the message id if it hasn't been already and return it, otherwise return null.
     *
     * @return messagesErrorId
     */
    fun consumeMessageId(): Int? = if (consumed.getAndSet(true)) null else messagesErrorId
}
